/*
 * Loads the questionnaire list and shows each title. onCreate sets a title-less layout and binds
 * an empty adapter to the list view. It then calls Tools.getDataUI with no parameters and request
 * code 0. UIHandler reads the reply from msg.obj, parses it with QuestionnaireParser and appends
 * the titles. context is inherited from BaseActivity, since this class does not declare it.
 */
package com.privinex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privinex.application.R;
import com.privinex.center.activity.BaseActivity;
import com.privinex.center.domain.Questionnaire;
import com.privinex.center.parser.QuestionnaireParser;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷(新手任务"fristAsk")：问卷列表。
 */
public class WiseQestionActivity extends BaseActivity {
	private static final String URL_QUESTIONNAIRE = "http://api.sample-host.example/index.php?c=center&a=getQuestionnaire";
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_wise_question);
		// A modifiable ArrayList backs the adapter so that the later add calls can grow it.
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
		((ListView) findViewById(R.id.listView_wise_question)).setAdapter(adapter);
		Tools.getDataUI(new ArrayList<BasicNamePairValue>(), URL_QUESTIONNAIRE, 0, UIHandler);
	}

	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			// A null obj means no reply arrived, so the handler stops after the toast.
			if (json == null) {
				Tools.showToast(context, "网络连接失败");
				return;
			}
			try {
				List<Questionnaire> list = new QuestionnaireParser().parseJSON(json);
				// A null list from the parser marks an error reply, and its message is taken from
				// the raw JSON.
				if (list == null) {
					Tools.showToast(context, JsonUtils.checkErrorMessage(json));
					return;
				}
				for (Questionnaire q : list) {
					adapter.add(q.getTitle());
				}
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showToast(context, "服务器返回数据异常，解析数据失败");
			}
		}
	};
}
