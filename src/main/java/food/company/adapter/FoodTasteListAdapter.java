/*
 * Serves a fixed menu of seven cuisine categories from three parallel arrays: names, sample dish
 * lists and drawable ids. The row count comes from names, and getView reads the same index from
 * all three arrays. Every array must keep the same length and order, or a row gets the wrong
 * picture or an ArrayIndexOutOfBoundsException.
 */
package food.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;

public class FoodTasteListAdapter extends BaseAdapter {

	protected String[] names = { "川湘菜", "自助餐","火锅","西餐","日韩料理","蛋糕甜点","烧烤烤鱼"};
	protected String[] styles = { "火锅/夫妻肺片/麻辣香锅/串串香",
			"点心,粥/汤煲/海鲜自助/佐餐酒水", "东北乱炖/大拉皮/酱菜拼盘/大棒骨", 
			"牛排/意面,通心粉/披萨/沙拉","烧烤/石锅拌饭/日式拉面/寿司","纸杯蛋糕/马卡龙/面包圈/奶酪",
			"烤鱼/烤扇贝/烤肉串/烤羊排"};

	/**
	 * Entry i here pairs with names[i] and styles[i]; for position 0 the row shows food_taste_01,
	 * 川湘菜 and the first style string.
	 */
	protected int[] images = { R.drawable.food_taste_01,R.drawable.food_taste_02,R.drawable.food_taste_03,
			R.drawable.food_taste_04,R.drawable.food_taste_05,R.drawable.food_taste_06,R.drawable.food_taste_07 };
	protected Context context;

	public FoodTasteListAdapter(Context context) {

		this.context = context;
	}

	@Override
	public int getCount() {
		return names.length;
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

		ViewHolder holder=null;

		// Recycled rows already hold their ViewHolder in the tag; a new one is built only when the
		// list has no view to hand back.
		if(convertView!=null){

			holder = (ViewHolder)convertView.getTag();

		}else{
			
			holder = new ViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.food_item_taste_list, null);
			holder.taste_item_imageView = (ImageView)convertView.findViewById(R.id.taste_item_imageView);
			
			holder.taste_name=(TextView)convertView.findViewById(R.id.taste_name);
			holder.taste_style=(TextView)convertView.findViewById(R.id.taste_style);
			convertView.setTag(holder);
		}

		// All three views are overwritten on each bind, so a recycled row never shows the previous
		// category.
		holder.taste_item_imageView.setImageResource(images[position]);
		holder.taste_name.setText(names[position]);
		holder.taste_style.setText(styles[position]);

		return convertView;
	}
	
	
	class ViewHolder{
	
		ImageView taste_item_imageView;
		
		TextView taste_name;
		TextView taste_style;
	}

}
