/*
 * Shows the stops of one bus line picked in BusLineActivity and lets the user save it or open a
 * stop. onCreate splits the passed name into a line number and a suffix, then a worker thread runs
 * getUrl and intide, which flatten the stops into list1 for handler to show. handler also asks
 * BDManager whether the line is stored and sets the star and COLL to match; tapping the star then
 * deletes or inserts the same record. Tapping a stop queries the stops endpoint on another thread
 * and mhandler opens BusStationInActivity for the first result.
 */
package com.privinex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.privinex.adapter.BusLinequeryAdapter;
import com.privinex.application.R;
import com.privinex.data.BusLineInfo;
import com.privinex.data.BusLinequeryData;
import com.privinex.data.BusStationData;
import com.privinex.datamanager.BDManager;
import com.pellatec.utils.Xml;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class BusLinequeryActivity extends Activity {
	
	private String url = "http://openapi.aibang.com/bus/lines";
	private String url1 = "http://openapi.aibang.com/bus/stats";
	private String city = "襄阳";
	private String data;
	/**
	 * Stop names of the line as strings; null until intide runs, which handler and the star use to
	 * tell whether loading finished.
	 */
	private List list1;
	private String line_name;
	private BusLinequeryData linedata;
	private BusStationData busstationdata;
	private TextView x_textView;
	private ListView LineQueryListView; 
	private String StrTen;
	/**
	 * Line number parsed from the passed name; it is the query term of getUrl and the stored line
	 * name.
	 */
	private int in;
	
	/**
	 * Filled once by getUrl and never cleared, since the lines query runs only in onCreate.
	 */
	private ArrayList<BusLinequeryData> x_list = new ArrayList<BusLinequeryData>();
	/**
	 * Results of the last stop query; getUrlStation clears it first.
	 */
	private ArrayList<BusStationData> list = new ArrayList<BusStationData>();
	private int i = 0;
	private ImageButton collectBtn;     //收藏按钮
	private Button backbtn;  //返回按钮
	
	private BDManager mgr;
	
	private ProgressDialog mpDialog;
	/**
	 * Mirrors the star: true means the line is stored, so the next tap deletes it.
	 */
	private Boolean COLL = false;
	private BusLinequeryAdapter mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        setContentView(R.layout.activity_bus_linequery);
        
        // Shown at once and dismissed by handler in both of its branches.
        mpDialog = new ProgressDialog(this);
		mpDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mpDialog.setTitle("");
		mpDialog.setMessage("正在获取数据...");
		mpDialog.show();
        
        /**数据库管理类*/
		mgr= new BDManager(this);
		setView();
		setListener();
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		String name = extras.getString("name"); //获取数据 

	    x_textView.setText(name);
	    
	    // E.g. "12路(A-B)" gives strindex 2, strTem "12", in 12 and StrTen "(A-B)". A name without
	    // 路 or with a non-numeric prefix throws here.
	    int strindex = name.indexOf("路");
	    int ln = name.length();
	    String strTem = name.substring(0, strindex);
	    
	    StrTen = name.substring(strindex+1,ln);
	    in = Integer.parseInt(strTem);
	    
	    new Thread(new Runnable(){

			@Override
			public void run() {
				try {
					getUrl(url);
					// intide needs x_list filled, so it runs only after getUrl returns; if getUrl
					// throws, list1 stays null and handler reports a timeout.
					intide();
					
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Message msg = handler.obtainMessage();
				handler.sendMessage(msg);
			}
	    }).start();
	    
	    	    	    
	    // The back button and the star share one listener, which switches on the view id.
	    backbtn.setOnClickListener(MyOnClickListener);
	}
	
	private void setListener() {
    	collectBtn.setOnClickListener(MyOnClickListener);      
    	LineQueryListView.setCacheColorHint(0);
		LineQueryListView.setOnItemClickListener(onMyItemClickListener);
    }
    private AdapterView.OnItemClickListener onMyItemClickListener = new AdapterView.OnItemClickListener() {

    	@Override
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {  // position 是行号
			
			// list1 holds the stop strings in the adapter's order, so position picks the tapped
			// stop.
			String strString = list1.get(position).toString();
			String strstring = URLEncoder.encode(strString);
			String city1 = URLEncoder.encode(city);
			String strURL = url1+"?app_key="+"YOUR_APP_KEY"+"&city="+city1+"&q="+strstring;
			
			new Thread(new Runnable () {
				public void run () {
					
					try {
						// strURL is captured by the anonymous Runnable, which is why it is never
						// reassigned.
						getUrlStation(strURL);
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					Message msg = mhandler.obtainMessage();
			        mhandler.sendMessage(msg);
				}
			}
    		).start();	
    	}
    };
    
    private Handler mhandler = new Handler () {
    	public void handleMessage (Message msg) {
    		super.handleMessage(msg);
    		
    		// Empty after a failed request or no match, since getUrlStation clears list before
    		// fetching; nothing opens then.
    		if (list.isEmpty()) {
    			return;
    		}
    		// Only the first match is passed on.
    		String textname = list.get(0).getName();
    		String textLinename = list.get(0).getLine_names();
    		
    		Intent intent = new Intent();
    		intent.putExtra("name", textname); //携带数据跳转
			intent.putExtra("line_names", textLinename);
			intent.setClass(BusLinequeryActivity.this, BusStationInActivity.class);
			startActivity(intent);
		}
    };
    
    private Handler handler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);    		
    		
    		if (list1 == null) {
    			mpDialog.dismiss();
        		Toast.makeText(getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
			}else{
				String  LineName = in+"";
				// ArrayList.toString gives the bracketed, comma-separated form, e.g. "[A, B, C]",
				// stored as one station string.
				String Station = list1.toString();
				String Line = StrTen;
				BusLineInfo info = new BusLineInfo(LineName,Line,Station);
				
				 // A return of 1 is taken to mean the line was already stored. The star is set to
				 // selected and COLL to true, so the next tap deletes the line. Nothing changed
				 // here, so no toast; the star's click handler tells of a change.
				 long c = mgr.insertqueryLine(info);

		         if(c==1){
		        	 collectBtn.setBackgroundResource(R.drawable.bus_soucang_xingxing_selected);
		        	 COLL = true;
		         }else{
		        	 collectBtn.setBackgroundResource(R.drawable.bus_soucang_xingxing_unselected);
		        	 COLL = false;
		         }	
		         
		        // mAdapter was built by intide on the worker thread and is attached here on the
		        // main thread.
		        LineQueryListView.setAdapter(mAdapter);
		        mpDialog.dismiss();
			}
    	}
    };
        
    private OnClickListener MyOnClickListener = new OnClickListener() {
        public void onClick(View v) {          
            switch (v.getId()){
            case R.id.bus_backbtn://返回键
            	finish();
            	break;
            case R.id.line_collectbtn:
            	// Until the stops have loaded the star does nothing.
            	if (list1 == null) {
            		break;
            	}
            	String  LineName = in+"";
				String Station = list1.toString();
				String Line = StrTen;
				if (COLL) {
					// Built from the same three values handler inserted, so the delete matches the
					// stored record.
					BusLineInfo info = new BusLineInfo(LineName,Line,Station);
					mgr.deleteLine(info);
					collectBtn.setBackgroundResource(R.drawable.bus_soucang_xingxing_unselected);
					Toast.makeText(getApplicationContext(), "收藏取消！", Toast.LENGTH_SHORT).show();
					COLL = false;		
				}else if(!COLL){
					BusLineInfo info = new BusLineInfo(LineName,Line,Station);
					mgr.InsertData(info);
					collectBtn.setBackgroundResource(R.drawable.bus_soucang_xingxing_selected);
					Toast.makeText(getApplicationContext(), "收藏成功！", Toast.LENGTH_SHORT).show();
            		COLL = true;
				}
            	break;
            }
        }
    };

    
	//连接控件
	private void setView(){
    	collectBtn = (ImageButton)findViewById(R.id.line_collectbtn); 
		x_textView = (TextView)findViewById(R.id.x_nameText);
		LineQueryListView = (ListView)findViewById(R.id.bus_x_inlistView);
		backbtn = (Button)findViewById(R.id.bus_backbtn);
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // The database helper is closed only when the activity ends, since handler and the star
        // both use it until then.
        mgr.closeDBObject();
    }
	
	private void intide(){	
		    list1 = new ArrayList<Object>();
		    for (int i = 0;i < x_list.size();i+=2) {
		    	// Like the line list, only entries 0, 2, 4, … of x_list are used; e.g. entry 0
		    	// with stats "A;B;C" adds the three stops A, B and C.
		    	data = x_list.get(i).getStats();   //每路车站以“；”分隔，拆分出各站
		    	String [] ary = data.split(";");
		    	for(String item :ary) { //用for循环添加数据
		    		list1.add(item);     //add数据到list1里面去
		    	}
			}
		    mAdapter = new BusLinequeryAdapter(this, list1);
	}
	
	private ArrayList<BusLinequeryData> getUrl(String url) throws MalformedURLException, IOException {
		String city1 = URLEncoder.encode(city);
		// The query term is the int field in; the InputStream declared next shadows that name only
		// from its own line on.
		url+="?app_key="+"YOUR_APP_KEY"+"&city="+city1+"&q="+in;		
		InputStream in = new URL(url).openConnection().getInputStream();
                // Each "line" element yields one ContentValues read for info, name and stats.
                List<ContentValues> paras = new Xml(in).getAsList("line");
                
                for (ContentValues para : paras) {
                	linedata = new BusLinequeryData();
                	linedata.setInfo(para.getAsString("info"));
                	linedata.setName(para.getAsString("name"));
                	linedata.setStats(para.getAsString("stats"));

                	x_list.add(linedata);
                }
                return x_list;
	}
	
	private ArrayList<BusStationData> getUrlStation (String url) throws MalformedURLException, IOException{
		// Cleared first so a failed request leaves no stale stops for mhandler.
		list.clear();
		InputStream in = new URL(url).openConnection().getInputStream();
        // Stop results come as "stat" elements with name and line_names.
        List<ContentValues> paras = new Xml(in).getAsList("stat");
        
        for (ContentValues para : paras) {
        	busstationdata = new BusStationData();
        	busstationdata.setName(para.getAsString("name"));
        	busstationdata.setLine_names(para.getAsString("line_names"));
        	
        	list.add(busstationdata);
        }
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
