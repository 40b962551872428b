/*
 * Starts the app on its home screen through AppRunner.startApp, prints the class of that screen
 * and every visible text in its view tree, then draws the tree into a 480×800 PNG saved as
 * target/start.png. The output path is relative to the working directory, so a target directory
 * must already exist there or FileOutputStream throws FileNotFoundException.
 */
package com.privinex.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command: starts the app on its home screen, prints its texts and saves target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		Activity home = AppRunner.startApp();
		View root = home.getWindow().getDecorView().getRootView();
		System.out.println("== " + home.getClass().getName());
		print(root);
		// Measuring with EXACTLY specs and laying out to the same 480×800 box as the bitmap makes
		// the drawn tree fill the bitmap exactly, with nothing cut off and no empty margin.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/start.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== saved target/start.png");
	}

	/**
	 * Depth-first walk of the tree. An AdapterView prints its adapter's items and returns without
	 * visiting its child views, so list rows are not printed a second time. TextViews with empty
	 * text are skipped.
	 */
	private static void print(View view) {
		if (view instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				System.out.println(adapter.getItem(i));
			}
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
