/*
 * Shows one group-buying voucher from values passed in the launching intent: a QR image URL, a
 * name, a date and a voucher code. bodymethod reads the extras and initViews fills the views,
 * loading the image with ImageLoader unless the placeholder value is given. Only the back button
 * responds to clicks.
 */
package food.company.groupBuying;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import food.company.activity.FoodBaseActivity;
import food.company.data.FoodGroupPaperItem;

import java.util.ArrayList;

public class FoodGroupPaperDetailActivity extends FoodBaseActivity implements
		View.OnClickListener {
	protected Context context = this;
	protected TextView detail_group_name;
	protected TextView detail_group_data;
	protected TextView paper_password_text;
	protected ImageView detail_group_erweima;
	protected ImageView paper_detail_back_imageView;

	protected ArrayList<FoodGroupPaperItem> mList = new ArrayList<FoodGroupPaperItem>();

	protected int mPage = 0;

	protected int total = 0;

	/**
	 * Shared by every instance: the default picture shows while loading, for an empty URI and on
	 * failure; images are cached in memory and on disk and decoded as RGB_565.
	 */
	static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.food_ic_pic_default)
			.showImageForEmptyUri(R.drawable.food_ic_pic_default)
			.showImageOnFail(R.drawable.food_ic_pic_default).cacheInMemory()
			.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void setContentView() {
		setContentView(R.layout.food_activity_paper_detail);
	}

	@Override
	protected void findViewById() {
		paper_detail_back_imageView = (ImageView) findViewById(R.id.paper_detail_back_imageView);
		paper_detail_back_imageView.setOnClickListener(this);

		detail_group_name = (TextView) findViewById(R.id.detail_group_name);
		detail_group_data = (TextView) findViewById(R.id.detail_group_data);
		paper_password_text = (TextView) findViewById(R.id.paper_password_text);
		detail_group_erweima = (ImageView) findViewById(R.id.detail_group_erweima);

	}

	protected void initViews(String erweima_url, String name, String data,String password) {
		// 设置二维码图片
		if (erweima_url.equals("暂无")) {
			detail_group_erweima
					.setImageResource(R.drawable.food_ic_pic_default);
		} else {
			// 下载图片
			imageLoader.displayImage(erweima_url, detail_group_erweima,
					options);
		}
		// 设置团购券信息
		detail_group_name.setText(name);
		// Date and voucher code are shown exactly as passed in the intent.
		detail_group_data.setText(data);
		paper_password_text.setText(password);
	}

	@Override
	protected void bodymethod() {
		Intent intent = getIntent();
		String imaggurl = intent.getStringExtra("imaggurl");// 图片连接
		String groupname = intent.getStringExtra("groupname");// 团购券名字
		String groupdata = intent.getStringExtra("groupdata");// 团购券时间
		String grouppassword = intent.getStringExtra("grouppassword");// 团购券号
		//初始化界面
		initViews(imaggurl,groupname,groupdata,grouppassword);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.paper_detail_back_imageView://返回
			finish();
			break;
		
		default:
			break;
		}
	}

}
