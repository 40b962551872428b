/*
 * Robolectric tests for the website directory. The home screen shows a grid of recommended sites
 * and one section per category, each with its own grid. A category's more button, or a keyword
 * search, opens an inner screen with one grid. The open helper taps a site and returns the WebView
 * of the activity that starts. The last test calls that WebView's client to check which links stay
 * in the page and which are handed to the system.
 */
package com.privinex.website.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Builds the cell fresh with getView and reads its name label.
	 */
	private static String text(GridView grid, int row) {
		return ((TextView) grid.getAdapter().getView(row, null, grid).findViewById(R.id.txt_netName)).getText().toString();
	}

	private static GridView waitForSites(Activity activity, int id, int count) throws Exception {
		// Looks the grid up again on every poll and needs both an adapter and the exact count, so
		// a grid that is set up but still filling does not pass.
		AppRunner.waitFor(() -> ((GridView) activity.findViewById(id)).getAdapter() != null
				&& ((GridView) activity.findViewById(id)).getAdapter().getCount() == count);
		return activity.findViewById(id);
	}

	/** Taps the site and returns the web page it opens. */
	private static WebView open(Activity from, GridView grid, int position) throws Exception {
		grid.performItemClick(null, position, position);
		// startNext returns the activity started by the click, and the WebView is taken from that
		// activity.
		return ((Activity) AppRunner.startNext(from)).findViewById(R.id.webView);
	}

	@Test
	public void homeShowsRecommendedSitesAndEachCategory() throws Exception {
		Activity home = AppRunner.openEntry(AppRunner.startApp(), "网址导航");
		GridView rec = waitForSites(home, R.id.myGridView, 4);
		assertEquals("百度", text(rec, 0));
		LinearLayout parts = home.findViewById(R.id.layout_maxParents);
		// Three category sections. The second one, at index 1, is shopping, and its second site is
		// checked.
		assertEquals(3, parts.getChildCount());
		assertEquals("购物", ((TextView) parts.getChildAt(1).findViewById(R.id.txt_typeName)).getText().toString());
		GridView shopping = parts.getChildAt(1).findViewById(R.id.myGridViewType);
		assertEquals("京东", text(shopping, 1));

		assertEquals("http://m.baidu.com", shadowOf(open(home, rec, 0)).getLastLoadedUrl());
		assertEquals("http://m.jd.com", shadowOf(open(home, shopping, 1)).getLastLoadedUrl());
	}

	@Test
	public void moreOpensTheWholeCategory() throws Exception {
		Activity home = AppRunner.openEntry(AppRunner.startApp(), "网址导航");
		AppRunner.waitFor(() -> ((LinearLayout) home.findViewById(R.id.layout_maxParents)).getChildCount() == 3);
		((LinearLayout) home.findViewById(R.id.layout_maxParents)).getChildAt(0).findViewById(R.id.img_more).performClick();
		Activity inside = AppRunner.startNext(home);
		GridView sites = waitForSites(inside, R.id.myGridViewType_inside, 3);
		assertEquals("新闻", ((TextView) inside.findViewById(R.id.common_txt_middle)).getText().toString());
		assertEquals("http://xw.qq.com", shadowOf(open(inside, sites, 1)).getLastLoadedUrl());
	}

	@Test
	public void searchListsTheSitesWhoseNameHoldsTheWord() throws Exception {
		Activity home = AppRunner.openEntry(AppRunner.startApp(), "网址导航");
		home.findViewById(R.id.txt_search).performClick();
		// Searching with an empty box only shows a toast and starts nothing.
		assertEquals("请输入关键字搜索", ShadowToast.getTextOfLatestToast());

		((EditText) home.findViewById(R.id.edt_search)).setText("新闻");
		home.findViewById(R.id.txt_search).performClick();
		Activity result = AppRunner.startNext(home);
		GridView sites = waitForSites(result, R.id.myGridViewType_inside, 2);
		// Two sites have the keyword in their name. The second row is checked, and the first row's
		// page is opened.
		assertEquals("腾讯新闻", text(sites, 1));
		assertEquals("http://news.sina.cn", shadowOf(open(result, sites, 0)).getLastLoadedUrl());

		((EditText) home.findViewById(R.id.edt_search)).setText("火星");
		home.findViewById(R.id.txt_search).performClick();
		AppRunner.startNext(home);
		// With no match the result screen still starts, and the not-found toast is expected from
		// it.
		AppRunner.waitFor(() -> "没有找到相关网站".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void pageLinksStayInThePageAndPhoneLinksGoToTheSystem() throws Exception {
		Activity home = AppRunner.openEntry(AppRunner.startApp(), "网址导航");
		GridView rec = waitForSites(home, R.id.myGridView, 4);
		WebView page = open(home, rec, 1);
		Activity web = (Activity) page.getContext();
		// For a web link the client returns true and loads the address in the same WebView.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://sina.cn/news"));
		assertEquals("http://sina.cn/news", shadowOf(page).getLastLoadedUrl());
		// For a tel: link the client starts an ACTION_VIEW intent with the number as its data.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:0710-3512345");
		Intent dial = shadowOf(web).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, dial.getAction());
		assertEquals("tel:0710-3512345", dial.getDataString());
	}
}
