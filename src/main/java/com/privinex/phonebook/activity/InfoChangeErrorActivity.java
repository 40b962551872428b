/*
 * Collects a correction to a business listing. The fields start from a StoreInformation passed in
 * the intent, and submit sends the name, address, phone and problem text to the server through
 * BasicActivity.getDataUI. The reply comes back to the handler on the UI thread, where
 * paserJsonData shows the server's verdict, closes the progress dialog and, on success, finishes
 * the screen.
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

import com.privinex.application.R;
import com.privinex.phonebook.data.StoreInformation;
import com.privinex.utils.Tools;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class InfoChangeErrorActivity extends BasicActivity implements View.OnClickListener{
	
	private Context context = this;
	
	//控件
	private EditText edit_companyName = null;//单位名称
	private EditText edit_companyAddress = null;//地址
	private EditText edit_companyTeL = null;//电话号码
	private EditText edit_companyInstruction = null;//单位说明
	
	private TextView txt_submit = null;//提交
	
	/**
	 * Set only when the intent carries "StoreInformation"; initView and RequestParams read it
	 * without a check, so callers must pass it.
	 */
	private StoreInformation storeInformation = null;
	
	//参数
	private ArrayList<FoodBasicNamePairValue> params;

	private static final int GETENDDATA = 1;
	
		
	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_change_error_info);
		// Called from the setContentView hook so storeInformation is ready before initView fills
		// the fields.
		getIntentData();
	}
	
	private void getIntentData() {
		Intent intent = getIntent();
		if (intent.hasExtra("StoreInformation")) {
			storeInformation = (StoreInformation) intent
					.getSerializableExtra("StoreInformation");
		}
	}

	@Override
	protected void initView() {
		((ImageView)findViewById(R.id.common_img_left)).setOnClickListener(headBackListener);
		((TextView)findViewById(R.id.common_tx_middle)).setText("信息纠错");
		
		edit_companyName = (EditText)findViewById(R.id.edit_companyName);
		edit_companyAddress = (EditText)findViewById(R.id.edit_companyAddress);
		edit_companyTeL = (EditText)findViewById(R.id.edit_companyTeL);
		edit_companyInstruction = (EditText)findViewById(R.id.edit_companyInstruction);
		((LinearLayout)findViewById(R.id.layout_submit)).setOnClickListener(this);
		//显示数据
		edit_companyName.setText(storeInformation.getName());
		edit_companyAddress.setText(storeInformation.getAddress());
		// The instruction field starts blank; only the name, address and phone are prefilled.
		edit_companyTeL.setText(storeInformation.getPhone());
	}

	@Override
	protected void bodymethod() {

	}
	
	/**
	 * Bound to the main thread's looper because fields are initialised there, which lets the
	 * callbacks update the UI directly.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GETENDDATA://进行数据的获得
				// Returns early when the server sent nothing, after closing the progress dialog
				// opened in RequestParams.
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
		Tools.showProgressDialog(context);
		// Replaced on every submit rather than appended to, so each request carries exactly these
		// five pairs.
		params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("pid", storeInformation.getId()));
		// Values are trimmed and then encoded with URLEncoder's default-charset overload; a name
		// like "  Shop A " becomes "Shop+A".
		params.add(new FoodBasicNamePairValue("name", URLEncoder.encode(edit_companyName.getText().toString().trim())));
		params.add(new FoodBasicNamePairValue("address", URLEncoder.encode(edit_companyAddress.getText().toString().trim())));
		params.add(new FoodBasicNamePairValue("phone", URLEncoder.encode(edit_companyTeL.getText().toString().trim())));
		params.add(new FoodBasicNamePairValue("problem",URLEncoder.encode(edit_companyInstruction.getText().toString().trim())));
		return params;
	}
	
	/**
	 * 点击响应事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_submit://提交按钮
			// RequestParams is evaluated before getDataUI starts its thread, so the dialog is
			// already showing when the request begins.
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
			// A "return" that is neither a boolean nor the text "true" or "false" throws, and the
			// catch shows the generic failure toast.
			boolean flag = object.getBoolean("return");
			if (flag) {
				Tools.showToast(context, "提交成功，信息正在审核!");
				// finish runs before the finally block, and the dialog is still closed afterwards.
				finish();
			} else {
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
