/*
 * Binds a list of BuildEstateEvaluation records to rows of building_item_evaluation_list, each
 * showing a name, a per-square-metre price and a project image. getView puts the row's three views
 * in a ViewHolder, stores it as the view tag, then copies the record at that position into it. The
 * image goes through the shared ImageLoader using the static options. setDataList swaps the
 * backing list, and getCount reads that list on each call.
 */
package build.baiteng.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import build.privinex.data.BuildEstateEvaluation;

import com.privinex.application.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BuildEvaluationListAdapter extends BaseAdapter {
	
	private Context context;
	private List<BuildEstateEvaluation> dataList;
	
	public BuildEvaluationListAdapter(Context context,
			List<BuildEstateEvaluation> dataList) {
		super();
		this.context = context;
		this.dataList = dataList;
	}
	
	/**
	 * Replaces the list reference only, so the caller still has to call notifyDataSetChanged for
	 * the list to redraw.
	 */
	public void setDataList(List<BuildEstateEvaluation> dataList) {
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = null;
		ViewHolder holder = null;
		if (null != view) {
			holder = (ViewHolder) view.getTag();
		}else {
			view = View.inflate(context, R.layout.building_item_evaluation_list, null);
			holder = new ViewHolder();
			holder.pic = (ImageView) view.findViewById(R.id.img_evaluation_list_item_pic);
			holder.name = (TextView) view.findViewById(R.id.txt_evaluation_list_item_name);
			holder.price = (TextView) view.findViewById(R.id.txt_evaluation_list_item_price);
			view.setTag(holder);
		}
		BuildEstateEvaluation buildEstateEvaluation = dataList.get(position);
		holder.name.setText(buildEstateEvaluation.getLname());
		// Appends the unit to the price's string form, e.g. a price of 8500 shows as "8500元/M²".
		holder.price.setText(new StringBuilder(String.valueOf(buildEstateEvaluation.getPrice())).append("元/M²").toString());
		imageLoader.displayImage(buildEstateEvaluation.getProjectImage(), holder.pic, options);
		return view;
	}
	
	/**
	 * Holds the row's picture, name and price views so they are looked up once per inflated row.
	 */
	class ViewHolder {
		ImageView pic;
		TextView name;
		TextView price;
	}

	/**
	 * Static, so it is shared by all instances. The same placeholder drawable appears while
	 * loading, for an empty URI and on failure. Images are cached in memory and on disk and
	 * decoded as RGB_565, which uses two bytes per pixel instead of the four of ARGB_8888.
	 */
	private static DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.building_ic_142x120)
		.showImageForEmptyUri(R.drawable.building_ic_142x120)
		.showImageOnFail(R.drawable.building_ic_142x120).cacheInMemory()
		.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
	private ImageLoader imageLoader = ImageLoader.getInstance();
}
