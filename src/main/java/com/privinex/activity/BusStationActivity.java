/*
 * Searches bus stations by name in one fixed city and lists the matches. A click on the search
 * button saves the typed text to a comma-separated history in shared preferences and shows a
 * spinner. On a worker thread it then calls getUrl to fetch and parse the station XML into the
 * list field, and intede to wrap that list in an adapter. A message to the main-thread handler
 * then binds the adapter and closes the spinner. The history button loads up to four saved entries
 * for the text box, and tapping a result opens BusStationInActivity with that station's name and
 * line names.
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.privinex.adapter.BusStationAdapter;
import com.privinex.application.R;
import com.privinex.data.BusStationData;
import com.privinex.utils.MyLog;
import com.pellatec.utils.Xml;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class BusStationActivity extends Activity {
	
	private static final String TAG = "BusStationActivity";
	private AutoCompleteTextView auto;
	private Button searchBtn;
	private ListView mlistView;
	private String url = "http://openapi.aibang.com/bus/stats";
	/**
	 * Written by getUrl on the worker thread and read by the handler and the item click listener;
	 * it stays null until a query gets a response stream, and the handler reports null as a
	 * timeout.
	 */
	private ArrayList<BusStationData> list;
	private BusStationData busstationdata;
	private BusStationAdapter adapter;
	private String autoText;
	private String city = "襄阳";// 公交城市
	private ProgressDialog mpDialog;
    private LinearLayout linear;
    private LinearLayout linear_view;
    private ImageButton historybtn;
    /**
     * Filled by queryHistory just before the history dialog is built, so a dialog item index maps
     * straight into this array.
     */
    private String []histories; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bus_station);
		setView();
		mlistView.setCacheColorHint(0);
		mlistView.setDividerHeight(0);
		mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			        long arg3) {
				Intent intent = new Intent();
				// arg2 indexes the list field directly, which lines up with the rows because the
				// adapter was built over that same list.
				intent.putExtra("name", list.get(arg2).getName());
				intent.putExtra("line_names", list.get(arg2).getLine_names());
				intent.setClass(BusStationActivity.this, BusStationInActivity.class);
				startActivity(intent);
				
			}
		});

		searchBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The spinner is shown before the empty check, so the empty branch has to dismiss
				// it itself.
				createDialog();
				linear.setVisibility(View.GONE);
				mlistView.setVisibility(View.VISIBLE);
				storeHistory();
				
				autoText = auto.getText().toString();
				if ("".equals(autoText)) {
					Toast.makeText(BusStationActivity.this, "输入框不能为空！", Toast.LENGTH_SHORT)
					        .show();
					mpDialog.dismiss();

				} else {
					// Network work runs off the main thread; getUrl must finish before intede so
					// the adapter wraps the list just built, and only then is the message posted
					// so the handler sees both.
					new Thread(new Runnable() {
						@Override
						public void run() {
							getUrl(url);
							intede();
							Message msg = handler.obtainMessage();
							handler.sendMessage(msg);
						}
					}).start();
				}
			}

		});
		historybtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			 queryHistory();
				new AlertDialog.Builder(BusStationActivity.this)    
	                .setTitle("历史记录")    
	                .setItems(histories, new DialogInterface.OnClickListener() {    
	                    @Override  
	                    public void onClick(DialogInterface dialog, int which) {    
	                    	// which is the index of the tapped dialog item, and it indexes the
	                    	// same histories array the dialog was built from.
	                    	auto.setText(histories[which]);    
	                    }    
	                }).show(); 

			
			}
		});

	}
	  private void queryHistory() {    
	        SharedPreferences mySharedPreferences=getSharedPreferences("set", BusStationActivity.MODE_PRIVATE);    
	        //SharedPreferences是一个轻量级的存储类，特别适合用于保存软件配置参数。使用SharedPreferences保存数据，其背后是用xml文件存放数据的，文件存放在/data/data/<package name>/shared_prefs目录下。    
	        String str = mySharedPreferences.getString("history", "noting");   

		     // split drops trailing empty strings, so a stored value like "e,d,c,b,a," gives five
		     // entries, which the check below trims to the first four, e,d,c,b, the newest ones
		     // because storeHistory prepends.
		     histories = str.split(",");
		    // 作出数组后，再判断数组字串是否大于4，如果大于4，就取4个
		    if (histories.length > 4) {
		    	String[] newHistories = new String[4];
		    	System.arraycopy(histories, 0, newHistories, 0, 4);
		    	histories = newHistories;
		    }
	    }

	
	 private void storeHistory() {    
	        SharedPreferences mySharedPreferences=getSharedPreferences("set", BusStationActivity.MODE_PRIVATE);    
	        //SharedPreferences是一个轻量级的存储类，特别适合用于保存软件配置参数。使用SharedPreferences保存数据，其背后是用xml文件存放数据的，文件存放在/data/data/<package name>/shared_prefs目录下。    
	        String str = mySharedPreferences.getString("history", "noting");   
	
	        // 如果不包含这个字串,就插入
	        if (!str.contains(auto.getText().toString() + ",")) {    
	            StringBuilder build = new StringBuilder(str); 
	            // Prepending keeps the newest entry first: with "b,a," stored and "c" typed, the
	            // saved value becomes "c,b,a,".
	            build.insert(0, auto.getText().toString() + ",");    
	            
	            mySharedPreferences
	                .edit()
	                .putString("history", build.toString())  
	                .commit();    
	        }    
	    }
	
	
	private void createDialog() {
		mpDialog = new ProgressDialog(BusStationActivity.this);
		mpDialog
		        .setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
		mpDialog.setTitle("");
		mpDialog.setMessage("正在获取数据...");
		mpDialog.show();
	}

	/**
	 * Created as a field during construction on the main thread, so handleMessage runs on the UI
	 * thread and may touch views; the message carries no data and the handler reads the list and
	 * adapter fields instead.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mpDialog.dismiss();
			if (list == null) {
				Toast.makeText(BusStationActivity.this, "连接超时",Toast.LENGTH_SHORT).show();
			} else {
				mlistView.setAdapter(adapter);
				// A reply that parsed to zero stations still binds the empty adapter, clearing old
				// rows, before telling the user there is no such station.
				if (list.size() == 0) {
					Toast.makeText(BusStationActivity.this, "无此站点！", Toast.LENGTH_SHORT)
					        .show();
				}
			}
		}
	};

	private void setView() {
		auto = (AutoCompleteTextView) findViewById(R.id.one_edit);
		searchBtn = (Button) findViewById(R.id.searchButton);
		mlistView = (ListView) findViewById(R.id.one_listView);
		historybtn=(ImageButton) findViewById(R.id.bus_zhan_history_btn);
		linear=(LinearLayout) findViewById(R.id.linear_2);
		// Inflates a separate layout into linear_2; the search click hides that container and
		// shows the result list in its place.
		linear_view=(LinearLayout)LayoutInflater.from(getApplicationContext())
        .inflate(R.layout.lineat_item,null);
	    linear .addView(linear_view);
		
	}

	private void intede() {
		adapter = new BusStationAdapter(BusStationActivity.this, list);
	}

	private ArrayList<BusStationData> getUrl(String url) {
		ArrayList<BusStationData> list = null;
		String city1 = null;
		String text = null;
		InputStream is = null;
		try {
			// The one-argument encode uses the platform default charset to percent-escape the city
			// and the typed text.
			city1 = URLEncoder.encode(city);
			text = URLEncoder.encode(autoText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String strUrl = url + "?app_key=" + "YOUR_APP_KEY" + "&city="
		        + city1 + "&q=" + text;
		// the logged URL leaves out the app key
		MyLog.d("BusStationActivity", url + "?city=" + city1 + "&q=" + text);
		try {
			is = new URL(strUrl).openConnection().getInputStream();
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			 // A failure to open the stream returns null here and leaves the list field as it was;
			 // a malformed URL instead falls through with is still null and also returns null.
			 return list;
		}
		if (is != null) {
			try {
				List<ContentValues> paras_station = new Xml(is).getAsList("stat");

				// The field, not the local, is filled because the handler and click listener read
				// the field; if parsing throws partway, the entries added so far are kept.
				this.list = new ArrayList<BusStationData>();
				for (ContentValues para : paras_station) {
					busstationdata = new BusStationData();
					busstationdata.setName(para.getAsString("name"));
					busstationdata.setLine_names(para.getAsString("line_names"));
					this.list.add(busstationdata);
				}
			} catch (IOException e) {
			}
			list = this.list;
		}
		return list;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the screen resume to the analytics agent, paired with the pause report in
		// onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
