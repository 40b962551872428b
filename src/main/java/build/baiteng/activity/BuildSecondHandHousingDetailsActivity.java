/*
 * Shows one second-hand housing listing whose fields arrive as string extras in the launching
 * Intent. From that screen the user can keep or drop the listing as a local favourite, view its
 * pictures, read its full description, dial its phone and open the mortgage calculator.
 * findViewById binds the views and opens the BuildDBManager; bodymethod then fills those views and
 * attaches the listeners, so it relies on findViewById having run first. The listing is copied
 * into mItem, which is the record stored when it is saved as a favourite, and the database handle
 * is closed in onDestroy.
 */
package build.baiteng.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import build.privinex.DBManager.BuildDBManager;
import build.privinex.data.BuildSecondHandHousingItem;
import build.baiteng.util.BuildTools;

import com.privinex.application.R;
import com.privinex.citysearch.activity.CitySearchLandscapeFullScreenActivity;

public class BuildSecondHandHousingDetailsActivity extends BuildBaseActivity {

	protected Context mContext = this;

	protected ImageView mBack, mImgSecondHandHousing, mSecond_hand_housing_right;
	protected TextView mImg_num, mTitle_txt, mPrice_txt, mStructure_txt, mUse_txt, mYear_txt,
 mDecoration_txt,	mArea_txt, mFloor_txt, mFace_txt,
			mPayment_txt, mAddress_txt, mTel_txt, mListing_Description;
	protected Button mCalculator_mortgage_btn;
	protected LinearLayout mMore_Layout, mBottom_img;
	protected RelativeLayout mSeeLayout;
	/**
	 * Filled from the extras in bodymethod and written to the database as the favourite record
	 * when the collect button is pressed.
	 */
	protected BuildSecondHandHousingItem mItem = new BuildSecondHandHousingItem();
	/**
	 * Opened in findViewById and closed in onDestroy; saved listings are looked up by fid together
	 * with the "secondhand" type.
	 */
	protected BuildDBManager mDB;
	//对应项目需要传递的参数
		protected String mFid, mTitle, mStructure, mArea, mPrice, mAddress, mImage, mImage2, mImage3, 
		mImage4, mYear, mUse, mFloor, mFace, mDecoration, mPayment, 
		mPeriphery, mImages, mDescription, mTel;
	
		/**
		 * Picture URLs passed to the full-screen viewer; it stays empty unless image4 holds a
		 * list, in which case bodymethod fills it by splitting on semicolons.
		 */
		String[] imageUrls = new String[]{
				
			};

