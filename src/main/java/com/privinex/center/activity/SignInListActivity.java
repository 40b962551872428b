/*
 * Daily check-in screen. onCreate requests the user's check-in records, and the button posts a
 * check-in for the same uid. Both replies land in UIHandler, keyed by SIGN_IN or LIST. A
 * successful check-in shows the points from the first parsed result, disables the button and
 * requests the records again, so the list is rebuilt from the server after each success.
 */
package com.privinex.center.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.adapter.SignInListAdapter;
import com.privinex.center.domain.SignIn;
import com.privinex.center.domain.SignInList;
import com.privinex.center.parser.SignInListParser;
import com.privinex.center.parser.SignInParser;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 每日签到：签到按钮和签到记录，每天第一次签到得积分。
 */
public class SignInListActivity extends BaseActivity {
	private static final String URL_SIGN_IN = "http://api.sample-host.example/index.php?c=points&a=signIn";
	private static final String URL_LIST = "http://api.sample-host.example/index.php?c=points&a=getSignInList";
	private static final int SIGN_IN = 1;
	private static final int LIST = 2;

	private Button btn_sign_in;
	private List<SignInList> mList = new ArrayList<SignInList>();
	private SignInListAdapter mAdapter;
	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_sign_in_list);
		uid = PreferenceManager.getDefaultSharedPreferences(context).getString("user_id", "");
		((TextView) findViewById(R.id.txt_head_white_rtxt_title)).setText("每日签到");
		findViewById(R.id.img_head_white_rtxt_back).setOnClickListener(headBackListener);
		mAdapter = new SignInListAdapter(context, mList);
		((ListView) findViewById(R.id.listView_sign_in)).setAdapter(mAdapter);
		btn_sign_in = (Button) findViewById(R.id.btn_sign_in);
		btn_sign_in.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tools.getDataUI(params(), URL_SIGN_IN, SIGN_IN, UIHandler);
			}
		});
		Tools.getDataUI(params(), URL_LIST, LIST, UIHandler);
	}

	/**
	 * Builds a fresh list for every request, holding only the uid read in onCreate.
	 */
	private ArrayList<BasicNamePairValue> params() {
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("uid", uid));
		return paras;
	}

	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			if (json == null) {
				Tools.showToast(context, "网络连接失败");
				return;
			}
			try {
				switch (msg.what) {
				case SIGN_IN:
					List<SignIn> signIn = new SignInParser().parseJSON(json);
					// An empty result is treated like an error and shows the server's message. The
					// button stays enabled, so the user can try again.
					if (signIn == null || signIn.size() == 0) {
						Tools.showToast(context, JsonUtils.checkErrorMessage(json));
						return;
					}
					Tools.showToast(context, "签到成功，获得" + signIn.get(0).getIntegral() + "积分");
					btn_sign_in.setText("已签到");
					btn_sign_in.setEnabled(false);
					// Reloads the records so that today's check-in appears in the list.
					Tools.getDataUI(params(), URL_LIST, LIST, UIHandler);
					break;
				case LIST:
					List<SignInList> list = new SignInListParser().parseJSON(json);
					if (list == null) {
						Tools.showToast(context, JsonUtils.checkErrorMessage(json));
						return;
					}
					// The list is cleared before adding, so a reload replaces the records instead
					// of appending a second copy.
					mList.clear();
					mList.addAll(list);
					mAdapter.notifyDataSetChanged();
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Tools.showToast(context, "服务器返回数据异常，解析数据失败");
			}
		}
	};
}
