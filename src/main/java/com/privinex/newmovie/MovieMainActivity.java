/*
 * Movie home screen with four tabs that share one ListView. Now-playing and coming-soon lists are
 * fetched from the server, the cinema list is fixed in code, and favorites are read from the local
 * database. mTab records what the list currently shows, and every click, back press and network
 * reply is interpreted against it. Picking a cinema switches mTab to CINEMA_MOVIE and fetches that
 * cinema's films. Requests go through Tools.getDataUI with the tab constant as the message's what,
 * so UIHandler can match replies to the current tab. Movie rows open NewMovieDetailActivity with
 * the movie id.
 */
package com.privinex.newmovie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.data.MovieStoreItem;
import com.privinex.datamanager.BDManager;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.movie.adapter.MovieCinemaAdapter;
import com.privinex.movie.adapter.MovieCinemaItemAdapter;
import com.privinex.movie.adapter.MovieComingSoonAdapter;
import com.privinex.movie.adapter.MovieStoreAdapter;
import com.privinex.movie.domain.MovieCinema;
import com.privinex.movie.domain.MovieComingSoon;
import com.privinex.movie.domain.MovieInCinema;
import com.privinex.movie.domain.PlayingMovie;
import com.privinex.movie.parser.MovieComingParser;
import com.privinex.movie.parser.MovieInCinemaParser;
import com.privinex.movie.parser.PlayingMovieParser;
import com.privinex.newmovie.adapter.NewMovieAdapter;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 电影首页：正在热映、即将上映、影院、收藏四个标签共用一个列表；
 * 点影院列出该影院今天的电影，点电影进入详情。
 */
