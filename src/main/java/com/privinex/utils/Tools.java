/*
 * Static helpers shared across screens: toasts, a loading dialog, ImageLoader display calls,
 * server requests that report through a Handler, bitmap rounding, date math, filename and phone
 * checks, a login prompt and an option picker read from assets. The request helpers share one
 * contract: the reply text, or null, goes to the given Handler as msg.obj under the caller's what
 * code. getDataUI runs that on a new thread, so the Handler delivers it on its own looper. The
 * loading dialog is a static field separate from CommonUtil's, so each class's close affects only
 * its own dialog.
 */
package com.privinex.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.privinex.center.activity.Login2Activity;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.httpmethod.NetConnection;
import com.privinex.utils.exception.MyEOFException;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 公共工具类：提示、加载框、图片、网络请求、日期等。
 */
public class Tools {

	private static ProgressDialog progressDialog;

	public static void showToast(Context context, String msg) {
		// Unlike MyToast, each call makes a new toast, so rapid calls queue up one after another.
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** 显示加载框，同一时间只有一个 */
	public static void showProgressDialog(Context context) {
		// Closing first keeps one dialog in this field; CommonUtil's dialog is not touched.
		closeProgressDialog();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在加载，请稍后...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	public static void closeProgressDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
	}

	/** 异步加载网络图片 */
	public static void SetImageResource(ImageView imageView, String url) {
		// RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha; images are cached in memory
		// and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory().cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	/** 异步加载网络图片，加载中、地址为空或失败时显示默认图片 */
	public static void SetImageResource(ImageView imageView, String url,
			int defaultResId) {
		// The same resource serves as placeholder while loading, for an empty URL and on failure.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(defaultResId).showImageForEmptyUri(defaultResId)
				.showImageOnFail(defaultResId).cacheInMemory().cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	/**
	 * 同步请求服务器，结果以what发给handler，obj为返回的字符串，失败时为null
	 */
	public static void getDatagFromServer(ArrayList<BasicNamePairValue> paras,
			String url, int what, Handler handler) throws MyEOFException,
			IOException {
		// Stays null if GetDataFromPHP throws, so the handler then receives a null obj.
		String result = null;
		try {
			result = NetConnection.GetDataFromPHP(paras, null, url);
		} catch (EOFException e) {
			// An EOFException is rethrown wrapped; other IOExceptions propagate unchanged.
			throw new MyEOFException(e.toString(), e);
		} finally {
			// Sending in finally means the handler hears back even when the request throws, with
			// the caller's what and the result or null.
			handler.obtainMessage(what, result).sendToTarget();
		}
	}

	/** 在子线程中请求服务器，结果以what发给handler，失败时obj为null */
	public static void getDataUI(final ArrayList<BasicNamePairValue> paras,
			final String url, final int what, final Handler handler) {
		// One new thread per call; exceptions are only logged, because the message has already
		// been sent in finally.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					getDatagFromServer(paras, url, what, handler);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** 上传文件(打包为zip)和参数，结果以what发给handler，失败时obj为null */
	public static void UpLoadFileToServer(ArrayList<BasicNamePairValue> paras,
			ArrayList<File> files, String url, int what, Handler handler) {
		// Runs on the caller's thread and waits for the upload's result before sending the
		// message.
		String result = new NetConnection(url).GetJsonDataFromPHP(paras, files);
		handler.obtainMessage(what, result).sendToTarget();
	}

	/** 给图片加圆角 */
	public static Bitmap createFramedPhoto(Bitmap bitmap, float radius) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// ARGB_8888 keeps transparency for the cut-off corners.
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
		// SRC_IN keeps the bitmap only where the rounded rectangle was drawn, so pixels outside
		// the corners stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}

	/** 把图片裁成居中的圆形 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// The circle's diameter is the shorter edge; e.g. 200x100 gives d = 100 and a source
		// square from x 50 to 150, y 0 to 100.
		int d = Math.min(w, h);
		Bitmap output = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawCircle(d / 2f, d / 2f, d / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		Rect src = new Rect((w - d) / 2, (h - d) / 2, (w + d) / 2, (h + d) / 2);
		canvas.drawBitmap(bitmap, src, new Rect(0, 0, d, d), paint);
		return output;
	}

	/** 两个日期(yyyy-MM-dd开头)之间相差的天数 */
	public static Integer daysBetween(String smdate, String bdate)
			throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// parse reads only the yyyy-MM-dd prefix and ignores any text after it.
		long start = sdf.parse(smdate).getTime();
		long end = sdf.parse(bdate).getTime();
		// The millisecond gap is divided by 86,400,000 and truncated toward zero, e.g. 172,800,000
		// ms gives 2; a later start date gives a negative count.
		return Integer.valueOf((int) ((end - start) / (1000L * 3600 * 24)));
	}

	/** 当前时间 yyyy-MM-dd HH:mm:ss */
	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** 根据生日计算周岁 */
	public static int getAgeByBirthday(Date birthday) {
		Calendar now = Calendar.getInstance();
		Calendar birth = Calendar.getInstance();
		birth.setTime(birthday);
		// E.g. a 30-year gap with the birth month equal to the current month and the birth day 20
		// against today's 10 gives 29.
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		int nowMonth = now.get(Calendar.MONTH);
		int birthMonth = birth.get(Calendar.MONTH);
		// 今年还没过生日则减一岁
		if (nowMonth < birthMonth || (nowMonth == birthMonth
				&& now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return age;
	}

	/** 日期(yyyy-MM-dd开头)是否已早于当前时间，解析失败视为未过期 */
	public static boolean isOutDate(String date) {
		try {
			Date d = new SimpleDateFormat("yyyy-MM-dd").parse(date);
			// parse yields midnight, so today's date already counts as past, since midnight is
			// before now.
			return d.before(new Date());
		} catch (Exception e) {
			return false;
		}
	}

	/** 从路径中取出不带扩展名的文件名 */
	public static String getFilename(String path) {
		// lastIndexOf returns -1 when there is no slash, so the whole string is kept;
		// "/a/b/photo.jpg" gives "photo".
		String name = path.substring(path.lastIndexOf("/") + 1);
		int dot = name.lastIndexOf(".");
		// dot > 0 leaves names that begin with a dot, such as ".nomedia", whole.
		return dot > 0 ? name.substring(0, dot) : name;
	}

	/** 校验手机号：key为false时value是错误提示 */
	public static Map<Boolean, String> validateTel(String tel) {
		// Exactly one entry is put: true with "" on success, or false with the message.
		Map<Boolean, String> map = new HashMap<Boolean, String>();
		// Checked in order: empty first, then 11 digits starting with 1 and a second digit of 3 to
		// 9, so 13800000000 passes and 12800000000 fails.
		if (TextUtils.isEmpty(tel)) {
			map.put(false, "请输入手机号码");
		} else if (!tel.matches("^1[3-9]\\d{9}$")) {
			map.put(false, "请输入正确的手机号码");
		} else {
			map.put(true, "");
		}
		return map;
	}

	/** 提示登录，确认后打开登录界面 */
	public static void dialog(String str, final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// str names the action that needs login and is inserted into the message.
		builder.setMessage("您还未登陆,登陆后可" + str + ",是否确定登陆");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent();
				intent.setClass(context, Login2Activity.class);
				context.startActivity(intent);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 从assets文件(以";"分隔)读出选项并弹出列表，选中后把文字写入textView(可为null)，
	 * 并以what发给handler，arg1为选中的序号
	 */
	public static void showSelectDialog(final Handler handler,
			final TextView textView, String title, Context context,
			String fileName, final int what) {
		// Items are read from assets on the calling thread before the dialog is built.
		final String[] items = readAssetItems(context, fileName);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (textView != null) {
					// items[which] matches the tapped row because the same array was passed to
					// setItems.
					textView.setText(items[which]);
				}
				Message msg = handler.obtainMessage(what);
				// arg1 carries the index, which callers map back to the order in the asset file.
				msg.arg1 = which;
				msg.sendToTarget();
			}
		});
		builder.create().show();
	}

	/** 读出assets文本文件，按";"或换行切成选项，去掉空项 */
	private static String[] readAssetItems(Context context, String fileName) {
		ArrayList<String> list = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open(fileName), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Each line is split on ';', so a file "a;b" followed by a line "c" gives [a, b,
				// c]; pieces that are blank after trimming are dropped.
				for (String item : line.split(";")) {
					if (item.trim().length() > 0) {
						list.add(item.trim());
					}
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// After a read error, whatever items were gathered so far are returned, possibly none.
		return list.toArray(new String[list.size()]);
	}
}
