/*
 * Shows a photo news item passed as the serializable "news" extra: its title, then one ImageView
 * per ";"-separated entry of images2, stacked in a LinearLayout in order.
 */
package com.privinex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.data.News;
import com.privinex.utils.Tools;

/**
 * 图片新闻：显示extra "news"的标题和images2里以";"分隔的每张图片。
 */
public class NewsPhotosDetailsActivity_new extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_news_photos);
		News news = (News) getIntent().getSerializableExtra("news");
		((TextView) findViewById(R.id.txt_head_activityTitle)).setText("图集");
		findViewById(R.id.img_head_left).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.txt_news_photos_title)).setText(news.getTitle());
		LinearLayout photos = (LinearLayout) findViewById(R.id.layout_news_photos);
		// String.split drops trailing empty strings, so "a;b;" yields two images, not three.
		for (String url : news.getImages2().split(";")) {
			ImageView image = new ImageView(this);
			// With adjustViewBounds the view resizes to keep the picture's aspect ratio inside the
			// vertical layout.
			image.setAdjustViewBounds(true);
			// The default drawable is set before Tools.SetImageResource is given the url, so each
			// slot shows a placeholder from the start.
			image.setImageResource(R.drawable.bg_news_list_default);
			Tools.SetImageResource(image, url);
			photos.addView(image);
		}
	}
}
