/*
 * Renders feed posts from NewFirend records as tall cards. Each card has a background picture
 * sized from the screen, a round author avatar, like and comment counts, the release time, a
 * nickname and text. The screen size is read once in the constructor through the static
 * SquareFirstActivitycontext, so that activity must already exist when the adapter is built.
 * Tapping the avatar opens UserInfoActivity, and tapping the background opens NSDetailActivity or
 * shows a toast. UIHandler takes a JSON reply on the thread that built the adapter and either
 * refreshes the list or shows the server's message.
 */
package com.privinex.square.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.square.NSDetailActivity;
import com.privinex.square.SquareFirstActivity;
import com.privinex.square.UserInfoActivity;
import com.privinex.square.data.NewFirend;
import com.privinex.utils.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import org.json.JSONObject;

public class NewFriendAdapter extends BaseAdapter {
	Context context;
	List<NewFirend> mObjects;
	private int width;
	private int height;
	private DisplayImageOptions options;
	private DisplayImageOptions op2;
	protected ImageLoader imageLoader;
	ViewGroup.LayoutParams para;
	int index;

	public NewFriendAdapter(Context context, List<NewFirend> mObjects) {
		this.context = context;
		this.mObjects = mObjects;
		DisplayMetrics dm = new DisplayMetrics();
		// The window manager is reached through the static activity reference rather than the
		// passed context; if that reference is null, this line throws.
		SquareFirstActivity.SquareFirstActivitycontext.getWindowManager()
				.getDefaultDisplay().getMetrics(dm);
		// 宽度
		width = dm.widthPixels;
		// 高度
		height = dm.heightPixels;
		// Plain options for the background picture.
		options = new DisplayImageOptions.Builder()
				.showStubImage(com.privinex.application.R.drawable.nearby_default_07)
				.showImageForEmptyUri(com.privinex.application.R.drawable.nearby_default_07)
				.showImageOnFail(com.privinex.application.R.drawable.nearby_default_07).cacheInMemory()
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
		// Same placeholders as options, plus RoundedBitmapDisplayer(90) so the avatar is drawn
		// round.
		op2 = new DisplayImageOptions.Builder()
				.showStubImage(com.privinex.application.R.drawable.nearby_default_07)
				.showImageForEmptyUri(com.privinex.application.R.drawable.nearby_default_07)
				.showImageOnFail(com.privinex.application.R.drawable.nearby_default_07).cacheInMemory()
				.displayer(new RoundedBitmapDisplayer(90))
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		System.out.println(mObjects.size() + "size");
		return mObjects.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * The handler is created during construction, so it binds to that thread's Looper; the thread
	 * must have one, and the main thread does.
	 */
	protected UIHandler UI = new UIHandler();

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view;
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = View.inflate(context, com.privinex.application.R.layout.new_square_item, null);
			holder.newsquare_bj_image = (ImageView) view
					.findViewById(com.privinex.application.R.id.newsquare_bj_image);
			holder.newsquare_pic_image = (ImageView) view
					.findViewById(com.privinex.application.R.id.newsquare_pic_image);
			holder.newsquare_like_image = (ImageView) view
					.findViewById(com.privinex.application.R.id.newsquare_like_image);
			holder.newsquare_time_text = (TextView) view
					.findViewById(com.privinex.application.R.id.newsquare_time_text);
			holder.newsquare_like_txt = (TextView) view
					.findViewById(com.privinex.application.R.id.newsquare_like_txt);
			holder.newsquare_talk_txt = (TextView) view
					.findViewById(com.privinex.application.R.id.newsquare_talk_txt);
			holder.newsquare_peitu_text = (TextView) view
					.findViewById(com.privinex.application.R.id.newsquare_peitu_text);
			holder.newsquare_nickname_txt = (TextView) view
					.findViewById(com.privinex.application.R.id.newsquare_nickname_txt);
			// 获得到当前控件的布局对象
			para = holder.newsquare_bj_image.getLayoutParams();// 当前控件的布局参数对象
			// Screens up to 480 by 800 subtract 150 from half the height, and larger screens
			// subtract 200. For example, 480x800 gives 800/2-150 = 250 px and 1080x1920 gives
			// 1920/2-200 = 760 px, with the width always filling the screen. This runs only on
			// inflate, and recycled rows keep their size because the screen metrics never change
			// for this adapter.
			if (width <= 480 && height <= 800) {
				// 设置控件高度
				para.width = width;
				para.height = (height / 2-150);
			} else {
				// 设置控件高度
				para.width = width;
				para.height = (height / 2-200);
			}

			// 将高度设置给控件
			holder.newsquare_bj_image.setLayoutParams(para);

			view.setTag(holder);
		}
		final NewFirend mItem = mObjects.get(position);
		index = position;
		imageLoader.displayImage(mItem.background_pic_url,
				holder.newsquare_bj_image, options);
		// "暂无" means no avatar, so a local round drawable is set instead of starting a load.
		// person_pic_url must be non-null.
		if (mItem.person_pic_url.equals("暂无")) {
			holder.newsquare_pic_image.setImageResource(com.privinex.application.R.drawable.common_round);
		} else {
			imageLoader.displayImage(mItem.person_pic_url,
					holder.newsquare_pic_image, op2);
		}
		// 用户头像
		holder.newsquare_pic_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, UserInfoActivity.class);
				intent.putExtra("id", mItem.uid);
				context.startActivity(intent);
			}
		});
		// The listener is replaced on every bind, so it always reads the post currently shown in
		// the row.
		holder.newsquare_bj_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty id shows a review-pending toast instead of opening the detail screen.
				if (mItem.id.equals("")) {
					Tools.showToast(context, "等待系统审核中");
				} else {
					Intent intent = new Intent();
					intent.setClass(context, NSDetailActivity.class);
					intent.putExtra("id", mItem.id);
					// The position captured at bind time is passed along with the post id and the
					// author's uid.
					intent.putExtra("position", position);
					intent.putExtra("uid", mItem.uid);
					context.startActivity(intent);
				}

			}
		});
		holder.newsquare_time_text.setText(mItem.release_time);
		holder.newsquare_like_txt.setText(mItem.good_num);
		// Any isLike value other than "1" shows the not-liked icon. Both branches set the image,
		// so a recycled row never keeps the other state.
		if (mItem.isLike.equals("1"))
			holder.newsquare_like_image
					.setImageResource(com.privinex.application.R.drawable.ic_ns_had_zan);
		else
			holder.newsquare_like_image
					.setImageResource(com.privinex.application.R.drawable.newsquare_like);
		holder.newsquare_talk_txt.setText(mItem.comment_num);
		holder.newsquare_nickname_txt.setText(mItem.nickname);
		holder.newsquare_peitu_text.setText(mItem.content);
		return view;
	}

	/**
	 * 避免重复findView
	 */
	class ViewHolder {
		ImageView newsquare_bj_image, newsquare_pic_image, newsquare_like_image;
		TextView newsquare_time_text, newsquare_like_txt, newsquare_talk_txt,
				newsquare_peitu_text, newsquare_nickname_txt;
	}

	public class UIHandler extends Handler {
		private static final int END_GET_DATA = 0;

		/**
		 * Only what == 0 with a non-null obj is parsed, and obj must be the JSON reply as a
		 * String.
		 */
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case END_GET_DATA:
				if (msg.obj != null)
					parseJsonDatacomment((String) msg.obj);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 解析返回结果，成功则刷新列表，否则提示返回信息
	 * 
	 * @param result
	 *            返回的JSON数据
	 */
	private void parseJsonDatacomment(String result) {
		try {
			// If return is true, the list is refreshed with notifyDataSetChanged; if it is false,
			// retinfo is shown as a toast. For example, {"return":false,"retinfo":"x"} shows "x".
			JSONObject object = new JSONObject(result);
			boolean flag = object.getBoolean("return");

			if (flag) {
				this.notifyDataSetChanged();
			} else {
				Tools.showToast(context, object.getString("retinfo"));
			}
		} catch (Exception e) {
			// Malformed JSON or a missing return or retinfo key ends here, and the progress dialog
			// is closed.
			e.printStackTrace();
			Tools.closeProgressDialog();
		}
	}

}
