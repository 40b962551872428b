/*
 * Shows each stored search string as one text row, reusing recycled rows.
 */
package build.baiteng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privinex.application.R;

import java.util.ArrayList;

/**
 * 搜索历史列表适配器。
 */
public class BuildSearchAdapter extends BaseAdapter {

	protected Context context;
	protected ArrayList<String> mList;

	public BuildSearchAdapter(Context context, ArrayList<String> mList) {
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// mList must be non-null; the row count follows its current size, so callers change the
		// list and then notify.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused row gets its text set every time, so it shows the string for its new position.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.building_item_search, null);
		}
		((TextView) convertView.findViewById(R.id.search_history_txt)).setText(mList.get(position));
		return convertView;
	}
}
