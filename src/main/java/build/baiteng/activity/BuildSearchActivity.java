/*
 * Search screen that keeps past search terms in mSettings under "history" as one string, each term
 * followed by a comma and the newest term last. initInfo rebuilds the visible list newest first;
 * it runs during setup and again on each onResume, so terms saved during a search show up on
 * return. Tapping a history entry or submitting the text opens BuildMainResultActivity with the
 * term in "searchStr", and the clear button removes the key.
 */
package build.baiteng.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import build.baiteng.adapter.BuildSearchAdapter;
import build.baiteng.util.BuildTools;

import com.privinex.application.R;

import java.util.ArrayList;

// 搜索页面
public class BuildSearchActivity extends BuildBaseActivity implements View.OnClickListener {

	protected String[] infoArr;
	protected String autoInfo_p;
	protected Context context = this;
	protected EditText mAutoCompleteTextView;
	protected ListView mListView;
	protected ArrayList<String> result = new ArrayList<String>();
	protected BuildSearchAdapter mSearchAdapter;

	@Override
	protected void setContentView() {
		setContentView(R.layout.building_ac_search);
	}

	@Override
	protected void findViewById() {
		((ImageView) findViewById(R.id.search_back)).setOnClickListener(this);
		((ImageView) findViewById(R.id.search_search))
				.setOnClickListener(this);
		((ImageView) findViewById(R.id.clear_history))
				.setOnClickListener(this);
		mAutoCompleteTextView = (EditText) findViewById(R.id.searchAutoCompleteTextView);
		mListView = (ListView) findViewById(R.id.listViewSearch);
		initInfo();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				intent.putExtra("searchStr", result.get(arg2));
				intent.setClass(context, BuildMainResultActivity.class);
				startActivity(intent);
			}

		});
	}

	private void initInfo() {
		// An empty string means no history, and the list stays empty.
		autoInfo_p = mSettings.getString("history", "");
		result.clear();
		if (autoInfo_p.length() > 0) {
			infoArr = autoInfo_p.split(",");
			// Walks the stored terms backwards so the most recent term is at the top of the list.
			for (int i = infoArr.length - 1; i >= 0; i--) {
				result.add(infoArr[i]);
			}
		}
		mSearchAdapter = new BuildSearchAdapter(context, result);
		mListView.setAdapter(mSearchAdapter);
	}

	@Override
	protected void bodymethod() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_back:
			finish();
			break;
		case R.id.search_search:
			// 搜索
			if (mAutoCompleteTextView.getText().toString().trim().equals("")) {
				BuildTools.showToast(context, "请输入查询楼盘");
			} else {
				SharedPreferences.Editor editor = mSettings.edit();
				// Skips saving when the trimmed text already appears anywhere in the stored
				// string, so the history keeps its old order.
				if (!autoInfo_p.contains(mAutoCompleteTextView.getText()
						.toString().trim())) {
					String autoInfo = autoInfo_p
							+ mAutoCompleteTextView.getText().toString().trim()
							+ ',';
					// The trailing comma yields no empty last element in split, so the length
					// equals the number of terms.
					infoArr = autoInfo.split(",");
					// 历史记录过多时只保留最近的记录
					if (infoArr.length > 80) {
						String autoInfo_P1 = "";
						// Starts at length - 81 and keeps the newest 81 terms; with 85 terms it
						// keeps indexes 4 to 84.
						for (int k = infoArr.length - 81; k < infoArr.length; k++) {
							autoInfo_P1 += infoArr[k] + ',';
						}
						editor.putString("history", autoInfo_P1);
					} else {
						editor.putString("history", autoInfo);
					}
					editor.commit();
				}
				Intent intent = new Intent();
				intent.putExtra("searchStr", mAutoCompleteTextView.getText()
						.toString().trim());
				intent.setClass(context, BuildMainResultActivity.class);
				startActivity(intent);
			}
			break;
			
		case R.id.clear_history:
			// 清除历史记录
			SharedPreferences.Editor editor = mSettings.edit();
			editor.remove("history");
			editor.commit();
			// Reset as well, so the next search compares against an empty history rather than the
			// removed one.
			autoInfo_p = "";
			result.clear();
			mSearchAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initInfo();
	}
}
