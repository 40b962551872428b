/*
 * Binds a list of ThemeItem posts to list rows, reusing inflated rows through a ViewHolder kept in
 * each row's tag. Each getView call fills in the avatar, the text fields and the counts, gives the
 * row's grid its own GridViewAdapter over the item's pictures, and sets up the share and comment
 * buttons. Both buttons read the static NorModeActivity.login flag. When it is set, sharing goes
 * through ShareEngine with shareResultCallback and commenting opens Near_CommentActivity. When it
 * is not, dialog offers to open Login2Activity.
 */
package com.privinex.nearby.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.privinex.application.R;
import com.privinex.center.activity.Login2Activity;
import com.privinex.engine.ShareEngine;
import com.privinex.engine.ShareEntity;
import com.privinex.nearby.Near_CommentActivity;
import com.privinex.nearby.NorModeActivity;
import com.privinex.nearby.data.ThemeItem;
import com.privinex.utils.Tools;
import com.privinex.widget.MyGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 普通模式的adapter
 * 
 */
public class NorModeAdaper extends BaseAdapter {

	/**
	 * Used to inflate rows, start activities and show toasts and dialogs.
	 */
	Context context;
	/**
	 * Holds the caller's list by reference, so changes the caller makes show up once the adapter
	 * is told to refresh.
	 */
	List<ThemeItem> mObjects;
	/**
	 * Holds only the adapter made by the latest getView call; each row's grid keeps its own.
	 */
	GridViewAdapter Gdapter;
	protected ImageLoader imageLoader;
	private DisplayImageOptions options;

