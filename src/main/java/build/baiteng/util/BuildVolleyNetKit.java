/*
 * Each getWebJsonData call builds its own Volley queue, sends one uncached GET and decodes the
 * body itself. It stops the queue before handing the result or error to the single callback.
 */
package build.baiteng.util;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;

/**
 * Volley GET请求，结果在主线程回调。
 */
public class BuildVolleyNetKit {

	public interface VolleyNetCallback {
		void onSuccess(String json);

		void onError(Exception e);
	}

	private VolleyNetCallback mCallback;

	public BuildVolleyNetKit(VolleyNetCallback callback) {
		this.mCallback = callback;
	}

	public void getWebJsonData(Context context, String url) {
		// Uses the application context so the queue does not hold on to a calling activity.
		final RequestQueue queue = Volley.newRequestQueue(context.getApplicationContext());
		StringRequest request = new StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// Stopped in both listeners, since this queue serves only this one request.
				queue.stop();
				mCallback.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				queue.stop();
				mCallback.onError(error);
			}
		}) {
			// 服务器未声明编码时按UTF-8解码，否则中文(如"暂无")会乱码
			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				String parsed;
				try {
					// The charset from Content-Type is used when present.
					parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					// Falls back to the platform default charset.
					parsed = new String(response.data);
				}
				return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
			}
		};
		// Volley's response cache is skipped, so each call goes to the network.
		request.setShouldCache(false);
		queue.add(request);
	}
}
