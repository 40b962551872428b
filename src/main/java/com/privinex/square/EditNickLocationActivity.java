/*
 * One text screen edits the nickname, location or declaration of the static
 * EditUserInfoActivity.user, chosen by the "fieldName" extra. The title, the instruction text and
 * the starting content also come from intent extras. Saving trims the input. An empty nickname is
 * refused with a toast, while an empty location or declaration is stored as "暂无".
 */
package com.privinex.square;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.utils.Tools;

/**
 * 编辑昵称、所在地或交友宣言(fieldName为nick、location、declaration)，写入EditUserInfoActivity.user
 */
public class EditNickLocationActivity extends BasicActivity implements View.OnClickListener {
	private String fieldName = "";
	private EditText mEdit;

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_edit_text);
		fieldName = getIntent().getStringExtra("fieldName");
	}

	@Override
	protected void initView() {
		findViewById(R.id.common_img_left).setOnClickListener(headBackListener);
		((TextView) findViewById(R.id.common_tx_middle)).setText(getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.txt_instrution)).setText(getIntent().getStringExtra("instrution"));
		TextView right = (TextView) findViewById(R.id.common_txt_right);
		right.setText("保存");
		right.setOnClickListener(this);
		mEdit = (EditText) findViewById(R.id.edit_content);
		String content = getIntent().getStringExtra("content");
		// "暂无" is the stored placeholder for an unset value, so it is not put into the edit box.
		if (content != null && !content.equals("暂无")) {
			mEdit.setText(content);
		}
	}

	@Override
	protected void bodymethod() {
	}

	@Override
	public void onClick(View v) {
		String content = mEdit.getText().toString().trim();
		// Calling equals on the constant means a missing "fieldName" extra (null) cannot throw.
		// Any value other than the three handled ones saves nothing and just closes the screen.
		if ("nick".equals(fieldName)) {
			if (content.equals("")) {
				Tools.showToast(mContext, "昵称不能为空");
				return;
			}
			EditUserInfoActivity.user.setNickname(content);
		} else if ("location".equals(fieldName)) {
			EditUserInfoActivity.user.setLocation(content.equals("") ? "暂无" : content);
		} else if ("declaration".equals(fieldName)) {
			EditUserInfoActivity.user.setDeclaration(content.equals("") ? "暂无" : content);
		}
		finish();
	}
}
