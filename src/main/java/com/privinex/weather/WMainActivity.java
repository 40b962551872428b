/*
 * Screen with two buttons: one fetches a weather record over HTTP on a background thread, the
 * other opens another activity. The worker thread posts the raw response text to the handler as
 * message code 1. The handler parses the "weatherinfo" object into a WeatherInfo and shows its
 * city in a toast. A null response, from a failed request, shows an error toast instead.
 */
package com.privinex.weather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.privinex.activity.NewMainActivity;
import com.privinex.application.R;
import com.privinex.data.WeatherInfo;
import com.privinex.utils.MyLog;
import com.lidroid.xutils.http.client.util.URLEncodedUtils;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WMainActivity extends Activity {

	private static final String TAG = "WMainActivity";
	
	private Button btn_getweather,btn_newhome;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_weather);
		
		btn_getweather = (Button) findViewById(R.id.btn_getweather);
		btn_getweather.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDataFromServer();
			}
		});
		
		btn_newhome = (Button) findViewById(R.id.btn_newhome);
		btn_newhome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(WMainActivity.this, NewMainActivity.class));
			}
		});
	}
	
	/**
	 * Each click starts a new thread, because Android does not allow network calls on the UI
	 * thread; the result reaches the screen only through the handler.
	 */
	private void getDataFromServer(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				String jsonStr = httpClientMethod("http://m.weather.com.cn/data/101200201.html");
				Message message = Message.obtain();
				// Code 1 is the only code the handler acts on, and obj may be null.
				message.what = 1;
				message.obj = jsonStr;
				handler.sendMessage(message);
			}
		}).start();
	}
	private String httpClientMethod(String baseUrl){
		String string = null;
    	List<NameValuePair> list = new LinkedList<NameValuePair>();
    	
    	URLEncodedUtils.format(list, "UTF-8");
    	HttpGet getMethod = new HttpGet(baseUrl);
    	
    	HttpClient httpClinet = new DefaultHttpClient();
    	try{
    		HttpResponse response = httpClinet.execute(getMethod);
    		// The body is decoded as UTF-8. On a protocol or I/O failure the stack trace is
    		// printed and null is returned, which the handler treats as an error.
    		string = EntityUtils.toString(response.getEntity(),"utf-8");
    	} catch (ClientProtocolException e){
    		e.printStackTrace();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	return string;
    }
	/**
	 * Created in a field initializer with no Looper argument, so it binds to the thread that
	 * constructs the activity, and handleMessage runs there, where toasts can be shown.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String jsonstr = (String) msg.obj;
				MyLog.d(TAG, "天气 >>> " + jsonstr);
				if (jsonstr == null) {
					Toast.makeText(WMainActivity.this, "出问题咯", Toast.LENGTH_SHORT).show();
					break;
				}
				JSONObject jObj;
				try {
					jObj = new JSONObject(jsonstr);
					
					// The "weatherinfo" value is read as text and parsed again by fastjson into
					// the bean. A missing key or malformed JSON throws JSONException, which is
					// only printed, so no toast appears.
					String weatherinfoArr = jObj.getString("weatherinfo");
					WeatherInfo parseObject = JSON.parseObject(weatherinfoArr, WeatherInfo.class);
					// A null parse result gets the same error toast as a null response.
					if (parseObject != null) {
						String city = parseObject.getCity();
						Toast.makeText(WMainActivity.this, "city >>> " + city, Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(WMainActivity.this, "出问题咯", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		};
	};
}
