/*
 * Shows one group-buying deal and lets the user call the merchant, open the merchant, photo and
 * rating screens, place an order or toggle the deal as a favourite. findViewById wires every click
 * target and reads the deal id from the launching intent, and bodymethod relies on that id when it
 * posts the request. The handler passes the JSON reply to parserJsonData, which fills the views,
 * builds the menu tables, usage-guide lines and recommended-deal rows, and stores price, title,
 * tel, bid and mItem for onClick. The favourite icon is re-read from FoodDBManager at start and on
 * every restart, and the database is closed in onDestroy.
 */
package food.company.groupBuying;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.utils.CommonUtil;

import food.privinex.httpmethod.FoodBasicNamePairValue;
import food.company.DBManager.FoodDBManager;
import food.company.activity.FoodBaseActivity;
import food.company.activity.FoodDiningDetailActivity;
import food.company.activity.FoodLoginActivity;
import food.company.data.FoodDishDetails;
import food.company.data.FoodPackageItem;
import food.company.data.FoodRecommendItem;
import food.company.data.FoodTaocanItem;
import food.company.data.FoodUserItem;
import food.company.util.FoodTools;
import food.company.widget.FoodCustomDigitalClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购详情
 */
public class FoodGroupBuyingDetailsActivity extends FoodBaseActivity implements View.OnClickListener {
	protected Context context = this;
	protected LayoutInflater inflater;
	protected LinearLayout layoutPackage;// 套餐信息
	protected LinearLayout layoutUseGuide;// 使用指南
	protected LinearLayout layoutRcoment;// 热门推荐
	protected ImageView mImageViewCollect;
	protected ImageView mImageViewTop;
	protected List<FoodDishDetails> datas = new ArrayList<FoodDishDetails>();
	/**
	 * Favourite entity saved by the collect button; it starts empty and is filled at the end of
	 * each parsed array element.
	 */
	protected FoodDishDetails mItem = new FoodDishDetails();
	/**
	 * Collects every recommended item parsed, in reply order, alongside the rows added to
	 * layoutRcoment.
	 */
	protected List<FoodRecommendItem> listsRecommend = new ArrayList<FoodRecommendItem>();

	protected FoodDBManager mDB;

	protected String id;// 传过来的ID
	protected String bid;// 商家的ID
	protected String price;
	protected String title;
	/**
	 * Overwritten by each getViewRecoment call, so it holds the id of the last recommended item
	 * built.
	 */
	protected String rid;

	/**
	 * Table of the menu section currently being built; addtablesum sets it before the addtableRow
	 * helpers append to it.
	 */
	protected TableLayout tableLayout;
	protected RatingBar mRatingBar;
	protected String tel;
	/**
	 * Rebuilt on each initRequestParams call with the single "did" pair.
	 */
	ArrayList<FoodBasicNamePairValue> params;

	@Override
	protected void setContentView() {
		setContentView(R.layout.food_ac_groupbuyingdetails);
	}