	//项目电话
	protected String mItemStr;
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.building_ac_second_hand_housing_details);
	}

	@Override
	protected void findViewById() {
		mBack = (ImageView) findViewById(R.id.second_hand_housing_back);
		mImgSecondHandHousing = (ImageView) findViewById(R.id.img_second_hand_housing);
		mSeeLayout = (RelativeLayout) findViewById(R.id.see_layout);
		mMore_Layout = (LinearLayout) findViewById(R.id.more_layout);
		mListing_Description = (TextView) findViewById(R.id.listing_description_txt);
		mBottom_img = (LinearLayout) findViewById(R.id.bottom_img);
		mImg_num = (TextView) findViewById(R.id.img_num);
		mTitle_txt = (TextView) findViewById(R.id.title_txt);
		mPrice_txt = (TextView) findViewById(R.id.price_txt);
		mStructure_txt = (TextView) findViewById(R.id.structure_txt);
		mUse_txt = (TextView) findViewById(R.id.use_txt);
		mYear_txt = (TextView) findViewById(R.id.year_txt);
		mDecoration_txt = (TextView) findViewById(R.id.decoration_txt);
		mArea_txt = (TextView) findViewById(R.id.area_txt);
		mFloor_txt = (TextView) findViewById(R.id.floor_txt);
		mFace_txt = (TextView) findViewById(R.id.face_txt);
		mPayment_txt = (TextView) findViewById(R.id.payment_txt);
		mAddress_txt = (TextView) findViewById(R.id.address_txt);
		mTel_txt = (TextView) findViewById(R.id.tel_txt);
		mCalculator_mortgage_btn = (Button) findViewById(R.id.calculator_mortgage_btn);
		mSecond_hand_housing_right = (ImageView) findViewById(R.id.second_hand_housing_right);
		
		// 数据库创建
		mDB = new BuildDBManager(mContext);
	}

	@Override
	protected void bodymethod() {
	
		// 获取fid
		mFid = getIntent().getExtras().getString("fid");
		mTitle = getIntent().getExtras().getString("title");
		mStructure = getIntent().getExtras().getString("structure");
		mArea = getIntent().getExtras().getString("area");
		mPrice = getIntent().getExtras().getString("price");
		mAddress = getIntent().getExtras().getString("address");
		mImage = getIntent().getExtras().getString("image");
		mImage2 =getIntent().getExtras().getString("image2") ;
		mImage3 = getIntent().getExtras().getString("image3");
		mImages = getIntent().getExtras().getString("images");
		mUse = getIntent().getExtras().getString("use");
		mFloor = getIntent().getExtras().getString("floor");
		mYear = getIntent().getExtras().getString("year");
		mFace = getIntent().getExtras().getString("face");
		mDecoration = getIntent().getExtras().getString("decoration");
		mPayment= getIntent().getExtras().getString("payment");
		mPeriphery = getIntent().getExtras().getString("periphery");
		mDescription = getIntent().getExtras().getString("description");
		mTel = getIntent().getExtras().getString("tel");
		mImage4 = getIntent().getExtras().getString("image4");
		// Each extra is mirrored into mItem so that a saved favourite carries the whole listing,
		// not just the fields shown on screen.
		mItem.setImage4(mImage4);
		mItem.setFid(mFid);
		mItem.setTitle(mTitle);
		mItem.setStructure(mStructure);
		mItem.setArea(mArea);
		mItem.setPrice(mPrice);
		mItem.setAddress(mAddress);
		mItem.setImage(mImage);
		mItem.setImages(mImages);
		mItem.setUse(mUse);
		mItem.setFloor(mFloor);
		mItem.setYear(mYear);
		mItem.setFace(mFace);
		mItem.setDecoration(mDecoration);
		mItem.setPayment(mPayment);
		mItem.setPeriphery(mPeriphery);
		mItem.setDescription(mDescription);
		mItem.setTel(mTel);
		mListing_Description.setText(mDescription);
		// The header picture comes from image3, not from the image4 list used for the picture
		// count and the viewer.
		imageLoader.displayImage(mImage3, mImgSecondHandHousing, options);
		mTitle_txt.setText(mTitle);
		// Price is shown in units of ten thousand yuan, e.g. "120" becomes "120万元"; area likewise
		// gets the square-metre suffix.
		mPrice_txt.setText(mPrice + "万元");//单位
		mStructure_txt.setText(mStructure);
		
		mUse_txt.setText(mUse);
		mYear_txt.setText(mYear);
		mDecoration_txt.setText(mDecoration);
		mArea_txt.setText(mArea + "平米");
		mFloor_txt.setText(mFloor);
		mFace_txt.setText(mFace);
		mPayment_txt.setText(mPayment);
		mAddress_txt.setText(mAddress);
		// An already saved listing starts with the collected icon, so the favourite button matches
		// the database state on entry.
		if (mDB.isHadHouseData(mFid, "secondhand")) {
			mSecond_hand_housing_right.setImageResource(R.drawable.building_gr_top_recover);
		}
		// 按空白分隔，获取第一个电话号码
		String[] str = mTel.split("\\s+");
		// Only the first number is displayed, e.g. "0571-1234 0571-5678" shows "0571-1234"; the
		// full string stays in mTel for the call chooser.
		mTel_txt.setText(str[0]);
		// 进行判断， 如果超过三行进行截取
		ViewTreeObserver	observer = mListing_Description.getViewTreeObserver();
		// The line count is only known after layout, so truncation waits for the first global
		// layout pass.
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				ViewTreeObserver obs = mListing_Description.getViewTreeObserver();
				// The listener is removed before the setText below, so the relayout of the
				// shortened text does not run this check again.
				obs.removeGlobalOnLayoutListener(this);
				// If the third line ends at character 60, characters 0 to 55 are kept and "..." is
				// appended. The more layout is then shown so the full text can be restored.
				if (mListing_Description.getLineCount() > 3) {
					//    获取第三行结尾字符索引 
					int lineEndIndex = mListing_Description.getLayout().getLineEnd(2); //下标 2 即第3行
					//    获取第一行到第三行内容 
					String text = mListing_Description.getText().subSequence(0, lineEndIndex -4) + "...";
					mListing_Description.setText(text);
					mMore_Layout.setVisibility(View.VISIBLE);
				} else {
//					不超过三行时隐藏
					mMore_Layout.setVisibility(View.GONE);
				}
			}
		});
		
		mImgSecondHandHousing.setOnClickListener(onclicklistener);
		mBack.setOnClickListener(onclicklistener);
		mSeeLayout.setOnClickListener(onclicklistener);
		mMore_Layout.setOnClickListener(onclicklistener);
		mBottom_img.setOnClickListener(onclicklistener);
		mCalculator_mortgage_btn.setOnClickListener(onclicklistener);
		mSecond_hand_housing_right.setOnClickListener(onclicklistener);
		// The literal "暂无" marks a listing with no pictures; otherwise image4 is a
		// semicolon-separated list, e.g. "a.jpg;b.jpg;c.jpg" gives three URLs and "共3张".
		if ("暂无".equals(mImage4)) {
			mImg_num.setText("0");
		} else {
			imageUrls = mImage4.split(";");
			mImg_num.setText("共" + imageUrls.length + "张");
		}
		
	}
	
	//					*******************************二手房详情监听事件**********************************
			private View.OnClickListener onclicklistener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// All clickable views share this listener and are told apart by view id.
					switch (v.getId()) {
					case R.id.second_hand_housing_back://返回键
						finish();
						break;
					case R.id.second_hand_housing_right://右侧收藏按钮
						// Acts as a toggle: an existing favourite is deleted and the method
						// returns, otherwise mItem is inserted. A result of -1 from either call is
						// treated as failure and leaves the icon unchanged.
						if (mDB.isHadHouseData(mFid, "secondhand")) {
							long rowid = mDB.DelSHDao(mFid);
							if (rowid != -1) {
								BuildTools.showToast(mContext, "删除成功");
								mSecond_hand_housing_right.setImageResource(R.drawable.building_img_sc);
							}
							return;
						}
						long rowid = mDB.insertSHData(mItem, "secondhand");
						if (rowid != -1) {
							BuildTools.showToast(mContext, "收藏成功");
							mSecond_hand_housing_right.setImageResource(R.drawable.building_gr_top_recover);
						}
						break;
			
					case R.id.see_layout:
						finish();
						break;
						//查看图片
					case R.id.img_second_hand_housing: 
						
						// Uses the same "暂无" marker as bodymethod; otherwise the viewer receives
						// the imageUrls array filled there.
						if (mImage4.equals("暂无")) {
							Toast.makeText(mContext, "暂无相关图片", Toast.LENGTH_SHORT).show();
						} else {
							Intent intent = new Intent();  
					        intent.setClass(mContext, CitySearchLandscapeFullScreenActivity.class);  
					        intent.putExtra("imageUrls", imageUrls);
					        startActivity(intent); 
						}
						break;
					case R.id.more_layout:
						// Restores the untruncated description and hides the expander, which
						// undoes the cut made in the layout listener.
						mMore_Layout.setVisibility(View.GONE);
						mListing_Description.setText(mDescription);
						break;
					case R.id.bottom_img:
						// 按空白分隔电话号码
						final String[] str  = mTel.split("\\s+");
						// A chooser is only offered for exactly two numbers; any other count dials
						// the first number shown in mTel_txt.
						if (str.length == 2) {
							new AlertDialog.Builder(BuildSecondHandHousingDetailsActivity.this)
							.setTitle("项目电话")
							.setSingleChoiceItems(new String[] {
							str[0],
									str[1] }, -1,
							
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// which is the chosen row, 0 or 1, matching the two entries.
									// ACTION_DIAL only opens the dialer with the number filled in
									// and does not place the call.
									switch (which) {
									case 0:
										mItemStr = str[0];
										break;

									case 1:
										mItemStr = str[1];
										break;
									}
									//进行拨号
									Uri  callNumber = Uri.parse("tel:"+ mItemStr);
									Intent phoneintent = new Intent(Intent.ACTION_DIAL, callNumber);
									startActivity(phoneintent);
									
									dialog.dismiss();
								}
							}).show();
							
							return;
						}
						//进行拨号
							Uri  callNumber = Uri.parse("tel:"+ mTel_txt.getText().toString());
							Intent phoneintent = new Intent(Intent.ACTION_DIAL, callNumber);
							startActivity(phoneintent);
						
						break;
					case R.id.calculator_mortgage_btn:	//计算按钮
						
						startActivity(new Intent(BuildSecondHandHousingDetailsActivity.this,BuildCalculateActivity.class));
						
						break;
					}
				}
			};

	
	@Override
	protected void onDestroy() {
		// The database is closed before the superclass teardown, as its last use in this activity.
		mDB.CloseDB();
		super.onDestroy();
	}

}
