/*
 * Lists the names of FoodSelectedItem entries, one label per row. A new row is inflated on every
 * getView call instead of reusing convertView, so nothing from an earlier row carries over, at the
 * cost of one inflation per bind.
 */
package food.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.application.R;

import food.company.data.FoodSelectedItem;

import java.util.List;

//搜索弹出菜谱adapter

public class FoodSearchContentAdapter extends BaseAdapter {

	List<FoodSelectedItem> mObjects;
	Context context;

	public FoodSearchContentAdapter(List<FoodSelectedItem> objects, Context context) {
		this.mObjects = objects;
		this.context = context;

	}

	@Override
	public int getCount() {
		return mObjects.size();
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

		LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.food_item_department, null);
		
		TextView txt   = (TextView)layout.findViewById(R.id.selected_lable);
		// The caller's list is read live, so position must stay below its current size.
		txt.setText(mObjects.get(position).name);

		return layout;

	}

}
