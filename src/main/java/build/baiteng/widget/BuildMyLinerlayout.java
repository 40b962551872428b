/*
 * Fills the layout with one child per adapter item in a single pass; later adapter changes appear
 * only after setAdapter is called again.
 */
package build.baiteng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 不滚动的列表：setAdapter时按适配器的每一项加一个子View，整体可点击。
 */
public class BuildMyLinerlayout extends LinearLayout {

	public BuildMyLinerlayout(Context context) {
		super(context);
	}

	public BuildMyLinerlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(BaseAdapter adapter) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// No convertView is passed, so every row is newly built.
			addView(adapter.getView(i, null, this));
		}
	}
}
