/*
 * Logs a user in. The trimmed username and password are posted to the server. On a parsed user
 * record, the id is stored under user_id in default shared preferences and the full record goes to
 * UserInfoManager, then the screen closes. Other screens read that user_id for their requests. The
 * register button opens registration and leaves this screen open underneath.
 */
package com.privinex.center.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.privinex.activity.RegisterActivity;
import com.privinex.application.R;
import com.privinex.center.domain.UserInfo;
import com.privinex.center.parser.LoginParser;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;
import com.privinex.utils.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 登录：用户名和密码交给服务器，成功后保存user_id和个人信息；没有账号时可打开注册。
 */
public class Login2Activity extends BaseActivity {
	private static final String URL_LOGIN = "http://api.sample-host.example/index.php?c=user&a=login";
	private static final int LOGIN = 1;

	private EditText edt_username, edt_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_login);
		edt_username = (EditText) findViewById(R.id.edt_username);
		edt_password = (EditText) findViewById(R.id.edt_password);
		findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		findViewById(R.id.btn_login_register).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, RegisterActivity.class));
			}
		});
	}

	private void login() {
		String username = edt_username.getText().toString().trim();
		String password = edt_password.getText().toString().trim();
		// Checked after trimming, so input made only of spaces counts as empty and no request is
		// sent.
		if (username.length() == 0 || password.length() == 0) {
			Tools.showToast(context, "用户名和密码不能为空");
			return;
		}
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("username", username));
		paras.add(new BasicNamePairValue("password", password));
		Tools.getDataUI(paras, URL_LOGIN, LOGIN, UIHandler);
	}

	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			if (json == null) {
				Tools.showToast(context, "网络连接失败");
				return;
			}
			List<UserInfo> list = null;
			try {
				list = new LoginParser().parseJSON(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A JSONException leaves list null, and an empty list is treated the same way: both
			// show the server's error message and keep the screen open.
			if (list == null || list.size() == 0) {
				Tools.showToast(context, JsonUtils.checkErrorMessage(json));
				return;
			}
			UserInfo userInfo = list.get(0);
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
			// commit writes synchronously, so screens resumed after finish, such as CenterMain,
			// already see the new id.
			sp.edit().putString("user_id", userInfo.getId()).commit();
			// Stored after user_id, so both are in place before finish.
			UserInfoManager.getInstance().saveUserInfo(userInfo, context);
			finish();
		}
	};
}
