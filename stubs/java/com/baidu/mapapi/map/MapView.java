// Stand-in for the Baidu map SDK's MapView (a renderer, not rebuilt): a blank view that keeps its
// controller's centre and zoom and the overlays it is given, and draws nothing.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	private final MapController mController = new MapController();
	private final List<Overlay> mOverlays = new ArrayList<Overlay>();
	private MKMapViewListener mListener;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return mController;
	}

	public List<Overlay> getOverlays() {
		return mOverlays;
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	/**
	 * The listener is kept but never called, so no map event ever reaches it here.
	 */
	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		mListener = listener;
	}

	public void refresh() {
		invalidate();
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
	}
}
