/*
 * Covers the news portal reached from the home screen: tabs, banner gallery, detail and photo
 * screens, favourites, votes, the first-run guide, paging and pull-to-refresh. Each test enters
 * through openNews, which also consumes the guide launch, and then finds the wanted tab's list
 * with waitForList, because the pager can hold several lists. Rows are located by title with
 * position, since each list also carries a pull-to-refresh header, a banner header and, while more
 * pages exist, a footer. newsCount subtracts those to count only the news rows.
 */
package com.privinex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.data.HuoDong;
import com.privinex.data.News;
import com.privinex.data.db.VersionEngine;
import com.privinex.datamanager.BDManager;
import com.privinex.widget.RefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestNewsActivityTest {
	@Test
	public void eachTabListsItsNewsAndBanners() throws Exception {
		Activity news = openNews(AppRunner.startApp());
		ListView hot = waitForList(news, "襄阳古城墙修缮完工");
		assertEquals(5, newsCount(hot));
		Gallery gallery = header(hot).findViewById(R.id.gallery_item);
		AppRunner.waitFor(() -> gallery.getAdapter() != null && gallery.getAdapter().getCount() == 2);

		tab(news, "看客").performClick();
		ListView onlooker = waitForList(news, "汉江边的清晨");
		// The 看客 tab mixes entry types: its second item is a HuoDong rather than a News, which is
		// why title handles both.
		assertTrue(onlooker.getAdapter().getItem(1) instanceof HuoDong);
		tab(news, "汽车").performClick();
		waitForList(news, "襄阳车展周末举行");

		tab(news, "热点").performClick();
		// Back on 热点, the banner head's indicator holds two children, matching the two banners.
		assertEquals(2, ((LinearLayout) header(hot).findViewById(R.id.layout_Point)).getChildCount());
	}

	@Test
	public void itemsAndBannersOpenTheirNewsAndReadTitlesTurnGrey() throws Exception {
		Activity news = openNews(AppRunner.startApp());
		ListView hot = waitForList(news, "襄阳古城墙修缮完工");

		hot.performItemClick(null, position(hot, "襄阳古城墙修缮完工"), 0);
		Intent detail = shadowOf(news).getNextStartedActivity();
		assertEquals(NewsDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("newsId"));
		View row = hot.getAdapter().getView(position(hot, "襄阳古城墙修缮完工"), null, hot);
		// A fresh row view for the same position is drawn in 0x44000000, a translucent black, so
		// the read state outlives the click.
		assertEquals(0x44000000, ((TextView) row.findViewById(R.id.txt_news_item_title)).getCurrentTextColor());

		// A photo-set entry opens a photo screen instead of the text detail; its photo layout
		// holds three children here.
		hot.performItemClick(null, position(hot, "汉江夜景图集"), 0);
		Activity photos = AppRunner.startNext(news);
		assertEquals("汉江夜景图集", ((TextView) photos.findViewById(R.id.txt_news_photos_title)).getText().toString());
		assertEquals(3, ((ViewGroup) photos.findViewById(R.id.layout_news_photos)).getChildCount());

		Gallery gallery = header(hot).findViewById(R.id.gallery_item);
		AppRunner.waitFor(() -> gallery.getAdapter() != null && gallery.getAdapter().getCount() == 2);
		gallery.performItemClick(null, 0, 0);
		assertEquals("101", shadowOf(news).getNextStartedActivity().getStringExtra("newsId"));

		tab(news, "看客").performClick();
		ListView onlooker = waitForList(news, "汉江边的清晨");
		onlooker.performItemClick(null, position(onlooker, "汉江边的清晨"), 0);
		Activity huodong = AppRunner.startNext(news);
		assertEquals("汉江边的清晨", ((TextView) huodong.findViewById(R.id.txt_huodong_title)).getText().toString());
	}

	@Test
	public void tappingTheBannerHeadOpensNoItem() throws Exception {
		Activity news = openNews(AppRunner.startApp());
		ListView hot = waitForList(news, "襄阳古城墙修缮完工");
		// Position 1 is the banner head, not a news row, so the click starts nothing.
		hot.performItemClick(null, 1, 0);
		assertNull(shadowOf(news).getNextStartedActivity());
	}

	@Test
	public void collectedNewsIsListedInTheFavouritesAndLongPressDeletesIt() throws Exception {
		Activity news = openNews(AppRunner.startApp());
		ListView hot = waitForList(news, "襄阳古城墙修缮完工");
		hot.performItemClick(null, position(hot, "襄阳古城墙修缮完工"), 0);
		Activity detail = AppRunner.startNext(news);
		TextView content = detail.findViewById(R.id.txt_news_detail_content);
		AppRunner.waitFor(() -> content.getText().length() > 0);
		assertEquals("历时半年的北城墙修缮工程今日完工，市民可以登城游览。", content.getText().toString());
		detail.findViewById(R.id.btn_news_detail_collect).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

		news.findViewById(R.id.watch_store_btn).performClick();
		Activity store = AppRunner.startNext(news);
		ListView list = store.findViewById(android.R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("襄阳古城墙修缮完工", ((News) list.getAdapter().getItem(0)).getTitle());
		// The long-press listener is called directly with a null view, so the deletion needs no
		// laid-out row; the entry must leave both the adapter and the database.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertEquals(0, list.getAdapter().getCount());
		assertTrue(new BDManager(store).getNewsList().isEmpty());
	}

	@Test
	public void categoryButtonListsTheVotes() throws Exception {
		Activity news = openNews(AppRunner.startApp());
		news.findViewById(R.id.img_head_category).performClick();
		Activity vote = AppRunner.startNext(news);
		ListView list = vote.findViewById(android.R.id.list);
		AppRunner.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("最想去的襄阳景点（128票）", list.getAdapter().getItem(0));
	}

	@Test
	public void firstVisitShowsTheNewsGuideOnce() throws Exception {
		Activity home = AppRunner.startApp();
		Activity news = AppRunner.openEntry(home, "新闻");
		Intent guide = shadowOf(news).getNextStartedActivity();
		assertEquals(WelcomeMainActivity.class.getName(), guide.getComponent().getClassName());
		assertEquals(4, guide.getIntExtra("tag", 0));
		Activity welcome = Robolectric.buildActivity(WelcomeMainActivity.class, guide).setup().get();
		ImageView picture = (ImageView) ((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0);
		// With tag 4 the guide's first content child shows the welcome_newandtalk drawable.
		assertEquals(R.drawable.welcome_newandtalk, shadowOf(picture.getDrawable()).getCreatedFromResId());

		Activity again = AppRunner.openEntry(home, "新闻");
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void moreLoadsTheNextPageAndDisappearsAtCount() throws Exception {
		Activity news = openNews(AppRunner.startApp());
		ListView hot = waitForList(news, "襄阳古城墙修缮完工");
		// While more pages remain, the list has exactly one footer, the load-more button.
		assertEquals(1, hot.getFooterViewsCount());
		footer(hot).performClick();
		AppRunner.waitFor(() -> newsCount(hot) == 7);
		// Seven news rows is the full count, so the footer is removed rather than merely hidden.
		assertEquals(0, hot.getFooterViewsCount());
		assertEquals("唐城影视基地试运营", title(hot.getAdapter().getItem(hot.getAdapter().getCount() - 1)));
	}

	@Test
	public void pullToRefreshReloadsTheFirstPage() throws Exception {
		Activity news = openNews(AppRunner.startApp());
		ListView hot = waitForList(news, "襄阳古城墙修缮完工");
		footer(hot).performClick();
		AppRunner.waitFor(() -> newsCount(hot) == 7);

		// Dragging from y=10 to y=410 in 40-pixel steps (ten moves: 50, 90, … 410) pulls the
		// refresh header far enough that releasing starts a refresh.
		touch(hot, MotionEvent.ACTION_DOWN, 10);
		for (int y = 50; y <= 410; y += 40) {
			touch(hot, MotionEvent.ACTION_MOVE, y);
		}
		touch(hot, MotionEvent.ACTION_UP, 410);
		// Releasing clears the rows at once, before the first page of five comes back and the
		// footer returns.
		assertEquals(0, newsCount(hot));
		AppRunner.waitFor(() -> newsCount(hot) == 5);
		assertEquals(1, hot.getFooterViewsCount());
	}

	@Test
	public void collectTwiceRemovesTheFavouriteAgain() throws Exception {
		Activity news = openNews(AppRunner.startApp());
		ListView hot = waitForList(news, "襄阳古城墙修缮完工");
		hot.performItemClick(null, position(hot, "市区新增三条公交线路"), 0);
		Activity detail = AppRunner.startNext(news);
		TextView title = detail.findViewById(R.id.txt_news_detail_title);
		AppRunner.waitFor(() -> "市区新增三条公交线路".contentEquals(title.getText()));
		Button collect = detail.findViewById(R.id.btn_news_detail_collect);
		collect.performClick();
		// After collecting, the same button reads 取消收藏, and the database holds the news under its
		// id 105; a second tap removes it.
		assertEquals("取消收藏", collect.getText().toString());
		assertEquals("105", new BDManager(detail).getNewsList().get(0).getId());
		collect.performClick();
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertTrue(new BDManager(detail).getNewsList().isEmpty());
	}

	@Test
	public void aNewVersionShowsTheGuidesAgain() throws Exception {
		Activity home = AppRunner.startApp();
		Activity news = AppRunner.openEntry(home, "新闻");
		// Once the guide has been shown and NewMainActivity started, 新闻 no longer starts the
		// guide.
		Robolectric.buildActivity(WelcomeMainActivity.class, shadowOf(news).getNextStartedActivity()).setup();

		Robolectric.buildActivity(NewMainActivity.class).setup();
		assertNull(shadowOf(AppRunner.openEntry(home, "新闻")).getNextStartedActivity());

		// Replacing the stored version with an older 0.9 makes the next NewMainActivity start
		// bring the guide back.
		VersionEngine versionEngine = new VersionEngine(home);
		versionEngine.delAll();
		versionEngine.saveItem("0.9");
		Robolectric.buildActivity(NewMainActivity.class).setup();
		Intent guide = shadowOf(AppRunner.openEntry(home, "新闻")).getNextStartedActivity();
		assertEquals(WelcomeMainActivity.class.getName(), guide.getComponent().getClassName());
	}

	/** Opens the news portal from the home screen, past its first-run guide. */
	static Activity openNews(Activity home) throws Exception {
		Activity news = AppRunner.openEntry(home, "新闻");
		// getNextStartedActivity pops the guide launch from the queue, so later checks see only
		// what the test itself triggers.
		assertEquals(WelcomeMainActivity.class.getName(),
				shadowOf(news).getNextStartedActivity().getComponent().getClassName());
		return news;
	}

	/** The tab strip's tab with this title. */
	private static View tab(Activity news, String title) {
		// The indicator's first child is the tab strip, and each of its children is cast to
		// TextView; contentEquals compares text that may be a styled CharSequence.
		ViewGroup strip = (ViewGroup) ((ViewGroup) news.findViewById(R.id.indicator)).getChildAt(0);
		for (int i = 0; i < strip.getChildCount(); i++) {
			if (title.contentEquals(((TextView) strip.getChildAt(i)).getText())) {
				return strip.getChildAt(i);
			}
		}
		throw new AssertionError("no tab " + title);
	}

	/** Waits until a page of the pager lists an item with this title, and returns its list. */
	private static ListView waitForList(Activity news, String title) throws Exception {
		ViewGroup pager = news.findViewById(R.id.pager);
		// A one-element array lets the lambda hand the found list back, since captured locals must
		// be effectively final.
		ListView[] found = new ListView[1];
		AppRunner.waitFor(() -> {
			for (int i = 0; i < pager.getChildCount(); i++) {
				// Every pager child is searched, and the first page whose listview_f holds an item
				// with this title wins.
				ListView list = pager.getChildAt(i).findViewById(R.id.listview_f);
				if (position(list, title) >= 0) {
					found[0] = list;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/**
	 * Returns the adapter position, headers included, or -1 when no item has the title; if two
	 * items share a title, the first match wins.
	 */
	private static int position(ListView list, String title) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (title.equals(title(list.getAdapter().getItem(i)))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Headers and footers are neither type and yield null, which position never matches because
	 * equals is called on the search string.
	 */
	private static String title(Object item) {
		return item instanceof News ? ((News) item).getTitle()
				: item instanceof HuoDong ? ((HuoDong) item).getTitle() : null;
	}

	private static int newsCount(ListView list) {
		// For example, 热点 with its two headers and one footer shows an adapter count of 8 for five
		// news rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The banner head of a news tab: the header after the list's own pull-to-refresh header. */
	private static View header(ListView list) {
		return list.getAdapter().getView(1, null, list);
	}

	/**
	 * This is the load-more footer only while getFooterViewsCount is 1; otherwise it is the last
	 * news row.
	 */
	private static View footer(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter.getView(adapter.getCount() - 1, null, list);
	}

	private static void touch(ListView list, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// Each event is placed at x=10 with no meta state and recycled after dispatch, since
		// obtained events come from a shared pool.
		MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
		list.dispatchTouchEvent(event);
		event.recycle();
	}
}
