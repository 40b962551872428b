/*
 * Lets the user pick interests from a grid supplied by the server and writes the choice back into
 * the static EditUserInfoActivity.user. initView() seeds the selection mNames from the user's
 * current ";"-joined interest string. bodymethod() fetches the choices into mList and the grid.
 * Each tap toggles a name in mNames and refreshes the "selected" label. Saving maps the chosen
 * names back to ids through mList and stores both as ";"-joined strings, or as "暂无" when nothing
 * is chosen.
 */
package com.privinex.square;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.privinex.application.R;
import com.privinex.square.adapter.EditInterestGrideViewPhotosAdapter;
import com.privinex.square.data.EditItem;
import com.privinex.utils.Tools;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择兴趣爱好：点一下选中，再点取消，保存后写入EditUserInfoActivity.user(名称和id都以";"分隔)
 */
public class EditInterestActivity extends BasicActivity implements View.OnClickListener {
	private static final int GET_INTEREST = 0;
	protected String InterestAddress = "http://api.sample-host.example/index.php?c=square&a=getInterest";

	private GridView mGridView;
	private TextView mSelected;
	/**
	 * Choices from the server, in grid order. onItemClick indexes it by grid position, and onClick
	 * uses it to turn the selected names into ids.
	 */
	private List<EditItem> mList = new ArrayList<EditItem>();
	/**
	 * Selected names in the order they were picked. It can hold names that are not in mList if the
	 * stored interest string has them; such names are kept in the saved interest string but get no
	 * id.
	 */
	private ArrayList<String> mNames = new ArrayList<String>();

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_edit_interest);
	}

	@Override
	protected void initView() {
		findViewById(R.id.common_img_left).setOnClickListener(headBackListener);
		((TextView) findViewById(R.id.common_tx_middle)).setText("兴趣爱好");
		TextView right = (TextView) findViewById(R.id.common_txt_right);
		right.setText("保存");
		right.setOnClickListener(this);
		mSelected = (TextView) findViewById(R.id.txt_interest_selected);
		mGridView = (GridView) findViewById(R.id.gridview_editinterest);
		String interest = EditUserInfoActivity.user.getInterest();
		// Both "暂无" and "" mean no interests, so nothing is preselected. For example, "a;b" seeds
		// mNames with ["a","b"].
		if (interest != null && !interest.equals("暂无") && !interest.equals("")) {
			for (String name : interest.split(";")) {
				mNames.add(name);
			}
		}
		showSelected();
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String name = mList.get(position).name;
				// remove returns false when the name was not selected, so one call both tests and
				// deselects; in that case the name is added instead. Tapping "a" twice leaves
				// mNames as it was.
				if (!mNames.remove(name)) {
					mNames.add(name);
				}
				showSelected();
			}
		});
	}

	private void showSelected() {
		mSelected.setText("已选：" + join(mNames));
	}

	/**
	 * Joins with ";" and no trailing separator: ["a","b"] gives "a;b", and an empty list gives "".
	 */
	private static String join(List<String> list) {
		StringBuilder sb = new StringBuilder();
		for (String s : list) {
			if (sb.length() > 0) {
				sb.append(";");
			}
			sb.append(s);
		}
		return sb.toString();
	}

	@Override
	protected void bodymethod() {
		getDataUI(new ArrayList<FoodBasicNamePairValue>(), InterestAddress, GET_INTEREST, handler);
	}

	@Override
	public void onClick(View v) {
		// With no choices loaded, whether the request is still pending or has failed, saving just
		// closes and leaves the user's interests untouched.
		if (mList.isEmpty()) {
			finish();
			return;
		}
		ArrayList<String> ids = new ArrayList<String>();
		for (EditItem item : mList) {
			if (mNames.contains(item.name)) {
				ids.add(item.id);
			}
		}
		// ids follow mList order while names follow pick order, so the two strings can differ in
		// order. For example, picks ["b","a"] with mList [a,b] give interest "b;a" but interestId
		// "idA;idB".
		EditUserInfoActivity.user.setInterest(mNames.size() == 0 ? "暂无" : join(mNames));
		EditUserInfoActivity.user.setInterestId(ids.size() == 0 ? "暂无" : join(ids));
		finish();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				JSONObject object = new JSONObject((String) msg.obj);
				// mList is replaced with the parsed list, and the grid adapter receives only the
				// names array built from it.
				mList = JSON.parseArray(object.getString("array"), EditItem.class);
				String[] names = new String[mList.size()];
				for (int i = 0; i < names.length; i++) {
					names[i] = mList.get(i).name;
				}
				mGridView.setAdapter(new EditInterestGrideViewPhotosAdapter(mContext, names));
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showToast(mContext, "服务器忙，请稍后再试");
			}
		}
	};
}
