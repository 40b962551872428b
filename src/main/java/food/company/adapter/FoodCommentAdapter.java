/*
 * Shows FoodCommentItem entries as rows with user, content, time and a rating image chosen from
 * the item's pingjun string. Each getView call inflates a fresh row and ignores convertView, so
 * nothing is shared between rows or carried over from earlier binds.
 */
package food.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.application.R;

import food.company.data.FoodCommentItem;

import java.util.List;

public class FoodCommentAdapter extends BaseAdapter{
	Context context;
	List<FoodCommentItem> mObjects;
	public FoodCommentAdapter(Context context, List<FoodCommentItem> mObjects) {
		super();
		this.context = context;
		this.mObjects = mObjects;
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
		// No recycling: a new layout is inflated per call, so rows never need their previous image
		// or text cleared.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.food_item_comment_list, null);
		
		final TextView user = (TextView) layout.findViewById(R.id.nick_name);
		final TextView content = (TextView) layout.findViewById(R.id.comment_content);
		final TextView time = (TextView) layout.findViewById(R.id.comment_time);
		final TextView view = (TextView) layout.findViewById(R.id.comm_rating_txt);
		ImageView comm_rating = (ImageView) layout.findViewById(R.id.comm_rating);
		
		FoodCommentItem item = mObjects.get(position);
		user.setText(item.getFc_userid());
		// Content is trimmed before display to drop leading and trailing whitespace; a null
		// content would throw NullPointerException here.
		content.setText(item.getFc_content().trim());
		time.setText(item.getFc_time());
		// The values "0" to "5" each pick food_ic_mark0 to food_ic_mark5, and at most one check
		// matches. For example, "4" sets food_ic_mark4. Any other value, such as "3.5", leaves the
		// layout's own image because the row is freshly inflated. A null pingjun throws at the
		// first equals.
		String pingjun = item.getPingjun();
		if (pingjun.equals("0")) {
			comm_rating.setImageResource(R.drawable.food_ic_mark0);
		}
		if (pingjun.equals("1")) {
			comm_rating.setImageResource(R.drawable.food_ic_mark1);
		}
		if (pingjun.equals("2")) {
			comm_rating.setImageResource(R.drawable.food_ic_mark2);
		}
		if (pingjun.equals("3")) {
			comm_rating.setImageResource(R.drawable.food_ic_mark3);
		}
		if (pingjun.equals("4")) {
			comm_rating.setImageResource(R.drawable.food_ic_mark4);
		}
		if (pingjun.equals("5")) {
			comm_rating.setImageResource(R.drawable.food_ic_mark5);
		}
		return layout;
	}

}
