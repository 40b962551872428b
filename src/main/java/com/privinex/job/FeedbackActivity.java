/*
 * Shows a feedback box; pressing the button sends the trimmed text and the stored user_id to the
 * feedback address through Tools.getDataUI, handing it UIHandler and the code FEEDBACK. UIHandler
 * reads the reply from msg.obj, treats null as a network failure, otherwise shows the message
 * JsonUtils.checkErrorMessage makes from it, and closes the screen only when the json's "return"
 * is true.
 */
package com.privinex.job;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.privinex.application.R;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 意见反馈：内容交给服务器，成功后关闭。
 */
public class FeedbackActivity extends Activity {
	private static final String URL_FEEDBACK = "http://api.job.example/index.php?c=job&a=feedback";
	private static final int FEEDBACK = 1;

	private EditText edt_feedback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_job_feedback);
		edt_feedback = (EditText) findViewById(R.id.edt_feedback);
		findViewById(R.id.btn_feedback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
				// An unset user_id is sent as an empty string rather than left out.
				paras.add(new BasicNamePairValue("uid", PreferenceManager
						.getDefaultSharedPreferences(FeedbackActivity.this).getString("user_id", "")));
				// Nothing checks for empty text, so blank feedback is still sent as an empty
				// content.
				paras.add(new BasicNamePairValue("content", edt_feedback.getText().toString().trim()));
				Tools.getDataUI(paras, URL_FEEDBACK, FEEDBACK, UIHandler);
			}
		});
	}

	/**
	 * Created with the no-argument constructor while the activity is built, so it runs on the main
	 * thread's Looper.
	 */
	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			if (json == null) {
				Tools.showToast(FeedbackActivity.this, "网络连接失败");
				return;
			}
			Tools.showToast(FeedbackActivity.this, JsonUtils.checkErrorMessage(json));
			try {
				// A missing "return" key or malformed json throws here and is only printed,
				// leaving the screen open.
				if (new JSONObject(json).getBoolean("return")) {
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
