/*
 * Lets the user enter a plate and a second vehicle number, pick a car type, and send the filled
 * item to BreakRulesActivity; a tap on a stored car sends that car instead. BaseActivity.onCreate
 * calls setContentView, findViewById and bodymethod in that order, so views and listeners exist
 * before the type request starts. bodymethod fetches the type list on a worker thread, and
 * UIHandler receives the reply on the main thread and parses it into mCarTypeList. Both type
 * pickers read mCarTypeList by index. The chosen id goes into the shared mItem, which the confirm
 * button completes from the inputs.
 */
package com.privinex.checkilleage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privinex.adapter.Car_selectAdapter;
import com.privinex.application.R;
import com.privinex.config.IlleageConfig;
import com.privinex.data.CarItem;
import com.privinex.data.IlleageCarItem;
import com.privinex.datamanager.BDManager;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.CommonUtil;
import com.privinex.utils.Tools;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for entering a vehicle's plate and second identifier and choosing a car type, then
 * opening BreakRulesActivity with the filled item. The car type list starts empty and is filled
 * only when the type request returns. Below it lists the stored cars; a tap
 * checks that car again.
 */
public class AddCarActivity extends BaseActivity implements View.OnClickListener {
	protected Context context=this;
	protected ImageView mBack;
	/**
	 * One item is reused for every confirm tap; cat_type_id keeps the last picked id, or the
	 * default set in findViewById.
	 */
	protected IlleageCarItem mItem=new IlleageCarItem();
	protected EditText mCarId_Input;
	protected EditText mCarDrive_ID_Input;
	protected TextView mCarType_Label;
	protected ImageView mCar_Selected_Mark;
	protected Button mConfirm_Btn;
	/**
	 * Stays empty until UIHandler appends the parsed reply, so a picker opened before then shows
	 * no entries.
	 */
	protected ArrayList<CarItem> mCarTypeList=new ArrayList<CarItem>();
	/**
	 * Created during construction on the main thread, so messages sent from the request thread are
	 * handled there.
	 */
	protected UIHandler UI=new UIHandler();
	protected BDManager mDB;
	protected TextView mIs_Show_Doc;
	protected ImageView mDrive_Doc_Image;
	protected ListView mCarListView;
	protected ArrayList<IlleageCarItem> mCarList=new ArrayList<IlleageCarItem>();
	protected Car_selectAdapter mCarAdapter;
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_car_add);
	}
	/**
	 * Scratch copy of the help image's visibility, re-read before each toggle.
	 */
	private int visible=View.GONE;
	private boolean flag=true;
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	  // Only the first back event counts, not key repeats; while the help image is shown, back
	  // hides it and consumes the event instead of leaving the screen.
	  if( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {
		  visible=mDrive_Doc_Image.getVisibility();
		  if (visible == View.VISIBLE) {
			   mDrive_Doc_Image.setVisibility(View.GONE);
			   return true;
		  }
	  }
	   return super.onKeyDown(keyCode, event);    
	}
	@Override
	protected void findViewById() {
		// Default type id used when the user never opens a picker or the type list fails to load.
		mItem.cat_type_id="2";
		mDB=new BDManager(context);
		mBack=(ImageView)findViewById(R.id.back);
		mCarId_Input=(EditText)findViewById(R.id.carnum);
		mCarDrive_ID_Input=(EditText)findViewById(R.id.carnum2);
		mCarType_Label=(TextView)findViewById(R.id.cartype);
		mCar_Selected_Mark=(ImageView)findViewById(R.id.carselect);
		mConfirm_Btn=(Button)findViewById(R.id.carbutton);
		mIs_Show_Doc=(TextView)findViewById(R.id.wenhao);
		mDrive_Doc_Image=(ImageView)findViewById(R.id.drive_doc_image);
		// These two views are fields declared further down the class.
		mCarType_Layout=(RelativeLayout)findViewById(R.id.r5);
		mText_Tip=(TextView)findViewById(R.id.carnumtop);
		
		mBack.setOnClickListener(this);
		mCar_Selected_Mark.setOnClickListener(this);
		mConfirm_Btn.setOnClickListener(this);
		mIs_Show_Doc.setOnClickListener(this);
		mCarType_Layout.setOnClickListener(this);
		mText_Tip.setOnClickListener(this);
		mCarListView=(ListView)findViewById(R.id.list_car);
		mCarAdapter=new Car_selectAdapter(context, mCarList);
		mCarListView.setAdapter(mCarAdapter);
		mCarListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 存的车牌号未编码，BreakRulesActivity 要编码后的
				IlleageCarItem item=mCarList.get(position);
				// The single-argument URLEncoder.encode uses the platform default charset.
				item.car_id=URLEncoder.encode(item.car_id);
				Intent intent=new Intent();
				intent.setClass(context, BreakRulesActivity.class);
				intent.putExtra("store_mark", "1");
				intent.putExtra("item", item);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 每次回到本页都重读存过的车辆（查询后合计会更新）
		mCarList.clear();
		mCarList.addAll(mDB.getIlleageList());
		mCarAdapter.notifyDataSetChanged();
	}

	@Override
	protected void bodymethod() {
		// This dialog is closed by UIHandler in both the null and the data branch.
		CommonUtil.showProgressDialog(context);
		ArrayList<BasicNamePairValue> paras=new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("api_key","YOUR_API_KEY"));
		// The what code routes the reply to the END_GET_CAR_TYPE case; the request runs on a new
		// thread from getDataUI.
		getDataUI(paras, IlleageConfig.GET_CAR_TYPE_ADDRESS, UIHandler.END_GET_CAR_TYPE, UI);
	}
	/**
	 * Expects an object with a boolean "return" and an "array" of objects carrying "cid" and
	 * "name". If "return" is false, it shows "retinfo" and returns an empty list. If parsing fails
	 * partway, it keeps the entries read so far; for example, when the second of three entries
	 * lacks "name", only the first is returned.
	 */
	public ArrayList<CarItem> parselist(String json){
		ArrayList<CarItem> list=new ArrayList<CarItem>();
		try{
		JSONObject object=new JSONObject(json);
		boolean flag=object.getBoolean("return");
		if (flag) {
			JSONArray array=object.getJSONArray("array");
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj=array.getJSONObject(i);
				CarItem item=new CarItem();
				item.id=obj.getString("cid");
				item.name=obj.getString("name");
				list.add(item);
			}
		}else {
			Tools.showToast(context, object.getString("retinfo"));
		}
		}catch (Exception e) {
			e.printStackTrace();
			Tools.showToast(context, "服务器忙");
		}
		return list;
	}
	protected RelativeLayout mCarType_Layout;
	protected TextView mText_Tip;
	/**
	 * Display texts, parallel by index with ID_Values; picking row 5 ("F 襄樊市") writes "F". Leading
	 * spaces affect only the display.
	 */
	protected String[] IDItems = new String[]{"A 武汉市","B 黄石市","C 十堰市","D 荆州市","E 宜昌市",
			"F 襄樊市"," G 鄂州市"," H 荆门市","J 黄冈市","K 孝感市","L 咸宁市",
			"M 仙桃市","N 潜江市","P 神农架林","Q 恩施土家族苗族自治州","R 天门市",
			"S 随州市"};
	protected String[] ID_Values=new String[]{"A","B","C","D","E","F","G","H","J","K","L","M","N","P","Q","R","S"};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				this.finish();
				break;
			case R.id.carnumtop:
				new AlertDialog.Builder(context)
								.setIcon(R.drawable.ic_launcher)
								.setTitle("请选择牌照区域")
								.setItems(IDItems, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Replaces the whole input with the letter, so digits
										// typed earlier are lost.
										mCarId_Input.setText(ID_Values[which]);
									}
								})
								.setNegativeButton("取消", null)
								.show();
				break;
			case R.id.r5:
				// The items array keeps the order of mCarTypeList, so the dialog index `which`
				// maps straight back to the same CarItem.
				String[] items= new String[mCarTypeList.size()];
				for (int i = 0; i < mCarTypeList.size(); i++) {
							items[i]=mCarTypeList.get(i).name;
				}
				new AlertDialog.Builder(context)
						.setTitle("请选择车辆类型")
						.setIcon(R.drawable.ic_launcher)
						.setItems(items, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								mItem.cat_type_id=mCarTypeList.get(which).id;
								mCarType_Label.setText(mCarTypeList.get(which).name);
							}
						}).show();
				break;
			// Same picker as the r5 row, reached by tapping the mark icon.
			case R.id.carselect:
				String[] item= new String[mCarTypeList.size()];
				for (int i = 0; i < mCarTypeList.size(); i++) {
							item[i]=mCarTypeList.get(i).name;
				}
				new AlertDialog.Builder(context)
						.setTitle("请选择车辆类型")
						.setIcon(R.drawable.ic_launcher)
						.setItems(item, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								mItem.cat_type_id=mCarTypeList.get(which).id;
								mCarType_Label.setText(mCarTypeList.get(which).name);
							}
						}).show();
				break;
			// Toggles the help image.
			case R.id.wenhao:
				visible=mDrive_Doc_Image.getVisibility();
				if (visible==View.VISIBLE) {
					mDrive_Doc_Image.setVisibility(View.GONE);
				}else {
					mDrive_Doc_Image.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.drive_doc_image:
				visible=mDrive_Doc_Image.getVisibility();
				if (visible==View.GONE) {
					mDrive_Doc_Image.setVisibility(View.VISIBLE);
				}else {
					mDrive_Doc_Image.setVisibility(View.GONE);
				}
				break;
			case R.id.carbutton:
				// car_type takes whatever the label shows, including its initial layout text if no
				// type was picked.
				mItem.car_id=mCarId_Input.getText().toString();
				mItem.car_drive_id=mCarDrive_ID_Input.getText().toString();
				mItem.car_type=mCarType_Label.getText().toString();
				// Only exactly empty text is rejected; input made of spaces passes.
				if (!mItem.car_id.equals("")&&!mItem.car_drive_id.equals("")) {
					// Adds the province prefix and then URL-encodes. With a UTF-8 default,
					// "A12345" becomes "鄂A12345" and then "%E9%84%82A12345".
					mItem.car_id="鄂"+mCarId_Input.getText().toString();
					mItem.car_id=URLEncoder.encode(mItem.car_id);
					Intent intent=new Intent();
					intent.setClass(context, BreakRulesActivity.class);
					intent.putExtra("store_mark", "1");
					intent.putExtra("item", mItem);
					startActivity(intent);
				}else {
					Tools.showToast(context, "请将车辆信息填写完整");
				}
				break;
			default:
				break;
		}
	}
	public class UIHandler extends Handler{
		/**
		 * Shared by bodymethod's request and the switch below.
		 */
		private static final int END_GET_CAR_TYPE=0;
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case END_GET_CAR_TYPE:
				// With no data the progress dialog is closed too, so the screen stays usable.
				if (msg.obj==null) {
					CommonUtil.closeProgressDialog();
					Tools.showToast(context, "服务器没有返回数据");
				}else {
					String json=(String)msg.obj;
					// Appends to the list rather than replacing it; the pickers read the new
					// entries on their next opening.
					mCarTypeList.addAll(parselist(json));
					CommonUtil.closeProgressDialog();
				}
				break;
			default:
				break;
			}
		}
	}
}
