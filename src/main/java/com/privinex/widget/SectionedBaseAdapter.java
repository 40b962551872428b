/*
 * Flattens sections into list positions, with each section taking one header position followed by
 * its items. getCount and locate walk the sections from the start on every call, so each lookup
 * grows with the number of sections. Headers report view type 0, item id -1 and a null item.
 */
package com.privinex.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表的适配器：每组先一个组头，再是组内条目。
 * 子类只按(组, 组内位置)提供数据和视图，列表位置的换算在这里完成。
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_ITEM = 1;

	public abstract Object getItem(int section, int position);

	public abstract long getItemId(int section, int position);

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract View getItemView(int section, int position,
			View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView,
			ViewGroup parent);

	@Override
	public int getCount() {
		int count = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			// For example, sections with 2 and 0 items give 3 + 1 = 4 positions.
			count += getCountForSection(i) + 1;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		int[] at = locate(position);
		return at[1] < 0 ? null : getItem(at[0], at[1]);
	}

	@Override
	public long getItemId(int position) {
		int[] at = locate(position);
		return at[1] < 0 ? -1 : getItemId(at[0], at[1]);
	}

	@Override
	public int getViewTypeCount() {
		// With two view types, the list recycles headers and items separately, so each view
		// builder is handed only a convertView of its own kind.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_ITEM;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int[] at = locate(position);
		if (at[1] < 0) {
			return getSectionHeaderView(at[0], convertView, parent);
		}
		return getItemView(at[0], at[1], convertView, parent);
	}

	/** {组, 组内位置}；组头的组内位置为-1 */
	private int[] locate(int position) {
		int start = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			int count = getCountForSection(i) + 1;
			// With counts 2 and 3, section 0 covers positions 0–2 and section 1 covers 3–6.
			// Position 0 gives {0, -1}, a header, and position 4 gives {1, 0}.
			if (position < start + count) {
				return new int[] { i, position - start - 1 };
			}
			start += count;
		}
		// A position past the end is reported as the last section's header. With no sections, the
		// result is {-1, -1}.
		return new int[] { getSectionCount() - 1, -1 };
	}
}
