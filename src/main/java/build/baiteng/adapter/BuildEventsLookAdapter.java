/*
 * Binds house-viewing events to list rows, each holding a nested BuildMyLinerlayout filled by a
 * BuildEventsLook2Adapter from the event's sub-list. The hosting Activity must implement
 * BuildBusinessCallback, and the join button reports the row position to it with the value 1. A
 * row is open only when its status is "1" and getDateValue2 accepts its date; otherwise it shows
 * an ended label and its join click is removed. The phone and favorites buttons both lead to
 * phone(), which asks for confirmation before opening the dialer. A tap on the nested area opens
 * BuildLookMapActivity for that index.
 */
package build.baiteng.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import build.baiteng.activity.BuildLookMapActivity;
import build.privinex.data.BuildEventsLookItem;
import build.baiteng.util.BuildBusinessCallback;
import build.baiteng.util.BuildTools;
import build.baiteng.widget.BuildMyLinerlayout;

import com.privinex.application.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘看房适配器
 * 
 */
public class BuildEventsLookAdapter extends BaseAdapter {
	protected Context context;
	protected List<BuildEventsLookItem> mLookList = new ArrayList<BuildEventsLookItem>();
	// 报名框name，电话
	EditText events_join_name, events_join_phone;
	/**
	 * Favorites mode: hides the status and count views and the part3 section, and shows the
	 * favorites button with its divider.
	 */
	boolean isSoucang = false;

	private BuildBusinessCallback lookCallback;

	/**
	 * Throws RuntimeException when activity does not implement BuildBusinessCallback, so a wrong
	 * host fails at construction.
	 */
	public BuildEventsLookAdapter(Context context,
			List<BuildEventsLookItem> mLookList, Activity activity) {
		this.context = context;
		this.mLookList = mLookList;
		try {
			lookCallback = (BuildBusinessCallback) activity;
		} catch (ClassCastException e) {
			e.printStackTrace();
			throw new RuntimeException("activity impl BuildBusinessCallback error");
		}
	}

	/**
	 * The argument order differs from BuildEventsBusinessAdapter: here the flag comes before the
	 * activity.
	 */
	public BuildEventsLookAdapter(Context context,
			List<BuildEventsLookItem> mLookList, boolean isSoucang, Activity activity) {
		this.context = context;
		this.isSoucang = isSoucang;
		this.mLookList = mLookList;
		try {
			lookCallback = (BuildBusinessCallback) activity;
		} catch (ClassCastException e) {
			e.printStackTrace();
			throw new RuntimeException("activity impl BuildBusinessCallback error");
		}
	}

	public List<BuildEventsLookItem> getmLookList() {
		return mLookList;
	}

	/**
	 * Replaces the list reference only; call notifyDataSetChanged to redraw.
	 */
	public void setmLookList(List<BuildEventsLookItem> mLookList) {
		this.mLookList = mLookList;
	}

	@Override
	public int getCount() {
		return mLookList.size();
	}

	@Override
	public Object getItem(int position) {
		return mLookList.get(position);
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
			// Empties the reused nested layout before this row's sub-list adapter is set on it
			// below.
			holder.item_events_look_part2.removeAllViews();
		} else {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.building_item_events_look_listview, null);
			holder.item_events_look_title = (TextView) convertView
					.findViewById(R.id.item_events_look_title);
			holder.item_events_look_time = (TextView) convertView
					.findViewById(R.id.item_events_look_time);
			holder.item_events_look_ren = (TextView) convertView
					.findViewById(R.id.item_events_look_ren);
			holder.item_events_look_content = (TextView) convertView
					.findViewById(R.id.item_events_look_content);

			holder.item_events_look_tatus = (TextView) convertView.findViewById(R.id.item_events_look_tatus);
			holder.item_events_look_isstart = (ImageView) convertView
					.findViewById(R.id.item_events_look_isstart);
			holder.item_events_look_part2 = (BuildMyLinerlayout) convertView
					.findViewById(R.id.item_events_look_part2);
			holder.item_events_look_phone = (LinearLayout) convertView
					.findViewById(R.id.item_events_look_phone);
			holder.item_events_look_join = (LinearLayout) convertView
					.findViewById(R.id.item_events_look_join);
			// Attached once at inflate because the phone action does not depend on the row
			// position.
			holder.item_events_look_phone
					.setOnClickListener(new MyDialogListener());
			
			holder.item_events_look_soucang = (LinearLayout) convertView
					.findViewById(R.id.item_events_look_soucang);
			holder.soucang_line = (LinearLayout) convertView
					.findViewById(R.id.soucang_line);
			holder.item_events_look_part3 = (LinearLayout) convertView
					.findViewById(R.id.item_events_look_part3);
			holder.part3_line = (LinearLayout) convertView.findViewById(R.id.part3_line);
			holder.events_look_imagecar1 = (ImageView) convertView.findViewById(R.id.events_look_imagecar1);
			holder.events_look_endtext = (TextView) convertView.findViewById(R.id.events_look_endtext);
			// Keeps the layout's original label text so an open event can restore it after the
			// same row view earlier showed the ended label.
			holder.events_look_opentext = holder.events_look_endtext.getText();
			