	public NorModeAdaper(Context context, List<ThemeItem> Objects) {
		this.context = context;
		mObjects = Objects;
		imageLoader = ImageLoader.getInstance();
    	options = new DisplayImageOptions.Builder()
        .showStubImage(R.drawable.citysearchtouxiang_12)	//设置图片在下载期间显示的图片
        .showImageForEmptyUri(R.drawable.citysearchtouxiang_12)//设置图片Uri为空或是错误的时候显示的图片
        .showImageOnFail(R.drawable.citysearchtouxiang_12)	//设置图片加载或解码过程中发生错误显示的图片	
        .cacheInMemory()//设置下载的图片是否缓存在内存中
        .cacheOnDisc()//设置下载的图片是否缓存在SD卡中
        .bitmapConfig(Bitmap.Config.RGB_565)				
        .build();					//创建配置过得DisplayImageOption对象
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only newly inflated rows look up their child views. Recycled rows get them back from the
		// tag set below, so every view must be reset for the new position further down.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.item_nearby_nor_mode, null);
			holder.person_image_url = (ImageView) convertView
					.findViewById(R.id.nor_person_image);
			holder.nickname_label = (TextView) convertView
					.findViewById(R.id.nor_person_nickname);
			holder.date_label = (TextView) convertView
					.findViewById(R.id.nor_theme_date);
			holder.address_label = (TextView) convertView
					.findViewById(R.id.nor_address);
			holder.content_label = (TextView) convertView
					.findViewById(R.id.theme_detail);
			holder.gridview = (MyGridView) convertView
					.findViewById(R.id.nor_gridview);
			holder.share_layout = (LinearLayout) convertView
					.findViewById(R.id.nor_share_layout);
			holder.repeat_layout = (LinearLayout) convertView
					.findViewById(R.id.nor_repeat_layout);
			holder.good_layout = (LinearLayout) convertView
					.findViewById(R.id.nor_good_layout);
			holder.good_num_label = (TextView) convertView
					.findViewById(R.id.theme_good_num);
			holder.repeat_num_label = (TextView) convertView
					.findViewById(R.id.theme_repeat_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Kept final so the listeners below capture this position's item; a recycled row gets
		// fresh listeners on its next bind.
		final ThemeItem item=mObjects.get(position);
		final String theme_detail = item.theme_detail;
		final String sid=item.id;
		final String uid=item.uid;
		final String isLike = item.isLike;
		holder.content_label.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		holder.share_layout.setOnClickListener(new View.OnClickListener() {// 转发
					@Override
					public void onClick(View v) {
						// The flag is read at click time, not bind time, so logging in takes
						// effect without rebinding the list.
						if (NorModeActivity.login) {
							ShareEntity shareEntity = new ShareEntity(
									shareResultCallback);
							ShareEngine shareEngine = new ShareEngine(context,
									shareEntity);
							// The shared text is the post body, a blank line, and then a fixed app
							// description.
							shareEngine
									.share(theme_detail
											+ "\n"
											+ "\n"
											+ "乐生活是襄阳本地化新闻和生活服务类客户端，下载地址：http://api.sample-app.example/download.php?id=1");
						} else {
							dialog("转发");
						}
					}
				});
		holder.repeat_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (NorModeActivity.login) {
					Intent intentcommnet = new Intent(context,Near_CommentActivity.class);
					// The comment screen gets the post id as "sid" and the author id as "uid".
					intentcommnet.putExtra("sid", sid);
					intentcommnet.putExtra("uid", uid);
					context.startActivity(intentcommnet);
				} else {
					dialog("评论");
				}
			}
			
		});
		holder.good_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				

			}
		});
		
		// "暂无" marks a missing avatar, so no load starts; the row shows the placeholder instead of
		// a recycled row's avatar. A null value here would throw.
		if(item.person_image_pic.equals("暂无")){
			imageLoader.cancelDisplayTask(holder.person_image_url);
			holder.person_image_url.setImageResource(R.drawable.citysearchtouxiang_12);
		}else{
			
			imageLoader.displayImage(item.person_image_pic, holder.person_image_url);
		}
		holder.nickname_label.setText(item.nickname);
		holder.content_label.setText(item.theme_detail);
		holder.date_label.setText(item.date);
		holder.address_label.setText(item.address);
		// good_num and repeat_num are Strings, so setText shows them as text; an int passed here
		// would be read as a resource id instead.
		holder.good_num_label.setText(item.good_num);
		holder.repeat_num_label.setText(item.repeat_num);
		// 每行的格子显示这条话题的图片，点击看大图
		Gdapter = new GridViewAdapter(context, item.list, item.images, "remote");
		// Setting a new adapter on every bind replaces whatever pictures the recycled grid showed
		// before.
		holder.gridview.setAdapter(Gdapter);
		holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// This position is the tapped cell's index in the grid and shadows the row
				// position.
				Tools.showToast(context, position + "---------------");
			}
		});
		return convertView;
	}

	/**
	 * Shares to WeChat friends or Moments get no toast from any of the three callbacks; every
	 * other platform gets one for success, error or cancel.
	 */
	private ShareEngine.ShareResultCallback shareResultCallback = new ShareEngine.ShareResultCallback() {
		@Override
		public void success(Platform platform) {
			if (!Wechat.NAME.equals(platform.getName())
					&& !WechatMoments.NAME.equals(platform.getName())) {
				Tools.showToast(context, "分享成功");
			}
		}

		@Override
		public void error(Platform platform) {
			if (!Wechat.NAME.equals(platform.getName())
					&& !WechatMoments.NAME.equals(platform.getName())) {
				Tools.showToast(context, "分享出错啦! -.-!");
			}
		}

		@Override
		public void cancel(Platform platform) {
			if (!Wechat.NAME.equals(platform.getName())
					&& !WechatMoments.NAME.equals(platform.getName())) {
				Tools.showToast(context, "分享取消");
			}

		}
	};
	/**
	 * Builds a login prompt whose message names the blocked action, such as "转发" or "评论". Confirm
	 * dismisses the dialog and starts Login2Activity; cancel only dismisses it.
	 */
	protected void dialog(String str) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("您还未登陆,登陆后可" + str + ",是否确定登陆");
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent();
						intent.setClass(context,
								Login2Activity.class);
						context.startActivity(intent);
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Caches one row's child views. One is made per inflated row and stored as that row's tag.
	 */
	class ViewHolder {
		ImageView person_image_url;
		TextView nickname_label;
		TextView content_label;
		TextView date_label;
		TextView address_label;
		MyGridView gridview;
		LinearLayout share_layout;
		LinearLayout repeat_layout;
		LinearLayout good_layout;
		TextView good_num_label;
		TextView repeat_num_label;
	}
}
