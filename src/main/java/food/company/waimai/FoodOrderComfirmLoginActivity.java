/*
 * Screen where a signed-in user confirms a takeaway order: delivery address, phone, contact and
 * remark. On start it shows a progress dialog and requests a location. The location listener then
 * fills the address list from the located street plus addresses saved in preferences, and closes
 * the dialog. On submit, the fields are validated and saved back to preferences. The cart
 * (single-shop list or set-meal list, chosen by the intent flags) is serialized and posted. The
 * handler reads the JSON reply and opens the order detail screen on success.
 */
package food.company.waimai;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.privinex.application.R;

import food.privinex.httpmethod.FoodBasicNamePairValue;
import food.company.activity.FoodBaseActivity;
import food.company.activity.FoodLoginActivity;
import food.company.adapter.FoodComfirmPatnAdapter;
import food.company.data.FoodComfirmPathItem;
import food.company.data.FoodMyTaoCanOrder;
import food.company.data.Food_Menu;
import food.company.util.FoodTools;
import food.company.waimai.fragment.FoodOrderMiddleFragment;
import food.company.widget.FoodComfirmPathCallback;
import food.company.widget.FoodMyLinerlayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FoodOrderComfirmLoginActivity extends FoodBaseActivity implements View.OnClickListener, FoodComfirmPathCallback {
	/**
	 * Address choices shown in the drop-down list. At most one entry has path_id "0" (the located
	 * street), and the saved addresses are numbered from 1.
	 */
	protected ArrayList<FoodComfirmPathItem> mPath = new ArrayList<FoodComfirmPathItem>();
	protected String[] comfirmPath;
	protected FoodComfirmPatnAdapter mComfirmPatnAdapter;
	protected ImageView order_comfirm_login_back, order_comfirm_login_address;
	protected FoodMyLinerlayout order_comfirm_path_myLiner;
	protected EditText comfirm_address_edit, song_remark_login_text, comfirm_contact_edit, comfirm_phone_edit;
	protected Button order_login_submit;
	protected LinearLayout song_remark_login_select;
	protected Context context = this;
	protected String order_comfirm_path, order_comfirm_phone, order_comfirm_contact, uid;
	protected String[] mark = { "加饭", "不吃辣", "辣一点", "不要葱姜蒜", "少放盐", "没零钱" }; // 备注信息
	private static final int ORDER_SUBMIT_DATA = 0; // 提交订单信息返回
	protected MyLocationListener mLocListener = new MyLocationListener();
	protected LocationClient mLocationClient = null;
	protected String Own_place = ""; // 自动定位
	/**
	 * is_ding is true when the chosen address is the located one, so it is not saved. isOK gates
	 * sending the order. taocan and single pick which cart is serialized.
	 */
	protected boolean is_ding = false, isOK = false, taocan = false, single = false;

	@Override
	protected void setContentView() {
		setContentView(R.layout.food_activity_order_comfirm_login);
		// This dialog stays up until the location listener fires, which closes it.
		FoodTools.showProgressDialog(context); // 加载框
		taocan = getIntent().getBooleanExtra("taocan", false);
		single = getIntent().getBooleanExtra("single", false);
	}

	@SuppressWarnings("deprecation")
	protected void initPathInfo() {
		mSettings = PreferenceManager.getDefaultSharedPreferences(FoodOrderComfirmLoginActivity.this);
		order_comfirm_path = mSettings.getString("order_comfirm_path", "");
		order_comfirm_phone = mSettings.getString("order_comfirm_phone", "");
		order_comfirm_contact = mSettings.getString("order_comfirm_contact", "");
		
		// Cleared first because the listener can call this more than once.
		mPath.clear();
	    if(!Own_place.equals("")) {
			FoodComfirmPathItem item_test = new FoodComfirmPathItem();
			item_test.path_id = "0";
			item_test.path_content = Own_place;
			item_test.is_own = "1";
			mPath.add(item_test);
		}
	    if(!order_comfirm_path.equals("")) {
	    	// For example, "A,B," splits to ["A","B"] (trailing empties are dropped). The loop
	    	// reverses this, giving B with id 1, then A with id 2.
	    	comfirmPath = order_comfirm_path.split(",");
			int count = 1;
			for (int i = comfirmPath.length - 1; i >= 0; i--) {
				FoodComfirmPathItem item = new FoodComfirmPathItem();
				item.path_id = "" + count;
				item.path_content = comfirmPath[i];
				item.is_own = "0";
				mPath.add(item);
				count++;
			}
		}
	    if(!order_comfirm_phone.equals("")) {
	    	comfirm_phone_edit.setText(order_comfirm_phone);
	    }
	    if(!order_comfirm_contact.equals("")) {
	    	comfirm_contact_edit.setText(order_comfirm_contact);
	    }
		mComfirmPatnAdapter = new FoodComfirmPatnAdapter(mPath, context, this);
		order_comfirm_path_myLiner.setComfirmPathAdapter(mComfirmPatnAdapter);
	}
	
	@Override
	protected void findViewById() {
		mLocationClient = new LocationClient(context);
		order_comfirm_login_back = (ImageView) findViewById(R.id.order_comfirm_login_back);
		order_comfirm_login_back.setOnClickListener(this);
		order_comfirm_path_myLiner = (FoodMyLinerlayout) findViewById(R.id.order_comfirm_path_myLiner);
		comfirm_address_edit = (EditText) findViewById(R.id.comfirm_address_edit);
		song_remark_login_text = (EditText) findViewById(R.id.song_remark_login_text);
		order_comfirm_login_address = (ImageView) findViewById(R.id.order_comfirm_login_address);
		order_comfirm_login_address.setOnClickListener(this);
		song_remark_login_select = (LinearLayout) findViewById(R.id.song_remark_login_select);
		song_remark_login_select.setOnClickListener(this);
		comfirm_phone_edit = (EditText) findViewById(R.id.comfirm_phone_edit);
		comfirm_contact_edit = (EditText) findViewById(R.id.comfirm_contact_edit);
		LocationClientOption option = new LocationClientOption();
		// The listener must be registered before the client is started in LocationAction.
		mLocationClient.registerLocationListener(mLocListener);
		option.setOpenGps(true);// 打开gps
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		mLocationClient.setLocOption(option);
		order_login_submit = (Button) findViewById(R.id.order_login_submit);
		order_login_submit.setOnClickListener(this);
	}

	@Override
	protected void bodymethod() {
		LocationAction();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.order_comfirm_login_back: // 返回
			finish();
			break;
		case R.id.order_comfirm_login_address: // 曾送地址
			// 0 is View.VISIBLE, so this toggles the saved-address list.
			if(order_comfirm_path_myLiner.getVisibility() == 0) {
				order_comfirm_path_myLiner.setVisibility(View.GONE);
			} else {
				order_comfirm_path_myLiner.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.song_remark_login_select: // 选择备注信息
			new AlertDialog.Builder(this).setTitle("订单备注")
					.setItems(mark, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							song_remark_login_text.setText(mark[which]);
						}
					}).show();
			break;
		case R.id.order_login_submit: // 提交订单
			// Edits are only committed after every check passes. An early return discards them,
			// because nothing is applied without commit.
			SharedPreferences.Editor editor = mSettings.edit();
			if (comfirm_address_edit.getText().toString().trim().equals("")) {
				FoodTools.showToast(context, "请选择送餐地址");
				return;
			} else {
				boolean isRepair = false;
				String path_address = "";
				// Rebuilds the saved list from every entry except the located one. isRepair also
				// matches the located entry, so typing the located street never adds it.
				for (int i = 0; i < mPath.size(); i++) {
					if(!mPath.get(i).path_id.trim().equals("0")) {
						path_address += (mPath.get(i).path_content.trim() + ",");
					}
					if(mPath.get(i).path_content.equals(comfirm_address_edit.getText().toString().trim())) {
						isRepair = true;
					}
				}
				// A typed address is appended only when it is new and was not taken from the
				// located entry.
				if(!is_ding) {
					if(!isRepair) {
						path_address += (comfirm_address_edit.getText().toString().trim() + ",");
					}
				}
				editor.putString("order_comfirm_path", path_address);
			}
			Map<Boolean, String> result = FoodTools.validateTel(comfirm_phone_edit.getText().toString().trim());
			if (result.get(false) != null) {
				FoodTools.showToast(context, result.get(false));
				return;
			} else {
				editor.putString("order_comfirm_phone", comfirm_phone_edit.getText().toString().trim());
			}
			if (comfirm_contact_edit.getText().toString().trim().equals("")) {
				FoodTools.showToast(context, "请填写姓名");
				return;
			} else {
				editor.putString("order_comfirm_contact", comfirm_contact_edit.getText().toString().trim());
			}
			editor.commit();
			// 单店点餐
			String carte_test = "";
			// Builds "mid;count|" for each dish with a non-zero count. For example, dishes 12 x2
			// and 30 x1 give "12;2|30;1|".
			if(single) {
				ArrayList<Food_Menu> mDishList = FoodSingleActivity.single_order_list;
				for(int i = 0; i < mDishList.size(); i++) {
					Food_Menu item = mDishList.get(i);
					for(int j = 0; j < item.list.size(); j++) {
						if(item.list.get(j).count != 0) {
							carte_test += ("" + item.list.get(j).mid + ";" + item.list.get(j).count + "|");
						}
					}
				}
			}
			String machine_test = mSettings.getString("waimai_machine", "");
			
			// 套餐点餐
			String boxmenu_test = "";
			// Set meals are also added to carte as "mid;count|". boxmenu lists each meal's hun
			// mids, each followed by ";", then its su mids joined by ";". Meals are separated by
			// "|", except after the last index. For example, hun [3] and su [7,8] give "3;7;8".
			if(taocan) {
				ArrayList<FoodMyTaoCanOrder> tao_list = FoodOrderMiddleFragment.order_list;
				for(int i = 0; i < tao_list.size(); i++) {
					FoodMyTaoCanOrder tao = tao_list.get(i);
					if(tao.count != 0) {
						carte_test += ("" + tao.mid + ";" + tao.count + "|");
						String cai_str = "";
						for(int j = 0; j < tao.hun_list.size(); j++) {
							cai_str += (("" + tao.hun_list.get(j).mid) + ";");
						}
						for(int j = 0; j < tao.su_list.size(); j++) {
							if(j == (tao.su_list.size() - 1)) {
								cai_str += ("" + tao.su_list.get(j).mid);
							} else {
								cai_str += (("" + tao.su_list.get(j).mid) + ";");
							}
						}
						if(i == (tao_list.size() - 1)) {
							boxmenu_test += cai_str;
						} else {
							boxmenu_test += (cai_str + "|");
						}
						
					}
				}
			}

			
			// The one-argument encode uses the platform default charset. Values are encoded here
			// because the request helper adds them to the URL unencoded.
			String machine = URLEncoder.encode(machine_test);
			String boxmenu = URLEncoder.encode(boxmenu_test);
			String carte = URLEncoder.encode(carte_test);
			String username = URLEncoder.encode(comfirm_contact_edit.getText().toString().trim());
			String address = URLEncoder.encode(comfirm_address_edit.getText().toString().trim());
			String tel = URLEncoder.encode(comfirm_phone_edit.getText().toString().trim());
			String remark = "";
			String remark_test = song_remark_login_text.getText().toString().trim();
			if(!remark_test.equals("")) {
				remark = URLEncoder.encode(remark_test);
			}
			uid = PreferenceManager.getDefaultSharedPreferences(context).getString("user_id", "");
			// A signed-in user may submit at once. Otherwise SummitData asks about logging in
			// first.
			if(!uid.equals("")) {
				isOK = true;
			}
			// A fixed delivery-time value is sent with every order.
			String time = URLEncoder.encode("立即送出");
			SummitData( machine, boxmenu, username, address, tel, carte, remark, time, ORDER_SUBMIT_DATA, handler);
			break;
		default:
			break;
		}

	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ORDER_SUBMIT_DATA:
				// A null reply is reported as server busy.
				if(msg.obj == null) {
					FoodTools.closeProgressDialog();
					FoodTools.showToast(context, "服务器忙，请稍后再试");
				} else {
					String json = (String) msg.obj;
					try {
						JSONObject object = new JSONObject(json);
						// A missing "return", "rid" or "retinfo" key throws JSONException and
						// lands in the catch below.
						boolean flag = object.getBoolean("return");
						if(flag) {
							String rid = object.getString("rid");
							FoodTools.closeProgressDialog();
							FoodTools.showToast(context, "提交成功");
							// uid is the field set in onClick. Only signed-in users get the detail
							// screen, since it needs both uid and rid.
							if(!uid.equals("")) {
								Intent intent = new Intent();
								intent.setClass(context, FoodOrderDetailActivity.class);
								intent.putExtra("uid", uid);
								intent.putExtra("rid", rid);
								startActivity(intent);
								finish();
							} else {
								finish();
							}
						} else {
							FoodTools.closeProgressDialog();
							FoodTools.showToast(context, object.getString("retinfo"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						FoodTools.closeProgressDialog();
						FoodTools.showToast(context, "服务器繁忙，提交订单失败");
					}
				}
				break;
			}
		}
	};

	/**
	 * 删除地址选择项
	 */
	@Override
	public void pathDelCallback(int number) {
		// number indexes mPath as laid out by initPathInfo, so the adapter is rebuilt to keep the
		// views in step.
		mPath.remove(number);
		order_comfirm_path_myLiner.removeAllViewsInLayout();
		mComfirmPatnAdapter = new FoodComfirmPatnAdapter(mPath, context, this);
		order_comfirm_path_myLiner.setComfirmPathAdapter(mComfirmPatnAdapter);
		String path_address = "";
		// Saves what is left, again skipping the located entry with id "0".
		for(int i = 0; i < mPath.size(); i++) {
			if(!mPath.get(i).path_id.trim().equals("0")) {
				path_address += (mPath.get(i).path_content.trim() + ",");
			}
		}
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putString("order_comfirm_path", path_address);
		editor.commit();
	}

	@Override
	public void pathContentCallback(int number) {
		comfirm_address_edit.setText(mPath.get(number).path_content);
		// Choosing the located entry stops the submit step from saving it as a new address.
		if(mPath.get(number).path_id.trim().equals("0")) {
			is_ding = true;
		} else {
			is_ding = false;
		}
		order_comfirm_path_myLiner.setVisibility(View.GONE);
	}
	
	/**
	 * 自动定位  
	 */
	public void LocationAction() {
		FoodTools.showToast(context, "开始定位...");
		Thread tlc = new Thread(new Runnable() {
			@Override
			public void run() {
				// Starting the client and asking for a fix runs on a separate thread named "tlc".
				// The result arrives through MyLocationListener.
				mLocationClient.start();
				mLocationClient.requestLocation();
			}
		});
		tlc.setName("tlc");
		tlc.start();
	}
	
	/**
	 * 自动定位监听器
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation Location) {
			// Both branches rebuild the list and close the start-up dialog, so saved details still
			// show when location fails.
			if (Location == null || Location.getAddrStr() == null) {
				Own_place = "";
				initPathInfo(); // 定位失败也要显示保存的地址、电话和联系人
				FoodTools.closeProgressDialog();
			} else {
				// Only the street part of the location is offered as the address.
				Own_place = Location.getStreet();
				initPathInfo();
				FoodTools.closeProgressDialog();
			}
		}

		@Override
		public void onReceivePoi(BDLocation arg0) {
		}
	}
	
	/**
	 * 提交订单数据
	 * @param machine 机器标识
	 * @param boxmenu 套餐菜品
	 * @param username 联系人
	 * @param address 送餐地址
	 * @param tel 联系电话
	 * @param carte 点餐信息
	 * @param remark 备注
	 * @param time 送餐时间
	 * @param what 哪个数据
	 * @param handler 处理
	 */
	public void SummitData(String machine, String boxmenu, String username, String address, String tel, String carte, String remark, String time, int what, Handler handler) {
		ArrayList<FoodBasicNamePairValue> paras = new ArrayList<FoodBasicNamePairValue>();
		// The shop id is always sent, and uid only when signed in.
		paras.add(new FoodBasicNamePairValue("bid", mSettings.getString("waimai_shop_id", "")));
		String uid = PreferenceManager.getDefaultSharedPreferences(context).getString("user_id", "");
		if(!uid.equals("")) {
			paras.add(new FoodBasicNamePairValue("uid", uid));
		}
		// When isOK is false nothing is sent, and the dialog decides what happens next. The user
		// must press submit again after it closes.
		if(!isOK) {
			dialog();
		} else {
			FoodTools.showProgressDialog(context, "温馨提示", "订单正在提交中,请耐心等待");
			paras.add(new FoodBasicNamePairValue("username", username));
			paras.add(new FoodBasicNamePairValue("address", address));
			paras.add(new FoodBasicNamePairValue("tel", tel));
			paras.add(new FoodBasicNamePairValue("carte", carte));
			paras.add(new FoodBasicNamePairValue("remark", remark));
			paras.add(new FoodBasicNamePairValue("time", time));
			paras.add(new FoodBasicNamePairValue("user_tag", machine));
			// boxmenu is only sent for set-meal orders.
			if(taocan) {
				paras.add(new FoodBasicNamePairValue("boxmenu", boxmenu));
			}
			// The reply reaches the given handler with the given what code, which handleMessage
			// matches against ORDER_SUBMIT_DATA.
			getDataUI(paras, "http://api.shop.example/index.php?c=food_order&a=updateRecord", what, handler);
		}
	}
	
	/**
	 * 未登录订单处理
	 */
	protected void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您还未登录，登录后订餐将享受优惠，是否确定登录");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                // mark "1" is passed to the login screen as an extra.
                intent.setClass(context, FoodLoginActivity.class);
                intent.putExtra("mark", "1");
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	// Declining login allows the next submit to go through without a uid.
            	isOK = true;
            	dialog.dismiss();
            }
        });
        builder.create().show();
    }
	
	@Override
	protected void onDestroy() {
		// Unregisters the listener so location callbacks no longer reach this finished activity.
		mLocationClient.unRegisterLocationListener(mLocListener);
		super.onDestroy();
	}
}
