/*
 * Binds a list of FoodComfirmPathItem address entries to rows that show the address text and an
 * icon, and sends row taps back to the hosting activity. The constructor casts the activity to
 * FoodComfirmPathCallback, so the activity must implement it. A tap on a row's text calls
 * pathContentCallback, and a tap on the icon of a deletable row calls pathDelCallback, both with
 * the row position. Rows are recycled through a ViewHolder kept in the view's tag, so each bind
 * resets the text, icon and listeners.
 */
package food.company.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;

import food.company.data.FoodComfirmPathItem;
import food.company.widget.FoodComfirmPathCallback;

import java.util.ArrayList;

/**
 * order确定页，地址列表adapter
 */
public class FoodComfirmPatnAdapter extends BaseAdapter{
	/**
	 * Same object as the constructor's activity argument, held under the callback type after the
	 * cast succeeds.
	 */
	protected FoodComfirmPathCallback foodComfirmPathCallback;
	protected Context context;
	protected ArrayList<FoodComfirmPathItem> mPath = new ArrayList<FoodComfirmPathItem>();

	public FoodComfirmPatnAdapter(ArrayList<FoodComfirmPathItem> path, Context context, Activity activity) {
		super();
		// The caller's list replaces the initial empty list and is kept by reference, so changes
		// to it show after notifyDataSetChanged.
		this.mPath = path;
		this.context = context;
		
        try {  
        	// A failed cast is rethrown as RuntimeException, so an activity that does not
        	// implement the callback fails at construction rather than at the first tap.
        	foodComfirmPathCallback = (FoodComfirmPathCallback) activity;
        } catch (ClassCastException e) {  
                e.printStackTrace();  
                throw new RuntimeException("activity impl FoodComfirmPathCallback error");  
        }
	}

	@Override
	public int getCount() {
		return mPath.size();
	}

	@Override
	public Object getItem(int position) {
		return mPath.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so it shifts when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled view already carries the ViewHolder set below; only a newly inflated row runs
		// findViewById.
		if (convertView != null) {  
			holder = (ViewHolder) convertView.getTag();  
        } else {  
        	holder = new ViewHolder();  
        	convertView = LayoutInflater.from(this.context).inflate(R.layout.food_item_order_comfrim_path, null);  
        	holder.comfirm_login_address_text = (TextView) convertView.findViewById(R.id.comfirm_login_address_text);
            holder.comfirm_login_address_delete = (ImageView) convertView.findViewById(R.id.comfirm_login_address_delete);
    		
            convertView.setTag(holder);
		}
        
		final FoodComfirmPathItem item = mPath.get(position);
		holder.comfirm_login_address_text.setText(item.path_content);
		// position is captured per bind, and each bind installs a new listener, so a recycled row
		// reports its current position rather than the one it showed before.
		holder.comfirm_login_address_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				foodComfirmPathCallback.pathContentCallback(position);
			}
		});
		// Only items whose is_own is "0" get a delete listener; other rows show the address icon
		// and have any delete listener from an earlier bind of a recycled row cleared.
		if (item.is_own.equals("0")) {
			holder.comfirm_login_address_delete.setImageResource(R.drawable.food_order_del);
			holder.comfirm_login_address_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					foodComfirmPathCallback.pathDelCallback(position);
				}
			});
		} else {
			holder.comfirm_login_address_delete.setImageResource(R.drawable.food_order_address);
			holder.comfirm_login_address_delete.setOnClickListener(null);
		}
		return convertView;
	}

	class ViewHolder {
		TextView comfirm_login_address_text;
		ImageView comfirm_login_address_delete;
	}
	
}
