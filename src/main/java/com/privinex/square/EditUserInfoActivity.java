/*
 * Loads the signed-in user's profile from a server, shows it, and lets the user edit fields and
 * manage a photo album of up to eight pictures. The user id comes from default preferences, and
 * getPersonInfo's reply arrives in handler, which parses it into the static user. The reply then
 * builds the album model (mNetFileList with a trailing "add" cell, plus the parallel mNameList),
 * binds the grid and fills the views. Camera results come back through onActivityResult and
 * gallery picks through onRestart, and both edit the same two lists. The save button sends the
 * profile fields and then the album; the album reply closes the progress dialog and, on success,
 * copies user into UserInfoCache and finishes.
 */
package com.privinex.square;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privinex.activity.UserInfoCache;
import com.privinex.application.R;
import com.privinex.center.domain.UserInfo;
import com.privinex.center.parser.UserInfoParser;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.nearby.ImageTool.ImageManager;
import com.privinex.nearby.imagescan.LocalPicIndexActivity;
import com.privinex.nearby.imagescan.ShowImageActivity;
import com.privinex.square.activity.SquareTradeActivity;
import com.privinex.square.adapter.ReAdapter;
import com.privinex.square.adapter.UserInfoGrideViewInterestAdapter;
import com.privinex.square.data.NetFile;
import com.privinex.utils.ImageUtils;
import com.privinex.utils.MyLog;
import com.privinex.utils.Tools;
import com.privinex.widget.MyGridView;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:编辑用户信息的主页面
 * 
 */
public class EditUserInfoActivity extends BasicActivity implements View.OnClickListener {

	/**
	 * Request codes passed to UpLoadFile and getDataUI and matched in handleMessage, so each
	 * server reply is routed to its own branch.
	 */
	private static final int GETENDDATA_EDIT = 1;
	private static final int END_UPLOAD_FILE = 2;
	private static final int GETENDDATA = 3;

	private Context context = this;
	private TextView txt_finish = null;
	private TextView txt_nickHead= null;

	/**
	 * Public and static, so the value is shared by every instance and outlives one screen. It is
	 * set by the GETENDDATA reply and read by onClick, RequestParams, onStart and the
	 * upload-success branch.
	 */
	public static UserInfo user;

	private ImageView img_wall = null;
	private TextView txt_nickShow = null; 
	private TextView txt_ageShow = null;
	private TextView txt_constellationShow = null;
	private ImageView img_genderShow = null;
	private TextView txt_timeShow = null;
	private TextView txt_nick = null;
	private TextView txt_age = null;
	private TextView txt_tengNm = null;
	private TextView txt_sign = null;

	private ImageView img_profession = null;
	private TextView txt_profession = null;
	private TextView txt_emotion = null;
	private TextView txt_location = null;
	private TextView txt_declaration = null;
	private MyGridView gridview = null;
	private MyGridView gridview_interest = null;

	protected SharedPreferences mSettings;
	protected String uid;

	private ArrayList<BasicNamePairValue> params;
	private ReAdapter mReAdapter;

	/**
	 * Local files to send with the album upload. UpLoadToServer clears it and rebuilds it from the
	 * entries of mNetFileList that hold a file.
	 */
	private ArrayList<File> mFileList = new ArrayList<File>();
	/**
	 * Model behind the album grid. Each entry has either a url (a server image name, or the
	 * literal "add" for the add cell) or a local file. When present, the "add" cell is always
	 * last.
	 */
	private ArrayList<NetFile> mNetFileList = new ArrayList<NetFile>();

