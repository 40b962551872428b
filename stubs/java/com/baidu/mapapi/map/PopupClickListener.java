// Stand-in for the Baidu map SDK's PopupClickListener: a tap on a PopupOverlay's bubble.
package com.baidu.mapapi.map;

public interface PopupClickListener {
	void onClickedPopup(int index);
}
