/*
 * Posts a comment on the thread whose id is in the "cid" extra, sending the user id from default
 * shared preferences and the trimmed text. Blank input is rejected before any request is made. On
 * a successful reply the screen sets RESULT_OK and finishes, which makes NewMovieFanDetailActivity
 * reload its comments.
 */
package com.privinex.newmovie;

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
 * 写影迷评论：需要extra "cid"（主题帖id），发表成功后setResult(RESULT_OK)并关闭。
 */
public class NewMoviePinglunFanActivity extends Activity {
	private static final String URL_COMMENT = "http://api.movie.example/index.php?c=moviefan&a=comment";
	private static final int COMMENT = 1;

	private EditText edt_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_movie_pinglun);
		edt_content = (EditText) findViewById(R.id.edt_pinglun_content);
		findViewById(R.id.btn_pinglun_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Because the text is trimmed, input of only spaces counts as empty.
				String content = edt_content.getText().toString().trim();
				if (content.length() == 0) {
					Tools.showToast(NewMoviePinglunFanActivity.this, "请输入评论内容");
					return;
				}
				ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
				paras.add(new BasicNamePairValue("cid", getIntent().getStringExtra("cid")));
				paras.add(new BasicNamePairValue("uid", PreferenceManager
						.getDefaultSharedPreferences(NewMoviePinglunFanActivity.this).getString("user_id", "")));
				paras.add(new BasicNamePairValue("content", content));
				// Each tap sends a new request; nothing here disables the button while a request
				// is pending.
				Tools.getDataUI(paras, URL_COMMENT, COMMENT, UIHandler);
			}
		});
	}

	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			if (json == null) {
				Tools.showToast(NewMoviePinglunFanActivity.this, "网络连接失败");
				return;
			}
			// The server's message is shown for both success and failure, before the flag is
			// checked.
			Tools.showToast(NewMoviePinglunFanActivity.this, JsonUtils.checkErrorMessage(json));
			try {
				// A missing or non-boolean "return" throws, and the screen stays open.
				if (new JSONObject(json).getBoolean("return")) {
					setResult(RESULT_OK);
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
