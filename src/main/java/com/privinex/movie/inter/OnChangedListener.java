package com.privinex.movie.inter;

/**
 * 描述：切换显示回调
 */
public interface OnChangedListener {
	/**
	 * 
	 * 描述：切换显示回调
	 * @param state
	 */
	public void OnChanged(boolean state);
}
