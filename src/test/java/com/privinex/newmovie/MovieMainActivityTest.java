/*
 * Robolectric tests drive the movie entry of the app across its three tabs, which are the playing
 * list, the coming-soon list and the cinema list. They check the rows each tab's adapter builds
 * and the intents that clicks start. The static helpers list and text are shared with the other
 * movie tests. list waits until lv_movie holds an adapter of the expected class with the expected
 * row count, and text reads a TextView inside a row. Each test calls AppRunner.startApp and opens
 * the entry labelled 电影 before it touches a tab.
 */
package com.privinex.newmovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.movie.adapter.MovieCinemaAdapter;
import com.privinex.movie.adapter.MovieCinemaItemAdapter;
import com.privinex.movie.adapter.MovieComingSoonAdapter;
import com.privinex.newmovie.adapter.NewMovieAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieMainActivityTest {
	/**
	 * The tabs share one ListView, so the wait checks both the adapter class and its count. A
	 * count alone could match the list of the previous tab. The count may be 0, which waits for an
	 * empty list.
	 */
	static ListView list(Activity movie, Class<?> adapter, int count) throws Exception {
		ListView list = (ListView) movie.findViewById(R.id.lv_movie);
		AppRunner.waitFor(() -> adapter.isInstance(list.getAdapter()) && list.getAdapter().getCount() == count);
		return list;
	}

	/**
	 * The found view is cast to TextView, so a wrong id or a view that is not a TextView fails
	 * with an exception rather than an assertion.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void playingListShowsScoreCinemasAnd3dAndOpensTheDetail() throws Exception {
		Activity movie = AppRunner.openEntry(AppRunner.startApp(), "电影");
		ListView list = list(movie, NewMovieAdapter.class, 3);
		ListAdapter adapter = list.getAdapter();
		// Rows are built with a null convertView, so each row is a fresh inflation and no state
		// carries over between positions.
		View m1 = adapter.getView(0, null, list);
		View m2 = adapter.getView(1, null, list);
		View m3 = adapter.getView(2, null, list);
		assertEquals("汉江往事", text(m1, R.id.movie_name));
		assertEquals("8.6分", text(m1, R.id.movie_level_mark));
		// Row one shows a score of 8.6分 and hides its play-type marker. Row two shows 暂无评分 and
		// shows the marker, so the two rows cover both branches of each field.
		assertEquals(View.GONE, m1.findViewById(R.id.movie_play_type).getVisibility());
		assertEquals("暂无评分", text(m2, R.id.movie_level_mark));
		assertEquals(View.VISIBLE, m2.findViewById(R.id.movie_play_type).getVisibility());
		assertEquals("0", text(m3, R.id.cinema_play_count));

		// Position 1 with id 1 is the second row, so the detail intent must carry the id m2.
		list.performItemClick(null, 1, 1);
		// getNextStartedActivity only returns the recorded intent. The detail activity is not
		// created here, and only the intent's target class and extra are checked.
		Intent detail = shadowOf(movie).getNextStartedActivity();
		assertEquals(NewMovieDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("m2", detail.getStringExtra("id"));
	}

	@Test
	public void comingSoonShowsTheMonthDayBadge() throws Exception {
		Activity movie = AppRunner.openEntry(AppRunner.startApp(), "电影");
		// Switching tabs reuses lv_movie, so list() must first see MovieComingSoonAdapter before
		// the rows are read.
		movie.findViewById(R.id.txt_tab_coming).performClick();
		ListView list = list(movie, MovieComingSoonAdapter.class, 2);
		View m4 = list.getAdapter().getView(0, null, list);
		assertEquals("4月", text(m4, R.id.txt_movie_home_comingsoon_month));
		assertEquals("05", text(m4, R.id.txt_movie_home_comingsoon_day));
		assertEquals("1520", text(m4, R.id.txt_comingsoon_thinksee));
		assertEquals("导演:郑导", text(m4, R.id.txt_comingsoon_daoyan));
		View m5 = list.getAdapter().getView(1, null, list);
		// The second coming-soon row hides its count field, which sets up the recycling case in
		// the next test.
		assertEquals(View.GONE, m5.findViewById(R.id.txt_comingsoon_thinksee).getVisibility());
	}

	@Test
	public void aRecycledComingSoonRowShowsItsCountAgain() throws Exception {
		Activity movie = AppRunner.openEntry(AppRunner.startApp(), "电影");
		movie.findViewById(R.id.txt_tab_coming).performClick();
		ListView list = list(movie, MovieComingSoonAdapter.class, 2);
		// The view built for position 1, whose count field is GONE, is passed as the convertView
		// for position 0. The adapter must therefore set the field VISIBLE again instead of
		// keeping the recycled state.
		View m4 = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
		assertEquals(View.VISIBLE, m4.findViewById(R.id.txt_comingsoon_thinksee).getVisibility());
		assertEquals("1520", text(m4, R.id.txt_comingsoon_thinksee));
	}

	@Test
	public void cinemaListsItsMoviesWithShowingsThatExpand() throws Exception {
		Activity movie = AppRunner.openEntry(AppRunner.startApp(), "电影");
		movie.findViewById(R.id.txt_tab_cinema).performClick();
		ListView list = list(movie, MovieCinemaAdapter.class, 3);
		// Tapping a cinema swaps the same ListView to MovieCinemaItemAdapter with two movies and
		// changes the title to the cinema's name.
		list.performItemClick(null, 0, 0);
		list = list(movie, MovieCinemaItemAdapter.class, 2);
		assertEquals("襄城影院", ((TextView) movie.findViewById(R.id.txt_movie_title)).getText().toString());
		View row = null;
		// The order of movies inside a cinema is not assumed, so the row is picked by name. If no
		// row matches, row stays null and the next assertion throws.
		for (int i = 0; i < 2; i++) {
			View v = list.getAdapter().getView(i, null, list);
			if (text(v, R.id.txt_comingsoon_name).equals("汉江往事")) {
				row = v;
			}
		}
		assertEquals("剩3场", text(row, R.id.txt_surplus));
		assertEquals("3场", text(row, R.id.txt_limit));
		LinearLayout add = (LinearLayout) row.findViewById(R.id.ll_add);
		assertEquals(3, add.getChildCount());
		assertEquals("10:30", text(add.getChildAt(0), R.id.txt_today_list_time));
		// The three showing times are already children of ll_add while it is GONE. Clicking
		// my_daxy only changes its visibility.
		assertEquals(View.GONE, add.getVisibility());
		row.findViewById(R.id.my_daxy).performClick();
		assertEquals(View.VISIBLE, add.getVisibility());

		row.findViewById(R.id.img_pic).performClick();
		assertEquals("m1", shadowOf(movie).getNextStartedActivity().getStringExtra("id"));

		// Back is handled inside the same activity: the same ListView gets MovieCinemaAdapter
		// again, and the title returns to 影院.
		movie.onBackPressed();
		assertTrue(list.getAdapter() instanceof MovieCinemaAdapter);
		assertEquals("影院", ((TextView) movie.findViewById(R.id.txt_movie_title)).getText().toString());
	}
}