	@Override
	public void onClick(View v) {
		// Shared by the cases that only call setClass, so extras from one case never reach another
		// click's intent.
		Intent intent = new Intent();
		Intent intent2;
		switch (v.getId()) {
		case R.id.common_left:
			finish();
			break;
		// 拨打电话
		case R.id.tel_groupBuying:
			boolean isConnet1 = CommonUtil.isConn(context);// 网络连接测试
			if (isConnet1) {
				// tel is set only by parserJsonData, so before the response arrives it is null
				// and is handled like "暂无". "暂无" is the server's placeholder for no value and is
				// checked throughout this class.
				if (tel == null || tel.equals("暂无")) {
					FoodTools.showToast(context, "对不起不能拨打电话!");
					return;
				}
				// 拨打电话
				String telNm = FoodTools.getTel(tel);
				FoodTools.phone(context, telNm);
			} else {
				CommonUtil.setNetworkMethod(context);
			}
			break;
		// 点击商家详情
		case R.id.layoutBusyniessInfo:
			// bid is filled only by parserJsonData, so before the reply arrives the merchant
			// screen gets a null id.
			intent.putExtra("fsh_id", bid);
			intent.setClass(context, FoodDiningDetailActivity.class);
			startActivity(intent);
			break;
		// 图文详情
		case R.id.layoutPhotosDetails:
			intent.putExtra("id", id);
			intent.setClass(context, FoodPhotosDetailsActivity.class);
			startActivity(intent);
			break;
		// 跳转团购提交订单页面
		case R.id.Buying:
			FoodUserItem foodUserItem = mDB.getUserData();
			// An empty userid counts as not logged in; the login screen receives mark "1" instead
			// of the order data.
			if (foodUserItem.userid.equals("")) {// 如果没有登陆
				FoodTools.showToast(context, "请先登录！");
				intent.putExtra("mark", "1");
				intent.setClass(context, FoodLoginActivity.class);
			} else {
				intent.putExtra("id", id);
				intent.putExtra("title", title);
				intent.putExtra("price", price);
				intent.putExtra("uId", foodUserItem.userid);
				intent.setClass(context, FoodSubmitOrderActivity.class);
			}
			// Runs for both branches, starting either the login screen or the order screen.
			startActivity(intent);
			break;
		// 点击评价
		case R.id.layout_evaluate:
			intent2 = new Intent(context, FoodUserRatingActivity.class);
			intent2.putExtra("id", bid);
			startActivity(intent2);
			break;
		// 点击收藏与取消收藏
		case R.id.common_right:
			// The toggle follows the stored state rather than the icon, so repeated taps alternate
			// between delete and insert.
			boolean flagIsExit = mDB.isExistGroupBuying(id);
			if (flagIsExit) {// 如果存在，则进行删除操作
				mDB.DelGroupBuying(id);
				FoodTools.showToast(context, "删除成功");
				mImageViewCollect.setImageResource(R.drawable.food_common_collect_n);
			} else {// 不存在则进行添加操作
				long resultFlag = mDB.insertGroupBuying(mItem);
				// Only a result other than -1 counts as a saved favourite; otherwise the icon is
				// left unchanged.
				if (resultFlag != -1) {
					FoodTools.showToast(context, "收藏成功");
					mImageViewCollect.setImageResource(R.drawable.food_common_collect_p);
				}
			}
			break;
		}

	}

