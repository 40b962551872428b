/*
 * Registers a new account. The click handler checks that the trimmed username and password are not
 * empty, then sends both to the register endpoint through Tools.getDataUI with code REGISTER.
 * UIHandler receives the reply, always toasts the server's message, and closes the screen only
 * when the "return" field reads "true".
 */
package com.privinex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.privinex.application.R;
import com.privinex.center.activity.BaseActivity;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;

/**
 * 注册账号(新手任务"fristRegist")：用户名、密码，注册成功后关闭，可用新账号登录。
 */
public class RegisterActivity extends BaseActivity {
	private static final String URL_REGISTER = "http://api.sample-host.example/index.php?c=user&a=register";
	private static final int REGISTER = 0;
	private EditText edt_register_username, edt_register_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws when the feature
		// is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_register);
		edt_register_username = (EditText) findViewById(R.id.edt_register_username);
		edt_register_password = (EditText) findViewById(R.id.edt_register_password);
		findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String username = edt_register_username.getText().toString().trim();
				String password = edt_register_password.getText().toString().trim();
				// Trimming first means input made only of spaces counts as empty and is never
				// sent.
				if (username.length() == 0 || password.length() == 0) {
					Tools.showToast(context, "用户名和密码不能为空");
					return;
				}
				ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
				paras.add(new BasicNamePairValue("username", username));
				paras.add(new BasicNamePairValue("password", password));
				Tools.getDataUI(paras, URL_REGISTER, REGISTER, UIHandler);
			}
		});
	}

	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// obj is expected to be the response text, or null when the request failed.
			String json = (String) msg.obj;
			if (json == null) {
				Tools.showToast(context, "网络连接失败");
				return;
			}
			Tools.showToast(context, JsonUtils.checkErrorMessage(json));
			try {
				// The field is compared with the string "true", so only that exact value closes
				// the screen. If the lookup throws, the catch logs it and the screen stays open.
				if ("true".equals(JsonUtils.getJsonField(json, "return"))) {
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
