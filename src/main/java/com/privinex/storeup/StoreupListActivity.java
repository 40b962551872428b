/*
 * Lists the favourites of one category, chosen by the 0–3 number in the launching intent, by
 * showing StoreCategoryActivity's static lists through one of four adapters. Tapping an item opens
 * that category's detail screen with the item's id. A long press asks for confirmation, deletes
 * the row through the category's database helper and, on success, removes it from the static list.
 * Each onStart broadcasts "StoreCategoryActivity" with pressIndex; that screen reloads the
 * category and answers "StoreupListActivity", and the receiver here then re-binds all four
 * adapters to the current static lists.
 */
package com.privinex.storeup;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import build.baiteng.activity.BuildNewHouseDetailsActivity;
import build.baiteng.adapter.BuildNewHouseBusinessAdapter;

import com.privinex.activity.NewsDetailsActivity;
import com.privinex.adapter.StoreNewsAdapter;
import com.privinex.application.R;
import com.privinex.citysearch.activity.CitySearchDetailsActivity;
import com.privinex.citysearch.adapter.CitySearchStoreAdapter;
import com.privinex.citysearch.domain.CitySearchItem;
import com.privinex.citysearch.engine.CitySearchDbEngine;
import com.privinex.square.EventsDetailActivity;
import com.privinex.square.adapter.ActivityAdapter;
import com.privinex.square.data.ACItem;
import com.privinex.square.datautil.DataEngine;
import com.privinex.utils.MyLog;
import com.privinex.utils.Tools;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import food.company.activity.BasicActivity;

public class StoreupListActivity extends BasicActivity {
	/**下标分别为 <br>
	 * 0 - 新闻详情 <br>
	 * 1 - 生活助手详情 <br>
	 * 2 - 活动详情 <br>
	 * 3 - 楼盘详情
	 */
	private Class<?>[] classArr = new Class[]{
			NewsDetailsActivity.class, CitySearchDetailsActivity.class,
			EventsDetailActivity.class, BuildNewHouseDetailsActivity.class };
	
	/**
	 * Extra keys read by the detail screens. Case 2 of the click handler passes its id under the
	 * literal "aid" instead.
	 */
	interface IStoreup {
		String NEWS = "newsId";
		String CITY_SEARCH = "cid";
		String HUODONG = "cid";
		String HOUSE = "lid";
	}
	
	/**
	 * Used directly as an index into adapters and classArr, so a value outside 0–3 throws when the
	 * adapter is set in initView.
	 */
	private int categoryNumber; //传递过来的 要展示数据的类型号
	private BaseAdapter[] adapters; //每个item都是每个值类型的收藏加载的adapter
	/**
	 * Starts at -1 and, after the first tap, keeps the category of the last tapped item. Whatever
	 * value it holds is sent on every onStart.
	 */
	private int pressIndex = -1; //用于点击条目时用来记录点击条目index; 点入详情返回的时候， 执行onstart()时用于通知（发广播）

	@ViewInject(R.id.listview_storeup)
	private ListView listView;

