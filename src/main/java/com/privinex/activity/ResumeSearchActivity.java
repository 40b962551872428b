/*
 * Collects résumé search criteria on one screen and passes them to a results screen. Degree, work
 * experience, gender, age and salary are picked from fixed lists in pop-up dialogs. Each choice
 * writes its label into its text view and a one-based index into its matching mark field. Industry
 * and profession are chosen on separate screens, and onResume copies the names stored in default
 * shared preferences into their text views. The search button needs both of those texts to be
 * non-empty, then starts the results screen with the two texts and the five marks as extras.
 */
package com.privinex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.utils.Tools;
import com.umeng.analytics.MobclickAgent;

/*简历搜索*/

public class ResumeSearchActivity extends Activity implements
		View.OnClickListener {

	protected Button mSearch_Btn; // 搜索简历按钮
	protected TextView mDegree; // 学历
	protected TextView mWork_Exp; // 工作经验
	protected TextView mGender; // 性别
	protected TextView mAge; // 年龄
	protected TextView mIndustry; // 行业
	protected TextView mPerfession; // 职位
	protected TextView mSalary; // 薪资要求
	protected Button mOtherJob_Btn; // 企业其他职位
	Context context = this;

	protected SharedPreferences mSettings;
	protected UIHandler UI = new UIHandler();
	/**
	 * Array order sets the mark value sent to the search: the item at index i becomes mark i+1, so
	 * "本科" at index 5 is sent as degree 6.
	 */
	protected String[] mDegreeItems = new String[] { "初中", "中技", "高中", "中专",
			"大专", "本科", "硕士", "MBA", "EMBA", "博士", "其他" };

	protected String[] mGenderItems = new String[] { "男", "女", "不限" };
	protected String[] mSalaryItems = new String[] { "1000元/月以下", "1000-2000元/月",
			"2001-4000元/月", "4001-6000元/月", "6001-8000元/月", "8001-10000元/月",
			"10001-15000元/月", "15000-25000元/月", "25000元/月以上 ", "面议" };
	protected String[] mAgeItems = new String[] { "18 - 30岁", "30-40岁", "40-50岁",
			"50岁以上" };
	protected String[] mWorkExpItems = new String[] { "1-3年", "3-5年", "5年以上" };
	/**
	 * A mark of 0 means no choice was made, because the dialogs only ever store which+1. Degree
	 * then ranges 1–11, gender 1–3, salary 1–10, age 1–4 and work experience 1–3.
	 */
	protected int mDegreeMark = 0;
	protected int mGenderMark = 0;
	protected int mSalaryMark = 0;
	protected int mAgeMark = 0;
	protected int mWorkExpMark = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, or the call
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_resume_search);
		// Loaded before any click or onResume can run, since both read it.
		mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		initView();
	}

	/*
	 * 初始化控件
	 */
	public void initView() {
		mSearch_Btn = (Button) findViewById(R.id.btn_resume_search);
		mDegree = (TextView) findViewById(R.id.degree);
		mWork_Exp = (TextView) findViewById(R.id.work_exp);
		mGender = (TextView) findViewById(R.id.gender);
		mAge = (TextView) findViewById(R.id.age);
		mIndustry = (TextView) findViewById(R.id.industry);
		mPerfession = (TextView) findViewById(R.id.perfession);
		mSalary = (TextView) findViewById(R.id.salary);
		mOtherJob_Btn = (Button) findViewById(R.id.btn_company_prefession);

		// Every view shares this activity as its listener, so onClick must tell them apart by view
		// id.
		mSearch_Btn.setOnClickListener(this);
		mDegree.setOnClickListener(this);
		mWork_Exp.setOnClickListener(this);
		mGender.setOnClickListener(this);
		mAge.setOnClickListener(this);
		mIndustry.setOnClickListener(this);
		mPerfession.setOnClickListener(this);
		mSalary.setOnClickListener(this);
		mOtherJob_Btn.setOnClickListener(this);
	}

	public class UIHandler extends Handler {
		private static final int END_COMMIT_DATA = 0;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case END_COMMIT_DATA:
				break;
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Ids not listed here fall through to default and do nothing.
		switch (v.getId()) {
		case R.id.degree:/* 选择学历 */
			new AlertDialog.Builder(context)
					.setTitle("学历选择")
					.setItems(mDegreeItems,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									mDegree.setText(mDegreeItems[which]);
									// The shift by one keeps 0 free to mean "unselected"; tapping
									// the third item (which = 2) stores 3. Choosing again
									// overwrites both the label and the mark.
									mDegreeMark = which + 1;
								}
							}).show();

			break;
		case R.id.work_exp: /* 选择工作经验 */
			new AlertDialog.Builder(context)
					.setTitle("工作经验选择")
					.setItems(mWorkExpItems,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									mWork_Exp.setText(mWorkExpItems[which]);
									mWorkExpMark = which + 1;
								}
							}).show();

			break;
		case R.id.gender: /* 选择性别 */
			new AlertDialog.Builder(context)
					.setTitle("性别选择")
					.setItems(mGenderItems,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									mGender.setText(mGenderItems[which]);
									mGenderMark = which + 1;
								}
							}).show();
			break;
		case R.id.age: /* 选择年龄 */
			new AlertDialog.Builder(context).setTitle("年龄选择")
					.setItems(mAgeItems, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							mAge.setText(mAgeItems[which]);
							mAgeMark = which + 1;
						}
					}).show();
			break;
		case R.id.industry: /* 选择行业 */
			// Nothing is read back from the started screen here; the chosen name is picked up from
			// preferences when this activity resumes.
			Intent mIndustryIntent = new Intent(context, IndustryActivity.class);
			startActivity(mIndustryIntent);
			break;
		case R.id.perfession: /* 选择职位 */
			Intent mPerfessionIntent = new Intent(context,
					ProfessionActivity.class);
			startActivity(mPerfessionIntent);
			break;
		case R.id.salary: /* 选择薪资要求 */
			new AlertDialog.Builder(context).setTitle("薪资选择")
					.setItems(mSalaryItems, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							mSalary.setText(mSalaryItems[which]);
							mSalaryMark = which + 1;
						}
					}).show();
			break;
		case R.id.btn_company_prefession:/* 企业其他职位 */
			
			Intent OtherPosition = new Intent(ResumeSearchActivity.this,OthterPositionActivity.class);
			OtherPosition.putExtra("flag",true);
			OtherPosition.putExtra("cid",mSettings.getString("", ""));
			startActivity(OtherPosition);
			break;
		case R.id.btn_resume_search: /* 搜索简历 */
			String mPerfessionTxt = mPerfession.getText().toString();
			String mIndustryTxt = mIndustry.getText().toString();
			// Industry and profession are required, and the toast is the only effect when either
			// is blank. Criteria never picked are still sent, as mark 0.
			if (mPerfessionTxt.equals("") || mIndustryTxt.equals("")) {
				Tools.showToast(this, "请选择行业或职位");
			} else {
				// The industry and profession texts checked above go with the five dialog marks.
				Intent mSearchIntent = new Intent(this,
						SearchResumeResultActivity.class);
				mSearchIntent.putExtra("industry", mIndustryTxt);
				mSearchIntent.putExtra("perfession", mPerfessionTxt);
				mSearchIntent.putExtra("degree", mDegreeMark);
				mSearchIntent.putExtra("gender", mGenderMark);
				mSearchIntent.putExtra("salary", mSalaryMark);
				mSearchIntent.putExtra("age", mAgeMark);
				mSearchIntent.putExtra("work_exp", mWorkExpMark);
				startActivity(mSearchIntent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking is paired with MobclickAgent.onPause in onPause, so each
		// resume has a matching pause.
		MobclickAgent.onResume(this);
		// An empty default stands for "not stored". Only a non-empty value replaces the text, so
		// the label already on screen survives a missing key.
		String industry_str = mSettings.getString(
				"industry_kind_name", "");
		String perfession_str = mSettings.getString(
				"job_kind_name", "");
		if(!industry_str.equals("")){
			mIndustry.setText(industry_str);
		}
		if(!perfession_str.equals("")){
			mPerfession.setText(perfession_str);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the analytics session opened in onResume.
		MobclickAgent.onPause(this);
	}
}
