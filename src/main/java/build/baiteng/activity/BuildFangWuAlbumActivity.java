/*
 * Shows a swipeable album of the images passed in the "images" extra, which is a
 * semicolon-separated string, with a "current/total" counter in the top bar. bodymethod splits
 * that string and builds ImageAdapter over the pieces. It then inflates the gallery layout that
 * holds the ViewPager, attaches the adapter and adds the gallery to the pager container.
 * GuidePageChangeListener rewrites the counter from the adapter's count whenever a page is
 * selected, and the back button finishes the activity.
 */
package build.baiteng.activity;

import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import build.privinex.data.BuildPropertyAlbumItem;
import build.baiteng.httpmethod.BuildBasicNamePairValue;

import com.privinex.application.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuildFangWuAlbumActivity extends BuildBaseActivity{
	
	protected RelativeLayout bbs_gallery;
	protected  TextView mTxt_open_house;//开盘信息
	protected  TextView mTxt_size_chart;//户型图
	protected  TextView mTxt_renderings;//效果图
	protected  TextView mTxt_peripheral_support;//周边配套
	protected  ImageView mImageView;//遮罩
    protected LinearLayout mViewGroup;//指示图层
    protected ViewPager mViewPager;//页面切换层
    protected ArrayList<BuildPropertyAlbumItem> mList=new ArrayList<BuildPropertyAlbumItem>();
    protected ImageAdapter mAdapter;
    protected ImageView mBack;
    protected ImageView[] mImageViews;
    protected boolean isContinue = true;
    protected List<View> mAdvPics =new ArrayList<View>() ;//pager中的view
    protected Map<String, SoftReference<Bitmap>> mImageCache = new HashMap<String, SoftReference<Bitmap>>();
    protected LinearLayout mPager_layout;
    protected String mImages;//全部的
    protected TextView[] mTxt_titles;
    protected TextView mTitle_num;
    protected ArrayList<BuildBasicNamePairValue> params;
    protected RelativeLayout layout;
    protected LinearLayout mTitle_layout;
    private static final int IO_BUFFER_SIZE = 4 * 1024;
    protected int parseInt;
    
	@Override
	protected void setContentView() {
		setContentView(R.layout.building_ac_fangwu_album);
	}

	@Override
	protected void findViewById() {
		mPager_layout=(LinearLayout) findViewById(R.id.pager_layout);
		mTitle_num=(TextView) findViewById(R.id.top_nav_txt);
		mBack=(ImageView) findViewById(R.id.top_back_btn);
	}

	@Override
	protected void bodymethod() {
		// 数据初始化 
		mImages=getIntent().getExtras().getString("images");
		// For example "a.jpg;b.jpg" gives two entries and a first title of "1/2". An empty extra
		// still splits into one empty entry, so the counter then reads "1/1".
		String[] str=mImages.split(";");
		mTitle_num.setText(String.valueOf(1)+"/"+String.valueOf(str.length));
		mAdapter= new ImageAdapter(str);
		// initGallery creates mViewPager, so it has to run before setAdapter on the next line.
		initGallery();
		mViewPager.setAdapter(mAdapter);
		mBack.setOnClickListener(onclicklistener);
		// The gallery was inflated with no parent, so it only appears on screen once it is added
		// here.
		mPager_layout.addView(bbs_gallery);//将适配好的bbs_gallery加入到paper_layout
	}

	private void initGallery() {
		bbs_gallery=(RelativeLayout) View.inflate(this, R.layout.building_bbs_gallery, null);
		 mViewPager= (ViewPager)bbs_gallery.findViewById(R.id.pager);
		 mViewPager.setOnPageChangeListener(new GuidePageChangeListener());
	}
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
        	// Pages are zero-based, so page 0 reads "1/…".
        	mTitle_num.setText(String.valueOf(arg0+1)+"/"+String.valueOf(mAdapter.getCount()));
        }
    }
    //图层适配器
	  private class ImageAdapter extends PagerAdapter {

		  /**
		   * These are the image URIs behind the pages. getCount returns this length, so every
		   * position passed to instantiateItem indexes inside it.
		   */
		  private String[] str;
		public ImageAdapter(String[] str) {
			this.str=str;
		}


		/**
		 * This replaces the array without telling the pager, so notifyDataSetChanged has to follow
		 * for the count and pages to refresh.
		 */
		public void setDataList(String[] str) {
		      this.str=str;
		}
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
			mAdvPics.remove(object);
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public int getCount() {
			return str.length;
		}


		@Override
		public Object instantiateItem(View container, int position) {
 			// Each page is a new ImageView that the ImageLoader singleton fills asynchronously
 			// from str[position], using the activity's options.
 			ImageView img=new ImageView(BuildFangWuAlbumActivity.this);
			   ImageLoader.getInstance().displayImage(
					   str[position], img, options);
			((ViewPager) container).addView(img, 0);
			// Views are added to mAdvPics here and removed again when destroyItem drops a page.
			mAdvPics.add(img);
			return img;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so an identity comparison
			// is enough.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

	}
	


		
	/**
	 * Only the top back button is wired to this listener, and any other id falls through to the
	 * no-op default.
	 */
	private View.OnClickListener onclicklistener=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.top_back_btn:
						finish();
						break;
					default:
						break;
				}
			}
		};


	

}
