/*
 * Binds a list of App records to rows that show the app's name, a second text line, version and
 * size, a logo loaded through the shared ImageLoader, and a download button that reflects whether
 * the package is installed. Tapping the button for a package that is not installed shows a confirm
 * dialog. DownLoadUI then shows a progress dialog and starts a worker thread running DownLoadAPK.
 * Its result goes back through UIHandler to the thread that built the adapter, which closes the
 * dialog and passes the file to InstallAPK. mProgressDialog is shared by these steps and reset to
 * null when a download ends, so the next download builds a new dialog.
 */
package com.privinex.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privinex.application.R;
import com.privinex.data.App;
import com.privinex.utils.CommonUtil;
import com.privinex.utils.DownloadUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Replaced by the constructor's list and by setList, which only swap the reference; the list
	 * view shows new contents only after notifyDataSetChanged is called.
	 */
	private List<App> list = new ArrayList<App>();
	private static final String TAG = "AppAdapter";
	protected ProgressDialog mProgressDialog;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Shared by every instance: the same placeholder is used while loading, for an empty URI and
	 * on failure. Images are cached in memory and on disk, and RGB_565 decoding uses 2 bytes per
	 * pixel instead of 4.
	 */
	static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.bg_news_list_default)
			.showImageForEmptyUri(R.drawable.bg_news_list_default)
			.showImageOnFail(R.drawable.bg_news_list_default).cacheInMemory()
			.cacheOnDisc().bitmapConfig(android.graphics.Bitmap.Config.RGB_565)
			.build();

	public AppAdapter(Context context, List<App> list) {
		super();
		this.context = context;
		this.list = list;

	}

	public void setList(List<App> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		final ViewHolder holder;
		// A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
		// run only once per inflated row.
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.listview_app_item, null);
			holder.title = (TextView) view.findViewById(R.id.txt_app_name);
			holder.tishi = (TextView) view.findViewById(R.id.txt_app_tishi);
			holder.detail = (TextView) view.findViewById(R.id.txt_app_detail);
			holder.pic = (ImageView) view.findViewById(R.id.img_app_name);
			holder.download = (ImageView) view.findViewById(R.id.img_download);
			// download and img_download both resolve R.id.img_download, so they refer to the same
			// ImageView.
			holder.img_download = (ImageView) view.findViewById(R.id.img_download);
			view.setTag(holder);
		}
		final App app = list.get(position);
		holder.title.setText(app.getApp_name());
		holder.tishi.setText(app.getApp_content2());
		// Shows a fixed prefix, then versionName, a '|' and the size string.
		holder.detail.setText("\u7248\u672c\u8be6\u60c5" + app.getVersionName() + "|"
				+ app.getApp_size());

		// The icon and clickable state are recomputed on every bind because a recycled row may
		// still show the state of the app it held before.
		if(checkApkExist(context,app.getApp_packageName())){
			//如果存在时
			holder.img_download.setBackgroundResource(R.drawable.tjyy_yxz);
			holder.img_download.setClickable(false);
		}
		else{
			holder.img_download.setBackgroundResource(R.drawable.tjyy_download);
			holder.img_download.setClickable(true);
		}

		String imageUrl = app.getApp_logo();
		// The listener makes the logo visible on success and removes it from layout (GONE) on
		// failure; holder is final so the anonymous class can reach it.
		imageLoader.displayImage(imageUrl, holder.pic, options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						holder.pic.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						holder.pic.setVisibility(View.GONE);
					}
				});

		// A new listener is set on every bind so that it captures this row's app, not the one the
		// recycled row showed earlier.
		holder.download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				CommonUtil.showProgressDialog(context, "\u542f\u52a8\u4e2d", "\u8bf7\u7a0d\u540e...");
				// Installation is checked again at click time, so an app installed after the row
				// was bound gets the toast instead of the download dialog.
				boolean exist = checkApkExist(context,app.getApp_packageName());
				CommonUtil.closeProgressDialog();
				if(exist){
					//如果存在时
					Toast.makeText(context, "\u60a8\u5df2\u7ecf\u5b89\u88c5\u4e86\u8be5\u5e94\u7528\uff01", Toast.LENGTH_SHORT).show();
				}else{
					new AlertDialog.Builder(context).setTitle("\u6d88\u606f\u63d0\u793a").setMessage("\u662f\u5426\u4e0b\u8f7d\u8be5\u5e94\u7528\uff1f\uff08\u5efa\u8bae\u5728wifi\u73af\u5883\u4e0b\u4e0b\u8f7d\uff09").setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Every download started here is saved under this same file name,
							// whichever app was chosen.
							DownLoadUI(app.getApp_url(), "xffcol.apk");
						}
					}).setNegativeButton("\u53d6\u6d88", null).show();
				}
			}
		});
		return view;
	}
	
	/**
	 * 布尔类型  判断是否安装该应用
	 * @param context
	 * @param packageName
	 * @return
	 */
	public boolean checkApkExist(Context context,String packageName) {
	    // A null or empty package name counts as not installed.
	    if (packageName!= null&&!"".equals(packageName)) {
	        try {
	            // getApplicationInfo throws NameNotFoundException when no such package is known,
	            // which maps to false below.
	            context.getPackageManager().getApplicationInfo(packageName,
	                    PackageManager.GET_UNINSTALLED_PACKAGES);
	            return true;
	        } catch (PackageManager.NameNotFoundException e) {
	            return false;
	        }
	    } else {
	        return false;
	    }
	}

	class ViewHolder {
		TextView title;
		TextView tishi;
		TextView detail;
		ImageView pic;
		ImageView download;
		ImageView img_download;
	}
	
	
	public void DownLoadUI(final String url,final String appName) {
		// Only the first call builds and shows the dialog; if one from an earlier download is
		// still set, it is reused. It can't be cancelled by back or by an outside touch, so it
		// stays until UIHandler dismisses it.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog.setTitle("\u4e0b\u8f7d");
			mProgressDialog.setMessage("\u6b63\u5728\u4e0b\u8f7d\u6570\u636e\uff0c\u8bf7\u7a0d\u540e...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.show();
		}

		// DownLoadAPK runs on its own thread named downapk, so this method returns as soon as the
		// thread starts.
		Thread TD = new Thread(new Runnable() {

			@Override
			public void run() {
				DownLoadAPK(url, appName);
			}

		});
		TD.setName("downapk");
		TD.start();

	}

	public void DownLoadAPK(String url, String appName) {
		File file = null;
		try {
			// file stays null when external storage isn't mounted or the download throws; the
			// message is still sent, so the UI side always gets to close the dialog.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				file = DownloadUtil.download(url, "/mnt/sdcard//PriviNex_apk/" + appName, mProgressDialog);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// obtainMessage takes a pooled Message already targeted at UI, and sendToTarget queues it
		// on that handler's Looper.
		Message msg = UI.obtainMessage();
		msg.what = UIHandler.END_LOAD_XFFCOL;
		msg.obj = file;
		msg.sendToTarget();
	}

	public void InstallAPK(File file, Context context) {
		Uri uri = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setData(uri);
		// NEW_TASK lets startActivity work when context is not an Activity; the read grant lets
		// the installer open the file URI.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// The system package installer activity is first targeted directly.
		intent.setClassName("com.android.packageinstaller",
				"com.android.packageinstaller.PackageInstallerActivity");
		// If that component doesn't resolve, the explicit target is cleared and the APK MIME type
		// is set, so the system chooses the handler.
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			intent.setComponent(null);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
		}
		context.startActivity(intent);
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the adapter, so
	 * handleMessage runs there; construct it on the main thread for the dialog and toast calls to
	 * run on it.
	 */
	private UIHandler UI = new UIHandler();

	private class UIHandler extends Handler {
		public static final int END_LOAD_XFFCOL = 0;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case END_LOAD_XFFCOL:
				// A null file is the failure case: toast, then dismiss and clear the dialog so the
				// next download creates a fresh one.
				if (msg.obj == null) {
					Toast.makeText(context, "\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u6216\u8005\u6709\u65e0SD\u5361",
							Toast.LENGTH_SHORT).show();
					if (mProgressDialog != null) {
						mProgressDialog.dismiss();
						mProgressDialog = null;
					}
					break;
				}
				File file = (File) msg.obj;
				// The dialog is dismissed and cleared before the installer starts, in the same way
				// as on failure.
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
				InstallAPK(file, context);
				break;
			}
		}

	}
}
