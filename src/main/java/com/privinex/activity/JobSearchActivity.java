/*
 * Lets the user build a job search from a keyword, job category, industry, work type and place,
 * run it in SearchResultActivity, and rerun or clear up to three saved past searches. Category,
 * industry and place are chosen in separate picker activities, and their names and ids are read
 * back from default SharedPreferences in initView and again in onRestart; work type is chosen in a
 * dialog on this screen. Saved searches come from BDManager into mReHistoryList, which fills the
 * three history rows and is also indexed by the row click handlers. One Listener routes every
 * click by view id, and jump_mark from the launching Intent decides where back navigation goes.
 */
package com.privinex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.data.SearchConditionItem;
import com.privinex.datamanager.BDManager;
import com.privinex.job.NewJobBottomActivity;
import com.privinex.utils.Tools;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Views are bound once in initView; onRestart refreshes their text and the history rows without
 * binding them again.
 */
public class JobSearchActivity extends Activity {
	/**
	 * 职位搜索界面所控件变量声明
	 */
	// 关键字搜索
	protected EditText mKey_Word;
	// 选择职位类别
	protected TextView mJob_Name;
	// 选择行业
	protected TextView mIndustry_Name;
	// 工作性质
	protected TextView p_worktype_name;
	// 工作地点
	protected TextView mWork_Place;
	// 查询按钮
	protected Button mQuery_Btn;
	// 历史搜索记录
	protected RelativeLayout mHistory_Layout1, mHistory_Layout2,
			mHistory_Layout3;
	// 显示历史记录详细
	protected TextView mSearchCondition_Txt1, mSearchCondition_Txt2,
			mSearchCondition_Txt3;
	// 历史记录的职位数字显示
	protected TextView mPerfession_Count1, mPerfession_Count2,
			mPerfession_Count3;
	// 显示历史搜索条数
	protected TextView mHistory_Count;
	// 清除历史记录图标
	protected ImageView mHistory_Clean;
	// 返回按钮
	protected ImageView back;
	/**
	 * 职位搜索界面控件变量声明结束
	 */
	// 用于将配置数据保存到SharedPreferences中
	protected SharedPreferences mSettings;
	// 数据库操作类
	protected BDManager DB;
	// 工作类型// 可以为1-全职 2-兼职
	protected String[] mWork_NatureItems = { "全职", "兼职" };
	// UI操作
	protected UIHanlder UI = new UIHanlder();
	// 判断界面跳转标识
	protected String mJump_Mark = "";
	// 获取数据库存储的搜索记录
	ArrayList<SearchConditionItem> mReHistoryList = new ArrayList<SearchConditionItem>();

