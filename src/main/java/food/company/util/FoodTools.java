/*
 * Static helpers shared by the food screens: toasts, a single progress dialog, image loading,
 * select and dial dialogs, phone parsing, and a server request that reports through a Handler.
 * Several methods forward to com.privinex.utils.Tools. The progress dialog is kept in one static
 * field, so opening a new one closes the previous one.
 */
package food.company.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;


import food.privinex.httpmethod.FoodBasicNamePairValue;
import food.privinex.httpmethod.FoodNetConnection;

import com.privinex.utils.Tools;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * 美食模块工具类：提示、加载框、图片、选择框、电话、网络请求。
 */
public class FoodTools {

	/**
	 * The dialog currently shown, or null. It is shared by every screen, so closeProgressDialog
	 * from any handler dismisses whichever dialog is open.
	 */
	private static ProgressDialog progressDialog;

	public static void showToast(Context context, String msg) {
		Tools.showToast(context, msg);
	}

	public static void showProgressDialog(Context context) {
		showProgressDialog(context, null, "正在加载，请稍后...");
	}

	/** 显示加载框，同一时间只有一个 */
	public static void showProgressDialog(Context context, String title,
			String msg) {
		closeProgressDialog();
		progressDialog = new ProgressDialog(context);
		if (title != null) {
			progressDialog.setTitle(title);
		}
		progressDialog.setMessage(msg);
		// Touching outside does not cancel it, so it stays until closeProgressDialog runs.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	public static void closeProgressDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Clearing the field makes a second close call a no-op.
			progressDialog = null;
		}
	}

	/** 异步加载网络图片 */
	public static void SetImageResource(ImageView imageView, String url) {
		Tools.SetImageResource(imageView, url);
	}

	/**
	 * 从assets文件(以";"分隔)读出选项并弹出列表，选中后把文字写入textView(可为null)，
	 * 并以what发给handler，arg1为选中的序号
	 */
	public static void showSelectDialogflag(final Handler handler,
			final TextView textView, String title, Context context,
			String fileName, final int what) {
		Tools.showSelectDialog(handler, textView, title, context, fileName, what);
	}

	

	/** 电话字段里可能有多个号码，取第一个，只留数字和"-" */
	public static String getTel(String tel) {
		// Splits on commas, semicolons, slashes, 、 or whitespace (ASCII and full-width). It then
		// strips everything except digits and '-' from each part and returns the first non-empty
		// result. "Tel:010-1234，5678" gives "010-1234", and input with no digits gives "".
		for (String part : tel.split("[,，;；/、\\s]+")) {
			String number = part.replaceAll("[^0-9-]", "");
			if (number.length() > 0) {
				return number;
			}
		}
		return "";
	}

	/** 确认后打开拨号界面 */
	public static void phone(final Context context, final String phoneNumber) {
		new AlertDialog.Builder(context).setTitle("提示")
				.setMessage("确定要拨打电话 " + phoneNumber + " 吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri
								.parse("tel:" + phoneNumber));
						context.startActivity(intent);
					}
				}).setNegativeButton("取消", null).show();
	}

	/** 去掉数组中的空字符串 */
	public static String[] refreshArr(String[] arr) {
		ArrayList<String> list = new ArrayList<String>();
		for (String s : arr) {
			// Null and blank entries are dropped, and kept entries stay untrimmed: {"a", " ",
			// null, "b"} becomes {"a", "b"}.
			if (s != null && s.trim().length() > 0) {
				list.add(s);
			}
		}
		return list.toArray(new String[list.size()]);
	}

	/** 校验手机号：key为false时value是错误提示 */
	public static Map<Boolean, String> validateTel(String tel) {
		return Tools.validateTel(tel);
	}

	/**
	 * 同步请求服务器，结果以what发给handler，obj为返回的字符串，失败时为null
	 */
	public static void getDatagFromServer(
			ArrayList<FoodBasicNamePairValue> paras, String url, int what,
			Handler handler) throws FoodMyEOFException, IOException {
		String result = null;
		try {
			result = FoodNetConnection.GetDataFromPHP(paras, null, url);
		} catch (EOFException e) {
			throw new FoodMyEOFException(e.toString(), e);
		} finally {
			// Sent from finally, so the handler hears about every call. result stays null if the
			// request throws, and an IOException other than EOF still reaches the caller after the
			// message goes out.
			handler.obtainMessage(what, result).sendToTarget();
		}
	}
}
