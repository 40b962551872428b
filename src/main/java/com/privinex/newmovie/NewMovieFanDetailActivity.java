/*
 * Lists the fan thread and its comments for the movie given by the "mid" extra, using
 * ListActivity's built-in list. loadTheme runs on create and again whenever a child activity
 * started with request code 0 returns RESULT_OK. The static field exposes this instance so the
 * adapter can start that child.
 */
package com.privinex.newmovie;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.newmovie.adapter.NewMovieFanDetailAdapter;
import com.privinex.newmovie.data.FanPinglunItem;
import com.privinex.newmovie.data.MovieFanData;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 影迷评论：一部电影的影迷主题帖和它的评论。需要extra "mid"（电影id）。
 * 写评论的界面以本界面startActivityForResult，返回RESULT_OK后重新读取评论。
 */
public class NewMovieFanDetailActivity extends ListActivity {
	private static final String URL_THEME = "http://api.movie.example/index.php?c=moviefan&a=getTheme";
	private static final int THEME = 1;

	/** 适配器里的"写评论"用它启动评论界面 */
	public static Activity newmovieFandetailactivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		newmovieFandetailactivity = this;
		loadTheme();
	}

	private void loadTheme() {
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("mid", getIntent().getStringExtra("mid")));
		Tools.getDataUI(paras, URL_THEME, THEME, UIHandler);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 must match the code the adapter uses when it launches the comment screen.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			loadTheme();
		}
	}

	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			if (json == null) {
				Tools.showToast(NewMovieFanDetailActivity.this, "网络连接失败");
				return;
			}
			try {
				JSONObject object = new JSONObject(json);
				// Only a true "return" whose theme and array both parse builds the list. A false
				// flag or any exception ends at the error toast.
				if (object.getBoolean("return")) {
					MovieFanData theme = JSON.parseObject(object.getString("theme"), MovieFanData.class);
					List<FanPinglunItem> list = JSON.parseArray(object.getString("array"), FanPinglunItem.class);
					// Each load builds a new adapter, replacing the previous list entirely.
					setListAdapter(new NewMovieFanDetailAdapter(NewMovieFanDetailActivity.this, list, theme));
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Tools.showToast(NewMovieFanDetailActivity.this, JsonUtils.checkErrorMessage(json));
		}
	};
}
