package build.baiteng.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import build.privinex.data.BuildBanner;
import build.privinex.data.BuildNewsItem;

import com.privinex.application.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The bannerList and viewpager fields are kept but not read by any code here.
 */
public class BuildNewsAdapter extends BaseAdapter {

	private static final String TAG = "BuildNewsAdapter";
	private Context context;// 上下文Context(程序运行环境)
	private List<BuildNewsItem> dataList;// 资讯数据集合
	private List<BuildBanner> bannerList;// 首页轮播图数据集合
	ViewPager viewpager;// ViewPager

	/**
	 * The display options are static, so every instance shares the same 90x70 placeholder for
	 * loading, empty URLs and failures.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();// 图片缓存处理对象，初始化
	/** UIL：指定在图片地址为空或错误时的显示的图像 */
	static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.building_ic_90x70)
			.showImageForEmptyUri(R.drawable.building_ic_90x70)
			.showImageOnFail(R.drawable.building_ic_90x70).cacheInMemory()
			.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * 有参构造器,资讯列表适配器的构造方法
	 * 
	 * @param context
	 *            上下文Context(程序运行环境)
	 */
	public BuildNewsAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 有参构造器,资讯列表适配器的构造方法
	 * 
	 * @param context
	 *            上下文Context(程序运行环境)
	 * @param dataList
	 *            资讯数据集合
	 */
	public BuildNewsAdapter(Context context, List<BuildNewsItem> dataList) {
		this.context = context;// 上下文Context(程序运行环境)
		this.dataList = dataList;// 新房房源资讯项(BuildNewsItem类)数据集合
	}

	/**
	 * 方法名：setDataList 方法作用：设置新房房源资讯项(BuildNewsItem类)数据集合
	 * 
	 * @param dataList
	 *            the new data list 返回值：无
	 */

	public void setDataList(List<BuildNewsItem> dataList) {
		this.dataList = dataList;
	}

	/**
	 * 方法名：setBannerList 方法作用：初始化BuildBanner的首页轮播图数据
	 * 
	 * @param bannerList
	 *            返回值：无
	 */
	public void setBannerList(List<BuildBanner> bannerList) {
		this.bannerList = bannerList;
	}

	/**
	 * 方法名：getCount 方法作用：关联adapter的listview列表项的个数 输入参数：无 返回值：int 返回adapter中datas集合的大小
	 * 
	 * @return the count
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// dataList must be set by the two-argument constructor or setDataList before the list is
		// shown; the one-argument constructor leaves it null and getCount then throws.
		return dataList.size();
	}

	/**
	 * 方法名：getItem 方法作用：未使用，总是返回null
	 * 
	 * @param arg0
	 *            the arg0
	 * @return null
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	/**
	 * 方法名：getItemId 方法作用：未使用，总是返回0
	 * 
	 * @param arg0
	 *            the arg0
	 * @return 0
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * 方法名：getView 方法作用：根据position(视图)值创建列表Item数据项(对象)视图 输入参数： int position 列表视图的索引，从0开始
	 * View convertView 需要复用的视图(view对象) ViewGroup parent 视图将要依附到的那个父容器的引用 返回值：View
	 * 对象 当前行视图
	 * 
	 * @param position
	 *            the position
	 * @param convertView
	 *            the convert view
	 * @param parent
	 *            the parent
	 * @return the view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean convertViewIsNotNull = convertView != null;
		// A recycled view is only reused when its tag is this adapter's ViewHolder; any other tag
		// makes a fresh row instead of risking a bad cast.
		boolean equalsViewHolder = convertViewIsNotNull
				&& ((ViewHolder) convertView.getTag()) != null
				&& ((ViewHolder) convertView.getTag()).getClass().getName()
						.equals(ViewHolder.class.getName());
		ViewHolder holder;
		if (convertViewIsNotNull && equalsViewHolder) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.building_item_news, null);
			// 获得ViewHolder中视图ImageView:上传图片imgImageView
			holder.image = (ImageView) convertView
					.findViewById(R.id.img_build_item_news);
			// 获得ViewHolder中视图TextView:标题 textView
			holder.title = (TextView) convertView
					.findViewById(R.id.news_title);
			holder.date = (TextView) convertView.findViewById(R.id.news_date);
			convertView.setTag(holder);// 设置ViewHolder
		}
		// 根据指定position获取资讯数据并设置相关视图
		BuildNewsItem data = dataList.get(position);

		// Read items are drawn in grey and unread ones in dark text; both branches set a color so
		// a recycled row never keeps the other state.
		if (data.isRead()) {
			holder.title.setTextColor(Color.parseColor("#868789"));
		} else {
			holder.title.setTextColor(Color.parseColor("#282828"));
		}

		holder.title.setText(data.getTitle());
		if ("暂无".equals(data.getSubtitle())) {
			holder.date.setText("");
		} else {
			holder.date.setText(data.getSubtitle());
		}

		// For "暂无" the empty-URI placeholder is shown instead of the previous row's picture.
		if (!"暂无".equals(data.getImage())) {
			imageLoader.displayImage(data.getImage(), holder.image, options);// 显示图片
		} else {
			imageLoader.displayImage(null, holder.image, options);
		}

		// 标题绘制前根据其行数调整副标题的最大行数
		ViewTreeObserver titleViewTreeObserver = holder.title
				.getViewTreeObserver();
		// A new listener is added on each getView; it removes itself after its first pre-draw.
		MyOnPreDrawListener titlePreDrawListener = new MyOnPreDrawListener(
				holder);
		titleViewTreeObserver.addOnPreDrawListener(titlePreDrawListener);
		return convertView;
	}

	/**
	 * Title plus subtitle fill three lines at most, e.g. a 2-line title leaves 2 lines for the
	 * subtitle; any other line count leaves the limit unchanged.
	 */
	private void setMaxLine(ViewHolder holder) {
		int lineCount = holder.title.getLineCount();
		if (lineCount == 1) {
			holder.date.setMaxLines(3);
		}
		if (lineCount == 2) {
			holder.date.setMaxLines(2);
		}
		if (lineCount == 3) {
			holder.date.setMaxLines(1);
		}
	}

	private class MyOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
		private ViewHolder holder;

		public MyOnPreDrawListener(ViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public boolean onPreDraw() {
			// setMaxLines asks for a new layout, so a listener left in place would run on every frame
			holder.title.getViewTreeObserver().removeOnPreDrawListener(this);
			setMaxLine(holder);
			// Returning true lets the current frame draw; the new max lines apply on a later
			// layout pass.
			return true;
		}
	}

	/**
	 * 类名：ViewHolder 作用：自定义的类，设置ListView子项中的视图
	 */
	class ViewHolder {
		/** ViewHolder中视图ImageView:上传图片imgImageView */
		ImageView image;

		/** ViewHolder中视图TextView:标题 textView */
		TextView title;
		
		TextView date;

	}

}
