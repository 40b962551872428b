/*
 * Shows one user's profile, loaded from the server, and offers friend actions on it. Each time the
 * activity starts, onStart posts a getUserInfo request. The shared handler parses the reply, fills
 * the views through fillData, then selectLayout picks the self, friend or stranger layout by
 * comparing id with uid and checking isFriend. Add, blacklist and delete requests go back through
 * the same handler under their own message codes. parserJsonData sets the shared flag, which the
 * handler then reads to decide whether to broadcast and close. RequestParams opens a progress
 * dialog, and the handler branch that receives the reply closes it.
 */
package com.privinex.square;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.domain.UserInfo;
import com.privinex.center.parser.UserInfoParser;
import com.privinex.citysearch.activity.CitySearchLandscapeFullScreenActivity;
import com.privinex.nearby.NorModeActivity;
import com.privinex.square.adapter.UserInfoGrideViewInterestAdapter;
import com.privinex.square.adapter.UserInfoGrideViewPhotosAdapter;
import com.privinex.utils.ImageUtils;
import com.privinex.utils.Tools;
import com.privinex.widget.MyGridView;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BasicActivity implements View.OnClickListener {
	
	/**
	 * Held so the anonymous listeners and the handler can start activities and show toasts without
	 * qualifying this.
	 */
	private Context context = this;
	private LinearLayout layout_nickAndAge = null;
	private LinearLayout layout_ReleaseAndActivi = null;
	private LinearLayout layout_walls = null;
	private RelativeLayout layout_hisRelease = null;
	private RelativeLayout layout_hisActivi = null;
	private RelativeLayout layout_Sign = null;
	private RelativeLayout layout_Profession = null;
	private RelativeLayout layout_Emotion = null;
	private RelativeLayout layout_Interest = null;
	private RelativeLayout layout_declaration = null;
	private RelativeLayout layout_Location = null;
	private LinearLayout layout_bootom = null;
	private LinearLayout layout_sendMsg = null;
	private LinearLayout layout_DelFriends = null;
	private LinearLayout layout_addFriend = null;
	private LinearLayout layout_BlackFriend = null;
	private TextView txt_rightTop = null;
	private LinearLayout layout_txChagePhotos = null;//个人中心头像
	private ImageView img_wall = null;
	private TextView txt_nickHead = null;
	private TextView txt_nickShow = null;
	private TextView txt_ageShow = null;
	private TextView txt_constellationShow = null;
	private ImageView img_genderShow = null;
	private TextView txt_timeShow = null;
	private TextView txt_tengNm = null;
	private TextView txt_sign = null;
	private ImageView img_profession = null;
	private TextView txt_profession = null;
	private TextView txt_emotion = null;
	private TextView txt_location = null;
	private TextView txt_activi = null;// 参与的活动数
	private TextView txt_release = null;// 发布数
	private TextView txt_declaration = null;
	
	/**
	 * Stays "" when the launching intent has no "id" extra. It is compared with uid to decide
	 * whether the viewer is looking at their own profile.
	 */
	private String id = "";//他人或我自己的用户id
	/**
	 * Filled in initView from the saved "user_id" setting, so it is "" until then and when no user
	 * is stored.
	 */
	private String uid = "";
	private MyGridView gridview = null;
	private MyGridView gridview_interest = null;
	/**
	 * Assigned only after a profile parses successfully. The delete and blacklist branches read
	 * user.getId(), so they depend on a profile having loaded first.
	 */
	public UserInfo user;
	/**
	 * Set by fillData. A value other than "0" or "1" makes selectLayout leave the other-user
	 * layout untouched.
	 */
	private String isFriend = "";// 1是朋友 ；0是陌生人
	
	/**
	 * Replaced with a new list on every RequestParams call, so an earlier request's list is never
	 * reused.
	 */
	private ArrayList<FoodBasicNamePairValue> params;
	
	/**
	 * These values are the Message.what codes that route each server reply, or dialog choice, to
	 * its branch in handler.
	 */
	private static final int GETENDDATA = 4;
	private static final int DELBLACKFRIEND = 5;
	private static final int DELFRIEND = 6;
	private static final int BLACKFRIEND = 7;
	private static final int ADDFRIEND = 8;
	/**
	 * Holds the "return" value of the most recent response that parsed. The handler finishes the
	 * activity when it is true.
	 */
	private boolean flag;
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_userinfo);
		Intent intent = getIntent();
		if (intent.hasExtra("id")) {
			// Without this extra, id stays "" and the request is built for an empty user id.
			id = intent.getStringExtra("id");
		}
	}

	@Override
	protected void initView() {
		uid = mSettings.getString("user_id", "");
		ImageView common_img_left = (ImageView) findViewById(R.id.common_img_left);
		// The back arrow uses headBackListener, inherited from BasicActivity.
		common_img_left.setOnClickListener(headBackListener);
		
		txt_rightTop = (TextView) findViewById(R.id.common_txt_right);
		layout_txChagePhotos = (LinearLayout) findViewById(R.id.layout_txChagePhotos);
		gridview = (MyGridView) findViewById(R.id.gridview_userCentry);
		gridview_interest = (MyGridView) findViewById(R.id.gridview_interest);
		img_wall = (ImageView) findViewById(R.id.img_usercenter_wall);
		txt_nickHead = (TextView) findViewById(R.id.common_tx_middle);
		txt_nickShow = (TextView) findViewById(R.id.show_nick);
		txt_ageShow = (TextView) findViewById(R.id.show_age);
		txt_tengNm = (TextView) findViewById(R.id.txt_tengNm);
		txt_constellationShow = (TextView) findViewById(R.id.show_constellation);
		img_genderShow = (ImageView) findViewById(R.id.show_gender);
		txt_timeShow = (TextView) findViewById(R.id.show_lastLoginTime);
		
		txt_sign = (TextView) findViewById(R.id.txt_sign);
		txt_activi = (TextView) findViewById(R.id.txt_activi);
		txt_release = (TextView) findViewById(R.id.txt_release);
		img_profession = (ImageView) findViewById(R.id.img_profession);
		txt_profession = (TextView) findViewById(R.id.txt_profession);
		txt_emotion = (TextView) findViewById(R.id.txt_emotion);
		txt_location = (TextView) findViewById(R.id.txt_location);
		txt_declaration = (TextView) findViewById(R.id.txt_declaration);
		
		layout_nickAndAge = (LinearLayout) findViewById(R.id.layout_nickAndAge);
		layout_walls = (LinearLayout) findViewById(R.id.layout_walls);
		layout_ReleaseAndActivi = (LinearLayout) findViewById(R.id.layout_ReleaseAndActivi);
		layout_hisRelease = (RelativeLayout) findViewById(R.id.layout_hisRelease);
		layout_hisActivi = (RelativeLayout) findViewById(R.id.layout_hisActivi);
		layout_Sign = (RelativeLayout) findViewById(R.id.layout_Sign);
		layout_Profession = (RelativeLayout) findViewById(R.id.layout_Profession);
		
		layout_declaration = (RelativeLayout) findViewById(R.id.layout_declaration);
		layout_Location = (RelativeLayout) findViewById(R.id.layout_Location);
		layout_Emotion = (RelativeLayout) findViewById(R.id.layout_Emotion);
		layout_Interest = (RelativeLayout) findViewById(R.id.layout_Interest);
		
		layout_bootom = (LinearLayout) findViewById(R.id.layout_bootom);
		layout_sendMsg = (LinearLayout) findViewById(R.id.layout_sendMsg);
		layout_DelFriends = (LinearLayout) findViewById(R.id.layout_DelFriends);
		layout_addFriend = (LinearLayout) findViewById(R.id.layout_addFriend);
		layout_BlackFriend = (LinearLayout) findViewById(R.id.layout_BlackFriend);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The layout click listeners are attached only by intitViewFriends and intitViewStranger.
		// These cases therefore fire only after a profile has loaded and a layout has been chosen.
		switch (v.getId()) {
		case R.id.layout_hisRelease: //监听他人发布的响当当
			// The viewed user's id goes out under the key "uid", not the viewer's own id.
			intent.putExtra("centerbj", "center");
			intent.putExtra("uid",id);
			intent.setClass(context, NorModeActivity.class);
			startActivity(intent);
			break;

		case R.id.layout_hisActivi: //监听他人参与的活动
			intent.putExtra("mark", 1);
			intent.putExtra("uid", id);
			intent.setClass(context, MyReleaseActivity.class);
			startActivity(intent);
			break;
			
		case R.id.layout_sendMsg: //监听发送消息
			// Both ends of the message are passed: the viewer as uidFrom and the viewed user as
			// uidTo.
			intent.putExtra("title", "发送消息");
			intent.putExtra("instruction", "发送消息增进沟通！");
			intent.putExtra("uidFrom", uid);
			intent.putExtra("uidTo", id);
			intent.setClass(context, EditSignSendMsgActivity.class);
			startActivity(intent);
			
			break;
		case R.id.layout_addFriend: // 加好友
			// RequestParams(4) shows the progress dialog and builds uid/uidTo. The reply comes
			// back to handler as ADDFRIEND.
			getDataUI(RequestParams(4),
					"http://api.sample-host.example/index.php?c=front_users&a=addFriend",
					ADDFRIEND, handler);
			break;
		case R.id.layout_BlackFriend: // 拉黑
			// Uses the same blacklist endpoint and BLACKFRIEND code as the "more" dialog's second
			// choice.
			getDataUI(RequestParams(3),
					"http://api.sample-host.example/index.php?c=user&a=blacklistAction",
					BLACKFRIEND, handler);
			break;
		}
		
	}

	@Override
	protected void bodymethod() {
		
	}
	
	// 请求网络的参数
	private ArrayList<FoodBasicNamePairValue> RequestParams(int flag) {
		// Every call shows the progress dialog, even for an unknown flag, which returns an empty
		// list. The handler branch for the reply is expected to close it.
		Tools.showProgressDialog(context);
		params = new ArrayList<FoodBasicNamePairValue>();
		if (flag == 1) {
			// 获取用户资料param，查看他人资料时带上自己的id
			if (id.equals(uid)) {
				params.add(new FoodBasicNamePairValue("user_id", id));
			} else {
				params.add(new FoodBasicNamePairValue("myUid", uid));
				params.add(new FoodBasicNamePairValue("user_id", id));
			}
		} else if (flag == 2) {
			// 删除好友param
			params.add(new FoodBasicNamePairValue("uid", uid));
			params.add(new FoodBasicNamePairValue("uidTo", id));
		} else if (flag == 3) {
			// 把对方拉黑param
			params.add(new FoodBasicNamePairValue("uid", uid));
			params.add(new FoodBasicNamePairValue("uidTo", id));
		} else if (flag == 4) {
			// 加为好友param
			params.add(new FoodBasicNamePairValue("uid", uid));
			params.add(new FoodBasicNamePairValue("uidTo", id));
		}
		return params;
	}
	
	/**
	 * Created while the activity is constructed, so it is bound to that thread's Looper. That lets
	 * handleMessage update views directly.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GETENDDATA: //获取用户资料
				// msg.obj is expected to be the raw response string. A cast failure is caught
				// below like any other failure.
				String result4 = (String) msg.obj;
				try {
					UserInfoParser userInfoParser = new UserInfoParser();
					// An empty parsed list makes get(0) throw. That exception, and any thrown by
					// fillData or selectLayout, lands in the catch, which shows the busy toast.
					List<UserInfo> user1 = userInfoParser.parseJSON(result4);
					user = user1.get(0);
					fillData(user);
					
					 selectLayout();
				} catch (Exception e) {
					Tools.showToast(context, "服务器忙，请稍后再试");
					e.printStackTrace();
				}
				// Closed on both the success and failure paths, so the dialog opened in onStart
				// never stays up.
				Tools.closeProgressDialog();
				break;
				
			case DELBLACKFRIEND:// 对话框选择：0 删除好友，1 拉入黑名单
				// arg1 carries the dialog choice: 0 deletes the friend and 1 blacklists. Any other
				// value sends nothing, and no progress dialog is opened.
				int dialogResult = msg.arg1;
				if (dialogResult == 0) {
					getDataUI(RequestParams(2),
							"http://api.sample-host.example/index.php?c=user&a=deleteFriend",
							DELFRIEND, handler);
				} else if (dialogResult == 1) {
					getDataUI(RequestParams(3),
							"http://api.sample-host.example/index.php?c=user&a=blacklistAction",
							BLACKFRIEND, handler);
				}
				break;
			case DELFRIEND:// 获取接口返回信息：删除好友
				String result6 = (String) msg.obj;// 返回后执行的响应数据,下面为json数据解析过程

				// A null reply means no response body arrived. The dialog is closed here, because
				// parserJsonData is skipped.
				if (result6 == null) {
					Tools.showToast(context, "服务器没有返回数据！");
					Tools.closeProgressDialog();
				} else {
					// Shows the server's retinfo toast and updates flag before flag is checked on
					// the next line.
					parserJsonData(result6);
					if (flag) {
						// The "FRIEND_DEL" broadcast carries the removed user's id so receivers
						// can react, and then this screen closes.
						Intent smsintent = new Intent("FRIEND_DEL");
						smsintent.putExtra("id", user.getId());
						sendBroadcast(smsintent);
						finish();// 关闭掉此activity
					}
					Tools.closeProgressDialog();// 通信结束后关闭
				}
				break;
			case BLACKFRIEND:// 获取接口返回信息：拉黑
				String result7 = (String) msg.obj;// 返回后执行的响应数据,下面为json数据解析过程

				if (result7 == null) {
					Tools.showToast(context, "服务器没有返回数据！");
					Tools.closeProgressDialog();
				} else {
					parserJsonData(result7);
					// Blacklisting sends the same "FRIEND_DEL" broadcast as deletion.
					if (flag) {
							Intent smsintent = new Intent("FRIEND_DEL");
							smsintent.putExtra("id", user.getId());
							sendBroadcast(smsintent);
							finish();// 关闭掉此activity
					}
					Tools.closeProgressDialog();// 通信结束后关闭
				}
				break;

			case ADDFRIEND:// 获取接口返回信息：添加好友
				String result8 = (String) msg.obj;// 返回后执行的响应数据,下面为json数据解析过程

				if (result8 == null) {
					Tools.showToast(context, "服务器没有返回数据！");
					Tools.closeProgressDialog();
				} else {
					parserJsonData(result8);
					// A successful add only closes the screen; unlike delete and blacklist, no
					// broadcast is sent.
					if (flag) {
						finish();// 关闭掉此activity
					}
					Tools.closeProgressDialog();// 通信结束后关闭
				}
				break;
			}
		}
	};
	/**
	 * For example, uid "12" with id "12" gives the self view, and id "30" with isFriend "1" gives
	 * the friend view. Because it runs after fillData, isFriend is already set.
	 */
	protected void selectLayout() {
		if (uid.equals(id)) {
			//查看自己的
			intitViewSelf();
		} else {
			if (isFriend.equals("0")) {
				//陌生人
				intitViewStranger();
			}else if (isFriend.equals("1")) {
				//朋友
				intitViewFriends();
			}
			
		}
		
		
	}
	//解析接口返回结果并提示
	protected void parserJsonData(String result7) {
		try {
			// The reply must have a boolean "return" and a string "retinfo". A missing key or
			// malformed JSON throws JSONException, which is only logged, so no toast appears and
			// flag keeps its previous value.
			JSONObject object = new JSONObject(result7);
			flag = object.getBoolean("return");
			String retinfo = object.getString("retinfo");
			Tools.showToast(context, retinfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	//查看自己的用户资料
	private void intitViewSelf() {
		// On one's own profile the top-right text opens EditUserInfoActivity. The nickname/age
		// row, the counts row and the bottom action bar are all hidden.
		txt_rightTop.setText("设置");
		layout_txChagePhotos.setVisibility(View.GONE);
		layout_nickAndAge.setVisibility(View.GONE);
		layout_ReleaseAndActivi.setVisibility(View.GONE);
		layout_bootom.setVisibility(View.GONE);
		txt_rightTop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, EditUserInfoActivity.class));
				
			}
		});
		
	}
	//查看朋友的用户资料
	private void intitViewFriends() {
		// The bottom bar is shown, but its delete, add and blacklist buttons are hidden. For a
		// friend, those actions go through the "more" dialog instead.
		txt_rightTop.setText("更多");
		layout_txChagePhotos.setVisibility(View.GONE);
		layout_ReleaseAndActivi.setVisibility(View.VISIBLE);
		layout_bootom.setVisibility(View.VISIBLE);
		layout_DelFriends.setVisibility(View.GONE);
		layout_addFriend.setVisibility(View.GONE);
		layout_BlackFriend.setVisibility(View.GONE);
		layout_hisRelease.setOnClickListener(this);
		layout_hisActivi.setOnClickListener(this);
		layout_sendMsg.setOnClickListener(this);
		txt_rightTop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog reports the choice back to handler as DELBLACKFRIEND, with the index
				// in arg1.
				Tools.showSelectDialog(handler, null, "", context, "moreFriend.txt", DELBLACKFRIEND);
			}
		});
	}
	//查看陌生人的用户资料
	private void intitViewStranger() {
		// The add and blacklist buttons keep their layout visibility and get click listeners here.
		// The top-right text gets no listener in this view.
		layout_txChagePhotos.setVisibility(View.GONE);
		layout_ReleaseAndActivi.setVisibility(View.VISIBLE);
		layout_bootom.setVisibility(View.VISIBLE);
		layout_DelFriends.setVisibility(View.GONE);
		layout_hisRelease.setOnClickListener(this);
		layout_hisActivi.setOnClickListener(this);
		layout_sendMsg.setOnClickListener(this);
		layout_addFriend.setOnClickListener(this);
		layout_BlackFriend.setOnClickListener(this);
	}
	
	private void fillData(final UserInfo user2) {
		//1是朋友 ；0是陌生人
		isFriend = user2.getIsFriend();
		// A non-numeric age becomes Integer.MAX_VALUE so that the age > 100 check below hides it.
		// For example, "25" is shown, while "120" and "暂无" are hidden.
		String ageFromService = user2.getAge().trim();
		int age;
		try {
			age = Integer.parseInt(ageFromService);
		} catch (NumberFormatException e) {
			// 年龄不是数字（如“暂无”）时按隐藏处理
			age = Integer.MAX_VALUE;
		}
		txt_nickHead.setText(user2.getNickname().trim());
		ImageUtils.setBackground(img_wall, user2.getBackground());
		txt_nickShow.setText(user2.getNickname().trim());
		//隐藏年龄
		txt_ageShow.setVisibility(View.VISIBLE);
		if (age > 100 || "暂无".equals(user2.getAge())) {
			txt_ageShow.setVisibility(View.GONE);
		}else {
			txt_ageShow.setText(user2.getAge().trim());
		}
		txt_constellationShow.setText(user2.getConstellation());
		//性别图标
		if ("2".equals(user2.getGender().trim())) {
			img_genderShow.setImageResource(R.drawable.ic_woman);
		}
		else {
			img_genderShow.setImageResource(R.drawable.ic_man);
		}
		txt_timeShow.setText(user2.getLastLoginTime().trim());
		
		// Counts are wrapped in parentheses, so "3" displays as "(3)".
		txt_activi.setText("(" + user2.getActivityNum().trim() + ")");
		txt_release.setText("(" + user2.getPublishNum().trim() + ")");
		txt_tengNm.setText(user2.getInviteMark());
		//个性签名为空时隐藏该布局
		layout_Sign.setVisibility(View.VISIBLE);
		if ("暂无".equals(user2.getIntroduction().trim())) {
			layout_Sign.setVisibility(View.GONE);
		}else {
			txt_sign.setText(user2.getIntroduction().trim());
		}
		
		//行业id为空时隐藏该布局
		layout_Profession.setVisibility(View.VISIBLE);
		if ("暂无".equals(user2.getIndustryId().trim())) {
			layout_Profession.setVisibility(View.GONE);
		}else {
			txt_profession.setText(user2.getIndustryName().trim());
		}
		//图片显示
		if (!"暂无".equals(user2.getIndustry())) {
			img_profession.setVisibility(View.VISIBLE);
			Tools.SetImageResource(img_profession, user2.getIndustry(), R.drawable.square_tradedeaulft);
		}else {
			img_profession.setVisibility(View.GONE);
		}
		layout_Emotion.setVisibility(View.VISIBLE);
		// Emotion codes 1 to 5 map to fixed labels, and code 1 hides the row. An unknown code
		// shows a toast and the raw value.
		if ("1".equals(user2.getEmotion().trim())) {
			txt_emotion.setText("保密");
			//情感状态保密时隐藏
			layout_Emotion.setVisibility(View.GONE);
		}else if("2".equals(user2.getEmotion().trim())){
			txt_emotion.setText("单身");
		}else if("3".equals(user2.getEmotion().trim())){
			txt_emotion.setText("恋爱");
		}else if("4".equals(user2.getEmotion().trim())){
			txt_emotion.setText("已婚");
		}else if("5".equals(user2.getEmotion().trim())){
			txt_emotion.setText("同性");
		}else {
			Tools.showToast(context, "服务器返回的情感状态为"+user2.getEmotion()+"不符合要求");
			txt_emotion.setText(user2.getEmotion().trim());
		}
		//个人宣言为空时隐藏该布局
		layout_declaration.setVisibility(View.VISIBLE);
		if ("暂无".equals(user2.getDeclaration().trim())) {
			layout_declaration.setVisibility(View.GONE);
		}else {
			txt_declaration.setText(user2.getDeclaration().trim());
		}
		
		//所在地点为空时隐藏该布局
		layout_Location.setVisibility(View.VISIBLE);
		if ("暂无".equals(user2.getLocation().trim())) {
			layout_Location.setVisibility(View.GONE);
		}else {
			txt_location.setText(user2.getLocation().trim());
		}
		
		// 加载图片墙
		layout_walls.setVisibility(View.VISIBLE);
		String album = user2.getAlbum();
		// The album is a ";"-separated list, so "a.jpg;b.jpg" yields two grid items. An empty
		// value or "暂无" hides the whole wall.
		if (!"".equals(album) && !"暂无".equals(album)) {
			final String[] imagesArr = album.split(";");
			gridview.setAdapter(new UserInfoGrideViewPhotosAdapter(context,
					imagesArr));
			// 点击图片 转入大图大功能
			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent();
					// The full URL array goes along with the tapped index, so the full-screen
					// viewer can page through every photo.
					intent.putExtra("imageUrls", imagesArr);
					// 被点中的图片按位置索引值从 0 开始
					intent.putExtra("position", position);
					intent.setClass(context,
							CitySearchLandscapeFullScreenActivity.class);
					// 转入全屏看图
					startActivity(intent);
				}
			});
		}else {
			layout_walls.setVisibility(View.GONE);
		}
		
		layout_Interest.setVisibility(View.VISIBLE);
		String interest = user2.getInterest().trim();
		// Interests are trimmed first, then split on ";" the same way as the album.
		if (!"暂无".equals(interest) && !"".equals(interest)) {
			String[] interestArr = interest.split(";");
			gridview_interest.setAdapter(new UserInfoGrideViewInterestAdapter(context,
					interestArr));
		}else{
			layout_Interest.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	protected void onStart() {
		// The profile is requested again each time the activity becomes visible, for example after
		// returning from EditUserInfoActivity.
		System.gc();
		super.onStart();
		getDataUI(RequestParams(1),
				"http://api.sample-host.example/index.php?c=user&a=getUserInfo",
				GETENDDATA, handler);
	}
	
	@Override
	protected void onStop() {
		// Only requests garbage collection before the normal stop handling.
		System.gc();
		super.onStop();
	}
	
	
	
}
