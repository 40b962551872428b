/*
 * Hosts two SquareListFragment pages in a ViewPager, the activity kind first and the people kind
 * second. onCreate fills mFms before attaching TabAdapter, which serves pages straight from that
 * list, so the tab buttons' indices 0 and 1 follow that insertion order. The other header buttons
 * close the screen, open the feed activity, or open the user's own profile.
 */
package com.privinex.newsqure;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.privinex.application.R;
import com.privinex.square.SquareFirstActivity;
import com.privinex.square.UserInfoActivity;
import com.privinex.utils.Tools;

import java.util.ArrayList;

public class NewSqureFragmentMainActivity extends FragmentActivity {

	 /**
	  * Filled with new fragment instances in each onCreate call; the pager adapter indexes this
	  * list directly.
	  */
	 protected ArrayList<Fragment> mFms = new ArrayList<Fragment>();
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			// 设置布局内容
			
			setContentView(R.layout.ac_newsqure_main);
			mFms.add(SquareListFragment.newInstance(SquareListFragment.KIND_ACTIVITY));
			mFms.add(SquareListFragment.newInstance(SquareListFragment.KIND_PEOPLE));
			final ViewPager pager = (ViewPager) findViewById(R.id.newsqure_pager);
			pager.setAdapter(new TabAdapter(getSupportFragmentManager()));
			findViewById(R.id.newsqure_tab_activity).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					pager.setCurrentItem(0);
				}
			});
			findViewById(R.id.newsqure_tab_people).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					pager.setCurrentItem(1);
				}
			});
			findViewById(R.id.newsqure_back).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});
			// 广场动态
			findViewById(R.id.newsqure_feed).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startActivity(new Intent(NewSqureFragmentMainActivity.this, SquareFirstActivity.class));
				}
			});
			// 我的资料，未登录时先登录
			findViewById(R.id.newsqure_mine).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A stored user_id that is empty or absent counts as logged out and shows the
					// login dialog instead of the profile.
					String uid = PreferenceManager.getDefaultSharedPreferences(
							NewSqureFragmentMainActivity.this).getString("user_id", "");
					if (uid.equals("")) {
						Tools.dialog("查看资料", NewSqureFragmentMainActivity.this);
					} else {
						startActivity(new Intent(NewSqureFragmentMainActivity.this,
								UserInfoActivity.class).putExtra("id", uid));
					}
				}
			});
		}

			   public class TabAdapter extends FragmentPagerAdapter{
				   
				 /**
				  * Never assigned; the manager is only passed to the superclass.
				  */
				 FragmentManager fm;
			     public TabAdapter(FragmentManager fm) {
			    	 super(fm); 
			      
			     }

			     @Override
			     public Fragment getItem(int position) {
			       
			    	 // Position indexes mFms directly, so getItem and getCount both depend on the
			    	 // order in which onCreate added the pages.
			    	 return mFms.get(position);
			     }

			     @Override
			     public int getCount() {
			      
			    	 return mFms.size();
			     } 
			   }
}
