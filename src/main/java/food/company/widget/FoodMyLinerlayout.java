/*
 * A vertical LinearLayout that shows an adapter's rows as plain child views, so they take their
 * full height without scrolling.
 */
package food.company.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import food.company.adapter.FoodComfirmPatnAdapter;

/**
 * 不滚动的列表：把adapter的每一项依次加进来（换adapter前由调用者先清空）。
 */
public class FoodMyLinerlayout extends LinearLayout {

	public FoodMyLinerlayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public FoodMyLinerlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setComfirmPathAdapter(FoodComfirmPatnAdapter adapter) {
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing null as the recycled view makes the adapter build a new view for each row.
			// The rows are appended after any existing children.
			addView(adapter.getView(i, null, this));
		}
	}
}
