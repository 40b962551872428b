/*
 * Shows one movie's details, fetched by the "id" extra: poster, today's showings, a favorite
 * toggle and a link to fan comments. onCreate issues a single request. UIHandler fills the views
 * from the first parsed MovieDetails, keeps it in mDetails, and only then makes the store and fan
 * buttons visible and sets the store label. The favorite click copies fields from mDetails into
 * BDManager, which is opened in onCreate and closed in onDestroy.
 */
package com.privinex.newmovie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.privinex.application.R;
import com.privinex.data.MovieStoreItem;
import com.privinex.datamanager.BDManager;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.movie.adapter.MovieTodayListAdapter;
import com.privinex.movie.domain.MovieDetails;
import com.privinex.movie.domain.MovieTodayList;
import com.privinex.movie.parser.MovieDetailsParser;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 电影详情：影片信息、今日场次；可收藏（启程电影收藏），可进入影迷评论。
 * 需要extra "id"（电影id）。
 */
public class NewMovieDetailActivity extends Activity implements View.OnClickListener {
	private static final String URL_DETAIL = "http://api.movie.example/index.php?c=movie&a=getDetail";
	private static final int DETAIL = 1;

	private TextView txt_name, txt_director, txt_actor, txt_style, txt_showtime, txt_fraction, txt_intro;
	private ImageView img_poster;
	private Button btn_store, btn_fan;
	private ListView lv_today;
	private String mId;
	/**
	 * Stays null until the first successful reply; the store click reads its fields.
	 */
	private MovieDetails mDetails;
	private BDManager DB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_movie_detail);
		DB = new BDManager(this);
		img_poster = (ImageView) findViewById(R.id.img_movie_poster);
		txt_name = (TextView) findViewById(R.id.txt_movie_name);
		txt_director = (TextView) findViewById(R.id.txt_movie_director);
		txt_actor = (TextView) findViewById(R.id.txt_movie_actor);
		txt_style = (TextView) findViewById(R.id.txt_movie_style);
		txt_showtime = (TextView) findViewById(R.id.txt_movie_showtime);
		txt_fraction = (TextView) findViewById(R.id.txt_movie_fraction);
		txt_intro = (TextView) findViewById(R.id.txt_movie_intro);
		lv_today = (ListView) findViewById(R.id.lv_movie_today);
		btn_store = (Button) findViewById(R.id.btn_movie_store);
		btn_fan = (Button) findViewById(R.id.btn_movie_fan);
		btn_store.setOnClickListener(this);
		btn_fan.setOnClickListener(this);
		// The same id is sent to the server, checked against the favorites table, and passed to
		// the fan screen as "mid".
		mId = getIntent().getStringExtra("id");
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("id", mId));
		Tools.getDataUI(paras, URL_DETAIL, DETAIL, UIHandler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_movie_store:
			// isHadMovieData为true表示还没有收藏
			if (DB.isHadMovieData(mId)) {
				// Builds the row that MovieMainActivity's STORE tab lists; movieid is later sent
				// back here as the "id" extra.
				MovieStoreItem item = new MovieStoreItem();
				item.movieid = mDetails.getId();
				item.showtiem = mDetails.getShowtimes();
				item.imagepath = mDetails.getPoster();
				item.moviename = mDetails.getName();
				item.director = mDetails.getDirector();
				item.actor = mDetails.getActor();
				DB.insertMovieData(item);
				Tools.showToast(this, "收藏成功");
			} else {
				DB.DelMovieData(mId);
				Tools.showToast(this, "已取消收藏");
			}
			// Re-queries the database instead of toggling the label, so the label reflects what
			// the insert or delete actually did.
			showStore();
			break;
		case R.id.btn_movie_fan:
			Intent intent = new Intent(this, NewMovieFanDetailActivity.class);
			intent.putExtra("mid", mId);
			startActivity(intent);
			break;
		}
	}

	private void showStore() {
		// The label names the action the next click will perform.
		btn_store.setText(DB.isHadMovieData(mId) ? "收藏" : "取消收藏");
	}

	@Override
	protected void onDestroy() {
		DB.closeDBObject();
		super.onDestroy();
	}

	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			if (json == null) {
				Tools.showToast(NewMovieDetailActivity.this, "网络连接失败");
				return;
			}
			List<MovieDetails> list = null;
			try {
				// A parse exception leaves list null, which falls through to the error toast
				// below.
				list = new MovieDetailsParser().parseJSON(json);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// An empty list is treated the same as a failed parse.
			if (list == null || list.size() == 0) {
				Tools.showToast(NewMovieDetailActivity.this, JsonUtils.checkErrorMessage(json));
				return;
			}
			mDetails = list.get(0);
			txt_name.setText(mDetails.getName());
			txt_director.setText("导演:" + mDetails.getDirector());
			txt_actor.setText("主演:" + mDetails.getActor());
			txt_style.setText(mDetails.getStyle() + " " + mDetails.getDuration());
			txt_showtime.setText(mDetails.getShowtimes() + "上映");
			String fraction = mDetails.getFraction();
			txt_fraction.setText("暂无".equals(fraction) ? "暂无评分" : fraction + "分");
			txt_intro.setText(mDetails.getIntroduction());
			String poster = mDetails.getPoster();
			// The poster field may hold several URLs separated by semicolons; only the first is
			// shown, so "a.jpg;b.jpg" gives "a.jpg".
			if (poster.contains(";")) {
				poster = poster.substring(0, poster.indexOf(";"));
			}
			ImageLoader.getInstance().displayImage(poster, img_poster, new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.bg_movie_poster_null)
					.showImageForEmptyUri(R.drawable.bg_movie_poster_null)
					.showImageOnFail(R.drawable.bg_movie_poster_null).cacheInMemory()
					.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build());
			List<MovieTodayList> today = mDetails.getMovieTodayList();
			lv_today.setAdapter(new MovieTodayListAdapter(NewMovieDetailActivity.this,
					today == null ? new ArrayList<MovieTodayList>() : today));
			btn_store.setVisibility(View.VISIBLE);
			btn_fan.setVisibility(View.VISIBLE);
			showStore();
		}
	};
}
