/*
 * Renders a chat conversation from ChatMsgEntity items and picks one of two row layouts per
 * message. Messages whose sender id equals the logged-in user id, read from default
 * SharedPreferences under "user_id", use item_session_from; all others use item_session_to. The
 * adapter declares no view types, so a recycled convertView can belong to the other layout, and
 * getView checks the class of its tag before reusing it. Outgoing rows also show send state
 * through a progress bar and a failure text driven by getSuccessSend. Tapping an avatar opens
 * UserInfoActivity with that user's id.
 */
package com.privinex.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.domain.ChatMsgEntity;
import com.privinex.square.UserInfoActivity;
import com.privinex.utils.MyLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class SessionAdapter extends BaseAdapter{
	private Context context;
	private List<ChatMsgEntity> dataList;
	/**
	 * Read once in the constructor; a later change to the stored user id does not affect which
	 * messages count as outgoing.
	 */
	private String myUid;
	public SessionAdapter(Context context,List<ChatMsgEntity> dataList) {
		super();
		this.context = context;
		this.dataList = dataList;
		myUid = PreferenceManager.getDefaultSharedPreferences(context).getString("user_id", "");
		// Construction throws a RuntimeException when no "user_id" is stored, so the adapter can
		// only be built after login.
		if(myUid.equals("")){
			throw new RuntimeException("用户没有登录");
		}
		// Avatar options: the default portrait serves as stub, empty-URI and failure image, with
		// corners rounded at a 10-pixel radius and RGB_565 decoding.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_center_main_portrait_default)
				.showImageForEmptyUri(R.drawable.ic_center_main_portrait_default)
				.showImageOnFail(R.drawable.ic_center_main_portrait_default).displayer(new RoundedBitmapDisplayer(10)).cacheInMemory()
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	public List<ChatMsgEntity> getDataList() {
		return dataList;
	}

	/**
	 * Only the reference is replaced; notifyDataSetChanged is needed for the list to redraw.
	 */
	public void setDataList(List<ChatMsgEntity> dataList) {
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}
	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * 异步加载图片
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getUidFrom is dereferenced for the comparison below, so a null sender id throws
		// NullPointerException.
		ChatMsgEntity chatMsgEntity = dataList.get(position);
		// 本人
		if(chatMsgEntity.getUidFrom().equals(myUid)){
			// 优化
			ViewHolderFrom holderFrom = null;
			if(convertView == null){
				holderFrom = new ViewHolderFrom();
				convertView = View.inflate(context, R.layout.item_session_from, null);
				holderFrom.content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
				//进度条
				holderFrom.progress = (ProgressBar) convertView.findViewById(R.id.progress_item_session);
				//失败
				holderFrom.shibai = (TextView) convertView.findViewById(R.id.txt_item_session_shibai);
				holderFrom.mypic = (ImageView) convertView.findViewById(R.id.word_pic);
				holderFrom.date = (TextView) convertView.findViewById(R.id.session_ns_date);
				convertView.setTag(holderFrom);
			}else{
				Object tag = convertView.getTag();
				// Class names are compared, so a ViewHolderTo tag left by an incoming row is
				// rejected here and an outgoing row is built instead.
				if(tag != null && tag.getClass().getName().equals(ViewHolderFrom.class.getName())){
					MyLog.d("比较复用", tag.getClass().getName()+"");
					MyLog.d("比较复用", ViewHolderFrom.class.getName()+"");
					holderFrom = (ViewHolderFrom) tag;
				}else{
					// This branch inflates a fresh outgoing row, fills it from local view
					// references and returns early. It sets no tag, so when this row is later
					// recycled its null tag sends it down this same branch again.
					convertView = View.inflate(context, R.layout.item_session_from, null);
					TextView content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
					//进度条
					ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.progress_item_session);
					//失败
					TextView shibai = (TextView) convertView.findViewById(R.id.txt_item_session_shibai);
					ImageView image = (ImageView) convertView.findViewById(R.id.word_pic);
					TextView date = (TextView) convertView.findViewById(R.id.session_ns_date);
					
					content.setText(chatMsgEntity.getContent());
					imageLoader.displayImage(chatMsgEntity.getPhoto(), image, options);
					date.setText(chatMsgEntity.getData());
					// 失败、默认、成功
					if(chatMsgEntity.getSuccessSend() == 0){
						progress.setVisibility(View.INVISIBLE);
						shibai.setVisibility(View.INVISIBLE);
						
					}else if(chatMsgEntity.getSuccessSend() == 1){
						shibai.setVisibility(View.INVISIBLE);
						progress.setVisibility(View.VISIBLE);
					}else if(chatMsgEntity.getSuccessSend() == 2){
						shibai.setVisibility(View.VISIBLE);
						progress.setVisibility(View.INVISIBLE);
					}
					
					//跳转本人信息
					image.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(context, UserInfoActivity.class);
							intent.putExtra("id", PreferenceManager.getDefaultSharedPreferences(context).getString("user_id", ""));
							context.startActivity(intent);
						}
					});
					return convertView;
				}
			}

			// Reached on a new row or a reused outgoing row; every field is rewritten so nothing
			// from the row's previous message remains.
			holderFrom.content.setText(chatMsgEntity.getContent());
			imageLoader.displayImage(chatMsgEntity.getPhoto(), holderFrom.mypic, options);
			holderFrom.date.setText(chatMsgEntity.getData());
			
			//跳转本人信息
			holderFrom.mypic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, UserInfoActivity.class);
					intent.putExtra("id", PreferenceManager.getDefaultSharedPreferences(context).getString("user_id", ""));
					context.startActivity(intent);
				}
			});

			// 失败、默认、成功
			if (chatMsgEntity.getSuccessSend() == 0) {
				holderFrom.progress.setVisibility(View.INVISIBLE);
				holderFrom.shibai.setVisibility(View.INVISIBLE);

			} else if (chatMsgEntity.getSuccessSend() == 1) {
				holderFrom.shibai.setVisibility(View.INVISIBLE);
				holderFrom.progress.setVisibility(View.VISIBLE);
			} else if (chatMsgEntity.getSuccessSend() == 2) {
				holderFrom.shibai.setVisibility(View.VISIBLE);
				holderFrom.progress.setVisibility(View.INVISIBLE);
			}
		}
		else{
			ViewHolderTo holderTo = null;
			if(convertView == null){
				holderTo = new ViewHolderTo();
				convertView = View.inflate(context, R.layout.item_session_to, null);
				holderTo.content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
				holderTo.topic = (ImageView) convertView.findViewById(R.id.word_to_pic);
				holderTo.date = (TextView) convertView.findViewById(R.id.session_ns_to_date);
				convertView.setTag(holderTo);
			}else{
				Object tag = convertView.getTag();
				// As in the outgoing branch, the row is reused only when its tag is a
				// ViewHolderTo.
				if(tag != null && tag.getClass().getName().equals(ViewHolderTo.class.getName())){
					holderTo = (ViewHolderTo) tag;
				}else{
					// Unlike the outgoing branch, a mismatch here builds a new holder and tags the
					// row, so it can be reused on later calls.
					holderTo = new ViewHolderTo();
					convertView = View.inflate(context, R.layout.item_session_to, null);
					holderTo.content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
					holderTo.topic = (ImageView) convertView.findViewById(R.id.word_to_pic);
					holderTo.date = (TextView) convertView.findViewById(R.id.session_ns_to_date);
					convertView.setTag(holderTo);
				}
			}
			holderTo.content.setText(chatMsgEntity.getContent());
			imageLoader.displayImage(chatMsgEntity.getPhoto(), holderTo.topic, options);
			holderTo.date.setText(chatMsgEntity.getData());
			
			//跳转对方信息
			holderTo.topic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, UserInfoActivity.class);
					intent.putExtra("id", chatMsgEntity.getUidFrom());
					context.startActivity(intent);
				}
			});
		}
		
		return convertView;
	}
	class ViewHolderTo{
		TextView content;
		ImageView topic;
		TextView  date;
	}
	class ViewHolderFrom{
		TextView content;
		ProgressBar progress;
		TextView  shibai;
		ImageView mypic;
		TextView  date;
	}
}