	@Override
	protected void findViewById() {
		inflater = LayoutInflater.from(this);
		layoutPackage = (LinearLayout) findViewById(R.id.layoutPackage);
		layoutUseGuide = (LinearLayout) findViewById(R.id.useGuide_groupBuyingDetails);
		layoutRcoment = (LinearLayout) findViewById(R.id.layoutRecoment);
		((ImageView) findViewById(R.id.common_left)).setOnClickListener(this);
		((TextView) findViewById(R.id.common_tx)).setText("团购详情");
		mImageViewCollect = (ImageView) findViewById(R.id.common_right);
		mImageViewCollect.setOnClickListener(this);

		// When the extra is missing, id stays null and is still used for the favourite lookup and
		// the request.
		Intent intent = this.getIntent();
		if (intent.hasExtra("id"))
			id = intent.getStringExtra("id");
		mDB = new FoodDBManager(context);
		// Sets the initial icon from the database so a previously saved deal shows as collected.
		boolean flagIsExit = mDB.isExistGroupBuying(id);
		if (flagIsExit) {
			mImageViewCollect.setImageResource(R.drawable.food_common_collect_p);
		} else {
			mImageViewCollect.setImageResource(R.drawable.food_common_collect_n);
		}
		mImageViewTop = (ImageView) findViewById(R.id.imgTopGroupBuying);
		mImageViewTop.setOnClickListener(this);
		((ImageView) findViewById(R.id.Buying)).setOnClickListener(this);// 跳转团购提交订单页面
		((LinearLayout) findViewById(R.id.layoutBusyniessInfo)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.layout_evaluate)).setOnClickListener(this);
		((ImageView) findViewById(R.id.tel_groupBuying)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.layoutPhotosDetails)).setOnClickListener(this);
		mRatingBar = (RatingBar) findViewById(R.id.evaluateImg);
	}

	@Override
	protected void bodymethod() {
		// 显示进度条
		FoodTools.showProgressDialog(context);
		// Request code 888 must match the handler's case, which closes the progress dialog shown
		// just above.
		getDataUI(initRequestParams(), "http://api.grouporder.example/index.php?c=food_tuan&a=getDeal", 888, handler);
	}

	private ArrayList<FoodBasicNamePairValue> initRequestParams() {
		params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("did", id));
		return params;
	}

	/**
	 * Created without a Looper argument, so it is bound to the thread that builds the activity,
	 * and parserJsonData updates views on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 888:
				// 获取数据
				if (msg.obj == null) {
					FoodTools.closeProgressDialog();
					FoodTools.showToast(context, "服务器没有返回数据");
					return;
				}
				String result = (String) msg.obj;
				parserJsonData(result);
				// 关闭进度条
				FoodTools.closeProgressDialog();
				break;

			default:
				break;
			}
		};

	};

	/**
	 * Expects an object whose boolean "return" selects between the "array" of deals and the
	 * "retinfo" message. Each array element writes the same views and fields, so the last element
	 * wins. Any JSONException, including a missing key, stops parsing where it is and shows the
	 * busy toast, leaving views already set as they are.
	 */
	@SuppressWarnings("unused")
	protected void parserJsonData(String result) {
		try {
			JSONObject object = new JSONObject(result);
			if (object.getBoolean("return")) {
				JSONArray array = object.getJSONArray("array");
				for (int i = 0; i < array.length(); i++) {
					JSONObject object2 = array.getJSONObject(i);
					if (object2.getString("image2").equals("暂无")) {
						mImageViewTop.setImageResource(R.drawable.food_ic_pic_default);// 显示头图信息
					} else {
						// 设置顶部图片
						FoodTools.SetImageResource(mImageViewTop, object2.getString("image2"));
					}
					price = object2.getString("price");
					((TextView) findViewById(R.id.price_details)).setText(price);
					String price2 = object2.getString("price2");
					((TextView) findViewById(R.id.price_DetailsMarket)).setText(price2);
					title = object2.getString("title");
					((TextView) findViewById(R.id.name_details)).setText(title);// 显示标题
					String content = object2.getString("content");
					((TextView) findViewById(R.id.checkPhotos)).setText(content);
					((TextView) findViewById(R.id.introduce_details)).setText(content);// 介绍
					String saleNm = object2.getString("sales");
					((TextView) findViewById(R.id.saleNmDetails)).setText("已售" + saleNm);
					// The placeholder is shown as text; any other value is parsed by getEndTime
					// into epoch milliseconds for the countdown clock.
					if (object2.getString("endTime").equals("暂无")) {
						((FoodCustomDigitalClock) findViewById(R.id.endTime)).setText(object2.getString("endTime"));
					} else {
						((FoodCustomDigitalClock) findViewById(R.id.endTime)).setEndTime(getEndTime(object2.getString("endTime")));// 每个团购的结束时间
					}

					((TextView) findViewById(R.id.evaluate)).setText(object2.getString("score"));// 评价

					// With no score, the bar shows 3.5 while the text view still shows the
					// placeholder.
					if (object2.getString("score").equals("暂无")) {
						mRatingBar.setRating(Float.parseFloat("3.5"));
					} else {
						mRatingBar.setRating(Float.parseFloat(object2.getString("score")));// 评价图标
					}
					((TextView) findViewById(R.id.evaluateNm)).setText(object2.getString("evaluateNum") + "人已评价");
					((TextView) findViewById(R.id.bname_groupBuyingDetails)).setText(object2.getString("bname"));// 商家名字
					((TextView) findViewById(R.id.address_groupBuyingDetails)).setText(object2.getString("baddress"));// 商家地址
					String distance = object2.getString("distance");
					((TextView) findViewById(R.id.distance_groupBuyingDetails)).setText(distance);
					tel = object2.getString("btel");
					// menu is either the placeholder string or an array of sections, each with a
					// "dtitle" and a "dmenu" array of dishes that become one table through
					// addtablesum.
					if (object2.getString("menu").equals("暂无")) {
						((TextView) findViewById(R.id.packageTx)).setVisibility(View.GONE);
						((ImageView) findViewById(R.id.packageLine)).setVisibility(View.GONE);
					} else {
						JSONArray array2 = object2.getJSONArray("menu");
						List<FoodTaocanItem> TaocanDatas = new ArrayList<FoodTaocanItem>();
						for (int m = 0; m < array2.length(); m++) {
							JSONObject object3 = array2.getJSONObject(m);
							JSONArray array3 = object3.getJSONArray("dmenu");
							FoodTaocanItem foodTaocanItem = new FoodTaocanItem();
							foodTaocanItem.setTitle(object3.getString("dtitle"));
							List<FoodPackageItem> FoodPackageItems = new ArrayList<FoodPackageItem>();
							for (int n = 0; n < array3.length(); n++) {
								JSONObject object4 = array3.getJSONObject(n);
								FoodPackageItem foodPackageItem = new FoodPackageItem();
								foodPackageItem.setNameDish(object4.getString("dname"));
								foodPackageItem.setDishNm(object4.getString("dnum"));
								foodPackageItem.setPriceDish(object4.getString("dprice2"));
								FoodPackageItems.add(foodPackageItem);
							}
							TaocanDatas.add(foodTaocanItem);
							addtablesum(object3.getString("dtitle"), FoodPackageItems);
						}
					}

					((TextView) findViewById(R.id.valid)).setText(object2.getString("valid"));
					((TextView) findViewById(R.id.useTime)).setText(object2.getString("useTime"));// 适用时间
					((TextView) findViewById(R.id.reservation)).setText(object2.getString("reservation"));// 预定时间
					// 使用指南
					String rule = object2.getString("rule");
					if (rule.equals("暂无")) {// 如果当前没有数据
						((TextView) findViewById(R.id.tx_useGuide)).setVisibility(View.GONE);
					} else {
						// Splitting drops trailing empty pieces but keeps a leading one: "a;b;"
						// gives ["a","b"], while ";a;b" gives ["","a","b"], and then the array
						// from refreshArr is shown instead.
						String[] ArrRule = rule.trim().split(";");// 按分号切割
						if (ArrRule[0].equals("")) {// 如果切割的字符的第一个字符为空,那么重新切割
							String[] newArr = FoodTools.refreshArr(ArrRule);
							for (int r = 0; r < newArr.length; r++) {
								layoutUseGuide.addView(getViewUseGuide(newArr[r]));
							}
						} else {
							for (int k = 0; k < ArrRule.length; k++) {
								layoutUseGuide.addView(getViewUseGuide(ArrRule[k]));
							}
						}
					}
					if (object2.getString("related").equals("暂无")) {
						((TextView) findViewById(R.id.relativeTx)).setVisibility(View.GONE);
						((ImageView) findViewById(R.id.relativeLine)).setVisibility(View.GONE);
					} else {
						// Each related deal becomes one row in layoutRcoment, in reply order.
						JSONArray array4 = object2.getJSONArray("related");
						for (int j = 0; j < array4.length(); j++) {
							FoodRecommendItem item = new FoodRecommendItem();
							JSONObject object5 = array4.getJSONObject(j);
							item.setRimage(object5.getString("rimage"));
							item.setRname(object5.getString("rname"));
							item.setRcontent(object5.getString("rcontent"));
							item.setRdid(object5.getString("rdid"));
							item.setRprice(object5.getString("rprice"));
							item.setRprice2(object5.getString("rprice2"));
							listsRecommend.add(item);
							layoutRcoment.addView(getViewRecoment(item));
						}
					}
					// Stored for the merchant detail and rating screens opened from onClick.
					bid = object2.getString("bid");

					// 给收藏实体赋值
					mItem.setId(id);
					// The favourite uses the "image" field, while the header shows "image2".
					mItem.setImage(object2.getString("image"));
					mItem.setTitle(title);
					mItem.setDistance(distance);
					mItem.setContent(content);
					mItem.setPrice(price);
					mItem.setPrice2(price2);
					mItem.setSaleNm(saleNm);
				}
			} else
				FoodTools.showToast(context, object.getString("retinfo"));
		} catch (JSONException e) {
			FoodTools.showToast(context, "服务器忙，请稍后再试！");
			e.printStackTrace();
		}
	}

	/**
	 * Adds one menu section to layoutPackage: a title sized 16 with margins 0,10,10,10, then one
	 * row per dish. The row layout depends on position: a single dish uses addtableRow; otherwise
	 * the first uses the top layout, the last the bottom one and the rest the middle one. With
	 * three dishes that gives top, mid, bot; with two, top and bot. An empty list adds a title
	 * with no rows.
	 */
	private void addtablesum(String sumtext, List<FoodPackageItem> FoodPackageItems) {
		LinearLayout layoutordermore = (LinearLayout) inflater.inflate(R.layout.food_item_ordermoretabletop, null);
		TextView menu = (TextView) layoutordermore.findViewById(R.id.caidansum);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 10, 10, 10);
		menu.setLayoutParams(params);
		menu.setTextSize((float) 16);
		menu.setText(sumtext);

		// Must be assigned before the row helpers run, since they all append to this field.
		tableLayout = (TableLayout) layoutordermore.findViewById(R.id.tableLayout);
		for (int i = 0; i < FoodPackageItems.size(); i++) {
			String t1 = FoodPackageItems.get(i).getNameDish();
			String t2 = FoodPackageItems.get(i).getDishNm();
			String t3 = FoodPackageItems.get(i).getPriceDish();
			if (FoodPackageItems.size() == 1) {
				addtableRow(t1, t2, t3);
			} else {
				if (i == 0) {
					addtableRowtop(t1, t2, t3);
				} else if (i == FoodPackageItems.size() - 1) {
					addtableRowbot(t1, t2, t3);
				} else {
					addtableRowmid(t1, t2, t3);
				}
			}
		}
		layoutPackage.addView(layoutordermore);
	}

	/********************** 设置使用指南的View ***************/
	View getViewUseGuide(String guideText) {
		// Inflated with no parent, so the caller attaches it; one view per guide piece.
		View view = LayoutInflater.from(context).inflate(R.layout.food_layout_useguide, null);
		TextView useGuideTx = (TextView) view.findViewById(R.id.useGuideTx);
		useGuideTx.setText(guideText);
		return view;
	}

	/***************** 热门推荐 ****************************/
	View getViewRecoment(FoodRecommendItem item) {
		View v = LayoutInflater.from(context).inflate(R.layout.food_layout_recommend, null);
		TextView rName = (TextView) v.findViewById(R.id.name_groupBuyingDetails);
		ImageView rImage = (ImageView) v.findViewById(R.id.img_groupBuyingDetails);
		TextView rContent = (TextView) v.findViewById(R.id.introduce_groupBuyingDetails);
		TextView rPrice = (TextView) v.findViewById(R.id.price_groupBuyingDetails);
		TextView rPrice2 = (TextView) v.findViewById(R.id.price_marketDeatils);
		rName.setText(item.getRname());
		if (item.getRimage().equals("暂无")) {
			rImage.setImageResource(R.drawable.food_ic_pic_default);
		} else {
			FoodTools.SetImageResource(rImage, item.getRimage());
		}
		rContent.setText(item.getRcontent());
		rPrice.setText(item.getRprice());
		rPrice2.setText(item.getRprice2());
		// Only the field is updated here; the click handler below does not read it.
		rid = item.getRdid();
		// 每个推荐项跳转到自己的团购
		final String itemRid = item.getRdid();
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("id", itemRid);
				intent.setClass(context, FoodGroupBuyingDetailsActivity.class);
				// Opens a new instance of this activity for the recommended deal.
				startActivity(intent);
			}
		});
		return v;
	}

	// 团购的结束时间
	protected long getEndTime(String timeFinish) {
		// Parses in the device's default time zone and returns milliseconds since the epoch for
		// the countdown clock.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
		Date firstDate = null;
		try {
			firstDate = df.parse(timeFinish);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return firstDate.getTime();
	}

	@Override
	protected void onRestart() {
		// Re-reads the stored state so the icon reflects any change made to saved favourites while
		// this activity was stopped.
		boolean flagIsExit = mDB.isExistGroupBuying(id);
		if (flagIsExit) {
			mImageViewCollect.setImageResource(R.drawable.food_common_collect_p);
		} else {
			mImageViewCollect.setImageResource(R.drawable.food_common_collect_n);
		}
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		// Closed here because onClick and onRestart use mDB for the whole life of the activity.
		mDB.CloseDB();
		super.onDestroy();
	}

	/**
	 * Layout for a section with exactly one dish; the row is inflated with no parent, wrapped in a
	 * new TableRow and appended to tableLayout.
	 */
	private void addtableRow(String t1, String t2, String t3) {
		LinearLayout layouttable = (LinearLayout) inflater.inflate(R.layout.food_item_ordermoretable, null);
		TextView mt1 = (TextView) layouttable.findViewById(R.id.t1);
		mt1.setText(t1);
		TextView mt2 = (TextView) layouttable.findViewById(R.id.t2);
		mt2.setText(t2);
		TextView mt3 = (TextView) layouttable.findViewById(R.id.t3);
		mt3.setText(t3);
		TableRow tableRow = new TableRow(this);
		tableRow.addView(layouttable);
		tableLayout.addView(tableRow);
	}

	/**
	 * Same as addtableRow but with the first-row layout of a multi-dish section.
	 */
	private void addtableRowtop(String t1, String t2, String t3) {
		LinearLayout layouttable = (LinearLayout) inflater.inflate(R.layout.food_item_ordermoretablet, null);
		TextView mt1 = (TextView) layouttable.findViewById(R.id.t1);
		mt1.setText(t1);
		TextView mt2 = (TextView) layouttable.findViewById(R.id.t2);
		mt2.setText(t2);
		TextView mt3 = (TextView) layouttable.findViewById(R.id.t3);
		mt3.setText(t3);
		TableRow tableRow = new TableRow(this);
		tableRow.addView(layouttable);
		tableLayout.addView(tableRow);
	}

	/**
	 * Same as addtableRow but with the layout for rows between the first and last.
	 */
	private void addtableRowmid(String t1, String t2, String t3) {
		LinearLayout layouttable = (LinearLayout) inflater.inflate(R.layout.food_item_ordermoretablem, null);
		TextView mt1 = (TextView) layouttable.findViewById(R.id.t1);
		mt1.setText(t1);
		TextView mt2 = (TextView) layouttable.findViewById(R.id.t2);
		mt2.setText(t2);
		TextView mt3 = (TextView) layouttable.findViewById(R.id.t3);
		mt3.setText(t3);
		TableRow tableRow = new TableRow(this);
		tableRow.addView(layouttable);
		tableLayout.addView(tableRow);
	}

	/**
	 * Same as addtableRow but with the last-row layout of a multi-dish section.
	 */
	private void addtableRowbot(String t1, String t2, String t3) {
		LinearLayout layouttable = (LinearLayout) inflater.inflate(R.layout.food_item_ordermoretableb, null);
		TextView mt1 = (TextView) layouttable.findViewById(R.id.t1);
		mt1.setText(t1);
		TextView mt2 = (TextView) layouttable.findViewById(R.id.t2);
		mt2.setText(t2);
		TextView mt3 = (TextView) layouttable.findViewById(R.id.t3);
		mt3.setText(t3);
		TableRow tableRow = new TableRow(this);
		tableRow.addView(layouttable);
		tableLayout.addView(tableRow);
	}

}
