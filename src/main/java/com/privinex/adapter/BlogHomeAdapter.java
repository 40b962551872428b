/*
 * Binds microblog post records to list rows showing author, text, source rendered from HTML,
 * comment and repost counts, a clock time cut from the creation string, and an optional repost
 * block. Three images per row (avatar, post picture, repost picture) start as placeholders and are
 * then fetched through ImageDownloader. Each ImageView is tagged with its URL, and the download
 * callback looks the view up by that tag inside the row. The bitmap is applied only if the row
 * still expects that URL. The context is cast to Activity for the downloader, so it must be one.
 */
package com.privinex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.data.BloghomeData;
import com.privinex.utils.ImageDownloader;
import com.privinex.utils.OnImageDownload;

import java.util.ArrayList;
import java.util.List;

/**
 * 微博首页列表适配器
 */
public class BlogHomeAdapter extends BaseAdapter {
	/**
	 * Holds the caller's list by reference; getItem below returns the position itself, not the
	 * BloghomeData.
	 */
	private List<BloghomeData> datas = new ArrayList<BloghomeData>();
	private Context context;
	/**
	 * mDownloader and mDownloader2 are created on the first bind and reused for every later row;
	 * the avatar downloader is made per call instead.
	 */
	private ImageDownloader mDownloader, mDownloader2;

