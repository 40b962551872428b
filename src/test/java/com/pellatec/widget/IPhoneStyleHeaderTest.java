/*
 * Inflates the main layout and checks its first child, an IPhoneStyleHeader: its title, size,
 * colour and images come from the layout's attributes, and clearing an image also hides that
 * image's separator.
 */
package com.pellatec.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IPhoneStyleHeaderTest {
	private IPhoneStyleHeader inflate() {
		ViewGroup main = (ViewGroup) LayoutInflater.from(RuntimeEnvironment.getApplication())
				.inflate(R.layout.main, null);
		// The header is the layout's first child. The cast fails if the layout changes that order.
		return (IPhoneStyleHeader) main.getChildAt(0);
	}

	@Test
	public void headerShowsTitleSizeColourAndImagesFromItsAttributes() {
		IPhoneStyleHeader header = inflate();
		assertEquals("无线襄阳", header.getText().toString());
		// The 20sp size is converted to pixels with the app's display metrics, and the 1-pixel
		// tolerance covers rounding.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
				RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
		assertEquals(px, header.getTextSize(), 1f);
		assertEquals(Color.WHITE, header.getTextColors().getDefaultColor());
		assertNotNull(header.getLeftImage());
		assertNotNull(header.getRightImage());
		assertEquals(View.VISIBLE, header.findViewById(R.id.view_left_sep).getVisibility());
	}

	@Test
	public void clearingAnImageHidesItsSeparator() {
		IPhoneStyleHeader header = inflate();
		// Passing -1 clears the right image, which also hides the right separator while the left
		// one stays visible.
		header.setRightImageResource(-1);
		assertNull(header.getRightImage());
		assertEquals(View.GONE, header.getRightSepView().getVisibility());
		assertEquals(View.VISIBLE, header.getLeftSepView().getVisibility());
	}
}
