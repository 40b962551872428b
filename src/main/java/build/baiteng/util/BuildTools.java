/*
 * Static helpers for the property screens. The only shared state is the single progress dialog,
 * which showProgressDialog replaces and closeProgressDialog clears.
 */
package build.baiteng.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 房产模块工具类：提示、加载框、房贷计算、电话、资源文件、日期、图片。
 */
public class BuildTools {

	/**
	 * Static, so one dialog is shared by every screen; a close call dismisses whichever was opened
	 * last.
	 */
	private static ProgressDialog progressDialog;

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** 显示加载框，同一时间只有一个 */
	public static void showProgressDialog(Context context) {
		// Closing first means a second show replaces the open dialog instead of stacking another
		// over it.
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

	/**
	 * 等额本息：每月还款额 = 本金×月利率×(1+月利率)^月数 / ((1+月利率)^月数 - 1)，保留两位小数
	 */
	public static String CalculateLocan2(Double principal, int months, Double rate) {
		// rate is yearly, as a fraction: 100000, 12 months and 0.12 give r 0.01, pow about 1.1268
		// and "8884.88"; a rate of 0 gives 0/0 and so NaN.
		double r = rate / 12;
		double pow = Math.pow(1 + r, months);
		double money = principal * r * pow / (pow - 1);
		return new DecimalFormat("0.00").format(money);
	}

	/**
	 * 等额本金：每月还款额 = 本金/月数 + (本金 - 已还本金)×月利率，每月一项，保留两位小数
	 */
	public static ArrayList<Double> CalculateLocan1(Double principal, int months, Double rate) {
		ArrayList<Double> list = new ArrayList<Double>();
		double r = rate / 12;
		double base = principal / months;
		for (int i = 0; i < months; i++) {
			// The principal still owed shrinks by base each month: 120000, 12 months and 0.12 give
			// base 10000, then 11200, 11100, down to 10100; months of 0 gives an empty list.
			double money = base + (principal - base * i) * r;
			list.add(Math.round(money * 100) / 100.0);
		}
		return list;
	}

	/** 把未显示的View(如TextView)画成图片 */
	public static Bitmap getBitmapFromView(View view) {
		// UNSPECIFIED lets the view measure to its content, and layout then assigns the bounds
		// that draw uses.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// At least 1 pixel each way, since Bitmap.createBitmap rejects a zero width or height.
		int w = Math.max(1, view.getMeasuredWidth());
		int h = Math.max(1, view.getMeasuredHeight());
		view.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** 取电话文本中的第一个号码，只留数字和"-"，如"0710-1234567 / 13800000000"得"0710-1234567" */
	public static String getTel(String tel) {
		if (tel == null) {
			return "";
		}
		// Splits on runs of whitespace and the listed separators and keeps the first piece, e.g.
		// "电话：0710-1234567" stays whole and then becomes "0710-1234567".
		String[] tels = tel.trim().split("[\\s,，;；/、]+");
		return tels[0].replaceAll("[^0-9\\-]", "");
	}

	/** 确认后打开拨号界面 */
	public static void phone(final Context context, final String phoneNumber) {
		new AlertDialog.Builder(context).setTitle("提示")
				.setMessage("确定要拨打电话" + phoneNumber + "吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_DIAL only fills in the dialer; the user still places the call.
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
						context.startActivity(intent);
					}
				}).setNegativeButton("取消", null).show();
	}

	/** 读取assets下的UTF-8文本，读不到时返回"" */
	public static String getStringFromAssets(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			// Bytes are collected whole and decoded once, so a multi-byte character split across
			// two 1024-byte reads stays intact.
			return out.toString("UTF-8").trim();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** "yyyy-MM-dd HH:mm:ss"的时间还没到时返回true，已过或格式不对时返回false */
	public static boolean getDateValue2(String time) {
		try {
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
			// Parsed in the device's default time zone; after is strict, so a time equal to now
			// gives false.
			return date.after(new Date());
		} catch (ParseException e) {
			return false;
		} catch (NullPointerException e) {
			return false;
		}
	}

	/** 异步加载网络图片 */
	public static void SetImageResource(ImageView imageView, String url) {
		// ImageLoader must have been initialised with a configuration before this runs; RGB_565
		// uses half the memory per pixel of ARGB_8888.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory().cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
