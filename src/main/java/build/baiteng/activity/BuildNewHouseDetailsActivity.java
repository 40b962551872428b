/*
 * Shows one building's details, fetched by the id in the lid extra, and links to its album, deals,
 * route, surroundings and sales phone. A worker thread fetches the detail and then the album,
 * posting codes 10 and 12 to UIHandler; a failure posts 11. A location client runs alongside and
 * keeps the latest fix as the start point of the route. Every button except back waits for mData,
 * and the follow button stores or removes the building in the local database.
 */
package build.baiteng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import build.baiteng.httpmethod.BuildNetConnection;
import build.baiteng.parser.BuildBusinessParser;
import build.baiteng.parser.BuildPropertyAlbumParser;
import build.baiteng.util.BuildJsonUtil;
import build.baiteng.util.BuildMyEOFException;
import build.baiteng.util.BuildTools;
import build.privinex.DBManager.BuildDBManager;
import build.privinex.data.BuildNewHouseBusinessData;
import build.privinex.data.BuildPropertyAlbumItem;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.privinex.application.R;

import java.util.List;

import org.json.JSONException;

/**
 * 楼盘详情：extra "lid" 为楼盘id。可关注楼盘(本地收藏)，查看相册、优惠、到楼盘的路线和周边配套，拨打售楼电话。
 */
public class BuildNewHouseDetailsActivity extends BuildBaseActivity implements View.OnClickListener {

	private static final String URL = "http://api.listing.example/index.php?c=fangchan_loupan&api_key=YOUR_API_KEY";

	protected Context context = this;
	protected String mLid;
	protected BuildNewHouseBusinessData mData;
	/**
	 * Holds the album addresses joined by semicolons. It stays empty until the album arrives, and
	 * while empty the album buttons report no pictures.
	 */
	protected String mImages = "";
	protected BuildDBManager mDB;
	protected ImageView mImage, mRight;
	protected TextView mName_txt, mPrice_txt, mStatus_txt, mAddress_txt, mDevelopers_txt,
			mFavorable_txt, mTel_txt, mAlbum_txt;
	// 定位：路线的起点
	protected LocationClient mLocClient;
	/**
	 * The latest fix from the location client; it is null until the first fix arrives.
	 */
	protected BDLocation mLocation;

	@Override
	protected void setContentView() {
		setContentView(R.layout.building_ac_new_house_details);
	}

