// Stand-in for the Baidu map SDK's MKPoiResult: the POIs one search found.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKPoiResult {
	private ArrayList<MKPoiInfo> mAllPoi;

	MKPoiResult(ArrayList<MKPoiInfo> allPoi) {
		mAllPoi = allPoi;
	}

	public ArrayList<MKPoiInfo> getAllPoi() {
		return mAllPoi;
	}
}
