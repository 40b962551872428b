package build.baiteng.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import build.privinex.data.BuildBanner;

import com.privinex.application.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BuildNewsGalleryAdapter extends BaseAdapter {

	private Context context;// 上下文Context(程序运行环境)
	private List<BuildBanner> datas = new ArrayList<BuildBanner>();// 资讯gallery数据集合

	/**
	 * This list is never filled or read by the code here.
	 */
	private List<ImageView> list = new ArrayList<ImageView>();// 存放图片视图的集合对象，初始化

	protected ImageLoader imageLoader = ImageLoader.getInstance();// 图片缓存处理对象，初始化
	/** UIL：指定在图片地址为空或错误时的显示的图像 */
	static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.building_ic_90x70)
			.showImageForEmptyUri(R.drawable.building_ic_90x70)
			.showImageOnFail(R.drawable.building_ic_90x70).cacheInMemory()
			.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * 新房房源资讯gallery适配器的构造方法
	 * @param context 上下文Context(程序运行环境)
	 */
	public BuildNewsGalleryAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 有参构造器,新房房源资讯gallery适配器的构造方法
	 * @param context 上下文Context(程序运行环境)
	 * @param datas 资讯gallery数据集合
	 */
	public BuildNewsGalleryAdapter(Context context, List<BuildBanner> datas) {
		super();
		this.context = context;// 上下文Context(程序运行环境)
		this.datas = datas;// 资讯gallery数据集合
	}

	/**
	 * 方法名：setDatas 方法作用：初始化
	 * @param datas the new datas
	 * 	返回值：无
	 */
	public void setDatas(List<BuildBanner> datas) {
		this.datas = datas;
	}

	/**
	 * 方法名：getCount 方法作用：关联adapter的listview列表项的个数 输入参数：无 返回值：int 返回adapter中datas集合的大小
	 * 
	 * @return the count
	 * @see android.widget.Adapter#getCount()
	 */

	@Override
	public int getCount() {
		// datas starts as an empty list, so the one-argument constructor gives zero items rather
		// than a null error; passing null to setDatas makes this throw.
		return datas.size();
	}

	/**
	 * 方法名：getItem 方法作用：未使用，总是返回null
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
	 * @param arg0
	 *            the arg0
	 * @return 0
	 * @see android.widget.Adapter#getItemId(int)
	 */

	@Override
	public long getItemId(int arg0) {
		// Every position gets id 0, so ids cannot tell items apart.
		return 0;
	}

	/**
	 * 方法名：getView 
	 * 方法作用：获得图片视图
	 * 输入参数： 
	 * 	int position  图片在资源中的索引
	 *  View convertView 需要复用的视图(view对象) ViewGroup parent 视图将要依附到的那个父容器的引用
	 *  返回值：View 对象 ImageView视图(单个图片)
	 *  @param position the position
	 *  @param convertView the convert view
	 *  @param parent the parent
	 *  @return the view
	 */
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		//将获取到的数据放入BuildBanner类
		BuildBanner buildBanner = datas.get(position);
		
		//创建ImageView视图 ,将要展示的图片放入视图
		ImageView img = new ImageView(context);
		//设置图片视图的拉伸效果，铺满整个视图
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		//初始化图片gallery的布局，静态方法Gallery.LayoutParams
		img.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,Gallery.LayoutParams.MATCH_PARENT));
		//图片地址为"暂无"时显示默认图片
		if ("暂无".equals(buildBanner.getUrl())) {
			// Only the exact string "暂无" gets the default picture; a null or empty URL is passed
			// to the loader, which falls back to its empty-URL image.
			img.setImageResource(R.drawable.building_common_default_null);
		}else {
			//加载图片地址对应的图片
			imageLoader.displayImage(buildBanner.getUrl(), img, options);
		}
		
		// convertView is ignored and a new ImageView is built each time, so nothing is recycled
		// and no old image can leak across positions.
		return img;
	}
 
}