public class MovieMainActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private static final String URL_MOVIE = "http://api.movie.example/index.php?c=movie&a=";
	/**
	 * These constants also serve as Message.what for replies, so they must stay distinct.
	 */
	private static final int PLAYING = 1;
	private static final int COMING = 2;
	private static final int CINEMA = 3;
	private static final int STORE = 4;
	private static final int CINEMA_MOVIE = 5;

	private TextView txt_title;
	private ListView lv_movie;
	/** 当前标签；影院里的电影为CINEMA_MOVIE */
	private int mTab;
	private List<PlayingMovie> mPlayingList = new ArrayList<PlayingMovie>();
	private List<MovieComingSoon> mComingList = new ArrayList<MovieComingSoon>();
	private ArrayList<MovieCinema> mCinemaList = new ArrayList<MovieCinema>();
	private List<MovieStoreItem> mStoreList = new ArrayList<MovieStoreItem>();
	/**
	 * Opened in onCreate and closed in onDestroy.
	 */
	private BDManager DB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_movie_main);
		DB = new BDManager(this);
		txt_title = (TextView) findViewById(R.id.txt_movie_title);
		lv_movie = (ListView) findViewById(R.id.lv_movie);
		lv_movie.setOnItemClickListener(this);
		findViewById(R.id.txt_tab_playing).setOnClickListener(this);
		findViewById(R.id.txt_tab_coming).setOnClickListener(this);
		findViewById(R.id.txt_tab_cinema).setOnClickListener(this);
		findViewById(R.id.txt_tab_store).setOnClickListener(this);
		// 襄阳的影院，serverIndex为服务器上的影院id
		mCinemaList.add(new MovieCinema(4, "襄城影院", "襄城区北街", 0, 1, R.drawable.ic_launcher, "0710-3500001"));
		// List order is the row order, and onItemClick looks up a cinema by this index.
		mCinemaList.add(new MovieCinema(0, "樊城国际影城", "樊城区人民广场", 0, 2, R.drawable.ic_launcher, "0710-3500002"));
		mCinemaList.add(new MovieCinema(0, "高新星光影城", "高新区长虹路", 0, 3, R.drawable.ic_launcher, "0710-3500003"));
		// Must run after the views are assigned and the cinema list is filled.
		showTab(PLAYING);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_tab_playing:
			showTab(PLAYING);
			break;
		case R.id.txt_tab_coming:
			showTab(COMING);
			break;
		case R.id.txt_tab_cinema:
			showTab(CINEMA);
			break;
		case R.id.txt_tab_store:
			showTab(STORE);
			break;
		}
	}

	private void showTab(int tab) {
		mTab = tab;
		// Clearing the adapter first hides the old tab's rows while the new request is pending, so
		// no click can index a list that belongs to another tab.
		lv_movie.setAdapter(null);
		switch (tab) {
		case PLAYING:
			txt_title.setText("正在热映");
			Tools.getDataUI(new ArrayList<BasicNamePairValue>(), URL_MOVIE + "getPlaying", PLAYING, UIHandler);
			break;
		case COMING:
			txt_title.setText("即将上映");
			Tools.getDataUI(new ArrayList<BasicNamePairValue>(), URL_MOVIE + "getComing", COMING, UIHandler);
			break;
		case CINEMA:
			txt_title.setText("影院");
			lv_movie.setAdapter(new MovieCinemaAdapter(this, mCinemaList));
			break;
		case STORE:
			txt_title.setText("启程电影收藏");
			// Re-read on every visit so that favorites added or removed elsewhere show up.
			mStoreList = DB.getMovieList();
			if (mStoreList.size() == 0) {
				Tools.showToast(this, "暂无收藏的电影");
			}
			lv_movie.setAdapter(new MovieStoreAdapter(this, mStoreList));
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String movieId = null;
		switch (mTab) {
		case PLAYING:
			// UIHandler assigns mPlayingList in the same step that builds the adapter, so row
			// positions and list indexes agree.
			movieId = mPlayingList.get(position).getId();
			break;
		case COMING:
			movieId = mComingList.get(position).getId();
			break;
		case CINEMA:
			MovieCinema cinema = mCinemaList.get(position);
			// Set before the request so that the reply, tagged CINEMA_MOVIE, passes UIHandler's
			// mTab check. Until the reply arrives the cinema rows stay visible, but clicks on them
			// fall to the default branch and do nothing.
			mTab = CINEMA_MOVIE;
			txt_title.setText(cinema.getName());
			ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
			paras.add(new BasicNamePairValue("cinema", String.valueOf(cinema.getServerIndex())));
			Tools.getDataUI(paras, URL_MOVIE + "getCinemaMovie", CINEMA_MOVIE, UIHandler);
			return;
		case STORE:
			// movieid is stored by NewMovieDetailActivity from the detail's id, so it can be
			// passed back as the "id" extra.
			movieId = mStoreList.get(position).movieid;
			break;
		default:
			return;
		}
		Intent intent = new Intent(this, NewMovieDetailActivity.class);
		intent.putExtra("id", movieId);
		startActivity(intent);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 详情里可能收藏或取消了电影
		if (mTab == STORE) {
			showTab(STORE);
		}
	}

	@Override
	public void onBackPressed() {
		// 影院里的电影返回影院列表
		if (mTab == CINEMA_MOVIE) {
			// Redisplays the fixed cinema list without any network call.
			showTab(CINEMA);
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		DB.closeDBObject();
		super.onDestroy();
	}

	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 切换标签后到达的旧结果不再显示
			if (msg.what != mTab) {
				return;
			}
			String json = (String) msg.obj;
			if (json == null) {
				Tools.showToast(MovieMainActivity.this, "网络连接失败");
				return;
			}
			try {
				switch (msg.what) {
				case PLAYING:
					List<PlayingMovie> playing = new PlayingMovieParser().parseJSON(json);
					if (playing != null) {
						mPlayingList = playing;
						lv_movie.setAdapter(new NewMovieAdapter(MovieMainActivity.this, mPlayingList, true));
						return;
					}
					break;
				case COMING:
					List<MovieComingSoon> coming = new MovieComingParser().parseJSON(json);
					if (coming != null) {
						mComingList = coming;
						lv_movie.setAdapter(new MovieComingSoonAdapter(MovieMainActivity.this, mComingList));
						return;
					}
					break;
				case CINEMA_MOVIE:
					List<MovieInCinema> inCinema = new MovieInCinemaParser().parseJSON(json);
					if (inCinema != null) {
						lv_movie.setAdapter(new MovieCinemaItemAdapter(MovieMainActivity.this, inCinema));
						return;
					}
					break;
				}
				// Reached only when a parser returned null; the server's error message is shown
				// instead.
				Tools.showToast(MovieMainActivity.this, JsonUtils.checkErrorMessage(json));
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception from parsing or from building an adapter ends here.
				Tools.showToast(MovieMainActivity.this, "数据解析失败");
			}
		}
	};
}
