// Stand-in for the Baidu map SDK's ItemizedOverlay (a renderer, not rebuilt): keeps its marker
// and items, draws nothing.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private Drawable mMarker;
	private MapView mMapView;
	private final ArrayList<Item> mItems = new ArrayList<Item>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		mMarker = marker;
		mMapView = mapView;
	}

	public void addItem(Item item) {
		mItems.add(item);
	}

	public void addItem(List<Item> items) {
		mItems.addAll(items);
	}

	public boolean removeAll() {
		mItems.clear();
		return true;
	}

	public ArrayList<Item> getAllItem() {
		return mItems;
	}

	/** 点中第index个标注时调用 */
	protected boolean onTap(int index) {
		return true;
	}
}
