/*
 * Gallery whose onFling consumes every fling. It logs the call, then compares the horizontal gap
 * between the two touch events with a 20-pixel threshold, but both branches are empty. It returns
 * true without calling the base Gallery's onFling.
 */
package com.privinex.movie.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.privinex.utils.MyLog;

public class MoviesGallery extends Gallery {
	private Context context;
	/**
	 * In onFling this threshold is compared only with x distances.
	 */
	private int verticalMinDistance = 20;
	private int minVelocity         = 0;
	public MoviesGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public MoviesGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MoviesGallery(Context context){
		super(context);
		this.context = context;
		
	}
	
	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		return true;
	}

	// 拦截滑动，不切换条目
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		MyLog.v("MoviesGallery","onFling()....");
		if (e1.getX() - e2.getX() > verticalMinDistance) {
			// 向左滑
		} else if (e2.getX() - e1.getX() > verticalMinDistance) {
			// 向右滑
		}
		// Because super.onFling is skipped, the base Gallery never acts on the fling.
		return true;
	}
}