	public BlogHomeAdapter(Context context, List<BloghomeData> datas) {
		super();
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;

		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.friendlvitem, null);
			holder.retweedRela = (RelativeLayout) view
					.findViewById(R.id.relate_relay);
			holder.mIconImage = (ImageView) view.findViewById(R.id.image);
			holder.mNewsImage = (ImageView) view.findViewById(R.id.image1);
			holder.mWriterText = (TextView) view.findViewById(R.id.nick);
			holder.mWeiboContent = (TextView) view.findViewById(R.id.info);
			holder.mWeiboTime = (TextView) view.findViewById(R.id.time);
			holder.mWeiboSource = (TextView) view.findViewById(R.id.text);
			holder.mPinglunNum = (TextView) view
					.findViewById(R.id.text_comment);
			holder.mTurnbroadcast = (TextView) view
					.findViewById(R.id.text_reposts);
			holder.retweedName = (TextView) view.findViewById(R.id.retweed_name);
			holder.retweedImg = (ImageView) view.findViewById(R.id.retweed_img);
			view.setTag(holder);
		}

		BloghomeData item = datas.get(position);
		System.out.println("retweeted_status---->"+item.getRetweeted_text());

		// The block is hidden first so a recycled row doesn't keep the previous post's repost. It
		// is shown when a repost time or name is present, or the repost id is non-zero.
		holder.retweedRela.setVisibility(View.GONE);
		//转播微博的专用view
		if (item.getRetweeted_created_at() != null
				|| item.getRetweeted_name() != null
				|| item.getRetweed_id() != 0) {
			holder.retweedRela.setVisibility(View.VISIBLE);

			// When only the id is set, the text is shown alone; otherwise it is shown as
			// "name:text".
			if (item.getRetweeted_created_at() == null
					&& item.getRetweeted_name() == null) {
				holder.retweedName.setText(item.getRetweeted_text());
			} else {
				holder.retweedName.setText(item.getRetweeted_name() + ":"
						+ item.getRetweeted_text());
			}
		}

		String retweed_Img = item.getRetweeted_thumbnail_pic();
		String imgurl = item.getThumbnail_pic();
		String pro_img_url = item.getProfile_img_url();
		System.out.println("pro_img --->"+pro_img_url);
		holder.mWriterText.setText(item.getName());
		holder.mWeiboContent.setText(item.getText());
		holder.mWeiboSource.setText(Html.fromHtml(item.getSource()));
		holder.mPinglunNum.setText(String.valueOf("\u8bc4\u8bba:"
				+ item.getComments_count()));
		holder.mTurnbroadcast.setText(String.valueOf("\u8f6c\u53d1:"
				+ item.getReposts_count()));
		
		// 先显示默认图片
		holder.retweedImg.setImageResource(R.drawable.ic_detail_normal);
		holder.mNewsImage.setImageResource(R.drawable.bg_weibo_null);
		holder.mIconImage.setImageResource(R.drawable.ic_detail_normal);
		
		// Takes 9 characters starting 3 before the first colon: for "xx 09:15:30 yy" the colon is
		// at 5, and substring(2, 11) gives " 09:15:30", one leading character then HH:MM:SS.
		int index = item.getCreated_at().indexOf(":");
		String temptime = item.getCreated_at().substring(
				index-3, index + 6);
		holder.mWeiboTime.setText(temptime);
		// Tags must be set before imageDownload, because each callback finds its target only
		// through findViewWithTag with the URL.
		holder.retweedImg.setTag(retweed_Img);
		holder.mNewsImage.setTag(imgurl);
		holder.mIconImage.setTag(pro_img_url);
		// mode is fixed at 0, so a new avatar downloader is built on every getView call.
		int mode=0;
		ImageDownloader mDownloader1 = null;
		//加载用户头像
		if (mode == 0)
			mDownloader1 = new ImageDownloader();
		if (mDownloader1 != null) {
			mDownloader1.imageDownload(pro_img_url, holder.mIconImage, "/mypic",
					(Activity) context, new OnImageDownload() {

						@Override
						public void onDownloadSucc(Bitmap bitmap, String c_url) {
							// Null URLs and one fixed marker string are skipped. Clearing the tag
							// to "" after the bitmap is set means a later callback for the same
							// URL no longer finds this view.
							if (c_url != null && !c_url.equals("\u6682\u65e0")) {
								ImageView image = (ImageView) view.findViewWithTag(c_url);
								if (image != null && c_url.equals(image.getTag())) {
									image.setImageBitmap(bitmap);
									image.setTag("");
								}

							}
						}
					});
		}
		
		//转播微博图片加载
		if (mDownloader2 == null)
			mDownloader2 = new ImageDownloader();
		if (mDownloader2 != null) {
			mDownloader2.imageDownload(retweed_Img, holder.retweedImg,
					"/mypic", (Activity) context, new OnImageDownload() {

						@Override
						public void onDownloadSucc(Bitmap bitmap, String c_url) {
							if (c_url != null && !c_url.equals("\u6682\u65e0")) {
								ImageView image = (ImageView) view
										.findViewWithTag(c_url);
								if (image != null
										&& c_url.equals(image.getTag())) {
									image.setImageBitmap(bitmap);
									image.setTag("");
								} else if (image != null) {
									image
											.setImageResource(R.drawable.ic_detail_normal);
								}

							}
						}
					});
		}
		//原创微博图片加载
		if (mDownloader == null)
			mDownloader = new ImageDownloader();
		if (mDownloader != null) {
			mDownloader.imageDownload(imgurl, holder.mNewsImage, "/mypic",
					(Activity) context, new OnImageDownload() {

						@Override
						public void onDownloadSucc(Bitmap bitmap, String c_url) {
							if (c_url != null && !c_url.equals("\u6682\u65e0")) {
								ImageView image = (ImageView) view
										.findViewWithTag(c_url);
								if (image != null
										&& c_url.equals(image.getTag())) {
									image.setImageBitmap(bitmap);
									image.setTag("");
								} else if (image != null) {
									image
											.setImageResource(R.drawable.bg_weibo_null);
								}

							}
						}
					});
		}

		return view;
	}

	class ViewHolder {
		RelativeLayout retweedRela;
		// 用户头像
		ImageView mIconImage;

		// 微博图片
		ImageView mNewsImage;

		// 微博昵称
		TextView mWriterText;

		// 微博内容
		TextView mWeiboContent;

		// 微博时间
		TextView mWeiboTime;

		// 微博来源
		TextView mWeiboSource;

		// 评论数
		TextView mPinglunNum;

		// 转发数
		TextView mTurnbroadcast;

		//转播的名字和内容
		TextView retweedName;
		ImageView retweedImg;
	}
}