	/**
	 * True when the current camera or gallery action came from the "add" cell, so results are
	 * appended; false means they replace the entry at mPosition.
	 */
	private boolean addflag = false;
	/**
	 * Grid index of the cell last tapped; the replace and delete paths use it as an index into
	 * both lists.
	 */
	private int mPosition = 0;
	private String mImages = "";
	/**
	 * Image names kept index-aligned with mNetFileList minus the trailing "add" cell, so one
	 * position removes or replaces the same photo in both lists. Joined into imageList on upload.
	 */
	private ArrayList<String> mNameList = new ArrayList<String>();
	// 添加照片时弹出的对话框设置
	protected String[] Items = { "拍照", "从相册中选取" };
	/**
	 * The dialog's which index maps directly onto these arrays: 0 is camera, 1 is gallery, and 2
	 * (only in AllItems) is delete.
	 */
	protected String[] AllItems = { "拍照", "从相册中选取", "删除" };
	protected String ImageAddress = "http://api.service.example/index.php?c=user&a=updateAlbum";
	/**
	 * True while mNetFileList ends with the "add" cell; the delete branch uses it to decide
	 * whether a new "add" cell must be appended.
	 */
	protected boolean mDelFlag = false;

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_edit_userinfo);

		// uid falls back to an empty string when no user_id is stored, and getPersonInfo sends it
		// as is.
		mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		uid = mSettings.getString("user_id", "");
	}

	@Override
	protected void initView() {
		txt_finish = (TextView)findViewById(R.id.common_txt_right);//保存按钮
		txt_finish.setText("保存"); 
		txt_finish.setTextColor(this.getResources().getColor(R.color.square_blue));

		ImageView img_back = (ImageView)findViewById(R.id.common_img_left);//返回按钮
		// Every row below shares this activity as its click listener, and onClick tells them apart
		// by view id.
		img_back.setOnClickListener(headBackListener);
		txt_finish.setOnClickListener(this);

		RelativeLayout layout_nick =(RelativeLayout)findViewById(R.id.layout_nick);
		layout_nick.setOnClickListener(this);
		RelativeLayout layout_age  =(RelativeLayout)findViewById(R.id.layout_age);
		layout_age.setOnClickListener(this);
		RelativeLayout Sign = (RelativeLayout)findViewById(R.id.layout_Sign);
		Sign.setOnClickListener(this);
		RelativeLayout layout_Profession = (RelativeLayout)findViewById(R.id.layout_Profession);//职业
		layout_Profession.setOnClickListener(this);
		RelativeLayout layout_Interest = (RelativeLayout)findViewById(R.id.layout_Interest);//爱好
		layout_Interest.setOnClickListener(this);
		RelativeLayout layout_Emotion = (RelativeLayout)findViewById(R.id.layout_Emotion);//情感状态
		layout_Emotion.setOnClickListener(this);
		RelativeLayout layout_Location = (RelativeLayout)findViewById(R.id.layout_Location);//所在地
		layout_Location.setOnClickListener(this);
		RelativeLayout layout_declaration = (RelativeLayout)findViewById(R.id.layout_declaration);
		layout_declaration.setOnClickListener(this);

		gridview = (MyGridView)findViewById(R.id.gridview_userCentry);
		gridview_interest = (MyGridView)findViewById(R.id.gridview_interest);
		// 交友背景
		img_wall = (ImageView)findViewById(R.id.img_usercenter_wall);
		txt_nickHead = (TextView)findViewById(R.id.common_tx_middle);

		//-----个人信息
		txt_nickShow = (TextView)findViewById(R.id.show_nick);//状态栏下的昵称显示控件
		txt_ageShow = (TextView)findViewById(R.id.show_age);//第一个年龄显示，摆在性别后面的
		txt_tengNm = (TextView)findViewById(R.id.txt_tengNm);//滕牛
		txt_constellationShow = (TextView)findViewById(R.id.show_constellation);//星座
		img_genderShow = (ImageView)findViewById(R.id.show_gender);//性别
		txt_timeShow = (TextView)findViewById(R.id.show_lastLoginTime);//最后登录时间

		txt_nick = (TextView)findViewById(R.id.txt_nick);//昵称详细信息
		txt_age = (TextView)findViewById(R.id.txt_age);//第二个年龄显示，在年龄右面，具体数值
		txt_sign = (TextView)findViewById(R.id.txt_sign);//签名

		img_profession = (ImageView)findViewById(R.id.img_profession);//行业图标
		txt_profession  = (TextView)findViewById(R.id.txt_profession);//具体行业
		txt_emotion = (TextView)findViewById(R.id.txt_emotion);//情感状态
		txt_location= (TextView)findViewById(R.id.txt_location);//所在地
		txt_declaration = (TextView)findViewById(R.id.txt_declaration);//交友宣言

		//爱好里的item监听
		gridview_interest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent=new Intent(context, EditInterestActivity.class);
				startActivity(intent);

			}
		});


	}
	//初始化数据
	public void initDateView() {
		// Example: an album of "a.jpg;b.jpg" gives names [a.jpg, b.jpg] and cells [a.jpg, b.jpg,
		// add] with mDelFlag true. "暂无" or an empty string gives only [add]. Eight or more names
		// get no add cell.
		mImages = user.getAlbum();
		if (!mImages.equals("暂无") && !mImages.equals("")) {
			String[] imageArr = mImages.split(";");
			for (int i = 0; i < imageArr.length; ++i) {
				String str = imageArr[i];
				mNameList.add(str);
				NetFile nf = new NetFile();
				nf.url = str;
				mNetFileList.add(nf);
			}
			if (mNetFileList.size() < 8) {
				NetFile nf = new NetFile();
				nf.url = "add";
				mNetFileList.add(nf);
				mDelFlag = true;
			} else {
				mDelFlag = false;
			}
		}
		if (mImages.equals("暂无") || mImages.equals("")) {
			NetFile nf = new NetFile();
			nf.url = "add";
			mNetFileList.add(nf);
			mDelFlag = true;
		}
	}

	@Override
	protected void bodymethod() {
		getPersonInfo();

	}

	/*
	 * @description:对监听事件进行处理
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {

		// Starts two requests back to back without waiting: the profile fields (reply
		// GETENDDATA_EDIT) and the album (reply END_UPLOAD_FILE). Only the album reply closes the
		// dialog and finishes the screen.
		case R.id.common_txt_right:
			// 上传数据
			UpLoadFile(RequestParams(), null, "http://api.service.example/index.php?c=user&a=updateUser",
					GETENDDATA_EDIT, handler);
			UpLoadToServer();

			break;

		case R.id.layout_nick://昵称
			// Nickname, location and declaration all open the same editor screen, and the
			// fieldName extra tells them apart. The current value is passed as content.
			intent.putExtra("instrution", "使用真实名字让人更快的找到跟认识人");
			intent.putExtra("fieldName", "nick");
			intent.putExtra("content", user.getNickname());
			intent.putExtra("title", "昵称");
			intent.setClass(context, EditNickLocationActivity.class);
			startActivity(intent);
			break;

		case R.id.layout_age://年龄
			intent = new Intent(context, EditAgeActivity.class);
			startActivity(intent);

			break;

		case R.id.layout_Sign://签名
			intent.putExtra("title", "个人签名");
			intent.putExtra("instruction", "添加签名，方便与周围人沟通！");
			intent.setClass(context, EditSignSendMsgActivity.class);
			startActivity(intent);

			break;

		case R.id.layout_Profession://职业
			intent = new Intent(context, SquareTradeActivity.class);
			startActivity(intent);

			break;

		case R.id.layout_Interest://爱好
			intent = new Intent(context, EditInterestActivity.class);
			startActivity(intent);

			break;

		case R.id.layout_Emotion://情感
			intent = new Intent(context, EditEmotionActivity.class);
			startActivity(intent);

			break;

		case R.id.layout_Location://所在地
			intent.putExtra("instrution", "填写真实所在地让人更快的找到跟认识人");
			intent.putExtra("fieldName", "location");
			intent.putExtra("content", user.getLocation());
			intent.putExtra("title", "所在地");
			intent.setClass(context, EditNickLocationActivity.class);
			startActivity(intent);

			break;

		case R.id.layout_declaration://交友宣言
			intent.putExtra("instrution", "填写交友宣言让更你跟更多人认识");
			intent.putExtra("fieldName", "declaration");
			intent.putExtra("content", user.getDeclaration());
			intent.putExtra("title", "交友宣言");
			intent.setClass(context, EditNickLocationActivity.class);
			startActivity(intent);

			break;

		default:
			break;
		}
	}

	/**
	 * 封装提交数据到服务器上的参数
	 */
	private ArrayList<BasicNamePairValue> RequestParams() {
		// Opens the progress dialog. It is closed in handler when the album upload reply
		// arrives.
		Tools.showProgressDialog(context);

		// Each value is encoded with the one-argument URLEncoder.encode, which uses the platform
		// default charset. Birthday, industry, interest and emotion are sent as an empty string
		// when they hold the placeholder "暂无".
		params = new ArrayList<BasicNamePairValue>();
		params.add(new BasicNamePairValue("uid", URLEncoder
				.encode(user.getId())));
		params.add(new BasicNamePairValue("nickname", URLEncoder.encode(user
				.getNickname())));
		params.add(new BasicNamePairValue("gender", URLEncoder.encode(user
				.getGender())));
		params.add(new BasicNamePairValue("introduction", URLEncoder
				.encode(user.getIntroduction())));
		params.add(new BasicNamePairValue("uid", URLEncoder
				.encode(user.getId())));
		params.add(new BasicNamePairValue("nickname", URLEncoder.encode(user
				.getNickname())));
		params.add(new BasicNamePairValue("gender", URLEncoder.encode(user
				.getGender())));
		params.add(new BasicNamePairValue("introduction", URLEncoder
				.encode(user.getIntroduction())));
		params.add(new BasicNamePairValue("declaration", URLEncoder
				.encode(user.getDeclaration())));
		if ("暂无".equals(user.getBirthday())) {
			params.add(new BasicNamePairValue("birthday", URLEncoder.encode("")));
		} else {
			params.add(new BasicNamePairValue("birthday", URLEncoder
					.encode(user.getBirthday())));
		}

		if ("暂无".equals(user.getIndustryId())) {
			params.add(new BasicNamePairValue("industry", URLEncoder.encode("")));
		} else {
			params.add(new BasicNamePairValue("industry", URLEncoder
					.encode(user.getIndustryId())));
		}

		if ("暂无".equals(user.getInterestId())) {
			params.add(new BasicNamePairValue("interest", URLEncoder.encode("")));
		} else {
			params.add(new BasicNamePairValue("interest", URLEncoder
					.encode(user.getInterestId())));
		}
		if ("暂无".equals(user.getEmotion())) {
			params.add(new BasicNamePairValue("emotion", URLEncoder.encode("")));
		} else {
			params.add(new BasicNamePairValue("emotion", URLEncoder.encode(user
					.getEmotion())));
		}

		// Location and declaration are sent without the "暂无" check, so a placeholder value goes to
		// the server as text.
		params.add(new BasicNamePairValue("location", URLEncoder.encode(user
				.getLocation())));

		return params;
	}

	public void UpLoadToServer() {
		mFileList.clear();
		String reImages = "";
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		// Example: names [a.jpg, b.jpg] become "a.jpg;b.jpg;" with a trailing separator. An empty
		// album is sent as "0" rather than an empty string.
		if (mNameList.size() == 0) {
			reImages = "0";
		} else {
			for (String temp : mNameList) {
				reImages += temp + ";";
			}
		}

		// Only cells holding a local file are uploaded. Server-side images are kept only through
		// their names in imageList, and the "add" cell has neither a url-backed name nor a file.
		for (int i = 0; i < mNetFileList.size(); ++i) {
			NetFile nf = mNetFileList.get(i);
			if (nf.file != null) {
				mFileList.add(nf.file);
			}
		}
		// The uid is read again from preferences here, while the profile request sends
		// user.getId().
		paras.add(new BasicNamePairValue("uid", mSettings.getString(
				"user_id", "")));
		paras.add(new BasicNamePairValue("imageList", reImages));

		UpLoadFile(paras, mFileList,
				ImageAddress, END_UPLOAD_FILE, handler);
	}

	/**
	 * @description:解析修改数据
	 */
	protected void parserJsonData(String result) {
		try {
			JSONObject object = new JSONObject(result);
			// The value is discarded, but getString throws when retinfo is missing, so such a
			// reply takes the "server busy" toast path instead of saving.
			object.getString("retinfo");

			boolean flag = object.getBoolean("return");
			if (flag) {
				savePartInfoSharedPreferences();
			}

		} catch (JSONException e) {
			Tools.showToast(context, "服务器忙，请稍后再试");
			e.printStackTrace();
		}
	}

	/**
	 * 当昵称、介绍 、性别修改成功后同步到sharedpreferences
	 */
	private void savePartInfoSharedPreferences() {
		// Only nickname, introduction and gender are mirrored into preferences, and only after the
		// server returns true.
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putString("nickname", user.getNickname());
		editor.putString("introduction", user.getIntroduction());
		MyLog.e("保存sp", "简介 >>> " + user.getIntroduction());
		editor.putString("gender", user.getGender());
		editor.commit();
	}

	protected void savePhotosToSharedPreferences() {
		String album = "";
		// Builds the album string from mFileList, appending ".jpg" to each path before
		// Tools.getFilename and ending every name with ";".
		for (int i = 0; i < mFileList.size(); ++i) {
			album += Tools.getFilename(mFileList.get(i).getPath()
					+ ".jpg") + ";";
		}
		SharedPreferences.Editor editor = mSettings.edit();
		editor.remove("album");
		editor.putString("album", album);
		editor.commit();
	}

	/**
	 * 填充界面数据
	 * 
	 * @param user
	 */
	private void fillData(UserInfo user) {
		String ageFromService = user.getAge().trim();
		// parseInt throws NumberFormatException for a blank or non-numeric age. onStart catches
		// it, and the GETENDDATA branch catches it as a generic Exception.
		int age = Integer.parseInt(ageFromService);
		
		txt_nickHead.setText(user.getNickname().trim());
		
		//交友背景图片
		ImageUtils.setBackground(img_wall, user.getBackground());
		
		//昵称
		txt_nickShow.setText(user.getNickname().trim());
		//年龄大于100就显示暂无，不是的话显示正常年龄
		if (age >100) {
			txt_ageShow.setText("暂无");
		}else {
			txt_ageShow.setText(user.getAge().trim());
		}
		//星座
		txt_constellationShow.setText(user.getConstellation());
		
		//根据性别显示相应的图标
		if ("2".equals(user.getGender().trim())) {
			img_genderShow.setImageResource(R.drawable.ic_woman);
		} else {
			img_genderShow.setImageResource(R.drawable.ic_man);
		}
		//最后登录时间
		txt_timeShow.setText(user.getLastLoginTime().trim());
		
		//昵称，个人简介里的
		txt_nick.setText(user.getNickname().trim());
		//年龄大于100就显示暂无，不是的话显示正常年龄
		if (age >100) {
			txt_age.setText("暂无");
		}else {
			txt_age.setText(user.getAge().trim());
		}
		txt_tengNm.setText(user.getInviteMark());
		
		txt_sign.setText(user.getIntroduction().trim());
		//根据从后台读到的行业值显示相应的图标
		if (!"暂无".equals(user.getIndustry())) {
			img_profession.setVisibility(View.VISIBLE);
			Tools.SetImageResource(img_profession, user.getIndustry(),
					R.drawable.square_tradedeaulft);
		} else {
			img_profession.setVisibility(View.GONE);
		}
		//具体行业
		txt_profession.setText(user.getIndustryName().trim());
		// Emotion codes 1 to 5 map to fixed labels. Any other value shows a toast and is displayed
		// raw.
		if ("1".equals(user.getEmotion().trim())) {
			txt_emotion.setText("保密");
		} else if ("2".equals(user.getEmotion().trim())) {
			txt_emotion.setText("单身");
		} else if ("3".equals(user.getEmotion().trim())) {
			txt_emotion.setText("恋爱");
		} else if ("4".equals(user.getEmotion().trim())) {
			txt_emotion.setText("已婚");
		} else if ("5".equals(user.getEmotion().trim())) {
			txt_emotion.setText("同性");
		} else {
			Tools.showToast(context, "服务器返回的情感状态为"+user.getEmotion()+"不符合要求");
			txt_emotion.setText(user.getEmotion().trim());
		}
		txt_location.setText(user.getLocation().trim());
		txt_declaration.setText(user.getDeclaration().trim());

		
		//-----爱好
		
		gridview_interest.setVisibility(View.VISIBLE);
		String interest = user.getInterest().trim();
		// A placeholder or empty interest hides the grid. Otherwise, "a;b" becomes two cells.
		if (("暂无".equals(interest)) || ("".equals(interest))) {
			gridview_interest.setVisibility(View.GONE);
		} else {
			String[] interestArr = interest.split(";");
			gridview_interest.setAdapter(new UserInfoGrideViewInterestAdapter(context, interestArr ));
		}
	}

	// 显示相册
	void fillAlbumPhotos() {
		// The adapter wraps mNetFileList itself, so edits to the list followed by
		// notifyDataSetChanged redraw the grid without building a new adapter.
		mReAdapter = new ReAdapter(context, mNetFileList,gridview);
		gridview.setAdapter(mReAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
				mPosition = position;
				// The "add" cell offers only camera and gallery. A photo cell also offers delete
				// and a cancel button.
				if (mNetFileList.get(position).url.equals("add")) {
					new AlertDialog.Builder(context).setItems(Items,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									switch (which) {
									case 0: {// 拍照
										capture();
										addflag = true;
									}
										break;
									case 1: {
										// Gallery choices are not returned as a result; they are
										// read from ShowImageActivity.files in onRestart when this
										// screen comes back.
										startActivity(new Intent(context,
												LocalPicIndexActivity.class));
										addflag = true;
									}
										break;
									default:
										break;
									}

								}
							}).show();
				} else {
					new AlertDialog.Builder(context)
					.setTitle("提示")
					.setItems(AllItems,
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {
									switch (which) {
									case 0: {// 拍照
										capture();
										addflag = false;
									}
									break;
									case 1: {
										startActivity(new Intent(
												context,
												LocalPicIndexActivity.class));
										addflag = false;
									}
									break;
									case 2: {// 删除
										//已有添加按钮
										if (mDelFlag) {
											mNetFileList.remove(position);
										} else { 
											//没有添加按钮，补上一个
											mNetFileList.remove(position);
											NetFile nf = new NetFile();
											nf.url = "add";
											mNetFileList.add(nf);
											mDelFlag = true;
										}
										// Safe to use the same index because the add cell is last
										// and never has a matching name.
										mNameList.remove(position);
										mReAdapter.notifyDataSetChanged();
									}
									break;

									default:
									break;
									}

								}
							}).setNegativeButton("取消", null)
					.show();
				}
			}
		});
	}
	
	
	protected File mImageFile;

	private File nextFile() {
        File storeDir;
        // Uses the external storage root when it is mounted, otherwise the data directory. The
        // name is the current time in milliseconds plus ".jpg".
        if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            storeDir = Environment.getExternalStorageDirectory();
        } else {
            storeDir = Environment.getDataDirectory();
        }
        String APP_PATH = storeDir  + "/privinex/images";
        File dir = new File(APP_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = APP_PATH + "/" + System.currentTimeMillis() + ".jpg";
        return new File(path);
    }

	/**
	 * Request code that pairs startActivityForResult in capture with the IMAGE_CAPTURE case in
	 * onActivityResult.
	 */
	public static final int IMAGE_CAPTURE = 1001;

    public void capture() {
        File file = nextFile();
        // Kept in a field because, with EXTRA_OUTPUT set, the camera writes to this file and the
        // result intent is not used for the path.
        mImageFile = file;
        
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));

        startActivityForResult(captureIntent, IMAGE_CAPTURE);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case IMAGE_CAPTURE:
			// A cancelled capture or a missing output file leaves the lists and the grid
			// unchanged.
			if (Activity.RESULT_OK == resultCode) {
				if (mImageFile == null) {
                    Tools.showToast(context, "保存图片失败，请重新拍照或从相册中选择");
                    return;
                }
                if (mImageFile.exists()) {
                    File refile = mImageFile;
                    try {
                    	// Compression takes 50 here, while the gallery path uses 70. If it throws,
                    	// the uncompressed original is used.
                    	refile = new ImageManager(context).compressImage(mImageFile, 50);
					} catch (Exception e) {
						e.printStackTrace();
					}
                    
                    // Example: [a, add] becomes [a], then [a, new], then [a, new, add]. With seven
                    // photos, the eighth fills the grid, no add cell is re-added, and mDelFlag
                    // becomes false.
                    if (addflag) {
                    	mNetFileList.remove(mNetFileList.size()-1);
                    	
                    	NetFile nf = new NetFile();
                    	nf.file = refile;
                    	mNetFileList.add(nf);
                    	mNameList.add(Tools.getFilename(refile.getPath()) + ".jpg");
                    	if (mNetFileList.size()<8){
                        	NetFile nf2 = new NetFile();
                        	nf2.url = "add";
                        	mNetFileList.add(nf2);
                        	mDelFlag = true;
                        } else {
                        	mDelFlag = false;
                        }
                    } else {
                    	// The replace path overwrites the same index in both lists; the cell count
                    	// does not change.
                    	NetFile nf = new NetFile();
                    	nf.file = refile;
                    	mNetFileList.set(mPosition, nf);
                    	mNameList.set(mPosition,Tools.getFilename(refile.getPath()) + ".jpg");
                    }
                    mReAdapter.notifyDataSetChanged();
                }
			}
		}
	}

	
	@Override   
	protected void onRestart() {
		// Runs on every return to this screen, including from field editors, so both branches act
		// only when the gallery left files in ShowImageActivity.files.
		super.onRestart();

		if (addflag && ShowImageActivity.files.size()!=0) {
			// Drops the add cell first. Picks are then appended while the list has fewer than
			// eight entries, and later picks are skipped. Example: six photos and three picks keep
			// only two.
			mNetFileList.remove(mNetFileList.size()-1);
			for (File file : ShowImageActivity.files) {
				if (mNetFileList.size() < 8) {
					NetFile nf = new NetFile();
                    try {
                    	file = new ImageManager(context).compressImage(file, 70);
					} catch (Exception e) {
						e.printStackTrace();
					}
					nf.file = file;
					mNetFileList.add(nf);
					mFileList.add(file);
					
					//照片名字后加上.jpg后缀
					mNameList.add(Tools.getFilename(file.getPath()) + ".jpg");
				}
			}
			// An add cell is restored only if room is left, matching the rule in onActivityResult.
			if(mNetFileList.size()<8){
				NetFile nf2 = new NetFile();
				nf2.url = "add";
				mNetFileList.add(nf2);
				mDelFlag = true;
			} else {
            	mDelFlag = false;
            }
		} else if (ShowImageActivity.files.size()!=0){
			// Replacement uses only the first picked file; extra picks are ignored, and a toast
			// says so.
			File file = null;
			file  = ShowImageActivity.files.get(0);
        	NetFile nf = new NetFile();
        	try {
        		file = new ImageManager(context).compressImage(file, 70);
			} catch (Exception e) {
				e.printStackTrace();
			}
        	nf.file = file;
        	mNetFileList.set(mPosition, nf);
        	mNameList.set(mPosition,Tools.getFilename(file.getPath() + ".jpg"));
        	if (ShowImageActivity.files.size()>1) {
				Tools.showToast(context, "您只能选择一张图片来替换");
			}
		}
		if (mReAdapter != null) {
			mReAdapter.notifyDataSetChanged();
		}
		// Clears the shared picks so a later restart, for example after a field editor, does not
		// apply the same files again.
		ShowImageActivity.files.clear();
	}
	/**
	 * @description:获取用户信息
	 */
	public void getPersonInfo() {
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("user_id", uid));

		// The reply is delivered to handler with what set to GETENDDATA.
		getDataUI(params, "http://api.service.example/index.php?c=user&a=getUserInfo", GETENDDATA, handler);
	}

	/**
	 * Created on the UI thread with the no-argument constructor, so replies are handled on the UI
	 * thread and may touch views and the lists.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GETENDDATA_EDIT:
				// A null obj means the profile request produced no response body; only a toast is
				// shown.
				if(msg.obj==null){
					mFileList.size();
					Tools.showToast(context, "服务器忙，请稍后再试");
				}else{
					String result = (String) msg.obj;
					parserJsonData(result);
				}
				break;
				
			case END_UPLOAD_FILE:
				// Closes the dialog opened in RequestParams. On a true return flag, the edited
				// user becomes the cached profile and the screen finishes; the server's retinfo is
				// toasted either way.
				Tools.closeProgressDialog();
				if (msg.obj != null) {
					try {
						String result = (String) msg.obj;
						JSONObject object = new JSONObject(result);

						boolean flag = object.getBoolean("return");
						if (flag) {
							UserInfoCache.userInfo = EditUserInfoActivity.user;
							finish();
						}

						Tools.showToast(context,	object.getString("retinfo"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case GETENDDATA:
				String jsonStr = (String) msg.obj;
				try {
					UserInfoParser stParser = new UserInfoParser();
					// Only the first parsed element is used. The album model must be built before
					// fillAlbumPhotos wraps it in the adapter, and any failure, including an empty
					// result or a bad age, ends in the toast.
					user = stParser.parseJSON(jsonStr).get(0);
					if (user != null) {
						initDateView();
						fillAlbumPhotos();
						fillData(user);
					}
				} catch (Exception e) {
					Tools.showToast(context, "服务器忙，请稍后再试");
					e.printStackTrace();
				}
				// Runs in both the success and the failure paths, so the dialog never stays open
				// after this reply.
				Tools.closeProgressDialog();
				break;
			}
		};
	};

	/**
	 * @description:重新显示时刷新用户信息
	 */
	@Override
	protected void onStart() {
		System.gc();//回收不用的内存
		super.onStart();
		// user is static, so it may already hold a profile from an earlier instance. The views are
		// then repainted from it before the new load finishes, and on every return from a field
		// editor.
		if (user != null) {
			try {
				fillData(user);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

}
