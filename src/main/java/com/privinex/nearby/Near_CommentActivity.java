/*
 * Detail and comment screen for one nearby topic, identified by the sid and uid extras read when
 * the layout is set. getComments posts sid, and on GET_COMMENT the handler fills the header with
 * the poster and the topic text, then rebuilds the list adapter from the returned comments.
 * Sending posts the topic, the stored user id, the topic owner as recipient and the encoded text.
 * On a successful reply the box is cleared and getComments runs again, so the new comment appears
 * from the server's data.
 */
package com.privinex.nearby;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.privinex.application.R;
import com.privinex.nearby.adapter.NearbytalkAdaper;
import com.privinex.nearby.data.CommentItem;
import com.privinex.nearby.data.ThemeItem;
import com.privinex.square.BasicActivity;
import com.privinex.utils.Tools;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 附近话题的详情和评论，extra：sid 话题id，uid 发布者id
 */
public class Near_CommentActivity extends BasicActivity implements View.OnClickListener {
	private static final int GET_COMMENT = 0;
	private static final int SEND_COMMENT = 1;
	protected String CommentAddress = "http://api.example/index.php?c=side&a=getComments";
	protected String SendAddress = "http://api.example/index.php?c=side&a=comment";

	/**
	 * These defaults are replaced by getStringExtra, which returns null when an extra is absent.
	 */
	private String sid = "";
	private String uidTo = "";
	private TextView mDetail;
	private EditText mEdit;
	private ListView mListView;
	private List<CommentItem> mList = new ArrayList<CommentItem>();

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_nearby_comment);
		sid = getIntent().getStringExtra("sid");
		uidTo = getIntent().getStringExtra("uid");
	}

	@Override
	protected void initView() {
		findViewById(R.id.near_comment_back).setOnClickListener(headBackListener);
		mDetail = (TextView) findViewById(R.id.near_comment_detail);
		mEdit = (EditText) findViewById(R.id.near_comment_edit);
		mListView = (ListView) findViewById(R.id.near_comment_list);
		findViewById(R.id.near_comment_send).setOnClickListener(this);
	}

	@Override
	protected void bodymethod() {
		getComments();
	}

	/**
	 * Reused after each successful send, so the whole list is fetched again rather than adding the
	 * new comment locally.
	 */
	private void getComments() {
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("sid", sid));
		getDataUI(params, CommentAddress, GET_COMMENT, handler);
	}

	@Override
	public void onClick(View v) {
		String content = mEdit.getText().toString().trim();
		// The text is trimmed first, so input of only whitespace counts as empty and nothing is
		// sent.
		if (content.equals("")) {
			Tools.showToast(mContext, "请填写评论内容");
			return;
		}
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("sid", sid));
		// Falls back to an empty id when no user_id setting is stored.
		params.add(new FoodBasicNamePairValue("uid", mSettings.getString("user_id", "")));
		params.add(new FoodBasicNamePairValue("uidTo", uidTo));
		// The text is URL-encoded before it goes into the parameters, using the platform default
		// charset of this one-argument overload.
		params.add(new FoodBasicNamePairValue("content", URLEncoder.encode(content)));
		getDataUI(params, SendAddress, SEND_COMMENT, handler);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				JSONObject object = new JSONObject((String) msg.obj);
				switch (msg.what) {
				case GET_COMMENT:
					// Here return is compared as the text false; any other value goes on to parse
					// the topic and its comments.
					if ("false".equals(object.getString("return"))) {
						Tools.showToast(mContext, object.getString("retinfo"));
						break;
					}
					ThemeItem theme = JSON.parseObject(object.getString("theme"), ThemeItem.class);
					mDetail.setText(theme.nickname + "：" + theme.theme_detail);
					// The list field is replaced rather than appended to, and a new adapter is set
					// each time, so every refresh redraws the whole list.
					mList = JSON.parseArray(object.getString("array"), CommentItem.class);
					mListView.setAdapter(new NearbytalkAdaper(mContext, mList, theme));
					break;
				case SEND_COMMENT:
					// The toast comes before the check, so the server's message is shown for both
					// success and failure.
					Tools.showToast(mContext, object.getString("retinfo"));
					if (object.getBoolean("return")) {
						mEdit.setText("");
						getComments();
					}
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showToast(mContext, "服务器忙，请稍后再试");
			}
		}
	};
}
