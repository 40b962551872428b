/*
 * The tests cover the movie detail screen, reached from the playing list, and its store toggle.
 * The toggle's effect shows up in the store tab of the main movie activity, which stays alive
 * behind the detail. openDetail is reused by the comment tests, and it treats a visible
 * btn_movie_store as the sign that the detail has loaded.
 */
package com.privinex.newmovie;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.movie.adapter.MovieStoreAdapter;
import com.privinex.newmovie.adapter.NewMovieAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewMovieDetailActivityTest {
	static Activity openDetail(Activity movie) throws Exception {
		ListView list = MovieMainActivityTest.list(movie, NewMovieAdapter.class, 3);
		list.performItemClick(null, 0, 0);
		Activity detail = AppRunner.startNext(movie);
		// The store button stays GONE until the detail is shown, as the unknown-id test also
		// checks, so its visibility serves as the load signal.
		AppRunner.waitFor(() -> detail.findViewById(R.id.btn_movie_store).getVisibility() == View.VISIBLE);
		return detail;
	}

	@Test
	public void detailShowsTodaysShowingsAndStoreFillsTheStoreTab() throws Exception {
		Activity movie = AppRunner.openEntry(AppRunner.startApp(), "电影");
		Activity detail = openDetail(movie);
		assertEquals("导演:王导", ((TextView) detail.findViewById(R.id.txt_movie_director)).getText().toString());
		assertEquals("8.6分", ((TextView) detail.findViewById(R.id.txt_movie_fraction)).getText().toString());
		assertEquals(5, ((ListView) detail.findViewById(R.id.lv_movie_today)).getAdapter().getCount());

		// The first click stores the movie and the second click removes it. Both go through the
		// same button, so the order of the two clicks matters.
		detail.findViewById(R.id.btn_movie_store).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// The tab is clicked on the movie activity directly, so the store list is rebuilt from the
		// new state.
		movie.findViewById(R.id.txt_tab_store).performClick();
		ListView list = MovieMainActivityTest.list(movie, MovieStoreAdapter.class, 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("汉江往事", MovieMainActivityTest.text(row, R.id.movie_store_name));
		assertEquals("2月", MovieMainActivityTest.text(row, R.id.movie_store_month));
		assertEquals("28", MovieMainActivityTest.text(row, R.id.movie_store_day));

		detail.findViewById(R.id.btn_movie_store).performClick();
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		movie.findViewById(R.id.txt_tab_store).performClick();
		// With count 0, this call only waits until the store list is empty after the removal.
		MovieMainActivityTest.list(movie, MovieStoreAdapter.class, 0);
	}

	@Test
	public void unknownMovieToastsTheServerMessage() throws Exception {
		AppRunner.startApp();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMovieDetailActivity.class);
		intent.putExtra("id", "m99");
		// The detail is built directly with the id m99 instead of through the list. startApp still
		// runs first.
		Activity detail = Robolectric.buildActivity(NewMovieDetailActivity.class, intent).setup().get();
		AppRunner.waitFor(() -> "该电影不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, detail.findViewById(R.id.btn_movie_store).getVisibility());
	}
}