	/**
	 * Sets up the window, opens BDManager, then calls initView, which needs both the layout and DB
	 * in place because it binds views and reads the history table.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the platform rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab3_search);
		// 首选项设置文件对象实例化
		mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		// DB has to exist before initView reads search history, and it stays open until onDestroy
		// closes it.
		DB = new BDManager(this);
		initView();
	}

	/**
	 * 初始化页面控件
	 */
	public void initView() {
		// A single listener instance serves every clickable view and tells them apart by view id,
		// so each id registered below needs a matching case in Listener.onClick.
		Listener listener = new Listener();
		// 绑定职位搜索界面所有控件
		// 绑定工作类型选择控件
		p_worktype_name = (TextView) findViewById(R.id.p_worktype_name);
		// Tapping the work type label opens a choice dialog rather than another activity.
		p_worktype_name.setOnClickListener(listener);
		// 绑定返回按钮
		back = (ImageView) findViewById(R.id.back);
		// 绑定关键字搜索控件
		mKey_Word = (EditText) findViewById(R.id.keyword_text);
		// 绑定职位搜索控件
		mJob_Name = (TextView) findViewById(R.id.p_job_name);
		// Lets a long selected name scroll inside the view instead of being cut off.
		mJob_Name.setMovementMethod(new ScrollingMovementMethod());
		// 绑定行业搜索控件
		mIndustry_Name = (TextView) findViewById(R.id.p_industry);
		mIndustry_Name.setMovementMethod(new ScrollingMovementMethod());
		// 绑定工作地点控件
		mWork_Place = (TextView) findViewById(R.id.p_work_place);
		// 绑定查询搜索按钮
		mQuery_Btn = (Button) findViewById(R.id.p_query_btn);
		// 绑定搜索记录底布局
		mHistory_Layout1 = (RelativeLayout) findViewById(R.id.p_search_hstory_1);
		mHistory_Layout2 = (RelativeLayout) findViewById(R.id.p_search_hstory_2);
		mHistory_Layout3 = (RelativeLayout) findViewById(R.id.p_search_hstory_3);
		// 绑定搜索详细
		mSearchCondition_Txt1 = (TextView) findViewById(R.id.p_search_history_1_txt);
		mSearchCondition_Txt1.setMovementMethod(new ScrollingMovementMethod());
		mPerfession_Count1 = (TextView) findViewById(R.id.p_search_history_1_value);
		mSearchCondition_Txt2 = (TextView) findViewById(R.id.p_search_history_2_txt);
		mPerfession_Count2 = (TextView) findViewById(R.id.p_search_history_2_value);
		mSearchCondition_Txt3 = (TextView) findViewById(R.id.p_search_history_3_txt);
		mPerfession_Count3 = (TextView) findViewById(R.id.p_search_history_3_value);
		// 绑定显示历史搜索记录条数控件
		mHistory_Count = (TextView) findViewById(R.id.history_count);
		// 绑定清除历史记录图标
		mHistory_Clean = (ImageView) findViewById(R.id.ico_clean_history);
		// 获取上个界面传送过来的数据
		mJump_Mark = getIntent().getExtras().getString("jump_mark");
		// 从数据库读取搜索记录
		mReHistoryList = DB.getSearchHistoryData();
		// An empty list clears the count text and hides the clean icon; otherwise the count shows
		// the list size and the rows are filled according to that size.
		if (0 != mReHistoryList.size()) {
			mHistory_Count.setText(String.valueOf(mReHistoryList.size()));
			mHistory_Clean.setVisibility(View.VISIBLE);
			// Only sizes 1 to 3 have a case; for any other size the rows stay as the layout
			// defines them, while the count above still shows the real size.
			switch (mReHistoryList.size()) {
			case 1:
				// 设置布局样式
				mHistory_Layout1.setBackgroundResource(R.drawable.fourtable);
				// A search whose keyword, industry and profession are all empty shows the "搜索所有职位"
				// label; otherwise the three are joined with single spaces, so keyword "java",
				// industry "" and profession "dev" display as "java  dev" with two spaces.
				SearchConditionItem item_1 = mReHistoryList.get(0);
				if (item_1.key_word.equals("") && item_1.industry.equals("")
						&& item_1.perfession.equals("")) {
					mSearchCondition_Txt1.setText("搜索所有职位");
				} else {
					mSearchCondition_Txt1.setText(item_1.key_word + " "
							+ item_1.industry + " " + item_1.perfession);
				}
				// Rows beyond the list size are hidden so they cannot be clicked and make the
				// handlers index past the end of mReHistoryList.
				mHistory_Layout1.setVisibility(View.VISIBLE);
				mHistory_Layout2.setVisibility(View.GONE);
				mHistory_Layout3.setVisibility(View.GONE);
				break;
			case 2:
				// 设置布局样式
				mHistory_Layout1.setBackgroundResource(R.drawable.fourtable);
				// The last visible row takes the bottom background: with two entries that is row
				// 2, with three it is row 3 and row 2 takes the middle background.
				mHistory_Layout2
						.setBackgroundResource(R.drawable.list_below_background);
				SearchConditionItem item_2 = mReHistoryList.get(0);
				SearchConditionItem item_3 = mReHistoryList.get(1);
				if (item_2.key_word.equals("") && item_2.industry.equals("")
						&& item_2.perfession.equals("")) {
					mSearchCondition_Txt1.setText("搜索所有职位");
				} else {
					mSearchCondition_Txt1.setText(item_2.key_word + " "
							+ item_2.industry + " " + item_2.perfession);
				}
				if (item_3.key_word.equals("") && item_3.industry.equals("")
						&& item_3.perfession.equals("")) {
					mSearchCondition_Txt2.setText("搜索所有职位");
				} else {
					mSearchCondition_Txt2.setText(item_3.key_word + " "
							+ item_3.industry + " " + item_3.perfession);
				}
				mHistory_Layout1.setVisibility(View.VISIBLE);
				mHistory_Layout2.setVisibility(View.VISIBLE);
				mHistory_Layout3.setVisibility(View.GONE);
				break;
			case 3:
				// 设置布局样式
				mHistory_Layout1.setBackgroundResource(R.drawable.fourtable);
				mHistory_Layout2
						.setBackgroundResource(R.drawable.list_mid_background);
				mHistory_Layout3
						.setBackgroundResource(R.drawable.list_below_background);
				SearchConditionItem item_4 = mReHistoryList.get(0);
				SearchConditionItem item_5 = mReHistoryList.get(1);
				SearchConditionItem item_6 = mReHistoryList.get(2);
				if (item_4.key_word.equals("") && item_4.industry.equals("")
						&& item_4.perfession.equals("")) {
					mSearchCondition_Txt1.setText("搜索所有职位");
				} else {
					mSearchCondition_Txt1.setText(item_4.key_word + " "
							+ item_4.industry + " " + item_4.perfession);
				}
				if (item_5.key_word.equals("") && item_5.industry.equals("")
						&& item_5.perfession.equals("")) {
					mSearchCondition_Txt2.setText("搜索所有职位");
				} else {
					mSearchCondition_Txt2.setText(item_5.key_word + " "
							+ item_5.industry + " " + item_5.perfession);
				}
				if (item_6.key_word.equals("") && item_6.industry.equals("")
						&& item_6.perfession.equals("")) {
					mSearchCondition_Txt3.setText("搜索所有职位");
				} else {
					mSearchCondition_Txt3.setText(item_6.key_word + " "
							+ item_6.industry + " " + item_6.perfession);
				}
				mHistory_Layout1.setVisibility(View.VISIBLE);
				mHistory_Layout2.setVisibility(View.VISIBLE);
				mHistory_Layout3.setVisibility(View.VISIBLE);
				break;
			}
		} else {
			mHistory_Count.setText("");
			mHistory_Clean.setVisibility(View.GONE);
		}

		// 绑定单击事件
		mJob_Name.setOnClickListener(listener);
		mIndustry_Name.setOnClickListener(listener);
		mWork_Place.setOnClickListener(listener);
		mQuery_Btn.setOnClickListener(listener);
		mHistory_Clean.setOnClickListener(listener);
		// Row 1 is clicked through its text view, rows 2 and 3 through their whole layouts; the
		// Listener cases use these same three ids.
		mSearchCondition_Txt1.setOnClickListener(listener);
		mHistory_Layout2.setOnClickListener(listener);
		mHistory_Layout3.setOnClickListener(listener);
		back.setOnClickListener(listener);

		// 设置选择职位类型
		String job_name = mSettings.getString("job_kind_name", "");
		// 设置选择行业
		String industry_name = mSettings.getString("industry_kind_name", "");
		// 设置选择地区
		String work_place = mSettings.getString("work_place_name", "");
		// An empty stored name leaves the view's existing text in place, so the layout's initial
		// text stays until a non-empty value is saved under that key.
		if (!job_name.equals("")) {
			mJob_Name.setText(job_name);
		}
		if (!industry_name.equals("")) {
			mIndustry_Name.setText(industry_name);
		}
		if (!work_place.equals("")) {
			mWork_Place.setText(work_place);
		}
	}

