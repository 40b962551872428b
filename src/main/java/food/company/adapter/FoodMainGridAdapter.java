/*
 * Shows each FoodSelectedItem name as a centered text cell, 12 sp text and 60 pixels high, with a
 * background colour picked at random from FoodConstant.colors. A new TextView is built on every
 * call and convertView is ignored.
 */
package food.company.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import food.company.Setting.FoodConstant;
import food.company.data.FoodSelectedItem;

import java.util.ArrayList;
import java.util.Random;

public class FoodMainGridAdapter extends BaseAdapter{

	protected Context context;
	protected ArrayList<FoodSelectedItem> gList1 = new ArrayList<FoodSelectedItem>();
	
	public FoodMainGridAdapter(Context context, ArrayList<FoodSelectedItem> gList) {
		super();
		this.context = context;
		this.gList1 = gList;
	}

	@Override
	public int getCount() {
		return gList1.size();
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
		
		TextView text = new TextView(context);  
		text.setTextSize(12);
		
		Random random = new Random();
		// The index falls in 0 to colors.length - 1, and a new pick is made on each bind, so an
		// item can change colour when it is redrawn or scrolled back into view.
		int cpos = random.nextInt(FoodConstant.colors.length);
		FoodSelectedItem item = gList1.get(position);
		// Entries of FoodConstant.colors are used as colour resource ids, resolved through
		// getColor.
		text.setBackgroundColor(context.getResources().getColor(FoodConstant.colors[cpos]));
		text.setText(item.name.trim());
		text.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		text.setHeight(60);
		return text;
	}

}
