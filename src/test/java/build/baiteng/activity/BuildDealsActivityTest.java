/*
 * Robolectric tests of the deals pager opened from the first tab. They cover following a deal, the
 * refusal of a quick second tap, unfollowing, opening the deal's detail, and a pull on the last
 * page whose load of more deals fails.
 */
package build.baiteng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import build.baiteng.widget.PullToRefreshViewPager;
import build.privinex.DBManager.BuildDBManager;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuildDealsActivityTest {
	@Test
	public void dealsPageShowsTheDealAndFollowingKeepsIt() throws Exception {
		Activity deals = BuildRunner.tap(BuildRunner.tab(0), R.id.news_deals);
		// The pager fills asynchronously; "1/3" means the first of three deals is showing.
		AppRunner.waitFor(() -> "1/3".equals(BuildRunner.text(deals, R.id.txt_pagerNum)));
		assertEquals("汉江名城：首付两成入住", BuildRunner.text(deals, R.id.txt_youhuixinxi));
		assertEquals("6800元/M²", BuildRunner.text(deals, R.id.txt_deal_price));
		assertEquals("点击关注", BuildRunner.text(deals, R.id.txt_guanzhu));

		deals.findViewById(R.id.layout_see_detail02).performClick();
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		assertEquals("已关注", BuildRunner.text(deals, R.id.txt_guanzhu));
		// Following is saved in the local database under the deal's id.
		assertTrue(new BuildDBManager(deals).isHadPalateData("71"));
		deals.findViewById(R.id.layout_see_detail02).performClick();
		assertEquals("请不要操作太快", ShadowToast.getTextOfLatestToast());
		// The tap right after was refused; one made 1.1 seconds later is accepted and unfollows.
		Thread.sleep(1100);
		deals.findViewById(R.id.layout_see_detail02).performClick();
		assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
		assertFalse(new BuildDBManager(deals).isHadPalateData("71"));

		Activity detail = BuildRunner.tap(deals, R.id.layout_see_detail);
		// The detail screen receives the same deal id that was followed.
		assertEquals("71", detail.getIntent().getStringExtra("id"));
	}

	@Test
	public void pullingOnTheLastPageAsksForTheNextPage() throws Exception {
		Activity deals = BuildRunner.tap(BuildRunner.tab(0), R.id.news_deals);
		AppRunner.waitFor(() -> "1/3".equals(BuildRunner.text(deals, R.id.txt_pagerNum)));
		PullToRefreshViewPager pull = deals.findViewById(R.id.viewpager_deals);
		ViewPager pager = pull.getRefreshableView();
		pager.setCurrentItem(2);
		assertEquals("3/3", BuildRunner.text(deals, R.id.txt_pagerNum));
		// Reset so the later assertion sees only the toast caused by this pull.
		ShadowToast.reset();
		BuildRunner.drag(pull, 300, 100, 20, 100);
		assertTrue(pull.isRefreshing());
		AppRunner.waitFor(() -> !pull.isRefreshing());
		assertEquals("网络加载出错，请重新加载", ShadowToast.getTextOfLatestToast());
		// The failed load leaves the pager on its last page.
		assertEquals("3/3", BuildRunner.text(deals, R.id.txt_pagerNum));
	}
}