			convertView.setTag(holder);
		}
		// set on every bind so a recycled row reports its current position
		holder.item_events_look_join.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lookCallback.eventsJoinOkCallback(position, 1);
			}
		});
		holder.item_events_look_title.setText(mLookList.get(position)
				.getLookTitle());
		holder.item_events_look_time.setText(mLookList.get(position)
				.getLookTime());
		holder.item_events_look_ren.setText(mLookList.get(position)
				.getLookCount());
		holder.item_events_look_content.setText(mLookList.get(position)
				.getLookContent());

		// isSoucang is fixed for the adapter, so every row takes this branch or none does.
		if (isSoucang) {
			holder.item_events_look_tatus.setVisibility(View.GONE);
			holder.item_events_look_ren.setVisibility(View.GONE);
			
			holder.item_events_look_soucang.setVisibility(View.VISIBLE);
			holder.item_events_look_soucang
					.setOnClickListener(new MyDialogListener());
			
			holder.soucang_line.setVisibility(View.VISIBLE);
			holder.item_events_look_part3.setVisibility(View.GONE);
			holder.part3_line.setVisibility(View.GONE);
		}

		// Appends a midnight time part to lookTime before getDateValue2 evaluates it; true keeps
		// the row open.
		boolean isEnd = BuildTools.getDateValue2(mLookList.get(position).getLookTime() + " 00:00:00");
		// Status "1" with an accepted date gives the open icon, the original label and the car
		// image. Status "1" past its date, and any other status, give the end icon, the ended
		// label, no car image and no join action.
		if (mLookList.get(position).getLookStauts().equals("1")) {
			if(isEnd){
				holder.item_events_look_isstart
				.setImageResource(R.drawable.building_events_look_topstart);
				holder.events_look_endtext.setText(holder.events_look_opentext);
				holder.events_look_imagecar1.setVisibility(View.VISIBLE);
			}else {
				holder.item_events_look_isstart
				.setImageResource(R.drawable.building_events_look_topend);
				holder.events_look_endtext.setText("已结束");
				holder.events_look_imagecar1.setVisibility(View.GONE);
				holder.item_events_look_join.setOnClickListener(null);
			}
		} else {
			holder.item_events_look_isstart
					.setImageResource(R.drawable.building_events_look_topend);
			holder.events_look_endtext.setText("已结束");
			holder.events_look_imagecar1.setVisibility(View.GONE);
			holder.item_events_look_join.setOnClickListener(null);
		}
		
		// A new nested adapter is created on each bind from this event's sub-list.
		BuildEventsLook2Adapter mEventsLook2Adapter = new BuildEventsLook2Adapter(
				context, mLookList.get(position).getmLookItem2List());
		holder.item_events_look_part2.setAdapter(mEventsLook2Adapter);
		
		// Both modes pass the row position as index; favorites mode also sets isShouSuo to true.
		holder.item_events_look_part2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, BuildLookMapActivity.class);
				if (isSoucang) {
					intent.putExtra("index", position);
					intent.putExtra("isShouSuo", true);
				} else {
					intent.putExtra("index", position);
				}
				context.startActivity(intent);
			}
		});

		return convertView;

	}

	/**
	 * The phone button and the favorites button both call phone() with the same fixed number;
	 * other ids do nothing.
	 */
	class MyDialogListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.item_events_look_phone:
				phone("4001234567");
				break;
			case R.id.item_events_look_soucang:
				phone("4001234567");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Shows a confirm dialog; on OK it opens the dialer with the number prefilled through
	 * ACTION_DIAL, which does not place the call, and the cancel button just closes the dialog.
	 */
	public void phone(final String phoneNumber) {
		new AlertDialog.Builder(context).setTitle("提示")
				.setMessage("确定要进行电话咨询吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Uri telUri = Uri.parse("tel:" + phoneNumber);
						Intent intent = new Intent("android.intent.action.DIAL",
								telUri);
						context.startActivity(intent);
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * Caches the row views plus events_look_opentext, the label's text captured when the row was
	 * inflated.
	 */
	class ViewHolder {
		TextView item_events_look_title, item_events_look_time,
				item_events_look_ren, item_events_look_content;
		TextView item_events_look_tatus;
		ImageView item_events_look_isstart;
		BuildMyLinerlayout item_events_look_part2;
		LinearLayout item_events_look_phone, item_events_look_join,
				item_events_look_part3, item_events_look_soucang;
		ImageView events_look_imagecar1,events_look_imagecar2;
		TextView events_look_endtext;
		CharSequence events_look_opentext;
		LinearLayout soucang_line;
		LinearLayout part3_line;
	}

}
