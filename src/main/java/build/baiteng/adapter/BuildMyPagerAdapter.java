/*
 * Passes a fixed list of page views straight to MyPagerAdapter and adds nothing of its own.
 */
package build.baiteng.adapter;

import android.view.View;

import com.privinex.adapter.MyPagerAdapter;

import java.util.ArrayList;

/**
 * 固定几页View的ViewPager适配器。
 */
public class BuildMyPagerAdapter extends MyPagerAdapter {

	public BuildMyPagerAdapter(ArrayList<View> views) {
		super(views);
	}
}
