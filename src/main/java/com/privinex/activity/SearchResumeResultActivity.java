/*
 * Runs a resume search from the filter values passed in the starting Intent and lists the matches.
 * onCreate turns the five numeric extras and two text extras into request parameters and passes
 * them, with the search URL and the SEARCH code, to Tools.getDataUI. UIHandler then reads the
 * reply string from msg.obj. A reply whose "return" flag is true becomes one two-line row per
 * resume, and anything else ends in an error toast.
 */
package com.privinex.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 简历搜索结果：extra industry、perfession为所选行业和职位；degree、gender、salary、age、work_exp为所选项的序号加1，0为不限。
 */
public class SearchResumeResultActivity extends ListActivity {
	private static final String URL_SEARCH = "http://api.job.example/index.php?c=resume&a=search";
	private static final int SEARCH = 1;
	private static final String[] KEYS = { "degree", "gender", "salary", "age", "work_exp" };
	private static final String[] TEXTS = { "industry", "perfession" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("简历搜索结果");
		Intent intent = getIntent();
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		for (String key : KEYS) {
			// A missing numeric extra is sent as "0", the no-limit value; for example, a degree
			// extra of 3 is sent as "3".
			paras.add(new BasicNamePairValue(key, String.valueOf(intent.getIntExtra(key, 0))));
		}
		for (String key : TEXTS) {
			// getStringExtra gives null for an absent extra, and the pair is still built with that
			// null value.
			paras.add(new BasicNamePairValue(key, intent.getStringExtra(key)));
		}
		Tools.getDataUI(paras, URL_SEARCH, SEARCH, UIHandler);
	}

	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			// A null obj means no response was obtained, so only the connection-failure toast is
			// shown.
			if (json == null) {
				Tools.showToast(SearchResumeResultActivity.this, "网络连接失败");
				return;
			}
			try {
				JSONObject object = new JSONObject(json);
				if (object.getBoolean("return")) {
					JSONArray array = object.getJSONArray("array");
					ArrayList<String> rows = new ArrayList<String>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject resume = array.getJSONObject(i);
						// A resume that lacks any of these four keys makes getString throw, so no
						// adapter is set and the error toast below is shown.
						rows.add(resume.getString("name") + "  " + resume.getString("perfession") + "\n"
								+ resume.getString("industry") + "  " + resume.getString("phone"));
					}
					setListAdapter(new ArrayAdapter<String>(SearchResumeResultActivity.this,
							android.R.layout.simple_list_item_1, rows));
					// An empty array still installs the empty adapter and also shows a not-found
					// toast.
					if (rows.size() == 0) {
						Tools.showToast(SearchResumeResultActivity.this, "没有找到符合条件的简历");
					}
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This is reached when "return" is false or parsing threw, and the text comes from the
			// raw reply.
			Tools.showToast(SearchResumeResultActivity.this, JsonUtils.checkErrorMessage(json));
		}
	};
}
