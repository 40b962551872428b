/*
 * Searches bus lines by keyword in one fixed city and lists the matches; tapping a match opens
 * BusLinequeryActivity with that line's name. The search button stores the input in a
 * comma-separated history preference, then a worker thread calls getUrl, which fills the shared
 * field list. An empty message then wakes handler on the main thread, which builds list1 and the
 * adapter through intede. The history button offers the newest four saved entries to refill the
 * input.
 */
package com.privinex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.privinex.adapter.BusLineAdapter;
import com.privinex.application.R;
import com.privinex.data.BusLineData;
import com.pellatec.utils.Xml;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class BusLineActivity extends Activity {

	private AutoCompleteTextView auto;
	private Button searchBtn; //查询
	private ListView mlistView;
	/**
	 * Base address of the line search; getUrl appends the key, the encoded city and the keyword as
	 * a query string.
	 */
	private String url = "http://openapi.aibang.com/bus/lines";
	private String city = "襄阳"; //查询的城市
	/**
	 * Set from the trimmed input before the worker thread starts, and read by getUrl on that
	 * thread.
	 */
	private String autoText; //搜索关键字
	private ProgressDialog mpDialog;
	
	private BusLineData busLineData;
	/**
	 * Full result of the last search, written by getUrl on the worker thread and read by handler;
	 * null after a failed connection.
	 */
	private ArrayList<BusLineData> list = null;
	/**
	 * Rows actually shown, so a list position indexes list1 directly.
	 */
	private ArrayList<BusLineData> list1 = null;
	private BusLineAdapter adapter;

	private LinearLayout linear;
	private LinearLayout linear_view;
	private ImageButton historybtn;
	private String[] histories;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
		setContentView(R.layout.activity_bus_line);
		
		findViewById();
		mlistView.setCacheColorHint(0);
		mlistView.setDividerHeight(0);
		searchBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is shown before the input is checked, so both branches below must
				// dismiss it.
				creatDialog();
				
				linear.setVisibility(View.GONE);
				mlistView.setVisibility(View.VISIBLE);
				SharedPreferences mySharedPreferences = getSharedPreferences("sett",  
	            Activity.MODE_PRIVATE);  
				
				// With no saved history the string starts as "noting", which then stays as the
				// oldest entry.
				String longhistory = mySharedPreferences.getString("history", "noting");
				
				// New terms are prepended so the newest comes first, e.g. "a,noting" with input
				// "b" becomes "b,a,noting"; typing "a" again changes nothing. The stored text is
				// untrimmed, unlike the search term.
				if (!longhistory.contains(auto.getText().toString()+",")) {
					StringBuilder sb =new StringBuilder(longhistory);
					sb.insert(0, auto.getText().toString()+",");
					
					mySharedPreferences.edit().putString("history", sb.toString()).commit();
				}
							
				autoText = auto.getText().toString().trim();
				System.out.println("autoText---------"+autoText);
				
				if(!autoText.equals("")){
					// Network work runs off the main thread; its result travels through the field
					// list, and the message only triggers handler.
					new Thread(new Runnable(){

						@Override
						public void run() {
							try {
								getUrl(url);
							} catch (MalformedURLException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							// Sent even after an exception, so handler always dismisses the
							// dialog.
							Message msg = handler.obtainMessage();
							handler.sendMessage(msg);
						}
					}).start();
				}else{
					Toast.makeText(BusLineActivity.this, "输入框不能为空！",Toast.LENGTH_SHORT).show();
					mpDialog.dismiss();
				}
				
			}
		});		
		
		mlistView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				// list1 is what the adapter shows, so arg2 is a valid index into it.
				intent.putExtra("name", list1.get(arg2).getName()); //携带数据跳转
				intent.setClass(BusLineActivity.this, BusLinequeryActivity.class);
				startActivity(intent);			
			}
		});
		
		historybtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences mySharedPreferences = getSharedPreferences("sett",  
					    Activity.MODE_PRIVATE); 
				 String longhistory = mySharedPreferences.getString("history", "noting");			 
				 // E.g. "b,a,noting" gives three items; with no history only "noting" appears.
				 histories = longhistory.split(",");
				String[] newhistories;
				 // Entries are newest first, so keeping the first four keeps the four latest.
				 if (histories.length> 4) {
					newhistories = new String[4];
					System.arraycopy(histories, 0, newhistories, 0, 4);
					histories = newhistories;
				}
				new AlertDialog.Builder(BusLineActivity.this).setTitle("历史记录")
				.setItems(histories, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// histories holds the shown array, so which indexes the same item the user
						// picked.
						auto.setText(histories[which]);
					}
				}).show();
			}
		});
	}
	

	private void creatDialog() {
		// A new dialog per search; handler and the empty-input branch dismiss whichever one is
		// current.
		mpDialog = new ProgressDialog(this);
		mpDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mpDialog.setTitle("");
		mpDialog.setMessage("正在获取数据...");
		mpDialog.show();
	}

	private void findViewById() {
		auto = (AutoCompleteTextView) findViewById(R.id.one_edit);
		searchBtn = (Button) findViewById(R.id.searchButton);
		mlistView = (ListView) findViewById(R.id.one_listView);
		historybtn = (ImageButton) findViewById(R.id.bus_line_history_btn);
		linear = (LinearLayout) findViewById(R.id.linear_1);
		
		// The inflated layout sits inside linear, which a search hides in favour of the list.
		linear_view = (LinearLayout) LayoutInflater
				.from(getApplicationContext()).inflate(R.layout.linear_item,
						null);
		linear.addView(linear_view);
	}

	/**
	 * Created on the main thread, so handleMessage runs there and may touch views.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mpDialog.dismiss();
			// getUrl leaves list null when the connection cannot be opened.
			if (list == null) {
				Toast.makeText(BusLineActivity.this, "连接超时", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Must run before setAdapter, since intede creates the adapter.
				intede();
				mlistView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				mlistView.setVisibility(View.VISIBLE);
				if (list.size()== 0) {
					Toast.makeText(BusLineActivity.this, "无此线路！", Toast.LENGTH_SHORT).show();
					
				}
			}
		}
	};

	// 只取每隔一条的线路显示
	private void intede() {
		if (list != null) {
			list1 = new ArrayList<BusLineData>();
			// Takes indexes 0, 2, 4, …; e.g. five results give three rows.
			for (int i = 0; i < list.size(); i += 2) {
				list1.add(list.get(i));
			}

			adapter = new BusLineAdapter(this, list1);
		}
	}

	// 获取URL,解析数据
	private ArrayList<BusLineData> getUrl(String url) throws MalformedURLException, IOException {
		// City and keyword are URL-encoded so the Chinese text survives in the query string.
		String city1 = URLEncoder.encode(city);
		String name = URLEncoder.encode(autoText);
		url += "?app_key="+ "YOUR_APP_KEY"+ "&city=" + city1 + "&q=" + name;
		System.out.println("------"+ url);
		InputStream in = null;
		try {
			in = new URL(url).openConnection().getInputStream();
		} catch (Exception e) {
			// Clears list so the handler reports the failed connection rather than earlier results.
			list = null;
			return null;
		}

		// Each "line" element becomes one ContentValues whose name, info and stats keys are read
		// below.
		List<ContentValues> paras = new Xml(in).getAsList("line");
		// A fresh list replaces the previous search, so old results never mix with new ones.
		list = new ArrayList<BusLineData>();
		for (ContentValues para : paras) {
			busLineData = new BusLineData();
			busLineData.setName(para.getAsString("name"));
			busLineData.setInfo(para.getAsString("info"));
			busLineData.setStats(para.getAsString("stats"));

			list.add(busLineData);
		}

		// The caller ignores this value and reads the field list instead.
		return list;
	}
	
	@Override
	protected void onResume() {  
	        super.onResume();  
	        // Session reporting to the analytics library is paired with onPause below.
	        MobclickAgent.onResume(this);  
	    }  
	    
	    @Override  
	    public void onPause() {  
	        super.onPause();  
	        MobclickAgent.onPause(this);  
	    } 

}
