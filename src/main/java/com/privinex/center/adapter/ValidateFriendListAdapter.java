/*
 * Shows incoming friend requests and lets the user accept or refuse each pending one. getView
 * builds a new row on every call and wires its buttons to agreeAction or refuseAction. These post
 * the stored uid and the requester's uid through Tools.getDataUI with request code 0 or 1.
 * UIHandler handles the reply for that code. If the reply's "return" field is true, it rewrites
 * the entry at the stored index with a new message and status and redraws the list. The index
 * field links each click to its reply.
 */
package com.privinex.center.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.domain.FriendValidate;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ValidateFriendListAdapter extends BaseAdapter {
	private Context context;
	private List<FriendValidate> dataList = new ArrayList<FriendValidate>();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private OnAgreeListener onAgreeListener;


	public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
		this.onAgreeListener = onAgreeListener;
	}

	/**
	 * Its cases 0 and 1 match the request codes that agreeAction and refuseAction pass to
	 * Tools.getDataUI.
	 */
	UIHandler UI = new UIHandler();
	/**
	 * Position of the row whose button was clicked most recently; the handler uses it to find
	 * which entry to update when a reply arrives.
	 */
	private int index;
	/**
	 * Sent as the uid parameter in both requests, alongside the clicked entry's uid as uidTo.
	 */
	private String uid;
	public ValidateFriendListAdapter(Context context,List<FriendValidate> dataList,String uid) {
		this.context=context;
		this.dataList = dataList;
		this.uid=uid;
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_center_main_portrait_default)
				.showImageForEmptyUri(R.drawable.ic_center_main_portrait_default)
				.showImageOnFail(R.drawable.ic_center_main_portrait_default)
				.cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view=View.inflate(context, R.layout.item_new_friend_add, null);
		ImageView pic=(ImageView) view.findViewById(R.id.friend_add_pic);
		TextView title=(TextView) view.findViewById(R.id.nf_name);
		TextView date=(TextView) view.findViewById(R.id.nf_date);
		TextView desc=(TextView) view.findViewById(R.id.nf_desc);
		Button agree=(Button) view.findViewById(R.id.nf_agree);
		Button refues=(Button) view.findViewById(R.id.nf_refuse);
		final FriendValidate item = dataList.get(position);
		imageLoader.displayImage(item.getPhoto(), pic,options);
		title.setText(item.getName());
		date.setText(item.getDate());
		desc.setText(item.getContent());
		// Status 0 shows both buttons, while 1 and 2 hide them, so only pending requests can be
		// answered; any other value leaves the buttons as inflated.
		int statu = item.getStatus();
		switch (statu) {
		case 0://待处理
			agree.setVisibility(View.VISIBLE);
			refues.setVisibility(View.VISIBLE);
			break;
		case 1://已同意
			agree.setVisibility(View.GONE);
			refues.setVisibility(View.GONE);
			break;
		case 2://已拒绝
			agree.setVisibility(View.GONE);
			refues.setVisibility(View.GONE);
			break;
		}

		agree.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Recorded before sending so that UIHandler knows which row the reply belongs to.
				index = position;
				agreeAction(item.getUid());
			}
		});

		refues.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				index = position;
				refuseAction(item.getUid());
			}
		});
		return view;
	}

	public void agreeAction(String uid_s) {
		String url="http://api.sample-host.example/index.php?c=front_users&a=addFriend";
		ArrayList<BasicNamePairValue> paras= new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("uid",  uid));
		paras.add(new BasicNamePairValue("uidTo", uid_s));
		// Request code 0 routes the reply to the END_GET_DATA case in UIHandler.
		Tools.getDataUI(paras, url, 0, UI);
	}

	public void refuseAction(String uid_s) {
		String url="http://api.sample-host.example/index.php?c=front_users&a=refuseAddFriend";
		ArrayList<BasicNamePairValue> paras= new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("uid", uid));
		paras.add(new BasicNamePairValue("uidTo", uid_s));
		Tools.getDataUI(paras, url, 1, UI);
	}

	public class UIHandler extends Handler {

		private static final int END_GET_DATA = 0;
		private static final int END_REFUSE_DATA = 1;

		@Override
		public void handleMessage(Message msg) { 
			super.handleMessage(msg);
			switch (msg.what) {
			case END_GET_DATA:
				// A null reply is ignored. Malformed JSON or a missing return field throws, the
				// exception is caught and printed, and the row stays unchanged.
				if(msg.obj!=null){
					try {
						JSONObject result= new JSONObject((String) msg.obj);
						boolean flag = result.getBoolean("return");
						if (flag) {
							FriendValidate item = dataList.get(index);
							item.setContent("你已成功添加对方为好友");
							// Status 1 makes getView hide both buttons once notifyDataSetChanged
							// redraws the row.
							item.setStatus(1);
							dataList.set(index, item);
							notifyDataSetChanged();
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case END_REFUSE_DATA:
				if(msg.obj!=null){
					try {
						JSONObject result= new JSONObject((String) msg.obj);
						boolean flag = result.getBoolean("return");
						if (flag) {
							FriendValidate item = dataList.get(index);
							item.setContent("你已拒绝对方成为好友");
							// Status 2 likewise hides the buttons, and the content text is
							// replaced with a refusal notice.
							item.setStatus(2);
							dataList.set(index, item);
							notifyDataSetChanged();
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}

	}

	/**
	 * Callback type that receives a row position; setOnAgreeListener stores the instance in
	 * onAgreeListener.
	 */
	public interface OnAgreeListener {
		public void onAgree(int postion);

	}
}
