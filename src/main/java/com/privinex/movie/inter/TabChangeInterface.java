package com.privinex.movie.inter;

import android.widget.TabHost;

/**
 * Implementers get the TabHost itself, so the Activity can switch tabs without holding its own
 * reference.
 */
public interface TabChangeInterface {  
	
    /** 
     * 通过点击Activity内部，改变Tab选项卡显示.
     * @param tab 选项卡宿主
     */
    void backHome(TabHost tab);
}
