/*
 * Shows the detail page of one recommended app from values in the launching Intent's extras, and
 * lets the user download, install or share it. onCreate copies every extra into fields first,
 * because findView and processLogic both read them: findView fills the header, texts, logo,
 * install state and dates, and processLogic builds the screenshot list. A download goes through
 * DownLoadUI, which shows a progress dialog and starts a worker thread running DownLoadAPK. That
 * thread posts the resulting file to UIHandler on the main thread, which dismisses the dialog and
 * hands the file to InstallAPK. Share results reach the PlatformActionListener callbacks, which
 * forward them as messages to mhandler, whose Callback is this activity's handleMessage.
 */
package com.privinex.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.privinex.adapter.ImageAppDetailAdapter;
import com.privinex.application.R;
import com.privinex.utils.CommonUtil;
import com.privinex.utils.DownloadUtil;
import com.privinex.utils.MyToast;
import com.privinex.widget.ImageLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendedAppDetailActivity extends com.privinex.center.activity.BaseActivity implements
		PlatformActionListener, Handler.Callback {

	/**
	 * Fields tagged with ViewInject are bound to their layout views by ViewUtils.inject in
	 * onCreate and are null before that call.
	 */
	@ViewInject(R.id.content_txt)
	private TextView content_txt;
	@ViewInject(R.id.app_version)
	private TextView app_version;
	@ViewInject(R.id.version_txt)
	private TextView version_txt;
	@ViewInject(R.id.version_time_txt)
	private TextView version_time_txt;
	@ViewInject(R.id.imgLayout)
	private ImageLayout imgLayout;
	@ViewInject(R.id.txt_time)
	private TextView txt_time;
	@ViewInject(R.id.more_txt)
	private TextView more_txt;
	@ViewInject(R.id.img_app_name)
	private ImageView img_app_name;
	@ViewInject(R.id.img_download)
	private ImageView img_download;
	@ViewInject(R.id.txt_app_name)
	private TextView txt_app_name;
	@ViewInject(R.id.txt_app_tishi)
	private TextView txt_app_tishi;
	@ViewInject(R.id.txt_app_size)
	private TextView txt_app_size;
	@ViewInject(R.id.app_size_txt)
	private TextView app_size_txt;
	@ViewInject(R.id.txt_download_num)
	private TextView txt_download_num;
	@ViewInject(R.id.txt_develops)
	private TextView txt_develops;
	@ViewInject(R.id.txt_type)
	private TextView txt_type;

	/**
	 * Copied from the launching Intent's extras in onCreate; each is null when its key is absent.
	 */
	private String app_content;
	private String app_content2;
	private String app_download;
	private String app_logo;
	private String app_name;
	private String app_packageName;
	private String app_size;
	private String app_time;
	private String app_url;
	private String version_content;
	private String version_name;
	private String version_time;
	private String app_developers;
	private String app_type2;

	/**
	 * One map per screenshot, with keys image and text, filled by processLogic and handed to
	 * ImageAppDetailAdapter.
	 */
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

	private ImageAppDetailAdapter adapter;

	/**
	 * Shared by all instances: shows the default list image while loading, for an empty URI and on
	 * failure, caches in memory and on disk, and decodes as RGB_565.
	 */
	static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.bg_news_list_default)
			.showImageForEmptyUri(R.drawable.bg_news_list_default)
			.showImageOnFail(R.drawable.bg_news_list_default).cacheInMemory()
			.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Created by DownLoadUI only when null and passed to DownloadUtil.download on the worker
	 * thread; UIHandler dismisses it, and sets it back to null only after a successful download.
	 */
	protected ProgressDialog mProgressDialog;
	/**
	 * Created on the main thread along with the activity, so messages posted to it from the
	 * download thread are handled there.
	 */
	private UIHandler UI = new UIHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_recommende_app_detail);
		// Must follow setContentView so the annotated views can be found, and precede findView,
		// which uses them.
		ViewUtils.inject(this);
		// The Intent must carry extras; app_type2 and app_images are dereferenced later without a
		// null check, so those keys must be present as well.
		app_content = getIntent().getExtras().getString("app_content");
		app_content2 = getIntent().getExtras().getString("app_content2");
		app_download = getIntent().getExtras().getString("app_download");
		app_logo = getIntent().getExtras().getString("app_logo");
		app_name = getIntent().getExtras().getString("app_name");
		app_size = getIntent().getExtras().getString("app_size");
		app_time = getIntent().getExtras().getString("app_time");
		app_url = getIntent().getExtras().getString("app_url");
		version_content = getIntent().getExtras().getString("version_content");
		version_name = getIntent().getExtras().getString("version_name");
		version_time = getIntent().getExtras().getString("version_time");
		app_developers = getIntent().getExtras().getString("app_developers");
		app_type2 = getIntent().getExtras().getString("app_type2");
		app_images = getIntent().getExtras().getString("app_images");
		app_packageName = getIntent().getExtras().getString("app_packageName");
		findView();
		processLogic();
		// Paired with ShareSDK.stopSDK in onDestroy.
		ShareSDK.initSDK(this);
		// Bound to the main thread with this activity as its Callback, so share results from
		// onCancel, onComplete and onError reach handleMessage there.
		mhandler = new Handler(this);
	}

	private String app_images;

	private void findView() {

		ImageView img_head_left = (ImageView) findViewById(R.id.img_head_left);
		ImageView img_head_right = (ImageView) findViewById(R.id.img_head_right);
		TextView txt_head_activityTitle = (TextView) findViewById(R.id.txt_head_activityTitle);
		img_head_left.setBackgroundResource(R.drawable.btn_head_back);
		img_head_right.setBackgroundResource(R.drawable.screenshot);

		img_head_left.setOnClickListener(headBackListener);
		// The right header image opens the share panel through the img_head_right case of
		// onclicklistener.
		img_head_right.setOnClickListener(onclicklistener);
		txt_head_activityTitle.setText("应用详情");

		content_txt.setText(app_content);
		// getLineCount and getLayout are only meaningful once the text has been laid out, so
		// truncation waits for the first global layout pass.
		ViewTreeObserver observer = content_txt.getViewTreeObserver();
		/**
		 * 要监听的对象，当内部的GlobalLayout被加载完毕之后，会被回调
		 */
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				ViewTreeObserver obs = content_txt.getViewTreeObserver();
				// Removed at once so truncation runs a single time; otherwise the setText below
				// would trigger another layout and shorten the text again.
				obs.removeGlobalOnLayoutListener(this);
				// 后期代码，是建议放到这里进行。
				if (content_txt.getLineCount() > 3) {
					// 处理第三段
					int lineEndIndex = content_txt.getLayout()
							.getLineEnd(2);
					// Keeps text up to the end of the third line minus four characters to make
					// room for the ellipsis; if line three ends at index 90, subSequence(0, 86)
					// keeps 86 characters and ... brings it to 89.
					String text = content_txt.getText().subSequence(0,
							lineEndIndex - 4)
							+ "...";
					content_txt.setText(text);
					// more_txt restores the full text; its click handler is set in processLogic.
					more_txt.setVisibility(View.VISIBLE);
				} else {
					// 如果整个文本一页显示不足3行，无需显示详细
					more_txt.setVisibility(View.GONE);
				}
			}

		});

		// The logo view is shown only once its image has loaded and is hidden if loading fails.
		imageLoader.displayImage(app_logo, img_app_name, options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						img_app_name.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						img_app_name.setVisibility(View.GONE);

					}
				});
		txt_app_name.setText(app_name);
		txt_app_tishi.setText(app_content2);
		txt_download_num.setText(app_download + "次下载");
		txt_app_size.setText(app_size);
		version_txt.setText(version_content);
		app_version.setText(version_name);
		app_size_txt.setText(app_size);
		txt_develops.setText(app_developers);

		// An installed package gets the installed image and a non-clickable button; the click
		// handler below still checks installation again on every tap.
		if (checkApkExist(context, app_packageName)) {
			img_download.setBackgroundResource(R.drawable.tjyy_yxz);
			img_download.setClickable(false);
		} else {
			img_download.setBackgroundResource(R.drawable.tjyy_download);
			img_download.setClickable(true);
		}

		// Only the values 1 and 2 set a label; any other value leaves the layout's own text.
		if (app_type2.equals("1")) {
			txt_type.setText("应用软件");
		}
		if (app_type2.equals("2")) {
			txt_type.setText("游戏");
		}

		// version_time must be in the form yyyy-MM-dd HH:mm:ss; convertTime turns the parsed
		// milliseconds into year, month and day, and text that fails to parse leaves the view
		// unchanged.
		try {
			SimpleDateFormat formatLong = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date date = formatLong.parse(version_time);
			long timeStr = date.getTime();
			version_time_txt.setText(convertTime(timeStr));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// txt_time shows the same date, parsed again from version_time.
		try {
			SimpleDateFormat formatLong = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date date = formatLong.parse(version_time);
			long timeStr = date.getTime();
			txt_time.setText(convertTime(timeStr));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		img_download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog covers only the synchronous package lookup, so it is closed before
				// either branch runs.
				CommonUtil.showProgressDialog(context, "启动中", "请稍后...");
				boolean checkApkExist = checkApkExist(context, app_packageName);
				CommonUtil.closeProgressDialog();
				if (checkApkExist) {
					Toast.makeText(context, "您已经安装了该应用！",
							Toast.LENGTH_SHORT).show();

				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							context).setTitle("消息提示")
							.setMessage("是否下载该应用？（建议在wifi环境下下载）")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Every download is requested with this same file
											// name.
											DownLoadUI(app_url,
													"xffcol.apk");
										}
									}

							).setNegativeButton("取消", null);
					builder.show();
				}

			}
		});

	}

	/**
	 * Returns true when the package manager knows the package, including uninstalled packages with
	 * kept data because of GET_UNINSTALLED_PACKAGES; a null or empty name returns false without a
	 * lookup.
	 */
	public boolean checkApkExist(Context context, String packageName) {
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			context.getPackageManager()
					.getApplicationInfo(packageName,
							PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}

	}

	/**
	 * 更新UI和下载APK
	 */
	public void DownLoadUI(final String url, final String appName) {
		// Creates and shows the dialog only when none is held; UIHandler clears the field after a
		// successful download.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog.setTitle("下载");
			mProgressDialog.setMessage("正在下载数据，请稍后...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.show();
		}
		// The download blocks, so it runs on a separate thread named downapk that reports back
		// only through UI.
		Thread TD = new Thread(new Runnable() {
			@Override
			public void run() {
				DownLoadAPK(url, appName);
			}
		});
		TD.setName("downapk");
		TD.start();
	}

	
	/**
	 * 下载APK到SD卡
	 */
	public void DownLoadAPK(String url, String appName) {
		File file = null;
		try {
			// Without mounted external storage, or when the download throws, file stays null and
			// the handler reports failure.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				file = DownloadUtil.download(url, "/mnt/sdcard//PriviNex_apk/"
						+ appName, mProgressDialog);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent on both success and failure, so the main thread dismisses the progress dialog in
		// every case.
		Message msg = UI.obtainMessage();
		msg.what = UIHandler.END_LOAD_XFFCOL;
		msg.obj = file;
		msg.sendToTarget();
	}

	/**
	 * 安装apk
	 * 
	 * @param context
	 */
	public void InstallAPK(File file, Context context) {
		// Opens the file with the package-archive MIME type in a new task; the explicit installer
		// component is tried first and dropped when it does not resolve, so the system then picks
		// any activity that handles the type.
		Uri uri = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setClassName("com.android.packageinstaller",
				"com.android.packageinstaller.PackageInstallerActivity");
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			intent.setComponent(null);
		}
		context.startActivity(intent);
	}

	/**
	 * APK下载结束UI线程更新UI
	 * 
	 */
	private class UIHandler extends Handler {
		/**
		 * Message code for the end of a download; msg.obj holds the downloaded File, or null on
		 * failure.
		 */
		public static final int END_LOAD_XFFCOL = 0;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case END_LOAD_XFFCOL:
				// A null file means the download threw or external storage was not mounted.
				if (msg.obj == null) {
					Toast.makeText(context, "下载失败，请检查网络连接或者有无SD卡",
							Toast.LENGTH_SHORT).show();
					if (mProgressDialog != null) {
						mProgressDialog.dismiss();
					}
				} else {
					File file = (File) msg.obj;
					if (mProgressDialog != null) {
						mProgressDialog.dismiss();
						mProgressDialog = null;
					}
					InstallAPK(file, context);
				}
				break;
			}
		}
	}

	private void processLogic() {

		// app_images is a semicolon-separated list of image addresses, so a;b gives two entries;
		// an empty string still yields one entry with an empty image value.
		String[] images = app_images.split(";");
		for (int i = 0; i < images.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", images[i]);
			map.put("text", "");
			list.add(map);
		}
		adapter = new ImageAppDetailAdapter(this, list);
		imgLayout.setAdapter(adapter);

		// Puts back the full description cut by the layout listener in findView and hides the
		// link.
		more_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				more_txt.setVisibility(View.GONE);
				content_txt.setSingleLine(false);
				content_txt.setEllipsize(null);
				content_txt.setText(app_content);
			}
		});

	}

	/**
	 * Returns the calendar date of the given epoch milliseconds in the device's default time zone;
	 * getYear counts from 1900 and getMonth from 0, hence the +1900 and +1, so the month index 0
	 * prints as 1.
	 */
	public String convertTime(long crawlerTime) {

		Calendar calendar = Calendar.getInstance();
		Date date = new Timestamp(crawlerTime);
		Date ndate = calendar.getTime();
		long mitime = ndate.getTime() - date.getTime();
		long minutes = mitime / 1000 / 60;
		long hours = mitime / 1000 / 3600;
		long days = hours / 24;
		return (date.getYear() + 1900) + "年" + (date.getMonth() + 1) + "月"
				+ (date.getDate()) + "日";
	}

	/**
	 * Dispatches header clicks by view id; the right image shows the share panel.
	 */
	public View.OnClickListener onclicklistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.img_head_right:
				closeSSO();
				showShare(false, null);
				break;
			case R.id.img_head_left:
				finish();
				break;
			}

		}
	};

	/**
	 * silent and platform are passed through to the share panel, and a null platform leaves the
	 * choice of target to the user; results return to this activity through setCallback.
	 */
	private void showShare(boolean silent, String platform) {
		OnekeyShare oks = new OnekeyShare();
		oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
		oks.setAddress("12345678901");
		oks.setTitle(getString(R.string.share));
		oks.setTitleUrl("http://sharesdk.cn");

		oks.setText("我在【@无线襄阳】发现一款很不错的应用【"+app_name+"】，赶紧下载体验一下吧！"+app_url);
		oks.setUrl("http://www.sharesdk.cn");
		oks.setComment(getString(R.string.share));
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://sharesdk.cn");
		oks.setVenueName("Southeast in China");
		oks.setVenueDescription("This is a beautiful place!");
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setCallback(this);
		oks.show(this);
	}

	// 创建Handler处理信息
	private Handler mhandler;

	@Override
	public boolean handleMessage(Message msg) {
		// msg.arg1 carries the result code set by the share callbacks, 1 for success, 2 for error
		// and 3 for cancel, and msg.obj holds the Platform.
		String text = "";
		switch (msg.arg1) {
		case 1: {
			// 成功
			text = "分享成功";
			Toast.makeText(this, text, Toast.LENGTH_LONG).show();

			// After a successful share, the account of SinaWeibo when that platform was used, or
			// of TencentWeibo for any other platform, is removed if still valid.
			Platform plat = (Platform) msg.obj;
			Platform sWeibo = null;
			if (plat.getName().equals("SinaWeibo")) {
				sWeibo = ShareSDK.getPlatform(this, SinaWeibo.NAME);
			} else {
				sWeibo = ShareSDK.getPlatform(this, TencentWeibo.NAME);
			}
			if (sWeibo.isValid()) {
				sWeibo.removeAccount();
			}
			break;
		}
		case 2: {
			// 失败
			text = "分享失败";
			MyToast.show(this, text, Toast.LENGTH_LONG);
			break;
		}
		case 3: {
			// 取消
			text = "分享取消";
			MyToast.show(this, text, Toast.LENGTH_LONG);
			break;
		}
		}

		// Returning false lets the Handler go on to its own handleMessage.
		return false;
	}

	@Override
	protected void onDestroy() {
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}

	/** 取消分享 */
	@Override
	public void onCancel(Platform plat, int which) {
		// Each share callback forwards its result to mhandler instead of touching the UI, so the
		// toast runs on the main thread whatever thread the callback arrives on.
		Message msg = new Message();
		msg.obj = plat;
		msg.arg1 = 3;
		msg.arg2 = which;
		mhandler.sendMessage(msg);
	}

	/** 分享成功的回调 */
	@Override
	public void onComplete(Platform plat, int which,
			HashMap<String, Object> res) {
		Message msg = new Message();
		msg.obj = plat;
		msg.arg1 = 1;
		msg.arg2 = which;
		mhandler.sendMessage(msg);
	}

	/** 分享失败的回调 */
	@Override
	public void onError(Platform plat, int which, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.obj = plat;
		msg.arg1 = 2;
		msg.arg2 = which;
		mhandler.sendMessage(msg);
	}

	public void closeSSO() {
		// Creates new SinaWeibo and TencentWeibo platform objects, each with SSOSetting(true) and
		// this activity as its action listener.
		SinaWeibo sinaWeibo = new SinaWeibo(this);
		sinaWeibo.SSOSetting(true);
		sinaWeibo.setPlatformActionListener(this);

		TencentWeibo tencentWeibo = new TencentWeibo(this);
		tencentWeibo.SSOSetting(true);
		tencentWeibo.setPlatformActionListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking is paired: onResume here, onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
