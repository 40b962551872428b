/*
 * Feeds a friend-picker ListView whose rows are either users or section headings, and drives a
 * pinned heading that follows the scroll. mListSectionPos holds the indices in mListItems that are
 * heading rows; the type and enable checks look positions up there, and a heading row's nickname
 * is its label. onScroll hands the first visible index to PinnedHeaderListView, while the
 * IPinnedHeader methods answer how the heading shows and which letter it carries. Checkbox choices
 * live in state, keyed by row position, and users in checkboxlist are forced checked.
 */
package com.privinex.square.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.square.activity.SquareFindfriendActivity;
import com.privinex.square.data.Userinfo;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class PinnedHeaderAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener, IPinnedHeader, Filterable {

	/**
	 * View types are 0 and 1, so the type count is TYPE_SECTION + 1 = 2.
	 */
	private final static int TYPE_ITEM = 0;
	private final static int TYPE_SECTION = 1;
	private final static int TYPE_MAX_COUNT = TYPE_SECTION + 1;

	Context mContext;
	ArrayList<Userinfo> mListItems;
	ArrayList<Integer> mListSectionPos;
	// CheckBox被选择
	public HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();
	/**
	 * Users to show checked regardless of state; matched by uid and may be null.
	 */
	ArrayList<Userinfo> checkboxlist;
	/**
	 * Scratch values overwritten on each header query and not relied on between calls.
	 */
	int currentSectionPosition = 0;
	int nextSectionPostion = 0;
	LayoutInflater li;

	public PinnedHeaderAdapter(Context context,
			ArrayList<Userinfo> listItems,
			ArrayList<Integer> listSectionPos,
			ArrayList<Userinfo> checkboxlist) {
		mContext = context;
		mListItems = listItems;
		mListSectionPos = listSectionPos;
		this.checkboxlist = checkboxlist;
		li = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mListItems.size();
	}

	@Override
	public boolean areAllItemsEnabled() {
		// False makes ListView consult isEnabled, which disables heading rows so they can't be
		// clicked.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return !(mListSectionPos.contains(position));
	}

	@Override
	public int getViewTypeCount() {
		// Two types let ListView recycle heading and user views separately, so a recycled view's
		// holder matches the row's type.
		return TYPE_MAX_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		return (mListSectionPos.contains(position) ? TYPE_SECTION : TYPE_ITEM);
	}

	@Override
	public Object getItem(int position) {
		return mListItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return mListItems.get(position).hashCode();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int type = getItemViewType(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			switch (type) {
			case TYPE_ITEM:
				convertView = li.inflate(
						R.layout.item_squarefindfriend, null);
				holder.itemsquarefriend_pic = (ImageView) convertView
						.findViewById(R.id.itemsquarefriend_pic);
				holder.itemsquarefriend_is = (CheckBox) convertView
						.findViewById(R.id.itemsquarefriend_is);
				holder.itemsquarefriend_name = (TextView) convertView
						.findViewById(R.id.itemsquarefriend_name);

				break;

			case TYPE_SECTION:
				convertView = li.inflate(R.layout.section_row_view, null);
				holder.textView = (TextView) convertView
						.findViewById(R.id.row_title);

				break;
			}

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		 Userinfo userinfoitem2 = mListItems
		 .get(position);

		switch (type) {
		case TYPE_ITEM:
			
				try {
					// Shows the nickname from its second character on; any exception, such as from
					// a null or empty nickname, is swallowed and leaves the view's previous text.
					holder.itemsquarefriend_name.setText(userinfoitem2
							.getNickname().substring(1));
				} catch (Exception e) {
				}
			
			 Tools.SetImageResource(holder.itemsquarefriend_pic,
			 userinfoitem2.getPicture(), R.drawable.citysearchtouxiang_12);

			// The listener for this position is installed before setChecked below, so that call
			// updates state for this row rather than for the row a recycled view last showed.
			holder.itemsquarefriend_is
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {

							if (isChecked) {
								// Checked rows map to true and unchecked rows are removed, so
								// presence alone means checked.
								state.put(position, isChecked);
							} else {

								state.remove(position);
							}

						}
					});

			holder.itemsquarefriend_is.setChecked(state.get(position) != null);

			if (checkboxlist != null) {
				for (int i = 0; i < checkboxlist.size(); i++) {
					Userinfo checkboxlistitem = checkboxlist
							.get(i);

					// A user found in checkboxlist by uid is checked, and through the listener
					// this also puts the position into state.
					if (checkboxlistitem.getUid().equals(userinfoitem2.getUid())) {

						holder.itemsquarefriend_is.setChecked(true);

					}
				}
			}

			break;

		case TYPE_SECTION:
			holder.textView.setText(userinfoitem2.getNickname());
			break;
		}

		return convertView;
	}

	@Override
	public int getPinnedHeaderState(int position) {
		if (getCount() == 0) {
			return PINNED_HEADER_GONE;
		}
		if (position < 0) {
			return PINNED_HEADER_GONE;
		}
		// 指定位置不是分区
		if (mListSectionPos.indexOf(position) == -1) {
			// Example: headings at 0, 5, 9 and position 4 give current 0 and next 5; 4 is 5 - 1,
			// so the heading is pushed up by the coming one. Position 3 is VISIBLE, and position 5
			// itself is GONE.
			currentSectionPosition = getCurrentSectionPosition(position);
			nextSectionPostion = getNextSectionPosition(currentSectionPosition);
			if (nextSectionPostion != -1
					&& position == nextSectionPostion - 1) {
				return PINNED_HEADER_PUSHED_UP;
			}
			return PINNED_HEADER_VISIBLE;
		}
		return PINNED_HEADER_GONE;
	}

	public int getCurrentSectionPosition(int position) {
		 // Returns the nearest header index at or before position, or position itself when no
		 // header precedes it.
		 int best = -1;
		 // With headings 0, 5, 9, position 7 gives 5 and position 9 gives 9; with headings 3, 8,
		 // position 2 gives 2.
		 for (int i = 0; i < mListSectionPos.size(); i++) {
			 int sectionPos = mListSectionPos.get(i);
			 if (sectionPos <= position && sectionPos > best) {
				 best = sectionPos;
			 }
		 }

		return best == -1 ? position : best;
	}

	public int getNextSectionPosition(int curr_sectionPosition) {
		int indexOf = mListSectionPos.indexOf(curr_sectionPosition);

		// For the last heading the next is the heading itself, so rows after it never equal next -
		// 1 (current 9, row 10 against 8) and stay VISIBLE.
		if (indexOf + 1 < mListSectionPos.size()) {
			return (mListSectionPos.get(indexOf + 1));
		} else {
			return (mListSectionPos.get(indexOf));
		}
	}

	@Override
	public void configurePinnedHeader(View v, int position) {

		TextView header = (TextView) v;

		currentSectionPosition = getCurrentSectionPosition(position);
		 Userinfo userinfoitem = mListItems
		 .get(currentSectionPosition);
		 // Header letter is the first character of the heading row's nickname, upper-cased with
		 // Locale.ENGLISH so the result doesn't depend on the device locale.
		 String list_char = userinfoitem.getNickname().substring(0, 1).toUpperCase(Locale.ENGLISH);
		 header.setText(list_char);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView gets its header refreshed, using the first visible row
		// index.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	public static class ViewHolder {
		public ImageView itemsquarefriend_pic;
		public CheckBox itemsquarefriend_is;
		public TextView itemsquarefriend_name;

		public TextView textView;
	}

	@Override
	public Filter getFilter() {
		// Context must be a SquareFindfriendActivity, since the filter is that activity's inner
		// ListFilter; any other context throws ClassCastException.
		return ((SquareFindfriendActivity)mContext).new ListFilter();
	}

}
