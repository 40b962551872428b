/*
 * Sends HTTP requests to the server and returns the reply body as a string. getDataFromPHP appends
 * name/value pairs to the URL, opens a POST connection, can stream files into the body, and reads
 * the whole reply as UTF-8. getData4get wraps it and passes the result to a Handler.
 * getJsonDataFormServer4Post instead posts form-encoded pairs through the Apache client. Every
 * call blocks, so callers must not run them on the UI thread.
 */
package food.company.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.MyLog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class NetworkUtils {
	private static final String TAG = "NetConnection";
	// 参数拼在url上向php发送数据，结果通过handler返回
	public static void getData4get(List<BasicNamePairValue> params, String url, int what, Handler handler) throws IOException {
		// Runs on the calling thread. If the request throws, the exception propagates and no
		// message is sent.
		String result = getDataFromPHP(params, null ,url);
		// The what code lets one handler tell several requests apart, and obj carries the trimmed
		// reply.
		Message msg = handler.obtainMessage();
	    msg.what = what;
	    msg.obj = result;
	    msg.sendToTarget();
	}

	public static String getDataFromPHP(List<BasicNamePairValue> params, List<File> files,  String requestUrl) throws IOException {
		String boundary = "*****";
		if (params != null) {
			// Parameters go on the URL, so the request body only ever carries file bytes.
			requestUrl = joinRequestParam(params, requestUrl);
		}
		Log.v(TAG, requestUrl);
		URL url = new URL(requestUrl);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
		con.setRequestMethod("POST");
		con.setRequestProperty("Connection", "Keep-Alive");
		con.setRequestProperty("Charset", "UTF-8");
		con.setRequestProperty("enctype", "multipart/form-data;boundary="+ boundary);
		// Getting the output stream connects, so every request property must already be set above
		// this line.
		DataOutputStream ds = new DataOutputStream(con.getOutputStream());
	    if (files != null) {
	    	for (File file : files) {
				// Each file's bytes are copied in 1024-byte chunks straight into the body, one
				// file after another.
				FileInputStream fStream  = new FileInputStream(file);
			    int bufferSize = 1024;
			    byte[] buffer = new byte[bufferSize];
			    int length = -1;
			    while((length = fStream.read(buffer)) != -1){
			        ds.write(buffer, 0, length);
			    }
			    fStream.close();
			    ds.flush();
			}
	    	ds.close();
	    }
	    // Getting the input stream sends the request if it has not been sent yet. It throws
	    // IOException on an HTTP error status.
	    InputStream in = con.getInputStream();
	    int ch;
	    ByteArrayOutputStream bu = new ByteArrayOutputStream();
	    while ((ch = in.read()) != -1) {
	        bu.write(ch);
	    }
	    // The reply is decoded as UTF-8 and trimmed, so leading or trailing whitespace from the
	    // server is dropped.
	    String result = new String(bu.toByteArray(), "UTF-8").trim();
	    in.close();
	    return result;
	}

	// * 拼请求参数
	private static String joinRequestParam(List<BasicNamePairValue> paras, String requestUrl) {
		// Each pair becomes "&key=value" with no URL encoding, so callers must encode values
		// themselves. For example, "x.php?c=a" with (bid,5) becomes "x.php?c=a&bid=5".
		for(int i = 0; i < paras.size(); i++) {
			if(i == 0) {
				requestUrl += ("&" + paras.get(i).key + "=" + paras.get(i).value);
			} else {
				requestUrl += ("&" + paras.get(i).key + "=" + paras.get(i).value);
			}
		}
		return requestUrl;
	}

	/*
	 * Fuction:返回请求的json数据
	 * @parma:
	 * baseurl: 要请求的url
	 * params： 请求的参数
	 * */
	public static String getJsonDataFormServer4Post(String baseurl, List<BasicNameValuePair> params) throws ClientProtocolException, IOException{
		String result = "";
		HttpPost httpPost = new HttpPost(baseurl);
		MyLog.v(TAG, baseurl);
		httpPost.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8));
		HttpResponse httpResponse = new DefaultHttpClient().execute(httpPost);
		// Any status other than 200 returns the empty string instead of throwing, so a failed
		// status looks the same as an empty reply.
		if(httpResponse.getStatusLine().getStatusCode() == 200) {
			HttpEntity httpEntity = httpResponse.getEntity();
			result = EntityUtils.toString(httpEntity);
		}
		return result;
	}

}
