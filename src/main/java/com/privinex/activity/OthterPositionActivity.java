/*
 * Reuses the whole job search result screen for one company. Only the query parameters and the
 * endpoint change, so paging, the job dialog and applying behave as in SearchResultActivity.
 */
package com.privinex.activity;

import android.os.Bundle;

import com.privinex.httpmethod.BasicNamePairValue;

import java.util.ArrayList;

/**
 * 企业其他职位：列出extra "cid"（企业id）发布的职位，用法同职位搜索结果。
 */
public class OthterPositionActivity extends SearchResultActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("企业其他职位");
	}

	@Override
	protected ArrayList<BasicNamePairValue> getParas() {
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		// The company id is the only filter. The base class's keyword, job and industry parameters
		// are not sent, but loadJobs still appends the page number to this list.
		paras.add(new BasicNamePairValue("cid", getIntent().getStringExtra("cid")));
		return paras;
	}

	@Override
	protected String getUrl() {
		return URL_JOB + "companyJobs";
	}
}
