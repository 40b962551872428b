/*
 * Screen for composing and posting a topic: text, images added by camera capture or from a local
 * picker, and the address found by Baidu location. initView wires the views, reads the "kind"
 * SelectItem extra and configures the LocationClient; bodymethod then starts location on a
 * background thread, and the listener fills mAddress_Label and mLocation. Images reach mFileList
 * either through onActivityResult after a capture or through onRestart from the static
 * ShowImageActivity.files list, and SendAdapter renders that same list. The send icon validates
 * login and content, builds encoded form parameters and uploads them with the files on a worker
 * thread, and UIHandler shows the server reply as a toast.
 */
package com.privinex.nearby;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.privinex.application.R;
import com.privinex.center.activity.Login2Activity;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.httpmethod.NetConnection;
import com.privinex.nearby.ImageTool.ImageManager;
import com.privinex.nearby.adapter.SendAdapter;
import com.privinex.nearby.data.SelectItem;
import com.privinex.nearby.imagescan.LocalPicIndexActivity;
import com.privinex.nearby.imagescan.ShowImageActivity;
import com.privinex.nearby.util.NearbyDataEngine;
import com.privinex.square.BasicActivity;
import com.privinex.utils.Tools;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class SendTalkActivity extends BasicActivity implements View.OnClickListener {
	/**
	 * Request code passed to startActivityForResult in capture() and matched again in
	 * onActivityResult.
	 */
	public static final int IMAGE_CAPTURE = 1001;
	// 发布话题
	protected ImageView mBack;
	protected TextView mTitle;
	protected EditText mContext;
	protected ImageView mSend_Image;// 发送
	protected TextView mAddress_Label;
	protected GridView mGridView;
	/**
	 * The adapter is given this same list instance, so adding to it and calling
	 * notifyDataSetChanged refreshes the grid; these files are also what gets uploaded.
	 */
	protected ArrayList<File> mFileList = new ArrayList<File>();
	protected SendAdapter mReAdapter;
	protected SelectItem mItem;
	protected Context context = this;
	protected File mImageFile;
	/**
	 * Dialog choices: index 0 starts camera capture, index 1 opens the local picture picker,
	 * matched by which in the grid click listener.
	 */
	protected String[] Items = new String[] { "拍照", "从相册中选取" };
	/**
	 * Stays null until a fix arrives; while null the Lon2 and Lat2 parameters are left out of the
	 * upload.
	 */
	protected BDLocation mLocation;
	protected MyLocationListener mLocListener = new MyLocationListener();
	protected LocationClient mLocationClient = null;
	protected String uid = "";

	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// On a null fix the failure text is shown, and that text is later read back and sent
			// as the address.
			if (location == null) {
				mAddress_Label.setText("获取地址信息失败");

			} else {
				mLocation = location;
				// City, street and street number are joined with no separators.
				mAddress_Label.setText(location.getCity()
						+ location.getStreet()
						+ location.getStreetNumber());
			}
		}

		@Override
		public void onReceivePoi(BDLocation poi) {
		}
	}

	String address, content;
	ArrayList<BasicNamePairValue> paras;

	/**
	 * Created by a field initializer while the activity is constructed, so it handles messages on
	 * the main thread even when they are posted from the upload thread.
	 */
	public class UIHandler extends Handler {
		private static final int END_COMMIT_DATA = 0;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// msg.obj is the raw response; it must be JSON with a "retinfo" field or the catch
			// shows a busy message, and a null response shows nothing at all.
			case END_COMMIT_DATA:
				if (msg.obj != null) {
					String result = (String) msg.obj;
					try {
						JSONObject object = new JSONObject(result);
						Tools.showToast(context,
								object.getString("retinfo") + ",审核之后可见！");
					} catch (Exception e) {
						e.printStackTrace();
						Tools.showToast(context, "服务器忙，请稍后再试...");
					}
				}
				break;

			default:
				break;
			}
		}

	}

	protected UIHandler UI = new UIHandler();
	String result = null;

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_nearby_sendtalk);
	}

	@Override
	protected void initView() {
		mGridView = (GridView) findViewById(R.id.talk_share_GridView);
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mAddress_Label = (TextView) findViewById(R.id.nearby_edit_address);
		mBack = (ImageView) findViewById(R.id.nearby_sendtalk_back);
		mTitle = (TextView) findViewById(R.id.send_talk_title);
		mSend_Image = (ImageView) findViewById(R.id.nearby_sendtalk_iamge3);
		mSend_Image.setOnClickListener(this);
		mContext = (EditText) findViewById(R.id.talk_share_text);
		// The "kind" extra is required: its name titles the page and its id is sent as "type".
		mItem = (SelectItem) getIntent().getSerializableExtra("kind");
		mTitle.setText(mItem.name);
		mBack.setOnClickListener(headBackListener);
		mLocationClient = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		// Registered here and unregistered in onClick when sending, so later fixes stop changing
		// the label.
		mLocationClient.registerLocationListener(mLocListener);
		option.setOpenGps(true);
		option.setAddrType("all");

		option.setCoorType("gcj02");
		mLocationClient.setLocOption(option);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mContext.getWindowToken(), 0);
				// Only a tap at position equal to the file count, one past the last file, opens
				// the add dialog; other cells only hide the keyboard.
				if (position == mFileList.size()) {// 添加图片
					new AlertDialog.Builder(context).setItems(Items,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									switch (which) {
									case 0:
										capture();// 拍照
										break;
									case 1:
										startActivity(new Intent(context,
												LocalPicIndexActivity.class));
										break;
									}
								}

							}).show();
				}
			}
		});
		mReAdapter = new SendAdapter(context, mFileList, mGridView);
		mGridView.setAdapter(mReAdapter);
		mReAdapter.notifyDataSetChanged();
	}

	// 定位
	@Override
	protected void bodymethod() {
		// Runs after initView, which has already set the options on mLocationClient.
		LocationAction();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case IMAGE_CAPTURE:
			if (RESULT_OK == resultCode) {
				// capture() sets mImageFile before launching the camera; if it is null here there
				// is no path to read the photo from.
				if (mImageFile == null) {
					Tools.showToast(context, "保存图片失败，请重新拍照或从相册中选择");
					return;
				}
				if (mImageFile.exists()) {
					File refile = mImageFile;
					try {
						// Compresses at quality 70; if that throws, the uncompressed capture is
						// added instead.
						refile = new ImageManager(context).compressImage(
								mImageFile, 70);
					} catch (Exception e) {
						e.printStackTrace();
						refile = mImageFile;
					}
					mFileList.add(refile);
					mReAdapter.notifyDataSetChanged();
				}
			}
			break;
		}

	}

	/**
	 * 加载图片的路径
	 */
	private File nextFile() {
		// Uses external storage when mounted, otherwise the data directory, makes privinex/images
		// if needed and returns a not-yet-created file named after the current milliseconds, such
		// as .../privinex/images/<millis>.jpg.
		File file = null;
		String str = android.os.Environment.getExternalStorageState();
		if (TextUtils.equals(str, Environment.MEDIA_MOUNTED)) {
			file = Environment.getExternalStorageDirectory();
		} else {
			file = Environment.getDataDirectory();
		}
		str = file + "/privinex/images";
		file = new File(str);
		if (!file.exists()) {
			file.mkdirs();
		}
		str = str + "/" + System.currentTimeMillis() + ".jpg";
		file = new File(str);
		return file;
	}

	/**
	 * 拍照
	 */
	public void capture() {
		File file = nextFile();
		mImageFile = file;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Asks the camera to write the full image to this file instead of returning a thumbnail.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, IMAGE_CAPTURE);
	}

	// 定位
	public void LocationAction() {
		Thread tlc = new Thread(new Runnable() {

			@Override
			public void run() {
				// The result arrives asynchronously in mLocListener.onReceiveLocation.
				mLocationClient.start();
				mLocationClient.requestLocation();
			}
		});
		tlc.setName("tlc");
		tlc.start();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The count before merging, used below for the nine-image toast.
		int before = mFileList.size();
		for (File file : ShowImageActivity.files) {
			// Picked files are copied until the list holds nine; the rest are dropped. For
			// example, 7 existing plus 4 picked adds two, and 7 + 4 = 11 > 9 shows the toast.
			if (mFileList.size() < 9) {
				mFileList.add(file);
			}
		}

		// 压缩图片
		for (int i = 0; i < mFileList.size(); i++) {
			try {
				mFileList.set(i, new ImageManager(context).compressImage(mFileList.get(i), 70));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (before + ShowImageActivity.files.size() > 9) {
			Tools.showToast(context, "您最多可以上传9张图片");
		}
		mReAdapter.notifyDataSetChanged();
		// Clears the shared static list so the same picks are not merged again on the next
		// restart.
		ShowImageActivity.files.clear();
	}

	@Override
	protected void onDestroy() {
		if (mLocationClient != null) {
			mLocationClient.unRegisterLocationListener(mLocListener);
			mLocationClient.stop();
		}
		super.onDestroy();
	}

	NearbyDataEngine engine;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nearby_sendtalk_iamge3:
			// Stops label updates so the address sent is the one on screen now.
			mLocationClient.unRegisterLocationListener(mLocListener);
			content = mContext.getText().toString();

			// An empty user_id counts as not logged in: the login screen opens and nothing is
			// sent.
			uid = mSettings.getString("user_id", "");

			if (uid.equals("")) {
				// 需要登录
				startActivity(new Intent(context, Login2Activity.class));
				Tools.showToast(context, "请在登录后发布话题");
				return;
			}

			if (content.equals("")) {
				Tools.showToast(context, "请填写话题内容");
				return;
			}

			// With a "zt" extra, MapModeActivity.instance is finished and NorModeActivity opened;
			// either way this activity finishes, and the rest of this method still builds and
			// starts the upload.
			String zt = getIntent().getStringExtra("zt");

			if (zt != null) {
				MapModeActivity.instance.finish();
				Intent intent = new Intent();
				intent.setClass(context, NorModeActivity.class);
				startActivity(intent);
				finish();
			} else {
				finish();
			}

			String images = "";
			ArrayList<String> piclist = new ArrayList<String>();
			if (mFileList.size() != 0) {
				for (int i = 0; i < mFileList.size(); i++) {
					images = images + mFileList.get(i).getPath() + ";";
					piclist.add(mFileList.get(i).getPath());
				}
			}

			// Label text, which may be the location failure message.
			address = mAddress_Label.getText().toString();
			// The one-argument URLEncoder.encode uses the platform default charset.
			content = URLEncoder.encode(content);
			address = URLEncoder.encode(address);

			paras = new ArrayList<BasicNamePairValue>();
			paras.add(new BasicNamePairValue("type", mItem.id));
			paras.add(new BasicNamePairValue("content", content));
			paras.add(new BasicNamePairValue("uid", uid));
			// Coordinates are in the gcj02 system set in initView.
			if (mLocation != null) {
				paras.add(new BasicNamePairValue("Lon2", mLocation
						.getLongitude() + ""));
				paras.add(new BasicNamePairValue("Lat2", mLocation
						.getLatitude() + ""));
			}
			paras.add(new BasicNamePairValue("address", address));

			Thread tsd = new Thread(new Runnable() {
				public void run() {
					// Sends the parameters together with the files in mFileList; the result string
					// goes to UI as END_COMMIT_DATA.
					result = new NetConnection(
							"http://api.example/side2.php?aaa=1")
							.GetJsonDataFromPHP(paras, mFileList);
					Message msg = UI.obtainMessage();
					msg.what = UIHandler.END_COMMIT_DATA;
					msg.obj = result;
					msg.sendToTarget();
				}
			});
			tsd.setName("tsd");
			tsd.start();

			break;
		}
	}
}
