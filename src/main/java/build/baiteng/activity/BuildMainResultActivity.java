/*
 * Reuses the new-house list for a keyword search, changing only the title bar and the request
 * address.
 */
package build.baiteng.activity;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 楼盘搜索结果：extra "searchStr" 为搜索的楼盘名称，列表同"新房"。
 */
public class BuildMainResultActivity extends BuildNewHouseActivity {

	protected String mSearchStr;

	@Override
	protected void bodymethod() {
		mSearchStr = getIntent().getStringExtra("searchStr");
		mTitle_txt.setText("搜索结果");
		mBack.setVisibility(View.VISIBLE);
		mSearch.setVisibility(View.GONE);
		// mSearchStr must be set before super.bodymethod(), because that call requests the first
		// page through getUrl().
		super.bodymethod();
	}

	@Override
	protected String getUrl() {
		try {
			return super.getUrl() + "&keyword=" + URLEncoder.encode(mSearchStr, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return super.getUrl();
		}
	}
}
