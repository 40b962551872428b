/*
 * Shows the personal center. On each resume it either shows a logged-out placeholder, or it posts
 * the stored user id and fills in the name, score, sign-in state and task state from the first
 * parsed record. onClick routes taps on the ten entries. The game and message box entries open
 * directly, and the name entry opens login only when logged out. Every other entry needs a login
 * and otherwise shows a login prompt dialog. Replies arrive on UIHandler, which was created on the
 * main thread during construction, so it updates the views there.
 */
package com.privinex.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.domain.TodayUserInfo;
import com.privinex.center.friendmsg.FriendMsgboxActivity;
import com.privinex.center.game.mathfrenzy.MathFrenzyStartActivity;
import com.privinex.center.parser.CenterMainParser;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.CommonUtil;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 个人中心：头像、昵称、积分和今天是否签到，以及积分商城、我的兑换、积分明细、任务、
 * 消息与好友、消息盒子、我的收藏和算术游戏的入口。除消息盒子和游戏外都要先登录。
 */
public class CenterMain extends BaseActivity implements View.OnClickListener {
	private static final String URL_TODAY = "http://api.sample-host.example/index.php?c=center&a=getTodayInfo";
	private static final int TODAY = 1;

	private ImageView img_center_main_portrait;
	private TextView txt_center_main_name, txt_center_main_score,
			txt_center_main_signIn, txt_center_main_task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView. The layout's own white header replaces the window
		// title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_center_main);
		((TextView) findViewById(R.id.txt_head_white_rtxt_title)).setText("个人中心");
		findViewById(R.id.img_head_white_rtxt_back).setOnClickListener(headBackListener);
		img_center_main_portrait = (ImageView) findViewById(R.id.img_center_main_portrait);
		txt_center_main_name = (TextView) findViewById(R.id.txt_center_main_name);
		txt_center_main_score = (TextView) findViewById(R.id.txt_center_main_score);
		txt_center_main_signIn = (TextView) findViewById(R.id.txt_center_main_signIn);
		txt_center_main_task = (TextView) findViewById(R.id.txt_center_main_task);
		// Each id listed here has a matching case in onClick, so a new entry needs both an id here
		// and a case there.
		int[] ids = { R.id.txt_center_main_name, R.id.txt_center_main_signIn,
				R.id.txt_center_main_mall, R.id.txt_center_main_exchange,
				R.id.txt_center_main_points, R.id.txt_center_main_task,
				R.id.txt_center_main_friend, R.id.txt_center_main_msgbox, R.id.txt_center_main_store,
				R.id.txt_center_main_game };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 登录、签到、兑换之后回到这里，重新取一次今天的数据
		if (!CommonUtil.isLogin(context)) {
			// Without a login no request is sent, and these placeholder texts stay until a later
			// resume finds the user logged in.
			txt_center_main_name.setText("未登录，点击登录");
			txt_center_main_score.setText("");
			txt_center_main_signIn.setText("签到");
			return;
		}
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		// The user id comes from default shared preferences, where Login2Activity stores it after
		// a successful login.
		paras.add(new BasicNamePairValue("uid", PreferenceManager
				.getDefaultSharedPreferences(context).getString("user_id", "")));
		// The reply reaches UIHandler with what set to TODAY. The handler does not check what,
		// because this screen makes only this one request.
		Tools.getDataUI(paras, URL_TODAY, TODAY, UIHandler);
	}

	@Override
	public void onClick(View v) {
		Class<?> clz = null;
		switch (v.getId()) {
		// The game and message box return here, before the shared login check at the bottom.
		case R.id.txt_center_main_game:
			startActivity(new Intent(context, MathFrenzyStartActivity.class));
			return;
		case R.id.txt_center_main_msgbox:
			startActivity(new Intent(context, MessageBoxActivity.class));
			return;
		// A tap on the name opens login only when logged out. When logged in it does nothing.
		case R.id.txt_center_main_name:
			if (!CommonUtil.isLogin(context)) {
				startActivity(new Intent(context, Login2Activity.class));
			}
			return;
		case R.id.txt_center_main_signIn:
			clz = SignInListActivity.class;
			break;
		case R.id.txt_center_main_mall:
			clz = NewPointsMallActivity.class;
			break;
		case R.id.txt_center_main_exchange:
			clz = PointsMallChangeListActivity_new.class;
			break;
		case R.id.txt_center_main_points:
			clz = PointsListActivity.class;
			break;
		case R.id.txt_center_main_task:
			clz = TaskListActivity.class;
			break;
		case R.id.txt_center_main_friend:
			clz = FriendMsgboxActivity.class;
			break;
		case R.id.txt_center_main_store:
			clz = NewsMyStoreActivity.class;
			break;
		}
		// The remaining entries all fall through to here. A logged-out user gets the login prompt
		// dialog instead of the target screen.
		if (!CommonUtil.isLogin(context)) {
			Tools.dialog("使用个人中心", context);
			return;
		}
		startActivity(new Intent(context, clz));
	}

	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			// A null obj is treated as a network failure.
			if (json == null) {
				Tools.showToast(context, "网络连接失败");
				return;
			}
			List<TodayUserInfo> list = null;
			// A parse error is only logged. list stays null, and the server's error text is shown
			// below instead.
			try {
				list = new CenterMainParser().parseJSON(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (list == null || list.size() == 0) {
				Tools.showToast(context, JsonUtils.checkErrorMessage(json));
				return;
			}
			// Only the first record is used, even when the parser returns several.
			TodayUserInfo todayUserInfo = list.get(0);
			txt_center_main_name.setText(todayUserInfo.getName());
			txt_center_main_score.setText("积分：" + todayUserInfo.getScore());
			// A signed-in user sees the signed-in label, and anyone else sees the plain sign-in
			// label, which still opens the sign-in list.
			txt_center_main_signIn.setText(todayUserInfo.isSignIn() ? "已签到" : "签到");
			txt_center_main_task.setText(todayUserInfo.isTodayTask() ? "任务(今日已完成)" : "任务");
			Tools.SetImageResource(img_center_main_portrait, todayUserInfo.getPortrait(),
					R.drawable.ic_center_main_portrait_default);
		}
	};
}
