/*
 * Lets a user report a correction for a phone extension. The screen is filled from a Phonenumber
 * passed in the launching intent, and tapping submit sends the edited name, number and problem
 * text to the server on a background thread. The reply comes back through the handler, which shows
 * a toast and closes the progress dialog, and finishes the screen when the server accepts the
 * report.
 */
package com.privinex.phonebook.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.phonebook.data.Phonenumber;
import com.privinex.utils.Tools;
import com.pellatec.widget.R;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class ExtensionActivity extends BasicActivity implements View.OnClickListener{
	
	/**
	 * Set when the field is initialised, so it equals the activity and can be used from the
	 * handler.
	 */
	private Context context = this;
	
	//控件
	private EditText edit_ExtensionDescription = null;//分机名称
	private EditText edit_ExtensionTel = null;//电话
	private EditText edit_description = null;//说明
	
	private TextView txt_submit = null;//提交
	
	/**
	 * Stays null when the intent lacks "ExtensionItem"; initView and RequestParams read it without
	 * a check, so launchers must supply it.
	 */
	private Phonenumber phonenumber = null;
	
	//参数
	private ArrayList<FoodBasicNamePairValue> params;

	private static final int GETENDDATA = 1;
	
		
	@Override
	protected void setContentView() {
		setContentView(com.privinex.application.R.layout.ac_change_error_extension);
		// Reads the intent here, inside the setContentView hook, so phonenumber is set before
		// BasicActivity calls initView.
		getIntentData();
	}
	
	private void getIntentData() {
		Intent intent = getIntent();
		if (intent.hasExtra("ExtensionItem")) {
			phonenumber = (Phonenumber) intent
					.getSerializableExtra("ExtensionItem");
		}
	}

	@Override
	protected void initView() {
		((ImageView)findViewById(com.privinex.application.R.id.common_img_left)).setOnClickListener(headBackListener);
		((TextView)findViewById(com.privinex.application.R.id.common_tx_middle)).setText("分机纠错");
		
		edit_ExtensionDescription = (EditText)findViewById(com.privinex.application.R.id.edit_ExtensionDescription);
		edit_ExtensionTel = (EditText)findViewById(com.privinex.application.R.id.edit_ExtensionTel);
		edit_description = (EditText)findViewById(com.privinex.application.R.id.edit_description);
		((LinearLayout)findViewById(com.privinex.application.R.id.layout_submit)).setOnClickListener(this);
		//显示数据
		edit_ExtensionDescription.setText(phonenumber.getPhonenumbername());
		edit_ExtensionTel.setText(phonenumber.getPhonenumber());
	}

	@Override
	protected void bodymethod() {

	}
	
	/**
	 * Created during field initialisation on the main thread, so handleMessage runs on the UI
	 * thread and can touch dialogs and toasts.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GETENDDATA://进行数据的获得
				// Null means the server returned nothing; this closes the progress dialog
				// and returns.
				if(msg.obj == null){//如果返回数据为空
					Tools.closeProgressDialog();
					Tools.showToast(context, "亲，服务器返回为空");
					return;
				}
				
				String result = (String)msg.obj;
				paserJsonData(result);
				break;
			}
		}
	};
	
	
	/**
	 * 组装请求参数
	 */
	private ArrayList<FoodBasicNamePairValue> RequestParams(){
		// The progress dialog opens here and closes in the handler on a null result, or in
		// paserJsonData's finally block when a non-null result arrives.
		Tools.showProgressDialog(context);
		// A new list on every call, so values from earlier submissions never carry into a new
		// request.
		params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("pid", phonenumber.getId()));
		// Each text is trimmed and then URL-encoded with the platform default charset; e.g. "
		// 8001 " is sent as "8001". The pid value is sent unencoded.
		params.add(new FoodBasicNamePairValue("subname", URLEncoder.encode(edit_ExtensionDescription.getText().toString().trim())));
		params.add(new FoodBasicNamePairValue("phone", URLEncoder.encode(edit_ExtensionTel.getText().toString().trim())));
		params.add(new FoodBasicNamePairValue("problem", URLEncoder.encode(edit_description.getText().toString().trim())));
		return params;
	}
	
	/**
	 * 点击响应事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.privinex.application.R.id.layout_submit://提交按钮
			// Each tap builds new parameters, opens a dialog and starts its own request thread.
			getDataUI(RequestParams(),"http://api.phonebook.example/index.php?c=phone&a=newproblem", GETENDDATA, handler);
			break;
		
		default:
			break;
		}
	}
	
	/**
	 * 解析json
	 * @param result
	 */
	protected void paserJsonData(String result) {
		try {
			JSONObject object = new JSONObject(result);
			// getBoolean accepts a JSON boolean or the string "true" or "false"; any other value
			// throws and lands in the catch.
			boolean flag = object.getBoolean("return");
			if (flag) {
				Tools.showToast(context, "提交成功，信息正在审核!");
				finish();
			} else {
				// e.g. {"return":false,"retinfo":"x"} shows "x" and keeps the form open for
				// editing; a missing "retinfo" throws into the catch.
				Tools.showToast(context, object.getString("retinfo"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Tools.showToast(context, "服务器返回数据异常，解析数据失败");
		} finally {
			Tools.closeProgressDialog();
		}
	}

}
