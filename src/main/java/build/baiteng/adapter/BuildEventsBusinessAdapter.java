/*
 * Binds merchant event items to list rows with a countdown clock, a status icon and a reservation
 * button. The hosting Activity must implement BuildBusinessCallback: the constructors cast it and
 * fail at once otherwise, and a click on an open row's button reports the position to it. Each
 * getView re-attaches that click listener. It removes the listener again when getDateValue2
 * rejects the end time or when isSou is set, and the row's clock removes it later when it fires
 * timeEnd. isSou switches every row to an already-reserved, already-followed look.
 */
package build.baiteng.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import build.privinex.data.BuildEventsBussinessItem;
import build.baiteng.util.BuildBusinessCallback;
import build.baiteng.util.BuildCustomDigitalClock;
import build.baiteng.util.BuildTools;

import com.privinex.application.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动界面商家活动适配器
 * 
 */
public class BuildEventsBusinessAdapter extends BaseAdapter {
	protected Context context;
	List<BuildEventsBussinessItem> items = new ArrayList<BuildEventsBussinessItem>();
	// 报名框name，电话
	EditText events_join_name, events_join_phone;
	// 弹出框
	Dialog dialog;
	/**
	 * When true, each row is drawn as already reserved: the follow area is hidden and the button
	 * takes the grey end colour with no click action.
	 */
	boolean isSou = false;

	private BuildBusinessCallback buildBusinessCallback;

	/**
	 * Throws RuntimeException if activity does not implement BuildBusinessCallback, so a wrong
	 * host fails on construction rather than on the first click.
	 */
	public BuildEventsBusinessAdapter(Context context,
			List<BuildEventsBussinessItem> items, Activity activity) {
		this.context = context;
		this.items = items;
		try {
			buildBusinessCallback = (BuildBusinessCallback) activity;
		} catch (ClassCastException e) {
			e.printStackTrace();
			throw new RuntimeException("activity impl BuildBusinessCallback error");
		}
	}
	
	/**
	 * Same as the three-argument constructor, plus the isSou display mode.
	 */
	public BuildEventsBusinessAdapter(Context context,
			List<BuildEventsBussinessItem> items, Activity activity, boolean isSou) {
		this.context = context;
		this.items = items;
		this.isSou = isSou;
		try {
			buildBusinessCallback = (BuildBusinessCallback) activity;
		} catch (ClassCastException e) {
			e.printStackTrace();
			throw new RuntimeException("activity impl BuildBusinessCallback error");
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the count view of whichever row was bound last, tagged with that row's position; each
	 * getView call overwrites it.
	 */
	TextView item_events_business_ren;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.building_item_events_business_listview, null);
			holder.item_events_business_image = (ImageView) convertView
					.findViewById(R.id.item_events_business_image);
			holder.item_events_business_isstart = (ImageView) convertView
					.findViewById(R.id.item_events_business_isstart);

			holder.item_events_business_agree = (RelativeLayout) convertView
					.findViewById(R.id.item_events_business_agree);

			holder.item_events_business_name = (TextView) convertView
					.findViewById(R.id.item_events_business_name);
			holder.item_events_business_money = (TextView) convertView
					.findViewById(R.id.item_events_business_money);
			holder.item_events_business_youhui = (TextView) convertView
					.findViewById(R.id.item_events_business_youhui);
			holder.item_events_business_issale = (TextView) convertView
					.findViewById(R.id.item_events_business_issale);
			holder.item_events_business_ren = (TextView) convertView
					.findViewById(R.id.item_events_business_ren);
			holder.join_text = (TextView) convertView
					.findViewById(R.id.join_text);
			// 倒计时
			holder.item_events_business_limit = (BuildCustomDigitalClock) convertView
					.findViewById(R.id.item_events_business_limit);
			// 关注
			holder.events_business_guanzhu_liner = (LinearLayout) convertView
					.findViewById(R.id.events_business_guanzhu_liner);
			holder.events_business_guanzhu = (TextView) convertView
					.findViewById(R.id.events_business_guanzhu);
			convertView.setTag(holder);
		}
		final BuildEventsBussinessItem buildEventsBussinessItem = items
				.get(position);

