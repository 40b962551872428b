package com.privinex.newsqure;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Window;

import java.util.ArrayList;

public class NewSqureFragmentMainActivity extends FragmentActivity {

	 /**
	  * Pages supplied to TabAdapter, in page order.
	  */
	 protected ArrayList<Fragment> mFms = new ArrayList<Fragment>();
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			// 设置布局内容
			
			setContentView(null);
			
		}

			   /**
			    * Serves pages straight from mFms, so the list must be filled before the adapter is
			    * attached and its order is the tab order.
			    */
			   public class TabAdapter extends FragmentPagerAdapter{
				   
				 /**
				  * Never assigned; the manager passed in is handed only to the superclass.
				  */
				 FragmentManager fm;
			     public TabAdapter(FragmentManager fm) {
			    	 super(fm); 
			      
			     }

			     @Override
			     public Fragment getItem(int position) {
			       
			    	 return mFms.get(position);
			     }

			     @Override
			     public int getCount() {
			      
			    	 return mFms.size();
			     } 
			   }
}
