/*
 * An ImageView that draws a light gray 2-pixel outline over its image.
 */
package food.company.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带边框的ImageView。
 */
public class FoodImageViewBorder extends ImageView {
	private Paint mPaint = new Paint();

	public FoodImageViewBorder(Context context) {
		this(context, null);
	}

	public FoodImageViewBorder(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(Color.LTGRAY);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Drawn after the image, so the outline sits on top. The 2-pixel stroke is centred on a
		// rectangle inset by 1, so it covers pixels 0 to 2 at each edge and stays inside the view.
		canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, mPaint);
	}
}
