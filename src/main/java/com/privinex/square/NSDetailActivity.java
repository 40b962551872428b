/*
 * Shows one square post, chosen by the "id" extra, with its like count and comments, and lets a
 * signed-in user like it or comment on it. All three requests go through getDataUI to one handler,
 * which tells them apart by msg.what. A detail reply fills the views. A like or comment reply
 * shows the server message and, on success, clears the box and calls getDetail() again so that the
 * counts and comments refresh. The current user comes from the "user_id" setting, and an empty
 * value means nobody is signed in.
 */
package com.privinex.square;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.privinex.application.R;
import com.privinex.square.adapter.NSCommentAdapter;
import com.privinex.square.data.NSComment;
import com.privinex.square.data.NewFirend;
import com.privinex.utils.Tools;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 广场动态详情：内容、赞、评论。extra：id 动态id，position 在列表中的位置，uid 发布者id
 */
public class NSDetailActivity extends BasicActivity implements View.OnClickListener {
	/**
	 * Request codes passed to getDataUI. The handler treats GET_DETAIL on its own and handles the
	 * other two codes the same way.
	 */
	private static final int GET_DETAIL = 0;
	private static final int SEND_COMMENT = 1;
	private static final int SEND_LIKE = 2;
	protected String DetailAddress = "http://api.sample-host.example/index.php?c=square&a=getDetail";
	protected String CommentAddress = "http://api.sample-host.example/index.php?c=square&a=comment";
	protected String LikeAddress = "http://api.sample-host.example/index.php?c=square&a=like";

	private String id = "";
	/**
	 * Author of the post, from the "uid" extra. It is sent, as uidTo, only with comments.
	 */
	private String uidTo = "";
	/**
	 * Id of the current user. onClick checks it for "" before sending any like or comment.
	 */
	private String uid = "";
	private TextView mContent, mNickname, mLikeNum;
	private ImageView mLike;
	private EditText mEdit;
	private ListView mListView;

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_ns_detail);
		id = getIntent().getStringExtra("id");
		uidTo = getIntent().getStringExtra("uid");
	}

	@Override
	protected void initView() {
		// The "" default keeps uid non-null, so uid.equals("") in onClick cannot throw.
		uid = mSettings.getString("user_id", "");
		findViewById(R.id.ns_detail_back).setOnClickListener(headBackListener);
		mContent = (TextView) findViewById(R.id.ns_detail_content);
		mNickname = (TextView) findViewById(R.id.ns_detail_nickname);
		mLikeNum = (TextView) findViewById(R.id.ns_detail_like_num);
		mLike = (ImageView) findViewById(R.id.ns_detail_like);
		mEdit = (EditText) findViewById(R.id.ns_detail_edit);
		mListView = (ListView) findViewById(R.id.ns_detail_list);
		mLike.setOnClickListener(this);
		findViewById(R.id.ns_detail_send).setOnClickListener(this);
	}

	@Override
	protected void bodymethod() {
		getDetail();
	}

	private void getDetail() {
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("id", id));
		params.add(new FoodBasicNamePairValue("uid", uid));
		getDataUI(params, DetailAddress, GET_DETAIL, handler);
	}

	@Override
	public void onClick(View v) {
		if (uid.equals("")) {
			// When nobody is signed in, Tools.dialog is called instead of sending a request. Its
			// label is "赞" for the like button and "评论" otherwise.
			Tools.dialog(v.getId() == R.id.ns_detail_like ? "赞" : "评论", mContext);
			return;
		}
		// Like and comment requests share the id and uid parameters. A comment also adds uidTo and
		// the encoded text.
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("id", id));
		params.add(new FoodBasicNamePairValue("uid", uid));
		switch (v.getId()) {
		case R.id.ns_detail_like:
			getDataUI(params, LikeAddress, SEND_LIKE, handler);
			break;
		case R.id.ns_detail_send:
			String content = mEdit.getText().toString().trim();
			if (content.equals("")) {
				Tools.showToast(mContext, "请填写评论内容");
				return;
			}
			params.add(new FoodBasicNamePairValue("uidTo", uidTo));
			// The trimmed comment is URL-encoded before sending; empty text was already stopped
			// above.
			params.add(new FoodBasicNamePairValue("content", URLEncoder.encode(content)));
			getDataUI(params, CommentAddress, SEND_COMMENT, handler);
			break;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				JSONObject object = new JSONObject((String) msg.obj);
				// Any code other than GET_DETAIL is a like or comment reply. Those replies read
				// "return" as a boolean, while the detail reply below compares it to the string
				// "false".
				if (msg.what != GET_DETAIL) {
					// 赞或评论的结果
					Tools.showToast(mContext, object.getString("retinfo"));
					if (object.getBoolean("return")) {
						mEdit.setText("");
						// Requesting the detail again is the only way the new like count and
						// comment list appear; nothing is updated locally.
						getDetail();
					}
					return;
				}
				if ("false".equals(object.getString("return"))) {
					Tools.showToast(mContext, object.getString("retinfo"));
					return;
				}
				// Only the first element of "array" is used. An empty array throws and ends in the
				// generic toast.
				NewFirend item = JSON.parseArray(object.getString("array"), NewFirend.class).get(0);
				mNickname.setText(item.nickname);
				mContent.setText(item.content);
				mLikeNum.setText(item.good_num);
				// An isLike of "1" picks the ic_ns_had_zan icon. Any other value, including null,
				// shows newsquare_like.
				mLike.setImageResource("1".equals(item.isLike) ? R.drawable.ic_ns_had_zan
						: R.drawable.newsquare_like);
				List<NSComment> comments = JSON.parseArray(object.getString("comments"), NSComment.class);
				mListView.setAdapter(new NSCommentAdapter(mContext, comments));
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showToast(mContext, "服务器忙，请稍后再试");
			}
		}
	};
}