	/**
	 * Runs when the user comes back from a picker or the result screen. It reloads the three
	 * stored names and rebuilds the history rows with the same rules as initView, and it replaces
	 * mReHistoryList so later row clicks and duplicate checks use current data. The keyword and
	 * work type keep their on-screen values.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// 设置选择职位类型
		String job_name = mSettings.getString("job_kind_name", "");
		// 设置选择行业
		String industry_name = mSettings.getString("industry_kind_name", "");
		// 设置选择地区
		String work_place = mSettings.getString("work_place_name", "");
		if (!job_name.equals("")) {
			mJob_Name.setText(job_name);
		}
		if (!industry_name.equals("")) {
			mIndustry_Name.setText(industry_name);
		}
		if (!work_place.equals("")) {
			mWork_Place.setText(work_place);
		}
		// 获取搜索历史数据初始化
		mReHistoryList = DB.getSearchHistoryData();
		// A search saved by the query button shows up here, because the list is read again from
		// the database rather than updated in memory.
		if (0 != mReHistoryList.size()) {
			mHistory_Count.setText(String.valueOf(mReHistoryList.size()));
			mHistory_Clean.setVisibility(View.VISIBLE);
			switch (mReHistoryList.size()) {
			case 1:
				// 设置布局样式
				mHistory_Layout1.setBackgroundResource(R.drawable.fourtable);
				SearchConditionItem item_1 = mReHistoryList.get(0);
				if (item_1.key_word.equals("") && item_1.industry.equals("")
						&& item_1.perfession.equals("")) {
					mSearchCondition_Txt1.setText("搜索所有职位");
				} else {
					mSearchCondition_Txt1.setText(item_1.key_word + " "
							+ item_1.industry + " " + item_1.perfession);
				}
				mHistory_Layout1.setVisibility(View.VISIBLE);
				mHistory_Layout2.setVisibility(View.GONE);
				mHistory_Layout3.setVisibility(View.GONE);
				break;
			case 2:
				// 设置布局样式
				mHistory_Layout1.setBackgroundResource(R.drawable.fourtable);
				mHistory_Layout2
						.setBackgroundResource(R.drawable.list_below_background);
				SearchConditionItem item_2 = mReHistoryList.get(0);
				SearchConditionItem item_3 = mReHistoryList.get(1);
				if (item_2.key_word.equals("") && item_2.industry.equals("")
						&& item_2.perfession.equals("")) {
					mSearchCondition_Txt1.setText("搜索所有职位");
				} else {
					mSearchCondition_Txt1.setText(item_2.key_word + " "
							+ item_2.industry + " " + item_2.perfession);
				}
				if (item_3.key_word.equals("") && item_3.industry.equals("")
						&& item_3.perfession.equals("")) {
					mSearchCondition_Txt2.setText("搜索所有职位");
				} else {
					mSearchCondition_Txt2.setText(item_3.key_word + " "
							+ item_3.industry + " " + item_3.perfession);
				}
				mHistory_Layout1.setVisibility(View.VISIBLE);
				mHistory_Layout2.setVisibility(View.VISIBLE);
				mHistory_Layout3.setVisibility(View.GONE);
				break;
			case 3:
				// 设置布局样式
				mHistory_Layout1.setBackgroundResource(R.drawable.fourtable);
				mHistory_Layout2
						.setBackgroundResource(R.drawable.list_mid_background);
				mHistory_Layout3
						.setBackgroundResource(R.drawable.list_below_background);
				SearchConditionItem item_4 = mReHistoryList.get(0);
				SearchConditionItem item_5 = mReHistoryList.get(1);
				SearchConditionItem item_6 = mReHistoryList.get(2);
				if (item_4.key_word.equals("") && item_4.industry.equals("")
						&& item_4.perfession.equals("")) {
					mSearchCondition_Txt1.setText("搜索所有职位");
				} else {
					mSearchCondition_Txt1.setText(item_4.key_word + " "
							+ item_4.industry + " " + item_4.perfession);
				}
				if (item_5.key_word.equals("") && item_5.industry.equals("")
						&& item_5.perfession.equals("")) {
					mSearchCondition_Txt2.setText("搜索所有职位");
				} else {
					mSearchCondition_Txt2.setText(item_5.key_word + " "
							+ item_5.industry + " " + item_5.perfession);
				}
				if (item_6.key_word.equals("") && item_6.industry.equals("")
						&& item_6.perfession.equals("")) {
					mSearchCondition_Txt3.setText("搜索所有职位");
				} else {
					mSearchCondition_Txt3.setText(item_6.key_word + " "
							+ item_6.industry + " " + item_6.perfession);
				}
				mHistory_Layout1.setVisibility(View.VISIBLE);
				mHistory_Layout2.setVisibility(View.VISIBLE);
				mHistory_Layout3.setVisibility(View.VISIBLE);
				break;
			}
		} else {
			mHistory_Count.setText("");
			mHistory_Clean.setVisibility(View.GONE);
		}
	}

	/**
	 * 响应事件监听
	 * 
	 */
	public class Listener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Each case matches one of the ids registered in initView.
			switch (v.getId()) {
			case R.id.back:
				// Same rule as onBackPressed: "1" opens NewJobBottomActivity and then finishes,
				// "2" only finishes, and any other value leaves the screen open.
				if (mJump_Mark.equals("1")) {
					startActivity(new Intent(JobSearchActivity.this,
							NewJobBottomActivity.class));
					finish();
				} else if (mJump_Mark.equals("2")) {
					finish();
				}
				break;
			case R.id.p_job_name:
				// Opens the job category picker; its choice is read back from preferences in
				// onRestart.
				Intent intent_1 = new Intent(JobSearchActivity.this,
						ProfessionActivity.class);
				startActivity(intent_1);
				break;
			case R.id.p_worktype_name:
				// In the dialog callback, which is the tapped index into mWork_NatureItems, 0 for
				// 全职 and 1 for 兼职. Only the label is set here; the query button later turns that
				// label back into a code.
				new AlertDialog.Builder(JobSearchActivity.this)
						.setTitle("请选择工作类型")
						.setItems(mWork_NatureItems,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										p_worktype_name
												.setText(mWork_NatureItems[which]);
									}
								}).show();
				break;
			case R.id.p_industry:
				Intent intent_2 = new Intent(JobSearchActivity.this,
						IndustryActivity.class);
				startActivity(intent_2);
				break;
			case R.id.p_work_place:
				Intent intent_3 = new Intent(JobSearchActivity.this,
						ProvienceDataActivity.class);
				intent_3.putExtra("mark", "search");
				startActivity(intent_3);
				break;
			case R.id.p_query_btn:
				// Names are read from the views and ids from preferences. The names are used to
				// match history entries, and the ids are passed to the result screen.
				String key_word = mKey_Word.getText().toString();
				String perfession = mJob_Name.getText().toString();
				String industry = mIndustry_Name.getText().toString();
				String perfession_id = mSettings.getString("job_kind_id", "");
				String industry_id = mSettings.getString("industry_kind_id",
						"");
				String work_type = "";
				// 用于存储搜索历史记录
				SearchConditionItem mSearchHistory;
				// 获取工作类型字符串
				if (p_worktype_name.getText().toString().equals("兼职")) {
					work_type = "2";
				} else {
					work_type = "1";
				}
				mSearchHistory = new SearchConditionItem();
				mSearchHistory.key_word = key_word;
				mSearchHistory.perfession = perfession;
				mSearchHistory.industry = industry;
				mSearchHistory.perfession_id = perfession_id;
				mSearchHistory.industry_id = industry_id;
				boolean is_insert_searchhistory = true;

				// The new search is saved only when no loaded entry has the same keyword, industry
				// and profession text; ids are not compared. The check uses the list as loaded in
				// initView or the last onRestart.
				for (SearchConditionItem shitem : mReHistoryList) {
					if (shitem.key_word.equals(mSearchHistory.key_word)
							&& shitem.industry.equals(mSearchHistory.industry)
							&& shitem.perfession
									.equals(mSearchHistory.perfession)) {
						is_insert_searchhistory = false;
					}
				}
				if (is_insert_searchhistory) {
					DB.insertSearchHistoryData(mSearchHistory);
				}
				// commit writes is_close_job synchronously, so the value is stored before the
				// result activity is started.
				SharedPreferences.Editor editor = mSettings.edit();
				editor.putBoolean("is_close_job", true);
				editor.commit();
				Intent intent_4 = new Intent(JobSearchActivity.this,
						SearchResultActivity.class);
				intent_4.putExtra("work_type", work_type);
				intent_4.putExtra("key_word", key_word);
				// job_name and industry_name carry the stored ids, not the displayed names.
				intent_4.putExtra("job_name",
						mSettings.getString("job_kind_id", ""));
				intent_4.putExtra("industry_name",
						mSettings.getString("industry_kind_id", ""));
				intent_4.putExtra("flag_mark", "2");
				startActivity(intent_4);
				break;
			case R.id.ico_clean_history:
				// Nothing is deleted unless the user confirms; the negative button passes a null
				// listener, so it only dismisses the dialog.
				new AlertDialog.Builder(JobSearchActivity.this)
						.setTitle("消息提示")
						.setMessage("确定要删除历史搜索记录吗？")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// A return of -1 means the delete failed and only a toast
										// is shown; any other value clears the count and hides the
										// icon and all three rows.
										if (DB.DelSearchHistoryTable() == -1) {
											Tools.showToast(
													JobSearchActivity.this,
													"删除失败");
										} else {
											mHistory_Count.setText("");
											mHistory_Clean
													.setVisibility(View.GONE);
											mHistory_Layout1
													.setVisibility(View.GONE);
											mHistory_Layout2
													.setVisibility(View.GONE);
											mHistory_Layout3
													.setVisibility(View.GONE);
										}
									}
								}).setNegativeButton("取消", null).show();
				break;
			case R.id.p_search_history_1_txt:
				// Row 1 is visible only when the list has at least one entry, so get(0) is in
				// range whenever it can be clicked; rows 2 and 3 rely on the same rule with
				// indexes 1 and 2.
				SearchConditionItem simItem_1 = mReHistoryList.get(0);
				SharedPreferences.Editor editor_0 = mSettings.edit();
				editor_0.putBoolean("is_close_job", true);
				editor_0.commit();
				Intent intent_5 = new Intent(JobSearchActivity.this,
						SearchResultActivity.class);
				intent_5.putExtra("key_word", simItem_1.key_word);
				// Reruns the saved search with its stored ids rather than the current picker
				// choices, and no work_type extra is added.
				intent_5.putExtra("job_name", simItem_1.perfession_id);
				intent_5.putExtra("industry_name", simItem_1.industry_id);
				intent_5.putExtra("flag_mark", "2");
				startActivity(intent_5);
				break;
			case R.id.p_search_hstory_2:
				// Uses the second history entry, the one shown in row 2.
				SearchConditionItem simItem_2 = mReHistoryList.get(1);
				SharedPreferences.Editor editor_1 = mSettings.edit();
				editor_1.putBoolean("is_close_job", true);
				editor_1.commit();
				Intent intent_6 = new Intent(JobSearchActivity.this,
						SearchResultActivity.class);
				intent_6.putExtra("key_word", simItem_2.key_word);
				intent_6.putExtra("job_name", simItem_2.perfession_id);
				intent_6.putExtra("industry_name", simItem_2.industry_id);
				startActivity(intent_6);
				break;
			case R.id.p_search_hstory_3:
				// Uses the third history entry, the one shown in row 3.
				SearchConditionItem simItem_3 = mReHistoryList.get(2);
				SharedPreferences.Editor editor_2 = mSettings.edit();
				editor_2.putBoolean("is_close_job", true);
				editor_2.commit();
				Intent intent_7 = new Intent(JobSearchActivity.this,
						SearchResultActivity.class);
				intent_7.putExtra("key_word", simItem_3.key_word);
				intent_7.putExtra("job_name", simItem_3.perfession_id);
				intent_7.putExtra("industry_name", simItem_3.industry_id);
				intent_7.putExtra("flag", true);
				startActivity(intent_7);
				break;
			}
		}
	}

	/**
	 * super is not called, so the back key never finishes the activity by default. "1" returns to
	 * NewJobBottomActivity, "2" just finishes, and any other mark leaves the key with no effect.
	 */
	@Override
	public void onBackPressed() {
		if (mJump_Mark.equals("1")) {
			startActivity(new Intent(this, NewJobBottomActivity.class));
			finish();
		} else if (mJump_Mark.equals("2")) {
			finish();
		}
	}

	/**
	 * Created as a field while the activity is built on the main thread, so it is bound to the
	 * main looper. handleMessage only defers to Handler, so any message sent here, END_COMMIT_DATA
	 * included, takes no action in this class.
	 */
	public class UIHanlder extends Handler {
		private static final int END_COMMIT_DATA = 0;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	}

	/**
	 * Closes the BDManager opened in onCreate before the activity is torn down; DB must not be
	 * used after this point.
	 */
	@Override
	protected void onDestroy() {
		// 关闭数据库操作对象
		DB.closeDBObject();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The analytics agent needs this call on every resume, paired with the one in onPause.
		super.onResume();
		/** 友盟统计 */
		MobclickAgent.onResume(this);
	}

	/**
	 * Ends the analytics period started in onResume, so time is counted only while the screen is
	 * in the foreground.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
