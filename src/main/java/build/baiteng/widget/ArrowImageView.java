/*
 * An ImageView that also stores an up flag; the code here only keeps and returns it and does not
 * change the drawable.
 */
package build.baiteng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带展开状态的箭头：isUp()为true表示所属栏目已展开。
 */
public class ArrowImageView extends ImageView {

	private boolean up;

	public ArrowImageView(Context context) {
		super(context);
	}

	public ArrowImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isUp() {
		return up;
	}

	public void setUp(boolean up) {
		this.up = up;
	}
}
