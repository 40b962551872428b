/*
 * Binds a list of BuildEventsLookItem2 to rows showing a title and a per-square-metre price.
 */
package build.baiteng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import build.privinex.data.BuildEventsLookItem2;

import com.privinex.application.R;

import java.util.List;

/**
 * 看房团中的楼盘列表：楼盘名称和价格。
 */
public class BuildEventsLook2Adapter extends BaseAdapter {

	protected Context context;
	protected List<BuildEventsLookItem2> mList;

	public BuildEventsLook2Adapter(Context context, List<BuildEventsLookItem2> mList) {
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of an exception.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so both text fields are set on every call to overwrite old content.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.building_item_events_look2, null);
		}
		// The price is shown with the unit appended, e.g. 8500 becomes 8500元/平方米.
		BuildEventsLookItem2 item = mList.get(position);
		((TextView) convertView.findViewById(R.id.events_look2_title)).setText(item.getBuildTitle());
		((TextView) convertView.findViewById(R.id.events_look2_price)).setText(item.getBuildPrice() + "元/平方米");
		return convertView;
	}
}
