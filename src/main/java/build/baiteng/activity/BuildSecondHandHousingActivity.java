/*
 * Second-hand listing screen built from BuildRentActivity by overriding three hooks: title and
 * adapter after the parent's setup, the request address, and the detail screen class.
 */
package build.baiteng.activity;

import build.baiteng.adapter.BuildSecondHandHousingAdapter;

/**
 * 房产首页第四栏"二手房"：列表同"租房"，价格以万元计，点击进入二手房详情。
 */
public class BuildSecondHandHousingActivity extends BuildRentActivity {

	@Override
	protected void bodymethod() {
		super.bodymethod();
		mTitle_txt.setText("二手房");
		mAdapter = new BuildSecondHandHousingAdapter(context, mList);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected String getUrl() {
		// The current page value is read on each call.
		return "http://api.listing.example/index.php?c=fangchan_house&a=getSecondHand&api_key=YOUR_API_KEY&pagenum=10&page=" + page;
	}

	@Override
	protected Class<?> getDetailsClass() {
		return BuildSecondHandHousingDetailsActivity.class;
	}
}
