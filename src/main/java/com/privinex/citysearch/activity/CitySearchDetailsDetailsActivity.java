/*
 * Shows one city-search entry whose id arrives as the "cid" intent extra, and lets the user like,
 * collect and share it. bodymethod requests the detail through getDataUI. The reply reaches
 * handler as END_DATA1, where paserJsonData fills datas and fillData builds the header and a run
 * of image and text views from the entry's content. Like runs a request on a worker thread and
 * collect updates a local store before posting to the server; both replies come back through the
 * same handler under their own message codes. Both update static counters on
 * CitySearchDetailsActivity. The views are bound in setContentView, so initView and the methods
 * after it depend on that injection.
 */
package com.privinex.citysearch.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.privinex.application.R;
import com.privinex.citysearch.domain.CitySearchItem;
import com.privinex.citysearch.engine.CitySearchDbEngine;
import com.privinex.citysearch.parser.CitySearchItemParser;
import com.privinex.engine.ShareEngine;
import com.privinex.engine.ShareEntity;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.phonebook.activity.BasicActivity;
import com.privinex.square.activity.SquareFindfriendActivity;
import com.privinex.utils.FuzzyUtil;
import com.privinex.utils.SoleUtils;
import com.privinex.utils.Tools;
import com.privinex.utils.exception.MyEOFException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CitySearchDetailsDetailsActivity extends BasicActivity implements
		View.OnClickListener {
	@ViewInject(R.id.citysearch_back)
	private ImageView citysearch_back;// 返回按钮
	@ViewInject(R.id.layout_bottom)
	private LinearLayout layout_bottom;// 底部viewgroup

	/**
	 * Local favourites store. It is created in bodymethod and stays null until then, and the
	 * collect branch of onClick depends on it.
	 */
	private CitySearchDbEngine csd;

	@ViewInject(R.id.layout_collect)
	private LinearLayout layout_collect;// 收藏按钮
	@ViewInject(R.id.layout_backTop)
	private RelativeLayout layout_backTop;// 顶部返回按钮
	@ViewInject(R.id.layout_weiBo)
	private RelativeLayout layout_weiBo;// 分享微博按钮
	@ViewInject(R.id.layout_weiXin)
	private RelativeLayout layout_weiXin;// 分享微信
	@ViewInject(R.id.layout_circleOfFriends)
	private RelativeLayout layout_circleOfFriends;// 分享朋友圈按钮
	@ViewInject(R.id.layout_happyLife)
	private RelativeLayout layout_happyLife;// 分享悠然生活按钮
	@ViewInject(R.id.layout_like)
	private LinearLayout layout_like;// 点赞布局
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;// 内容scrollView

	@ViewInject(R.id.img_like)
	private ImageView img_like;// 点赞图片
	@ViewInject(R.id.img_collect)
	private ImageView img_collect;// 收藏图片

	@ViewInject(R.id.txt_title)
	private TextView txt_title;// 标题
	@ViewInject(R.id.txt_time)
	private TextView txt_time;// 时间
	@ViewInject(R.id.txt_shopName)
	private TextView txt_shopName;// 所在商铺名称
	@ViewInject(R.id.txt_nick)
	private TextView txt_nick; // 昵称
	@ViewInject(R.id.txt_name)
	private TextView txt_name;// 内容标题

	@ViewInject(R.id.img_topBg)
	private ImageView img_topBg;// 模糊背景图片
	@ViewInject(R.id.img_my)
	private ImageView img_my;// 中间悬浮图片
	@ViewInject(R.id.layout_add)
	private RelativeLayout layout_add;// 悬浮图片

	@ViewInject(R.id.layout_parent)
	private LinearLayout layout_parent;// 图文父布局

	/**
	 * Message codes that tell handler which request a reply belongs to: the detail fetch, the like
	 * request and the collect request.
	 */
	private static final int END_DATA1 = 0;
	private static final int END_DATA2 = 1;
	private final static int ENDDATA_COLLECT = 2;

	private DisplayImageOptions options;
	/**
	 * The activity itself, kept as a field so anonymous callbacks and static Tools helpers can
	 * take a Context.
	 */
	private Context context = this;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	protected CitySearchItem item;

	private int widthPixels;// 屏幕宽度
	/**
	 * Holds the parsed entries. paserJsonData appends to it with addAll, and only element 0 is
	 * read, by fillData, collect and request, so collecting needs the detail to have loaded first.
	 */
	private List<CitySearchItem> datas = new ArrayList<CitySearchItem>();
	private ArrayList<FoodBasicNamePairValue> params;
	private String cid = "";
	private String uid = "";
	/**
	 * "1" means the current user has already liked this entry. It is set from the detail reply and
	 * again after a successful like, and onClick checks it to refuse a second like.
	 */
	private String isLike = "";// 是否已点赞
	/**
	 * Entry title, used as the first line of the share text; it stays empty until fillData runs.
	 */
	private String title = "";// 标题

	@Override
	protected void setContentView() {

		setContentView(R.layout.ac_searchcity_details_details);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		// Without the extra, cid stays empty, and the detail request and the local-store check
		// still run with that empty id.
		if (intent.hasExtra("cid")) {
			cid = intent.getStringExtra("cid");
		} else {
			Tools.showToast(context, "亲，冇传cid过来哈!");
		}

	}

	@Override
	protected void initView() {
		item = new CitySearchItem();

		// An empty uid counts as not logged in (see isLogin); onStart reads it again each time the
		// screen becomes visible.
		uid = mSettings.getString("user_id", "");

		// 主页面宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		widthPixels = dm.widthPixels;

		citysearch_back.setOnClickListener(this);
		layout_backTop.setOnClickListener(this);
		layout_weiBo.setOnClickListener(this);
		layout_weiXin.setOnClickListener(this);
		layout_circleOfFriends.setOnClickListener(this);
		layout_happyLife.setOnClickListener(this);
		layout_collect.setOnClickListener(this);
		layout_like.setOnClickListener(this);

	}

	@Override
	protected void bodymethod() {

		csd = new CitySearchDbEngine(context);
		// The starting collect icon comes from the local store, keyed by the intent's cid, while
		// toggling later uses the cid of the loaded item.
		if (csd.isSave(cid)) {
			img_collect.setImageResource(R.drawable.citysearch_shoucang_true);
		} else {
			img_collect.setImageResource(R.drawable.citysearch_shoucang_false);

		}

		// One options object is shared by every image load in fillData and createImageView; the
		// stub, empty-URI and failure cases all show the same default drawable.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.bg_news_list_default)// 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.bg_news_list_default)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.bg_news_list_default)// 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory()// 设置下载的图片是否缓存在内存中
				.cacheOnDisc()// 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
				.build();// 构建完成

		// requestParams also opens the progress dialog, and the reply is handed to handler under
		// END_DATA1.
		getDataUI(requestParams(),
				"http://api.lifeservice.example/index.php?c=ranking&a=getContent",
				END_DATA1, handler);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Built on every click from the current title, so sharing before the detail loads sends
		// only the download line.
		String shareContent = title + "\n"
				+ "乐生活下载地址：http://api.lifeservice.example/wxxy_android.html";
		switch (v.getId()) {
		// 返回
		case R.id.citysearch_back:
			finish();
			break;
		// 顶部返回
		case R.id.layout_backTop:
			finish();

			break;
		// 微博
		case R.id.layout_weiBo:
			// Only the Weibo share reports its outcome with toasts; the WeChat and Moments
			// callbacks below do nothing.
			ShareEntity shareEntity = new ShareEntity(
					new ShareEngine.ShareResultCallback() {

						@Override
						public void success(Platform platform) {
							Tools.showToast(context, "分享成功");
						}

						@Override
						public void error(Platform platform) {
							Tools.showToast(context, "分享出错啦! -.-!");
						}

						@Override
						public void cancel(Platform platform) {
							Tools.showToast(context, "分享取消");
						}
					});

			ShareEngine engine = new ShareEngine(context, shareEntity);
			engine.share(shareContent, SinaWeibo.NAME);

			break;
		// 微信好友
		case R.id.layout_weiXin:
			ShareEntity shareEntityweiXin = new ShareEntity(
					new ShareEngine.ShareResultCallback() {

						@Override
						public void success(Platform platform) {
						}

						@Override
						public void error(Platform platform) {
						}

						@Override
						public void cancel(Platform platform) {
						}
					});

			ShareEngine engineweiXin = new ShareEngine(context,
					shareEntityweiXin);
			engineweiXin.share(shareContent, Wechat.NAME);

			break;

		// 朋友圈
		case R.id.layout_circleOfFriends:
			ShareEntity shareEntityCircle = new ShareEntity(
					new ShareEngine.ShareResultCallback() {

						@Override
						public void success(Platform platform) {

						}

						@Override
						public void error(Platform platform) {

						}

						@Override
						public void cancel(Platform platform) {

						}
					});

			ShareEngine engineCircle = new ShareEngine(context,
					shareEntityCircle);
			engineCircle.share(shareContent, WechatMoments.NAME);

			break;

		// 悠然
		case R.id.layout_happyLife:

			// Sharing inside the app needs a logged-in user. SquareFindfriendActivity is opened
			// for a result with request code 0 and the extra "bj"="share".
			if (isLogin()) {
				intent.setClass(context, SquareFindfriendActivity.class);
				intent.putExtra("bj", "share");
				startActivityForResult(intent, 0);
			} else {
				Tools.dialog("分享给好友", context);
			}
			break;

		// 收藏
		case R.id.layout_collect:

			if (isLogin()) {

				// Collect works as a toggle on the local store. Removing decrements the shared
				// StroreNum and makes no server call. Saving increments it and then notifies the
				// server, whose reply arrives as ENDDATA_COLLECT.
				boolean issave = csd.isSave(datas.get(0).getCid());

				if (issave) {
					boolean removeItem = csd
							.removeItem(datas.get(0).getCid());
					if (removeItem) {
						Tools.showToast(context, "取消收藏");
						img_collect.setImageResource(R.drawable.citysearch_shoucang_false);
						// Keeps the shared counter from going below zero.
						if(CitySearchDetailsActivity.StroreNum>0){
							CitySearchDetailsActivity.StroreNum--;
						}
					} else {
						Tools.showToast(context, "取消收藏失败");
					}
				} else {
					boolean saveItem = csd
							.saveItem(datas.get(0));

					if (saveItem) {
						img_collect.setImageResource(R.drawable.citysearch_shoucang_true);
						CitySearchDetailsActivity.StroreNum++;
						// The server is told about a collect only after the local save has
						// succeeded.
						getDataUI(request(),
								"http://api.lifeservice.example/index.php?c=ranking&a=collect",
								ENDDATA_COLLECT, handler);
					} else {
						Tools.showToast(context, "收藏失败");
					}

				}
			} else {
				Tools.dialog("收藏", context);
			}

			break;

		// 点赞
		case R.id.layout_like:

			if (isLogin()) {
				// Repeat likes are blocked locally from isLike alone, without asking the server.
				if (isLike.equals("1")) {
					Tools.showToast(context, "不能重复点赞");
				} else {
					dianZan();
				}
			} else {
				Tools.dialog("点赞", context);
			}
			break;
		}

	}

	// 收藏
	private ArrayList<FoodBasicNamePairValue> request() {
		// Sends the cid of the loaded item, not the intent's cid.
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("cid", datas.get(0).getCid()));
		return params;
	}

	private void dianZan() {

		// The like request runs off the main thread. Its reply is posted to handler, which was
		// created on the main thread, so parseJsonDatagood can touch views.
		new Thread(new Runnable() {

			@Override
			public void run() {
				getDataAction();
			}
		}).start();
	}

	/** 发送点赞请求，结果交给handler处理 */
	protected void getDataAction() {
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("cid", cid));
		paras.add(new BasicNamePairValue("uid", uid));

		// A device identifier goes along with the entry and user ids.
		paras.add(new BasicNamePairValue("mark", SoleUtils.getDeviceId(context)));

		// Exceptions from the request are only printed, and no toast is shown from here.
		try {
			Tools.getDatagFromServer(paras,
					"http://api.lifeservice.example/index.php?c=ranking&a=like",
					END_DATA2, handler);
		} catch (MyEOFException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	// 数据获取结束
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case END_DATA1:
				// On this path the progress dialog is closed here; otherwise the finally block in
				// paserJsonData closes it.
				if (msg.obj == null) { // 获取失败
					Tools.closeProgressDialog();
					Tools.showToast(context, "服务器返回为空");

				} else {
					String result = (String) msg.obj;

					paserJsonData(result);
					// The content and bottom bar are shown only when parsing yielded at least one
					// entry, so a failed or empty reply leaves them as the layout set them.
					if (datas.size() >= 1) {

						isLike = datas.get(0).getIsLike();
						fillData(datas);
						layout_bottom.setVisibility(View.VISIBLE);
						scrollView.setVisibility(View.VISIBLE);

					}

				}
				break;

			case END_DATA2:
				if (msg.obj == null) { // 获取失败
					Tools.showToast(context, "服务器没有返回数据");

				} else {
					String result = (String) msg.obj;
					parseJsonDatagood(result);
				}
				break;

			case ENDDATA_COLLECT:
				if (msg.obj == null) { // 获取失败
					Tools.showToast(context, "服务器没有返回数据");
				} else {
					String result = (String) msg.obj;

					try {
						JSONObject object = new JSONObject(result);
						// getBoolean throws JSONException when "return" is missing or not a
						// boolean, which falls to the parse-failure toast; success and failure
						// both show the server's retinfo text.
						boolean flag = object.getBoolean("return");

						if (flag) {// 成功
							Tools.showToast(context, object.getString("retinfo"));
						} else {
							Tools.showToast(context, object.getString("retinfo"));
						}

					} catch (JSONException e) {
						Tools.showToast(context, "服务器返回数据异常，解析数据失败");
						e.printStackTrace();
					}
				}
				break;
			}

		};
	};

	/**
	 * Logged in means a non-empty stored user id.
	 */
	private boolean isLogin() {
		return !uid.equals("");
	}

	private ArrayList<FoodBasicNamePairValue> requestParams() {
		// The progress dialog opened here is closed when the END_DATA1 reply arrives, in its null
		// branch or in the finally block of paserJsonData.
		Tools.showProgressDialog(context);
		params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("cid", cid));
		params.add(new FoodBasicNamePairValue("uid", uid));
		return params;
	}

	// 详情数据解析
	protected void paserJsonData(String result) {
		try {
			JSONObject object = new JSONObject(result);
			boolean flag = object.getBoolean("return");

			// On success the whole reply string is parsed again by CitySearchItemParser, and the
			// items are appended to datas.
			if (flag == true) {// 成功
				CitySearchItemParser cd = new CitySearchItemParser();

				List<CitySearchItem> parseJSON = cd.parseJSON(result);
				datas.addAll(parseJSON);

			} else {
				Tools.showToast(context, object.getString("retinfo"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Tools.showToast(context, "服务器返回数据异常，解析数据失败");
		} finally {

			// Closes the dialog on success, on a server-side failure and on malformed JSON alike.
			Tools.closeProgressDialog();

		}
	}

	/**
	 * On a successful like it marks the entry as liked, swaps the icon, sets the static isZan to 1
	 * and raises the static likeNum by one. Any exception, not only JSONException, ends in the
	 * parse-failure toast.
	 */
	protected void parseJsonDatagood(String result) {
		try {
			JSONObject object = new JSONObject(result);
			boolean flag = object.getBoolean("return");

			if (flag == true) {// 成功
				isLike = "1";
				img_like.setImageResource(R.drawable.citysearch_like_true);
				Tools.showToast(context, "点赞成功");
				CitySearchDetailsActivity.isZan = 1;
				CitySearchDetailsActivity.likeNum++;
			} else {
				Tools.showToast(context, object.getString("retinfo"));
			}

		} catch (Exception e) {
			Tools.showToast(context, "服务器返回数据异常，解析数据失败");
			e.printStackTrace();
		}

	}

	/**
	 * Renders only the first entry of the list it is given.
	 */
	protected void fillData(List<CitySearchItem> datas2) {
		CitySearchItem data = datas2.get(0);

		// 标题
		title = data.getTitle();
		txt_name.setText(title);
		// 商铺名称
		txt_shopName.setText(data.getShopName());
		// 昵称
		txt_nick.setText(data.getUserNickname());
		// The top title bar shows the shop name, while txt_name carries the entry title.
		txt_title.setText(data.getShopName());
		// 时间
		String bTime = data.getTime();
		String currentTime = Tools.getCurrentTime();
		try {
			// Shows the whole-day gap between the entry time and now; for an entry posted three
			// days ago the text reads "3天前". If either time fails to parse, txt_time keeps its
			// layout text.
			Integer days = Tools.daysBetween(bTime, currentTime);
			txt_time.setText(days + "天前");
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if ("1".equals(data.getIsLike())) {// 已点赞
			img_like.setImageResource(R.drawable.citysearch_like_true);
		} else {
			img_like.setImageResource(R.drawable.citysearch_like_false);
		}

		// "暂无" from the server means no image, so the load is skipped. When the image does load it
		// is box-blurred before display, and on failure the unblurred fallback drawable from
		// options stays.
		if (!("暂无".equals(data.getImage2()))) {
			imageLoader.displayImage(data.getImage2(), img_topBg, options,
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String arg0, View arg1) {

						}

						@Override
						public void onLoadingFailed(String arg0, View arg1,
								FailReason arg2) {

						}

						@Override
						public void onLoadingComplete(String arg0, View view,
								Bitmap bitMap) {

							Drawable BoxBlurFilter = FuzzyUtil
									.BoxBlurFilter(bitMap);
							((ImageView) view).setImageDrawable(BoxBlurFilter);

						}

						@Override
						public void onLoadingCancelled(String arg0, View arg1) {

						}
					});
		}

		// The floating avatar block is shown first and hidden again when the entry has no user
		// picture.
		layout_add.setVisibility(View.VISIBLE);
		if (!("暂无".equals(data.getUserPicture()))) {
			imageLoader.displayImage(data.getUserPicture(), img_my, options,
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String arg0, View arg1) {

						}

						@Override
						public void onLoadingFailed(String arg0, View arg1,
								FailReason arg2) {

						}

						@Override
						public void onLoadingComplete(String arg0, View view,
								Bitmap loadedImage) {

							// 为图片设置相框 调用Tools方法给图片添加相框
							Bitmap framedPhoto = Tools.createFramedPhoto(
									loadedImage, 90);
							((ImageView) view).setImageBitmap(framedPhoto);
						}

						@Override
						public void onLoadingCancelled(String arg0, View arg1) {

						}
					});
		} else {
			layout_add.setVisibility(View.GONE);
		}

		String content2 = data.getContent2();
		// content2 is split on the literal "||" (the pipes are regex-escaped). Each piece starting
		// with "http" becomes an image and any other piece becomes text, all appended to
		// layout_parent in order. For example "a||<url>||b" gives text, image, text; an empty
		// piece between two separators gives an empty TextView, and trailing empty pieces are
		// dropped by split.
		String[] contentArr = content2.split("\\|\\|");
		for (int i = 0; i < contentArr.length; i++) {

			String str = contentArr[i];
			if (str.startsWith("http")) { // 需要添加图片
				createImageView(str, i);
			} else { // 需要添加文本
				createTextView(str);
			}
		}

	}

	/**
	 * Each image gets its own LinearLayout wrapper and fills the screen width. Its height is
	 * WRAP_CONTENT until the bitmap arrives and is then set from the bitmap's aspect ratio.
	 */
	private void createImageView(final String str, int index) {
		// 得到屏幕的宽度
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		final DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);

		final LinearLayout linearLayout = new LinearLayout(mContext);
		final ImageView iv = new ImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				outMetrics.widthPixels,// 该ImageView属于LinearLayout
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 20, 0, 0); // 留出顶部的约束
		iv.setLayoutParams(params);

		iv.setAdjustViewBounds(true); // 根据图片的长宽与资源的长宽成比例的调整视图的大小
		iv.setBackgroundColor(Color.parseColor("#ff0000"));
		linearLayout.addView(iv);
		imageLoader.displayImage(str, iv, options,
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String arg0, View arg1) {

					}

					@Override
					public void onLoadingFailed(String arg0, View arg1,
							FailReason arg2) {

					}

					@Override
					public void onLoadingComplete(String arg0, View view,
							Bitmap loadedImage) {

						// 原始图片宽度
						float dWidth = loadedImage.getWidth();
						float dHeight = loadedImage.getHeight();
						// Scale to the screen width; for example a 540x300 bitmap on a
						// 1080-pixel-wide screen gives a scale of 2.0 and a height of 600.
						float scale = (float) outMetrics.widthPixels / dWidth;
						float scaledHeight = dHeight * scale;

						ImageView iv2 = (ImageView) view;
						ViewGroup.LayoutParams params2 = iv2.getLayoutParams();
						params2.width = outMetrics.widthPixels;
						// The scaled height is truncated to whole pixels.
						params2.height = (int) scaledHeight;
						iv2.setLayoutParams(params2);

						iv2.setImageBitmap(loadedImage);

					}

					@Override
					public void onLoadingCancelled(String arg0, View arg1) {

					}
				});

		layout_parent.addView(linearLayout);
	}

	/**
	 * Adds one paragraph to layout_parent, with 20-pixel margins on the left, top and right.
	 */
	private void createTextView(String str) {
		TextView tv = new TextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, // 该TextView属于LinearLayout
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(20, 20, 20, 0); // 留出顶部的约束
		tv.setLayoutParams(params);
		tv.setText(str);
		// The single-float setTextSize overload reads 18 as scaled pixels.
		tv.setTextSize(18);
		float mult = 1.0f;
		// Adds 20 pixels of extra space between lines and leaves the multiplier at 1.0.
		tv.setLineSpacing(20, mult);
		tv.setTextScaleX((float) 0.96); // 设置字体横向缩放
		tv.setTextColor(Color.parseColor("#343434"));
		layout_parent.addView(tv);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reads the user id again so a login finished while this screen was stopped takes effect
		// for like, collect and share on return.
		uid = mSettings.getString("user_id", "");
	}

}
