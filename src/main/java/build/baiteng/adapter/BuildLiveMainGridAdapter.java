/*
 * Binds BuildLiveItem entries to grid cells that show an image and a title, reusing cells through
 * a ViewHolder stored in each view's tag.
 */
package build.baiteng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import build.privinex.data.BuildLiveItem;
import build.baiteng.util.BuildTools;

import com.privinex.application.R;

import java.util.ArrayList;
import java.util.List;

public class BuildLiveMainGridAdapter extends BaseAdapter {
	protected Context context;
	protected List<BuildLiveItem> mLiveList = new ArrayList<BuildLiveItem>();

	public BuildLiveMainGridAdapter(Context context,
			List<BuildLiveItem> mLiveList) {
		this.context = context;
		this.mLiveList = mLiveList;
	}

	/**
	 * The count and the items come straight from mLiveList, and getItemId uses the position itself
	 * as the id.
	 */
	@Override
	public int getCount() {
		return mLiveList.size();
	}

	@Override
	public Object getItem(int position) {
		return mLiveList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.building_item_live_main_grid, null);
			holder.image = (ImageView) convertView.findViewById(R.id.live_grid_item_image);
			holder.text = (TextView) convertView.findViewById(R.id.live_grid_item_text);
			convertView.setTag(holder);
		}
		// "暂无" in image2 selects the bundled 300x200 placeholder, and any other value is passed to
		// BuildTools as the image source. Both branches assign the image on each bind.
		if (mLiveList.get(position).getImage2().equals("暂无")) {
			holder.image.setImageResource(R.drawable.building_ic_300x200);
		} else {
			BuildTools.SetImageResource(holder.image,mLiveList.get(position).getImage2());	
		}
		holder.text.setText(mLiveList.get(position).getTitle());
		return convertView;
	}
	
	/**
	 * Holds the cell's image and title views so rebinding a recycled cell skips findViewById.
	 */
	class ViewHolder {
		ImageView image;
		TextView text;
	}
}
