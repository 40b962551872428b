/*
 * Plans a bus transfer between two typed places in one fixed city. One button swaps the start and
 * end boxes. The other copies both texts into fields and, on a worker thread, calls getUrl, which
 * builds the query, parses each segment element of the XML reply into a line name and its stops,
 * and returns them. The result travels as the message object to a main-thread handler, which lists
 * the entries or reports a failure when the object is null.
 */
package com.privinex.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.privinex.application.R;
import com.privinex.data.BusTransitData;
import com.pellatec.utils.Xml;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class BusTransitActivity extends Activity {
	private String url="http://openapi.aibang.com/bus/transfer";
	private String city="襄阳";//公交城市
	private String q = null;
	private AutoCompleteTextView auto1,auto2;
	private TextView  text;
	private Button button1,button2;
	/**
	 * Replaced by getUrl on the worker thread on every query; the handler uses the message object,
	 * not this field.
	 */
	private ArrayList<BusTransitData> list=new ArrayList<BusTransitData>();
	private BusTransitData  bustransitdata;
	private String text3=null;
	private String text1=null;
	private String text2=null;
	private ListView g_listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bus_transit);
		button1=(Button) findViewById(R.id.button1);
		button2=(Button) findViewById(R.id.button2);
		auto1=(AutoCompleteTextView) findViewById(R.id.text1);
		auto2=(AutoCompleteTextView) findViewById(R.id.text2);
		text=(TextView) findViewById(R.id.one_textView);
		g_listView=(ListView)findViewById(R.id.one_listView);
		g_listView.setCacheColorHint(0);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				text1=auto1.getText().toString();
				text2=auto2.getText().toString();
				// Three-way swap through text3: with "A" in the first box and "B" in the second,
				// text1 becomes B and text2 becomes A, then both boxes are rewritten.
				text3=text1;
				text1=text2;
				text2=text3;
				auto1.setText(text1);
				auto2.setText(text2);
			}
			
		});
		button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 起点和终点取两个输入框的内容，在子线程里查询
				text1=auto1.getText().toString();
				// Both texts are read here on the main thread, before the worker starts, because
				// getUrl encodes these fields rather than reading the views.
				text2=auto2.getText().toString();
				new Thread(new Runnable(){

					@Override
					public void run() {
						Message msg = handler.obtainMessage();
						try {
							// MalformedURLException is a subclass of IOException, so any checked
							// failure in getUrl lands here and leaves msg.obj null.
							msg.obj = getUrl(url);
						} catch (IOException e) {
							e.printStackTrace();
						}
						handler.sendMessage(msg);
					}
				}).start();
			}
		});
	}

	private Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 查询失败时 obj 为 null
			if (msg.obj == null) {
				Toast.makeText(BusTransitActivity.this, "连接超时", Toast.LENGTH_SHORT).show();
			} else {
				// The simple item layout shows each entry through BusTransitData's toString, which
				// sets what each row's text is.
				g_listView.setAdapter(new ArrayAdapter<BusTransitData>(BusTransitActivity.this,
						android.R.layout.simple_list_item_1, (ArrayList<BusTransitData>) msg.obj));
			}
		}
	};
	private ArrayList<BusTransitData> getUrl(String url) throws MalformedURLException, IOException {
		// The one-argument encode uses the platform default charset to percent-escape the city and
		// both addresses.
		String city1 = URLEncoder.encode(city);
		 System.out.println("=======*********"+city1);
		String text_1 = URLEncoder.encode(text1);
		 System.out.println("=======*********"+text_1);
	    String text_2 = URLEncoder.encode(text2);
	    System.out.println("=======*********"+text_2);
	    String strUrl = url+ "?app_key="+"YOUR_APP_KEY" +"&city="+ city1 +"&start_addr="+ text_1 +"&end_addr="+ text_2;
	    // the printed URL leaves out the app key
	    System.out.println("=======*********"+url+"?city="+ city1 +"&start_addr="+ text_1 +"&end_addr="+ text_2);
		InputStream is = new URL(strUrl).openConnection().getInputStream();
		// Each segment element becomes one entry in document order; a reply with no segments gives
		// an empty, non-null list, which the handler binds as an empty list rather than reporting
		// an error.
		List<ContentValues> paras = new Xml(is).getAsList("segment");
		
		list=new ArrayList<BusTransitData>();//每次查询换掉上次的结果
		for (ContentValues para : paras) {
			bustransitdata=new BusTransitData();
			bustransitdata.setLine_name(para.getAsString("line_name"));
			bustransitdata.setStats(para.getAsString("stats"));
			list.add(bustransitdata);
		}
		System.out.println("=======*********"+list);
		return list;
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