	private StoreNewsAdapter mAdapter1;
	private CitySearchStoreAdapter mAdapter3;
	private ActivityAdapter mAdapter4;
	private BuildNewHouseBusinessAdapter mAdapter5;

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_storeup_list);
		ViewUtils.inject(this);

		findViewById(R.id.img_head_white_rtxt_back).setOnClickListener(headBackListener);
	}

	/**
	 * A missing number extra throws a RuntimeException, so this screen cannot open without it. The
	 * title extra is shown as given.
	 */
	private void getIntentData() {
		Intent i = getIntent();
		String activityTitle = i.getStringExtra(StoreCategoryActivity.IStoreupCategory.ACTIVITY_TITLE);
		if (i.hasExtra(StoreCategoryActivity.IStoreupCategory.CATEGORY_NUMBER)) {
			//只要intent中有,就是从上个界面点入的intent,默认值不用关心
			categoryNumber = i.getIntExtra(StoreCategoryActivity.IStoreupCategory.CATEGORY_NUMBER, 0);
		}else {
			throw new RuntimeException("intent传值异常，少参数没传");
		}
		TextView title = (TextView) findViewById(R.id.txt_head_white_rtxt_title);
		title.setText(activityTitle);

	}

	@Override
	protected void initView() {

		// Must run before the adapter lookup below, because it is what sets categoryNumber.
		getIntentData();
		// The adapters wrap the static list objects themselves. Removing an element in a delete
		// dialog and calling notifyDataSetChanged therefore updates the rows at once.
		mAdapter1 = new StoreNewsAdapter(mContext, StoreCategoryActivity.mList1); //新闻的收藏
		mAdapter3 = new CitySearchStoreAdapter(mContext, StoreCategoryActivity.mList3); //城市生活的收藏
		mAdapter4 = new ActivityAdapter(mContext, StoreCategoryActivity.mList4, false); //活动的收藏
		mAdapter5 = new BuildNewHouseBusinessAdapter(mContext, StoreCategoryActivity.mList5);

		// The order must match the category numbers, for example category 2 selects mAdapter4 over
		// mList4.
		adapters = new BaseAdapter[] {
				mAdapter1, mAdapter3, mAdapter4, mAdapter5,
		};
		listView.setAdapter(adapters[categoryNumber]);
		adapters[categoryNumber].notifyDataSetChanged(); //显示
	}

	@Override
	protected void bodymethod() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 跳转到对应的详情界面
				Intent intent = new Intent();
				switch (categoryNumber) {
				case 0:
					// position indexes the static list directly. This matches the adapter's rows
					// only while the adapter wraps the same list instance.
					intent.putExtra(IStoreup.NEWS, StoreCategoryActivity.mList1.get(position).getId());
					intent.setClass(mContext, classArr[0]);
					// Recorded so that the onStart after returning from the detail screen tells
					// the category screen to reload list 0.
					pressIndex = 0;
					break;
				case 1:
					intent.putExtra(IStoreup.CITY_SEARCH, StoreCategoryActivity.mList3.get(position).getCid());
					intent.setClass(mContext, classArr[1]);
					pressIndex = 1;
					break;
				case 2:
					intent.setClass(mContext, classArr[2]);
					intent.putExtra("aid", StoreCategoryActivity.mList4.get(position).id);
					pressIndex = 2;
					break;
				case 3:
					intent.putExtra(IStoreup.HOUSE, StoreCategoryActivity.mList5.get(position).getId_NewHouseBusiness());
					intent.setClass(mContext, classArr[3]);
					pressIndex = 3;
					break;

				default:
					break;
				}
				startActivity(intent);

			}
		});

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

				// 长按弹出提示框，确定后删除该item
				switch (categoryNumber) {
				case 0:
					dialog1(position);
					break;
				case 1:
					dialog3(position);
					break;
				case 2:
					dialog4(position);
					break;
				case 3:
					dialog5(position);
					break;

				default:
					break;
				}
				// Returning true consumes the long press, so the item click handler does not also
				// open a detail screen.
				return true;
			}
		});

		// Receives the category screen's reply to the broadcast sent in onStart.
		IntentFilter filter = new IntentFilter();
		filter.addAction("StoreupListActivity");
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// On the first start pressIndex is -1, and the category screen only recounts. After
		// returning from a detail screen, the index names the list to reload, for example 3
		// reloads new houses.
		Intent toListIntent = new Intent("StoreCategoryActivity");
		//传递 跳转到第几个详情界面
		toListIntent.putExtra("pressIndex", pressIndex);
		sendBroadcast(toListIntent);
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			MyLog.e("StoreupListActivity", "StoreupListActivity接收到广播");
			if ("StoreupListActivity".equals(action)) {
				//接收到广播，表示需要刷新界面（如：删除了条目）（需要通过pressIndex判断是否是有详情返回了，否则当单独点入StoreupListActivity时会有错）
				if (pressIndex != -1) {
					//刷新列表，使用 StoreCategoryActivity 中重新获取的数据
					mAdapter1.setList(StoreCategoryActivity.mList1);
					mAdapter1.notifyDataSetChanged();
					mAdapter3.setmObjects(StoreCategoryActivity.mList3);
					mAdapter3.notifyDataSetChanged();
					mAdapter4.setmObjects(StoreCategoryActivity.mList4);
					mAdapter4.notifyDataSetChanged();
					mAdapter5.setDatas(StoreCategoryActivity.mList5);
					mAdapter5.notifyDataSetChanged();
				}
			}
		}
	};

	/**
	 * Delete flow for news: the dialog waits for confirmation, and only the positive button
	 * touches the database and the list.
	 */
	protected void dialog1(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage("确认删除吗？");
		builder.setTitle("提示");

		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				// 相应删除数据库数据
				long result = StoreCategoryActivity.dbm.DelNewsData(StoreCategoryActivity.mList1.get(position).getId());
				if (result == 1) { //此处 1，表示从数据库中成功删除一条数据
					// Removes by object, that is, the first element equal to the one at position.
					// The list and adapter are left unchanged when the database call fails.
					StoreCategoryActivity.mList1.remove(StoreCategoryActivity.mList1.get(position));
					mAdapter1.notifyDataSetChanged();
					Tools.showToast(mContext, "删除成功");
				} else {
					Tools.showToast(mContext, "删除失败");
				}
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	protected void dialog3(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage("确认删除吗？");
		builder.setTitle("提示");

		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				// 相应删除数据库数据
				CitySearchItem item = StoreCategoryActivity.mList3.get(position);
				CitySearchDbEngine engine = new CitySearchDbEngine(mContext);
				boolean result = engine.removeItem(item.getCid());
				if (result) {
					Tools.showToast(mContext, "删除成功");

					// The database row is removed before the list element, so a failed delete
					// leaves the list intact.
					StoreCategoryActivity.mList3.remove(position);
					mAdapter3.notifyDataSetChanged();
				} else {
					Tools.showToast(mContext, "删除失败");
				}
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	protected void dialog4(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage("确认删除吗？");
		builder.setTitle("提示");

		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				// 相应删除数据库数据
				ACItem item = StoreCategoryActivity.mList4.get(position);
				DataEngine engine = new DataEngine(mContext);
				boolean result = engine.delitem(item.id);
				if (result) {
					Tools.showToast(mContext, "删除成功");

					StoreCategoryActivity.mList4.remove(position);
					mAdapter4.notifyDataSetChanged();
				} else {
					Tools.showToast(mContext, "删除失败");
				}
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	protected void dialog5(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage("确认删除吗？");
		builder.setTitle("提示");

		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// 相应删除数据库数据
			    long fff =StoreCategoryActivity.mDB.DelBuildingData(StoreCategoryActivity.mList5.get(position).id_NewHouseBusiness);
				if (fff!=-1) {
					Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
					StoreCategoryActivity.mList5.remove(position);
					mAdapter5.notifyDataSetChanged();
				} else {
					Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
				}

			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	@Override
	protected void onDestroy() {
		// Matches the registration in bodymethod.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
