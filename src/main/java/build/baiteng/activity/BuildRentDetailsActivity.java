/*
 * Shows one rental listing whose fields arrive as string extras on the launching Intent. The
 * values fill the labels and are also copied into mItem, so the favourite button can store or
 * delete the listing through BuildDBManager under the "rent" type. bodymethod depends on
 * findViewById having run first, because it writes into the views found there and uses the mDB
 * opened there. One shared click listener handles going back, toggling the favourite, dialing the
 * landlord, opening the picture gallery and expanding the description. The database is closed in
 * onDestroy.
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

//租房详情
public class BuildRentDetailsActivity extends BuildBaseActivity {

	protected TextView  mTitle_txt, mListing_Description, mTel_txt;
	protected BuildDBManager mDB;
	/**
	 * Stays empty when there are no pictures; otherwise bodymethod fills it by splitting the
	 * "image4" extra, and the gallery receives it.
	 */
	String[] imageUrls = {};
	protected ImageView mRent_right, mImgRent, mBack;
	protected RelativeLayout mSeeLayout;
	protected Button mCalculator_mortgage_btn;
	protected LinearLayout  mMore_Layout, mBottom_img;

	/**
	 * Holds the listing fields in the shape insertSHData stores when the user adds it as a
	 * favourite.
	 */
	protected BuildSecondHandHousingItem mItem = new BuildSecondHandHousingItem();
	protected String mFid, mTitle, mStructure, mArea, mPrice, mAddress,
			mImage, mImage2, mImage3, mImage4, mImages, mUse, mFloor, mYear,
			mFace, mDecoration, mPayment, mPeriphery, mDescription, mTel;

	protected Context mContext = this;

	@Override
	protected void setContentView() {
		setContentView(R.layout.building_ac_rent_details);
	}

	@Override
	protected void findViewById() {
		mDB = new BuildDBManager(mContext);
		mBack = (ImageView) findViewById(R.id.rent_back);
		mImgRent = (ImageView) findViewById(R.id.img_rent);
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
		mRent_right = (ImageView) findViewById(R.id.rent_right);
	}

	@Override
	protected void bodymethod() {
		// Every field is read from the extras under a fixed key that the launching screen has to
		// supply.
		mFid = getIntent().getExtras().getString("fid");
		mTitle = getIntent().getExtras().getString("title");
		mStructure = getIntent().getExtras().getString("structure");
		mArea = getIntent().getExtras().getString("area");
		mPrice = getIntent().getExtras().getString("price");
		mAddress = getIntent().getExtras().getString("address");
		mImage = getIntent().getExtras().getString("image");
		mImage2 = getIntent().getExtras().getString("image2");
		mImage3 = getIntent().getExtras().getString("image3");
		mImage4 = getIntent().getExtras().getString("image4");
		mImages = getIntent().getExtras().getString("images");
		mUse = getIntent().getExtras().getString("use");
		mFloor = getIntent().getExtras().getString("floor");
		mYear = getIntent().getExtras().getString("year");
		mFace = getIntent().getExtras().getString("face");
		mDecoration = getIntent().getExtras().getString("decoration");
		mPayment = getIntent().getExtras().getString("payment");
		mPeriphery = getIntent().getExtras().getString("periphery");
		mDescription = getIntent().getExtras().getString("description");
		mTel = getIntent().getExtras().getString("tel");
		mListing_Description.setText(mDescription);
		mTitle_txt.setText(mTitle);
		// The header picture comes from the "image3" extra, not from the first image.
		imageLoader.displayImage(mImage3, mImgRent, options);
		// Adds the unit to the raw value, so a price of "2500" shows as "2500元/月"; area gets "平米"
		// the same way.
		mPrice_txt.setText(mPrice + "元/月");
		mStructure_txt.setText(mStructure);
		mUse_txt.setText(mUse);
		mYear_txt.setText(mYear);
		mDecoration_txt.setText(mDecoration);
		mArea_txt.setText(mArea + "平米");
		mFloor_txt.setText(mFloor);
		mFace_txt.setText(mFace);
		mPayment_txt.setText(mPayment);
		mAddress_txt.setText(mAddress);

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

		// A listing already saved under this fid and the "rent" type starts with the saved icon,
		// so the toggle below begins in the right state.
		if (mDB.isHadHouseData(mFid, "rent"))
			mRent_right.setImageResource(R.drawable.building_gr_top_recover);
		// The phone field may hold several numbers separated by whitespace; "A B" splits into
		// ["A", "B"] and only "A" is shown.
		String[] str = mTel.split("\\s+");
		mTel_txt.setText(str[0]);

		// 超过三行时截断描述并显示“展开”
		ViewTreeObserver observer = mListing_Description
				.getViewTreeObserver();
		// Line count and line offsets exist only after layout, so the check waits for the first
		// global layout pass.
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				ViewTreeObserver obs = mListing_Description
						.getViewTreeObserver();
				// Removed first so that the setText below, which triggers a new layout, does not
				// run this check again.
				obs.removeGlobalOnLayoutListener(this);
				if (mListing_Description.getLineCount() > 3) {
					// getLineEnd(2) is the character offset just past the third line, because
					// lines are counted from zero.
					int lineEndIndex = mListing_Description.getLayout()
							.getLineEnd(2);
					String text = mListing_Description.getText()
							.subSequence(0, lineEndIndex - 4) + "...";
					mListing_Description.setText(text);
					mMore_Layout.setVisibility(View.VISIBLE);
				} else
					mMore_Layout.setVisibility(View.GONE);
			}
		});

		mImgRent.setOnClickListener(onclicklistener);
		mBack.setOnClickListener(onclicklistener);
		mSeeLayout.setOnClickListener(onclicklistener);
		mMore_Layout.setOnClickListener(onclicklistener);
		mBottom_img.setOnClickListener(onclicklistener);
		mRent_right.setOnClickListener(onclicklistener);

		// 获取多图的数量
		if ("暂无".equals(mImage4))
			mImg_num.setText("0张");
		else {
			imageUrls = mImage4.split(";");
			mImg_num.setText("共" + imageUrls.length + "张");
		}
	}

	/**
	 * 点击事件
	 */
	private View.OnClickListener onclicklistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rent_back:
				// 返回
				finish();
				break;
			case R.id.rent_right:
				// 收藏
				//房源id FID
				if (mDB.isHadHouseData(mFid, "rent")) {
					long mRe = mDB.DelSHDao(mFid);
					// A result of -1 counts as failure, and then neither the toast nor the icon
					// changes.
					if (mRe != -1) {
						BuildTools.showToast(mContext, "删除成功");
						mRent_right
								.setImageResource(R.drawable.building_img_sc);
					}
					break;
				}
				// Reached only when the listing was not stored yet, because the delete branch
				// breaks out first.
				long mRe = mDB.insertSHData(mItem, "rent");
				if (mRe != -1) {
					BuildTools.showToast(mContext, "收藏成功");
					mRent_right
							.setImageResource(R.drawable.building_gr_top_recover);
				}
				break;
			case R.id.bottom_img:
				// 联系房东
				String[] str = mTel.split("\\s+");
				// Exactly two numbers open a choice dialog; any other count falls through to
				// dialing the number shown on screen.
				if (str.length == 2) {
					AlertDialog ad = new AlertDialog.Builder(
							BuildRentDetailsActivity.this)
							.setTitle("租房电话")
							.setSingleChoiceItems(new String[] { str[0],
									str[1] }, -1,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// which is the index of the tapped item, so 0 and 1
											// pick the first and second number.
											switch (which) {
											case 0:
												mItemStr = str[0];
												break;
											case 1:
												mItemStr = str[1];
												break;
											}
											Uri telUri = Uri.parse("tel:"
													+ mItemStr);
											Intent intent = new Intent(
													Intent.ACTION_DIAL, telUri);
											startActivity(intent);
											dialog.dismiss();
										}
									}).show();
					break;
				}
				// This is the first whitespace-separated number, the one set on the label in
				// bodymethod.
				Uri telUri = Uri.parse("tel:" + mTel_txt.getText().toString());
				Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
				startActivity(intent);
				break;
			case R.id.img_rent:
				// 图片多图展示
				if (mImage4.equals("暂无"))
					Toast.makeText(mContext, "暂无相关图片", Toast.LENGTH_SHORT)
							.show();
				else {
					Intent intent1 = new Intent();
					intent1.setClass(mContext,
							CitySearchLandscapeFullScreenActivity.class);
					intent1.putExtra("imageUrls", imageUrls);
					startActivity(intent1);
				}
				break;
			case R.id.more_layout:
				// 展开
				mMore_Layout.setVisibility(View.GONE);
				// Restores the full description that the layout listener shortened.
				mListing_Description.setText(mDescription);
				break;
			case R.id.see_layout:
				// 为您介绍
				finish();
				break;
			}
		}
	};

	protected String mItemStr;

	protected TextView mImg_num;

	protected TextView mPrice_txt;

	protected TextView mStructure_txt;

	protected TextView mUse_txt;

	protected TextView mYear_txt;

	protected TextView mDecoration_txt;

	protected TextView mArea_txt;

	protected TextView mFloor_txt;

	protected TextView mFace_txt;

	protected TextView mPayment_txt;

	protected TextView mAddress_txt;

	@Override
	protected void onDestroy() {
		// Closes the database this activity opened in findViewById before the base class tears
		// down.
		mDB.CloseDB();
		super.onDestroy();
	}

}
