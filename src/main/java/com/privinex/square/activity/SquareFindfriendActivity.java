/*
 * Shows the user's friends as a list grouped under letter header rows, with a search box that
 * filters by nickname. When the screen is started with bj set to "share", a confirm button returns
 * the checked friends. bodymethod requests the friends, and the JSON answer reaches handler, which
 * keeps the full list in mFriends and calls showFriends. showFriends rebuilds mListItems and
 * mListSectionPos in place. The adapter was given those same list objects, so clearing and
 * refilling them, rather than replacing them, keeps it in step. Typing passes the text to the
 * adapter's filter, whose result also goes through showFriends.
 */
package com.privinex.square.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.privinex.application.R;
import com.privinex.square.BasicActivity;
import com.privinex.square.data.Userinfo;
import com.privinex.square.widget.PinnedHeaderAdapter;
import com.privinex.square.widget.PinnedHeaderListView;
import com.privinex.utils.Tools;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * 按首字母分组的好友列表，可搜索、可勾选。bj为"share"时勾选后点"确定"，
 * 以extra uids(以";"分隔)返回勾选的好友
 */
public class SquareFindfriendActivity extends BasicActivity implements View.OnClickListener {
	private static final int GET_FRIENDS = 0;
	protected String FriendsAddress = "http://api.sample-host.example/index.php?c=square&a=getFriends";

	private PinnedHeaderListView mListView;
	private PinnedHeaderAdapter mAdapter;
	private EditText mSearch;
	// 服务器返回的全部好友
	private List<Userinfo> mFriends = new ArrayList<Userinfo>();
	// 列表的行(组头和好友)及组头所在的行
	private ArrayList<Userinfo> mListItems = new ArrayList<Userinfo>();
	private ArrayList<Integer> mListSectionPos = new ArrayList<Integer>();

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_square_findfriend);
	}

	@Override
	protected void initView() {
		findViewById(R.id.common_img_left).setOnClickListener(headBackListener);
		((TextView) findViewById(R.id.common_tx_middle)).setText("选择好友");
		TextView right = (TextView) findViewById(R.id.common_txt_right);
		// Only in share mode does the right title text become a confirm button; otherwise it gets
		// no listener here, so onClick is not reached from it.
		if ("share".equals(getIntent().getStringExtra("bj"))) {
			right.setText("确定");
			right.setOnClickListener(this);
		}
		mListView = (PinnedHeaderListView) findViewById(R.id.findfriend_list);
		// The adapter holds these exact list objects, which showFriends clears and refills;
		// assigning new lists to the fields would leave the adapter showing the old ones.
		mAdapter = new PinnedHeaderAdapter(mContext, mListItems, mListSectionPos,
				new ArrayList<Userinfo>());
		mListView.setPinnedHeaderView(View.inflate(mContext, R.layout.section_row_view, null));
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(mAdapter);
		mSearch = (EditText) findViewById(R.id.findfriend_search);
		mSearch.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				mAdapter.getFilter().filter(s.toString());
			}
		});
	}

	@Override
	protected void bodymethod() {
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		// An absent user_id is sent as an empty uid.
		params.add(new FoodBasicNamePairValue("uid", mSettings.getString("user_id", "")));
		getDataUI(params, FriendsAddress, GET_FRIENDS, handler);
	}

	@Override
	public void onClick(View v) {
		String uids = "";
		// state keys are row positions in mListItems, so they are valid only until the rows are
		// rebuilt. Each uid gets a trailing ';', e.g. checked uids 12 and 34 give "12;34;".
		for (int position : mAdapter.state.keySet()) {
			uids += mListItems.get(position).getUid() + ";";
		}
		// Empty means nothing was checked, so the screen stays open with a prompt.
		if (uids.equals("")) {
			Tools.showToast(mContext, "请选择好友");
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("uids", uids);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 把好友按首字母分组：每组前放一个昵称为字母的组头行，好友行的昵称前也加上字母
	 */
	private static void buildSections(List<Userinfo> friends, List<Userinfo> items,
			List<Integer> sectionPos) {
		// Sorting a copy leaves the caller's list, mFriends or filter results, in its original
		// order.
		List<Userinfo> sorted = new ArrayList<Userinfo>(friends);
		Collections.sort(sorted, new Comparator<Userinfo>() {
			public int compare(Userinfo a, Userinfo b) {
				return a.getNicknameLetter().compareTo(b.getNicknameLetter());
			}
		});
		String letter = null;
		for (Userinfo user : sorted) {
			String l = user.getNicknameLetter().toUpperCase();
			// A header row is added whenever the upper-cased letter differs from the previous
			// friend's, and its index is recorded before it is added, so sectionPos points at the
			// header. E.g. letters A, A, B give rows [A, A+nick1, A+nick2, B, B+nick3] and
			// sectionPos [0, 3].
			if (!l.equals(letter)) {
				letter = l;
				Userinfo section = new Userinfo();
				section.setNickname(l);
				sectionPos.add(items.size());
				items.add(section);
			}
			// Round-tripping through JSON gives a separate copy, so prefixing the nickname doesn't
			// alter the friend in mFriends, which the search matches against.
			Userinfo row = JSON.parseObject(JSON.toJSONString(user), Userinfo.class);
			// The row's nickname gains the letter prefix, e.g. letter B and nickname Bob give
			// "BBob".
			row.setNickname(l + user.getNickname());
			items.add(row);
		}
	}

	/**
	 * 按昵称过滤好友(PinnedHeaderAdapter.getFilter)
	 */
	public class ListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// A null constraint is treated as empty, and an empty key matches every nickname
			// because contains("") is true, so clearing the search lists all friends.
			String key = constraint == null ? "" : constraint.toString().trim();
			List<Userinfo> found = new ArrayList<Userinfo>();
			// Matching runs against mFriends, the unprefixed server data, and is case sensitive.
			for (Userinfo user : mFriends) {
				if (user.getNickname().contains(key)) {
					found.add(user);
				}
			}
			FilterResults results = new FilterResults();
			results.values = found;
			results.count = found.size();
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Results go through showFriends, which regroups them and drops checked rows because
			// the positions change.
			showFriends((List<Userinfo>) results.values);
		}
	}

	private void showFriends(List<Userinfo> friends) {
		mListItems.clear();
		mListSectionPos.clear();
		// Checked positions refer to the old rows, so they are cleared before rebuilding.
		mAdapter.state.clear();
		buildSections(friends, mListItems, mListSectionPos);
		mAdapter.notifyDataSetChanged();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				JSONObject object = new JSONObject((String) msg.obj);
				// A "return" of "false" means the server refused; its retinfo is shown and the
				// list stays as it is.
				if ("false".equals(object.getString("return"))) {
					Tools.showToast(mContext, object.getString("retinfo"));
					return;
				}
				// mFriends is replaced with the parsed list, which ListFilter later searches.
				mFriends = JSON.parseArray(object.getString("array"), Userinfo.class);
				showFriends(mFriends);
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showToast(mContext, "服务器忙，请稍后再试");
			}
		}
	};
}