	@Override
	protected void findViewById() {
		mDB = new BuildDBManager(context);
		mImage = (ImageView) findViewById(R.id.house_img);
		mRight = (ImageView) findViewById(R.id.house_right);
		mName_txt = (TextView) findViewById(R.id.house_name);
		mPrice_txt = (TextView) findViewById(R.id.house_price);
		mStatus_txt = (TextView) findViewById(R.id.house_status);
		mAddress_txt = (TextView) findViewById(R.id.house_address);
		mDevelopers_txt = (TextView) findViewById(R.id.house_developers);
		mFavorable_txt = (TextView) findViewById(R.id.house_favorable);
		mTel_txt = (TextView) findViewById(R.id.house_tel);
		mAlbum_txt = (TextView) findViewById(R.id.house_album);
		int[] ids = { R.id.house_back, R.id.house_right, R.id.house_img, R.id.house_album,
				R.id.house_deals, R.id.house_line, R.id.house_nearby, R.id.house_tel_layout };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	protected void bodymethod() {
		mLid = getIntent().getStringExtra("lid");
		// The follow icon starts in its followed state only if the building is already stored.
		if (mDB.isHadBuildingData(mLid)) {
			mRight.setImageResource(R.drawable.building_gr_top_recover);
		}
		mLocClient = new LocationClient(getApplicationContext());
		mLocClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				mLocation = location;
			}

			@Override
			public void onReceivePoi(BDLocation location) {
			}
		});
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll asks for coordinates in Baidu's latitude/longitude system.
		option.setCoorType("bd09ll");
		mLocClient.setLocOption(option);
		mLocClient.start();
		// start() opens the client and requestLocation() asks for a fix now; the listener stores
		// whatever comes back.
		mLocClient.requestLocation();

		BuildTools.showProgressDialog(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String detail = BuildNetConnection.GetJsonDataFromPHP(null, null, URL + "&a=getDetail&lid=" + mLid);
					UIHandler.obtainMessage(10, detail).sendToTarget();
					// The album is requested only after the detail request succeeds, so a failed
					// detail request leaves mImages empty.
					String images = BuildNetConnection.GetJsonDataFromPHP(null, null, URL + "&a=getImages&lid=" + mLid);
					UIHandler.obtainMessage(12, images).sendToTarget();
				} catch (BuildMyEOFException e) {
					UIHandler.obtainMessage(11, e).sendToTarget();
				}
			}
		}).start();
	}

	private Handler UIHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 10:
					// Only the detail reply closes the progress dialog; the album reply arrives
					// later without touching it.
					BuildTools.closeProgressDialog();
					List<BuildNewHouseBusinessData> list = new BuildBusinessParser().parseJSON((String) msg.obj);
					if (list != null && list.size() > 0) {
						mData = list.get(0);
						fillData();
					} else {
						BuildTools.showToast(context, BuildJsonUtil.getFalseMessage((String) msg.obj));
					}
					return;
				case 12:
					List<BuildPropertyAlbumItem> album = new BuildPropertyAlbumParser().parseJSON((String) msg.obj);
					if (album != null) {
						StringBuilder images = new StringBuilder();
						for (BuildPropertyAlbumItem item : album) {
							// Example: two pictures a and b give "a;b;", with a trailing
							// separator. An empty album gives "" and a count of 0.
							images.append(item.getImage()).append(';');
						}
						mImages = images.toString();
						mAlbum_txt.setText("相册(" + album.size() + "张)");
					}
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached for message 11 and for replies that fail to parse.
			BuildTools.closeProgressDialog();
			BuildTools.showToast(context, "网络出错，请重新加载");
		}
	};

	private void fillData() {
		mName_txt.setText(mData.getName_NewHouseBusiness());
		String price = mData.getPrice_NewHouseBusiness();
		// A price of "暂无" or "0" means there is no price yet, so a not-yet-on-sale text is shown.
		// Otherwise a value such as "8500" is shown as 8500 per square metre.
		mPrice_txt.setText("暂无".equals(price) || "0".equals(price) ? "尚未开盘" : price + "元/平方米");
		mStatus_txt.setText(mData.getStatus_NewHouseBusiness());
		mAddress_txt.setText(mData.getAddress_NewHouseBusiness());
		mDevelopers_txt.setText(mData.getDevelopers_NewHouseBusiness());
		mFavorable_txt.setText(mData.getFavorable_NewHouseBusiness());
		mTel_txt.setText(BuildTools.getTel(mData.getTel_NewHouseBusiness()));
		imageLoader.displayImage(mData.getImage3(), mImage, options);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.house_back) {
			finish();
			return;
		}
		// Guards every remaining button, since they all read mData and would fail before the
		// detail reply arrives.
		if (mData == null) {
			BuildTools.showToast(context, "正在加载，请稍候");
			return;
		}
		Intent intent;
		switch (v.getId()) {
		case R.id.house_right:
			// 关注/取消关注楼盘
			if (mDB.isHadBuildingData(mLid)) {
				// A result of -1 counts as failure and leaves the icon as it was.
				if (mDB.DelBuildingData(mLid) != -1) {
					BuildTools.showToast(context, "已取消关注");
					mRight.setImageResource(R.drawable.building_img_sc);
				}
			} else if (mDB.insertBuildingData(mData) != -1) {
				BuildTools.showToast(context, "关注成功");
				mRight.setImageResource(R.drawable.building_gr_top_recover);
			}
			break;
		case R.id.house_img:
		case R.id.house_album:
			if ("".equals(mImages)) {
				BuildTools.showToast(context, "暂无相关图片");
				break;
			}
			intent = new Intent(context, BuildFangWuAlbumActivity.class);
			intent.putExtra("images", mImages);
			startActivity(intent);
			break;
		case R.id.house_deals:
			intent = new Intent(context, BuildDealsActivity.class);
			intent.putExtra("lid", mLid);
			startActivity(intent);
			break;
		case R.id.house_line:
			if (mLocation == null) {
				BuildTools.showToast(context, "正在定位，请稍候");
				// Asks for a fresh fix so that a later tap can succeed.
				mLocClient.requestLocation();
				break;
			}
			// BuildLineActivity 要的是百万分之一度的整数
			intent = new Intent(context, BuildLineActivity.class);
			// Degrees are scaled by one million and truncated to int, so 116.404 becomes
			// 116404000. Values up to 180 degrees fit well within the int range.
			intent.putExtra("lon_s", String.valueOf((int) (mLocation.getLongitude() * 1E6)));
			intent.putExtra("lat_s", String.valueOf((int) (mLocation.getLatitude() * 1E6)));
			try {
				// Double.valueOf throws NumberFormatException for a non-numeric coordinate and
				// NullPointerException for a null one. Either case stops the route with a
				// no-location toast.
				intent.putExtra("lon_e", String.valueOf((int) (Double.valueOf(mData.getLocation_lon_NewHouseBusiness()) * 1E6)));
				intent.putExtra("lat_e", String.valueOf((int) (Double.valueOf(mData.getLocation_lat_NewHouseBusiness()) * 1E6)));
			} catch (NumberFormatException e) {
				BuildTools.showToast(context, "暂无该楼盘的位置信息");
				break;
			} catch (NullPointerException e) {
				BuildTools.showToast(context, "暂无该楼盘的位置信息");
				break;
			}
			intent.putExtra("building_name", mData.getName_NewHouseBusiness());
			startActivity(intent);
			break;
		case R.id.house_nearby:
			intent = new Intent(context, BuildNearByMapActivity.class);
			// Unlike the route, the surroundings screen gets the coordinates as the raw strings
			// from the detail reply.
			intent.putExtra("lon", mData.getLocation_lon_NewHouseBusiness());
			intent.putExtra("lat", mData.getLocation_lat_NewHouseBusiness());
			startActivity(intent);
			break;
		case R.id.house_tel_layout:
			// Dials the same number that fillData() shows, after BuildTools.getTel() has processed
			// it.
			BuildTools.phone(context, BuildTools.getTel(mData.getTel_NewHouseBusiness()));
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops location updates and closes the database before the activity goes away.
		mLocClient.stop();
		mDB.CloseDB();
		super.onDestroy();
	}
}
