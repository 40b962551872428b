/*
 * Creates a resume on the server, reusing the choice widgets and state of ResumeSearchActivity.
 * The mark fields and the industry and profession text views hold the selections. onClick takes
 * over only the btn_resume_search button, which submits here; every other click goes to the
 * parent. The submit first requires a logged-in user, a name, and both industry and profession. It
 * then posts all fields with code CREATE, and SaveHandler closes the screen when "return" is true.
 */
package com.privinex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.privinex.application.R;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 创建简历：学历、经验、性别、年龄、行业、职位、薪资的选择同简历搜索，
 * 另填姓名、电话和自我介绍，保存到服务器（每个用户一份简历）。
 */
public class ResumCreateActivity extends ResumeSearchActivity {
	private static final String URL_CREATE = "http://api.job.example/index.php?c=resume&a=create";
	private static final int CREATE = 1;

	private EditText mName, mPhone, mIntro;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView comes before initView and the findViewById calls, because view lookups
		// only find views in the layout currently set.
		setContentView(R.layout.activity_resum_create);
		initView();
		mName = (EditText) findViewById(R.id.edt_resume_name);
		mPhone = (EditText) findViewById(R.id.edt_resume_phone);
		mIntro = (EditText) findViewById(R.id.edt_resume_intro);
	}

	@Override
	public void onClick(View v) {
		// Any other view keeps the parent's behaviour, so the selection dialogs work unchanged.
		if (v.getId() != R.id.btn_resume_search) {
			super.onClick(v);
			return;
		}
		// An empty stored user id means nobody is logged in. Tools.dialog is given the action name
		// instead, and nothing is sent.
		String uid = mSettings.getString("user_id", "");
		if (uid.equals("")) {
			Tools.dialog("创建简历", this);
			return;
		}
		String name = mName.getText().toString().trim();
		if (name.equals("")) {
			Tools.showToast(this, "请填写姓名");
			return;
		}
		// Industry and profession are checked by their displayed text, and that same text is what
		// gets sent below.
		if (mIndustry.getText().toString().equals("") || mPerfession.getText().toString().equals("")) {
			Tools.showToast(this, "请选择行业或职位");
			return;
		}
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("uid", uid));
		paras.add(new BasicNamePairValue("name", name));
		paras.add(new BasicNamePairValue("phone", mPhone.getText().toString().trim()));
		paras.add(new BasicNamePairValue("intro", mIntro.getText().toString().trim()));
		paras.add(new BasicNamePairValue("industry", mIndustry.getText().toString()));
		paras.add(new BasicNamePairValue("perfession", mPerfession.getText().toString()));
		// Each selection is sent as its mark field converted to text by String.valueOf, not as a
		// display label.
		paras.add(new BasicNamePairValue("degree", String.valueOf(mDegreeMark)));
		paras.add(new BasicNamePairValue("gender", String.valueOf(mGenderMark)));
		paras.add(new BasicNamePairValue("salary", String.valueOf(mSalaryMark)));
		paras.add(new BasicNamePairValue("age", String.valueOf(mAgeMark)));
		paras.add(new BasicNamePairValue("work_exp", String.valueOf(mWorkExpMark)));
		Tools.getDataUI(paras, URL_CREATE, CREATE, SaveHandler);
	}

	private Handler SaveHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			if (json == null) {
				Tools.showToast(ResumCreateActivity.this, "网络连接失败");
				return;
			}
			// The server's message is shown whether or not creation succeeded.
			Tools.showToast(ResumCreateActivity.this, JsonUtils.checkErrorMessage(json));
			try {
				// A missing or non-boolean "return" throws into the catch, so the screen stays
				// open.
				if (new JSONObject(json).getBoolean("return")) {
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
