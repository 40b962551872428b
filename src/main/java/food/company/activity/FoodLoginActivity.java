/*
 * Signs the user in against the login endpoint and, on success, replaces the stored food-module
 * user and saves its id. onClick checks the trimmed fields and sends them URL-encoded. The handler
 * reads the id and the optional nickname from the first entry of the reply's array. The username
 * and password saved locally are the trimmed, unencoded values from the fields.
 */
package food.company.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.privinex.application.R;
import com.privinex.utils.JsonUtils;

import food.company.DBManager.FoodDBManager;
import food.company.data.FoodUserItem;
import food.company.util.FoodTools;
import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 美食登录：成功后把用户存进美食库(user_table)和user_id，mark为"1"时回到调用的界面。
 */
public class FoodLoginActivity extends FoodBaseActivity implements View.OnClickListener {
	private static final String URL_LOGIN = "http://api.sample-host.example/index.php?c=user&a=login";
	private static final int LOGIN = 1;
	protected Context context = this;
	protected EditText edt_username, edt_password;
	protected String username, password;

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_login);
	}

	@Override
	protected void findViewById() {
		edt_username = (EditText) findViewById(R.id.edt_username);
		edt_password = (EditText) findViewById(R.id.edt_password);
		findViewById(R.id.btn_login).setOnClickListener(this);
	}

	@Override
	protected void bodymethod() {
	}

	/**
	 * URLEncoder.encode(String) without a charset is deprecated, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		username = edt_username.getText().toString().trim();
		password = edt_password.getText().toString().trim();
		// Whitespace-only input counts as empty because of the trim above.
		if (username.length() == 0 || password.length() == 0) {
			FoodTools.showToast(context, "用户名和密码不能为空");
			return;
		}
		ArrayList<FoodBasicNamePairValue> paras = new ArrayList<FoodBasicNamePairValue>();
		paras.add(new FoodBasicNamePairValue("username", URLEncoder.encode(username)));
		paras.add(new FoodBasicNamePairValue("password", URLEncoder.encode(password)));
		FoodTools.showProgressDialog(context);
		getDataUI(paras, URL_LOGIN, LOGIN, handler);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			FoodTools.closeProgressDialog();
			String json = (String) msg.obj;
			if (json == null) {
				FoodTools.showToast(context, "网络连接失败");
				return;
			}
			try {
				JSONObject object = new JSONObject(json);
				if (!object.getBoolean("return")) {
					// On a false return the error text is taken from the whole JSON through
					// JsonUtils, not from one key.
					FoodTools.showToast(context, JsonUtils.checkErrorMessage(json));
					return;
				}
				JSONObject info = object.getJSONArray("array").getJSONObject(0);
				FoodUserItem user = new FoodUserItem();
				user.userid = info.getString("id");
				user.username = username;
				user.password = password;
				user.nickname = info.optString("nickname");
				FoodDBManager db = new FoodDBManager(context);
				// Deleting before inserting leaves only the newly signed-in user in the table. The
				// database is closed right away because this manager is local to the callback.
				db.deluser();
				db.insertUser(user);
				db.CloseDB();
				// commit writes user_id synchronously, before the activity finishes.
				mSettings.edit().putString("user_id", user.userid).commit();
				FoodTools.showToast(context, "登录成功");
				// mark为"1"：回到调用的界面
				finish();
			} catch (JSONException e) {
				e.printStackTrace();
				FoodTools.showToast(context, "服务器忙，请稍后再试！");
			}
		}
	};
}
