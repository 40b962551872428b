/*
 * Fills item_squarefriend rows with one Userinfo each: nickname, last login time, declaration,
 * age, a gender-coloured age badge, portrait, industry icon and an album marker. Rows are recycled
 * through a ViewHolder kept in the view tag, so each bind must reset every view it touches. Remote
 * images go through the shared Universal Image Loader instance, and the string "暂无" in a field
 * marks it as having no value.
 */
package com.privinex.square.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.square.data.Userinfo;
import com.privinex.utils.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class SquareFriendAdapter extends BaseAdapter {

	/**
	 * Only swaps the reference; the caller still has to call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setDataList(List<Userinfo> dataList) {
		this.dataList = dataList;
	}
	private static DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showStubImage(R.drawable.ic_user_boy_default)
        .showImageForEmptyUri(R.drawable.ic_user_boy_default)
        .showImageOnFail(R.drawable.ic_user_boy_default)
        .cacheInMemory()
        .cacheOnDisc()
        .displayer(new RoundedBitmapDisplayer(15))
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;
	private List<Userinfo> dataList;
	
	public SquareFriendAdapter(Context context, List<Userinfo> dataList) {
		super();
		this.context = context;
		this.dataList = dataList;
	}
	@Override
	public int getCount() {
		return dataList.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder as tag, so findViewById runs once per inflated
		// row rather than once per bind.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		}else{
			holder = new ViewHolder();
			convertView=View.inflate(context, R.layout.item_squarefriend, null);
			holder.portrait=(ImageView) convertView.findViewById(R.id.img_portrait);
			holder.nickname=(TextView) convertView.findViewById(R.id.txt_nickname);
			holder.txt_age=(TextView) convertView.findViewById(R.id.txt_age);
			holder.txt_last_sign_time=(TextView) convertView.findViewById(R.id.txt_last_sign_time);
			holder.tx_signature=(TextView) convertView.findViewById(R.id.hall_signature);
			holder.image_career=(ImageView) convertView.findViewById(R.id.image_career);
			holder.ll_age_gender=(LinearLayout) convertView.findViewById(R.id.ll_age_gender);
			holder.image_career=(ImageView) convertView.findViewById(R.id.image_career);
			holder.image_ispic=(ImageView) convertView.findViewById(R.id.image_ispic);
			convertView.setTag(holder);
		}
		
		// Every getter used below must return non-null, since equals and trim are called on the
		// results directly.
		Userinfo user=dataList.get(position);
		holder.nickname.setText(user.getNickname());
		holder.txt_last_sign_time.setText(user.getLastLoginTime());
		holder.tx_signature.setText(user.getDeclaration());
		
		String pic_url=user.getPicture();
		// With "暂无" the portrait gets a local drawable instead of a request, so the recycled image
		// is replaced in both branches.
		if (!pic_url.equals("暂无")) {
			imageLoader.displayImage(pic_url, holder.portrait,options);	
		}else{
			holder.portrait.setImageResource(R.drawable.citysearchtouxiang_12);
		}
		
		// The industry value is used as an image URI here and is passed again to
		// Tools.SetImageResource below, both acting on image_career.
		String caeer_pic=user.getIndustry();
		if (!caeer_pic.equals("暂无")) {
			imageLoader.displayImage(caeer_pic, holder.image_career);	
		}
		
		String gender=user.getGender();
		// Only "1" and "2" pick a badge; any other gender value leaves the background the row
		// already had.
		if(gender.trim().equals("1")){
			holder.ll_age_gender.setBackgroundResource(R.drawable.ic_boy_age);
		}
		if(gender.trim().equals("2")){
			holder.ll_age_gender.setBackgroundResource(R.drawable.ic_girl_age);
		}
		
		// An age of "暂无" is shown as "无"; any other value, including an empty one, is shown as it
		// is.
		if (user.getAge().trim().equals("暂无")) {
			holder.txt_age.setText("无");
		}else{
			holder.txt_age.setText(user.getAge());
		}
		
		String trade=user.getIndustry();
		Tools.SetImageResource(holder.image_career, trade, R.drawable.square_tradedeaulft);
		
		String image_ispic= user.getAlbum();
		// Both branches set visibility because a recycled row may still hold the previous user's
		// state.
		if (image_ispic.trim().equals("暂无")) {
			holder.image_ispic.setVisibility(View.GONE);
		}else{
			holder.image_ispic.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	class ViewHolder {
		 ImageView portrait ;
		 ImageView image_career ;
		 ImageView image_ispic ;
		 TextView nickname ;
		 TextView txt_age ;
		 TextView txt_last_sign_time ;
		 TextView tx_signature ;
		 LinearLayout ll_age_gender ;
	}
}
