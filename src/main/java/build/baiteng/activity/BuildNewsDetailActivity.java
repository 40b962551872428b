/*
 * Shows one news or offer item. bodymethod fetches it by the id extra on a worker thread, and
 * UIHandler fills the title, subtitle, content and image from the first parsed item. Code 10
 * carries the reply and code 11 a network failure.
 */
package build.baiteng.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import build.baiteng.httpmethod.BuildNetConnection;
import build.baiteng.parser.BuildNewsItemParser;
import build.baiteng.util.BuildJsonUtil;
import build.baiteng.util.BuildMyEOFException;
import build.baiteng.util.BuildTools;
import build.privinex.data.BuildNewsItem;

import com.privinex.application.R;

import java.util.List;

import org.json.JSONException;

/**
 * 资讯/优惠详情：extra "id" 为资讯nid。
 */
public class BuildNewsDetailActivity extends BuildBaseActivity {

	protected Context context = this;
	protected TextView mTitle_txt, mDate_txt, mContent_txt;
	protected ImageView mImage;
	protected String mId;

	@Override
	protected void setContentView() {
		setContentView(R.layout.building_ac_news_detail);
	}

	@Override
	protected void findViewById() {
		findViewById(R.id.news_detail_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTitle_txt = (TextView) findViewById(R.id.news_detail_title);
		mDate_txt = (TextView) findViewById(R.id.news_detail_date);
		mContent_txt = (TextView) findViewById(R.id.news_detail_content);
		mImage = (ImageView) findViewById(R.id.news_detail_img);
	}

	@Override
	protected void bodymethod() {
		// The id is put into the request address as it is, without URL encoding.
		mId = getIntent().getStringExtra("id");
		BuildTools.showProgressDialog(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String json = BuildNetConnection.GetJsonDataFromPHP(null, null,
							"http://api.dealsapp.example/index.php?c=fangchan_news&a=getNewsDetail&api_key=YOUR_API_KEY&id=" + mId);
					UIHandler.obtainMessage(10, json).sendToTarget();
				} catch (BuildMyEOFException e) {
					UIHandler.obtainMessage(11, e).sendToTarget();
				}
			}
		}).start();
	}

	private Handler UIHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The progress dialog is closed first for every message, success or not.
			BuildTools.closeProgressDialog();
			try {
				if (msg.what == 10) {
					List<BuildNewsItem> list = new BuildNewsItemParser().parseJSON((String) msg.obj);
					if (list != null && list.size() > 0) {
						BuildNewsItem item = list.get(0);
						mTitle_txt.setText(item.getTitle());
						// This screen shows the subtitle field as the date.
						mDate_txt.setText(item.getSubtitle());
						mContent_txt.setText(item.getContent());
						// An image field of "暂无" means there is no picture, so the view is hidden
						// instead of showing the placeholder.
						if (!"暂无".equals(item.getImage())) {
							imageLoader.displayImage(item.getImage(), mImage, options);
						} else {
							mImage.setVisibility(View.GONE);
						}
					} else {
						// An empty or null list is treated as a server-side refusal, and its
						// message is shown.
						BuildTools.showToast(context, BuildJsonUtil.getFalseMessage((String) msg.obj));
					}
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached for message 11 and when the reply cannot be parsed.
			BuildTools.showToast(context, "网络出错，请重新加载");
		}
	};
}