		// Set on every bind so a recycled row reports its own position; the value 2 is passed to
		// the callback alongside the position.
		holder.item_events_business_agree
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						buildBusinessCallback.eventsJoinOkCallback(position, 2);
					}
				});
		// When getDateValue2 returns false for the end time, the row is styled as ended and its
		// button stops responding.
		boolean isDateBigger = BuildTools.getDateValue2(buildEventsBussinessItem.getEndTime());//日期直接大小的比较结果
		if (isDateBigger == false) {
			holder.item_events_business_agree
			.setBackgroundColor(context.getResources().getColor(R.color.build_business_end));
			holder.join_text.setText("已结束");
			holder.join_text.setTextColor(context.getResources().getColor(R.color.build_business_end_text));
			holder.item_events_business_agree.setOnClickListener(null);
		}else {
			holder.item_events_business_agree
			.setBackgroundColor(context.getResources().getColor(R.color.build_business_starting));
			holder.join_text.setText("预约");
			holder.join_text.setTextColor(Color.WHITE);
		}
		
		// Applied after the date check, so in this mode the reserved styling wins even for events
		// that are still running.
		if(isSou){
			holder.events_business_guanzhu_liner.setVisibility(View.GONE);
			holder.events_business_guanzhu.setText("已关注");
			
			holder.item_events_business_agree
			.setBackgroundColor(context.getResources().getColor(R.color.build_business_end));
			holder.join_text.setText("已预约");
			holder.join_text.setTextColor(context.getResources().getColor(R.color.build_white));
			holder.item_events_business_agree.setOnClickListener(null);
		}
		item_events_business_ren = holder.item_events_business_ren;
		item_events_business_ren.setTag(position);
		
		// The clock counts down to getEndTimeSecond; when it ends, timeEnd applies the same ended
		// styling as the date check above, without waiting for a rebind.
		holder.item_events_business_limit
				.setEndTime(buildEventsBussinessItem.getEndTimeSecond());
		final ViewHolder holder1 = holder;//进入方法体中的局部变量，可在方法外不可变的变量。
		holder.item_events_business_limit
				.setClockListener(new BuildCustomDigitalClock.ClockListener() {
					@Override
					public void timeEnd() {
						holder1.item_events_business_agree
								.setBackgroundColor(context.getResources().getColor(R.color.build_business_end));
						holder1.join_text.setText("已结束");
						holder1.join_text.setTextColor(context.getResources().getColor(R.color.build_business_end_text));
						holder1.item_events_business_agree.setOnClickListener(null);
					}

					@Override
					public void remainFiveMinutes() {
					}
				});

		System.out.println(
				buildEventsBussinessItem.getStatus() + "hhhhhhhhhhhhhhh");
		// Maps the status to an icon: "暂无" and "3" give the ended icon, "1" the not-started icon
		// and "2" the started icon; other values set no icon in this pass. Only the digit checks
		// trim the value first.
		if (buildEventsBussinessItem.getStatus().equals("暂无")) {
			holder.item_events_business_isstart
					.setImageResource(R.drawable.building_events_look_end);
		} else if (buildEventsBussinessItem.getStatus().toString()
				.trim().equals("1")) {
			holder.item_events_business_isstart
					.setImageResource(R.drawable.building_events_look_unstart);
		} 
		if(buildEventsBussinessItem.getStatus().toString()
				.trim().equals("2")){
			holder.item_events_business_isstart
			.setImageResource(R.drawable.building_events_look_topstart);
		}
		if(buildEventsBussinessItem.getStatus().toString()
				.trim().equals("3")){
			holder.item_events_business_isstart
			.setImageResource(R.drawable.building_events_look_end);
		}
		
		// status2 is shown trimmed of surrounding whitespace.
		holder.item_events_business_issale
				.setText(buildEventsBussinessItem.getStatus2().toString()
						.trim());
		holder.item_events_business_ren
				.setText(buildEventsBussinessItem.getPeople());
		holder.item_events_business_youhui
				.setText(buildEventsBussinessItem.getPreferential());
		holder.item_events_business_money
				.setText(buildEventsBussinessItem.getPrice());
		holder.item_events_business_name
				.setText(buildEventsBussinessItem.getLname());
		// BuildTools loads the item's image source into the row image.
		BuildTools.SetImageResource(holder.item_events_business_image,
				buildEventsBussinessItem.getImage());

		return convertView;
	}

	/**
	 * Click handler for a dialog's cancel button: it dismisses the dialog field, and other view
	 * ids are ignored.
	 */
	class MyDialogListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.events_join_cancel:
				dialog.dismiss();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Caches the row's views on the row's tag so a recycled row skips the findViewById lookups.
	 */
	class ViewHolder {
		ImageView item_events_business_image, item_events_business_isstart;
		RelativeLayout item_events_business_agree;
		TextView item_events_business_name, item_events_business_ren,
				item_events_business_money, item_events_business_youhui,
				item_events_business_issale;
		TextView join_text, events_business_guanzhu;

		// 倒计时
		BuildCustomDigitalClock item_events_business_limit;
		// 关注
		LinearLayout events_business_guanzhu_liner;
	}

}
