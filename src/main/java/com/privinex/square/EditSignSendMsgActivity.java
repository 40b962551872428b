/*
 * One text screen serves two uses, chosen by the "uidTo" extra. Without uidTo, it edits the
 * introduction of the static EditUserInfoActivity.user and saves it locally. With uidTo, it sends
 * the trimmed text as a message from uidFrom to uidTo through getDataUI. In that case the handler
 * closes the screen only when the server reports success.
 */
package com.privinex.square;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.utils.Tools;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 编辑个人签名(写入EditUserInfoActivity.user)，或带uidFrom/uidTo时给对方发消息
 */
public class EditSignSendMsgActivity extends BasicActivity implements View.OnClickListener {
	private static final int SEND_MSG = 0;
	protected String SendAddress = "http://api.sample-host.example/index.php?c=square&a=sendMessage";

	private String uidFrom, uidTo;
	private EditText mEdit;

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_edit_text);
		uidFrom = getIntent().getStringExtra("uidFrom");
		uidTo = getIntent().getStringExtra("uidTo");
	}

	@Override
	protected void initView() {
		findViewById(R.id.common_img_left).setOnClickListener(headBackListener);
		((TextView) findViewById(R.id.common_tx_middle)).setText(getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.txt_instrution)).setText(getIntent().getStringExtra("instruction"));
		TextView right = (TextView) findViewById(R.id.common_txt_right);
		// The button label follows the same uidTo test that onClick uses to choose between saving
		// and sending.
		right.setText(uidTo == null ? "保存" : "发送");
		right.setOnClickListener(this);
		mEdit = (EditText) findViewById(R.id.edit_content);
		// The box is prefilled only in edit mode, and the "暂无" placeholder is skipped so the box
		// starts empty.
		if (uidTo == null && !"暂无".equals(EditUserInfoActivity.user.getIntroduction())) {
			mEdit.setText(EditUserInfoActivity.user.getIntroduction());
		}
	}

	@Override
	protected void bodymethod() {
	}

	@Override
	public void onClick(View v) {
		String content = mEdit.getText().toString().trim();
		if (uidTo == null) {
			// An empty introduction is stored as "暂无", so it can be cleared. Unlike sending,
			// saving accepts empty text.
			EditUserInfoActivity.user.setIntroduction(content.equals("") ? "暂无" : content);
			finish();
			return;
		}
		if (content.equals("")) {
			Tools.showToast(mContext, "请填写消息内容");
			return;
		}
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("uidFrom", uidFrom));
		params.add(new FoodBasicNamePairValue("uidTo", uidTo));
		// Only the content is URL-encoded before it joins the parameters; uidFrom and uidTo are
		// sent as they are.
		params.add(new FoodBasicNamePairValue("content", URLEncoder.encode(content)));
		getDataUI(params, SendAddress, SEND_MSG, handler);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				JSONObject object = new JSONObject((String) msg.obj);
				// The server's "retinfo" is shown for both outcomes. Only "return" true ends the
				// screen, so after a failed send the text stays in the box for another try.
				Tools.showToast(mContext, object.getString("retinfo"));
				if (object.getBoolean("return")) {
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showToast(mContext, "服务器忙，请稍后再试");
			}
		}
	};
}
