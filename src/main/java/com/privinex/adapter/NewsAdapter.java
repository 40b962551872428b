/*
 * Binds a list of News items to list rows in one of two layouts. Items whose images2 field holds
 * anything but the "暂无" marker get a title, a category badge and three thumbnails; the rest get a
 * title, subtitle, badge and one thumbnail. getView picks the layout, reuses a recycled row only
 * when its tag is the matching holder type, and hands that holder to fillValuePhotos or
 * fillValueNews to set text, colours and images. The holders cache the child views found once by
 * loadNewsPhotosXml and loadNewsXml, so a refill never searches the view tree again.
 */
package com.privinex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.data.News;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseAdapter{
	
private static final String TAG = "NewsAdapter";
	
	/**
	 * Starts empty, so getCount returns 0 before any data arrives. The second constructor and
	 * setList store the caller's list reference rather than a copy, so the caller's later edits
	 * show on the next refresh.
	 */
	private List<News> list = new ArrayList<News>();
	private Context context;
	
	public NewsAdapter(Context context){
		this.context = context;
	}
	
	public NewsAdapter(Context context,List<News> list){
		this.context = context;
		this.list = list;
	}
	
	/**
	 * Only swaps the backing list and does not call notifyDataSetChanged, so the list redraws only
	 * when the caller triggers it.
	 */
	public void setList(List<News> list){
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		News news = list.get(position);
		// Any images2 value other than the marker, even a single URL, selects the multi-image
		// layout.
		if (!news.getImages2().equals("暂无")){
			View xml;
			ViewHolderPhotos holderPhotos;
			if (convertView != null){
				xml = convertView;
				// getViewTypeCount is not overridden, so the recycled view may come from either
				// layout. The class name of its tag shows which holder it carries, and a mismatch
				// inflates a fresh row instead.
				Object obj = xml.getTag();
				String className = obj.getClass().getName();
				if (className.equals(ViewHolderPhotos.class.getName())){
					holderPhotos = (ViewHolderPhotos)obj;
				}else{
					holderPhotos = new ViewHolderPhotos();
					xml = loadNewsPhotosXml(holderPhotos,R.layout.listview_item_photos);
					xml.setTag(holderPhotos);
				}
			}else{
				holderPhotos = new ViewHolderPhotos();
				xml = loadNewsPhotosXml(holderPhotos, R.layout.listview_item_photos);
				xml.setTag(holderPhotos);
			}
			fillValuePhotos(holderPhotos, news);
			return xml;
		}else{
			View xml;
			ViewHolder holder;
			if (convertView != null){
				xml = convertView;
				Object obj = xml.getTag();
				String className = obj.getClass().getName();
				if (className.equals(ViewHolder.class.getName())){
					holder = (ViewHolder)obj;
				}else{
					holder = new ViewHolder();
					xml = loadNewsXml(holder,R.layout.listview_item);
					xml.setTag(holder);
				}
			}else{
				holder = new ViewHolder();
				xml = loadNewsXml(holder,R.layout.listview_item);
				xml.setTag(holder);
			}
			fillValueNews(holder, news);
			return xml;
		}
	}
	
	private void fillValueNews(ViewHolder holder,News news){
		
		if (!news.isFlag()){//根据是否被浏览而改变新闻标题颜色
			// #ff000000 is opaque black. #44000000 is black at alpha 0x44 (68 of 255), so read
			// titles appear faded.
			holder.title.setTextColor(Color.parseColor("#ff000000"));
		}else{
			holder.title.setTextColor(Color.parseColor("#44000000"));
		}
		holder.title.setText(news.getTitle());
		//根据返回不同分类标签,加载不同分类图片
		holder.date.setVisibility(View.VISIBLE);
		// The badge was just made visible because a recycled row may have been hidden by an
		// earlier item. Only tag3 values "1" to "5" pick a drawable; anything else hides it again.
		if (news.getTag3().equals("1")){
			holder.date.setImageResource(R.drawable.ic_item_right_kuaixun);
		}else if(news.getTag3().equals("2")){
			holder.date.setImageResource(R.drawable.ic_item_right_dujia);
		}else if (news.getTag3().equals("3")){
			holder.date.setImageResource(R.drawable.ic_item_right_huodong);
		}else if (news.getTag3().equals("4")){
			holder.date.setImageResource(R.drawable.ic_item_right_redian);
		}else if (news.getTag3().equals("5")){
			holder.date.setImageResource(R.drawable.ic_item_right_none);
		}else{
			holder.date.setVisibility(View.GONE);
		}
		String subtitle = news.getSubtitle();
		holder.subtitle.setText(subtitle);
		String imageUrl = news.getImages();
		// Made visible up front for the same recycling reason as the badge. The marker string
		// hides the thumbnail instead of loading it.
		holder.pic.setVisibility(View.VISIBLE);
		if (imageUrl.equals("暂无")){// 如果暂时没有缩略图url,则隐藏图片
			holder.pic.setVisibility(View.GONE);
		}else{
			holder.pic.setVisibility(View.VISIBLE);
			Tools.SetImageResource(holder.pic, imageUrl);
		}
		
	}
	
	private void fillValuePhotos(ViewHolderPhotos holderPhotos,News news){
		
		if (!news.isFlag()){//根据新闻是否被读过,改变字体颜色
			holderPhotos.title.setTextColor(Color.parseColor("#ff000000"));
		}else{
			holderPhotos.title.setTextColor(Color.parseColor("#44000000"));
		}
		holderPhotos.title.setText(news.getTitle());
		
		holderPhotos.feilei.setVisibility(View.VISIBLE); //这是单独标签分类（例如快讯,独家这 : Tag3）
		if (news.getTag3().equals("1")){
			holderPhotos.feilei.setImageResource(R.drawable.ic_item_right_kuaixun);
		}else if(news.getTag3().equals("2")){
			holderPhotos.feilei.setImageResource(R.drawable.ic_item_right_dujia);
		}else if (news.getTag3().equals("3")){
			holderPhotos.feilei.setImageResource(R.drawable.ic_item_right_huodong);
		}else if (news.getTag3().equals("4")){
			holderPhotos.feilei.setImageResource(R.drawable.ic_item_right_redian);
		}else if (news.getTag3().equals("5")){
			holderPhotos.feilei.setImageResource(R.drawable.ic_item_right_none);
		}else{
			holderPhotos.feilei.setVisibility(View.GONE);
		}
		
		// split drops trailing empty strings, so "a;" yields one URL. At most three URLs are shown
		// and any beyond the third are ignored. For example, "a;b" loads a and b and leaves the
		// default background in the third slot.
		String[] imgSmalls = news.getImages2().split(";");
		// Keeps all three slots on the default background when images2 is the marker.
		if (news.getImages2().equals("暂无")){
			holderPhotos.img0.setImageResource(R.drawable.bg_news_list_default);
			holderPhotos.img1.setImageResource(R.drawable.bg_news_list_default);
			holderPhotos.img2.setImageResource(R.drawable.bg_news_list_default);
		}else if(imgSmalls.length == 1){
			Tools.SetImageResource(holderPhotos.img0, imgSmalls[0]);
			holderPhotos.img1.setImageResource(R.drawable.bg_news_list_default);
			holderPhotos.img2.setImageResource(R.drawable.bg_news_list_default);
		}else if(imgSmalls.length == 2){
			Tools.SetImageResource(holderPhotos.img0, imgSmalls[0]);
			Tools.SetImageResource(holderPhotos.img1, imgSmalls[1]);
			holderPhotos.img2.setImageResource(R.drawable.bg_news_list_default);
		}else{
			Tools.SetImageResource(holderPhotos.img0, imgSmalls[0]);
			Tools.SetImageResource(holderPhotos.img1, imgSmalls[1]);
			Tools.SetImageResource(holderPhotos.img2, imgSmalls[2]);
		}
		
	}
	
	/**
	 * Views of the single-image row, filled by loadNewsXml. date holds the category badge image.
	 */
	class ViewHolder{
		TextView title,subtitle;
		ImageView pic,date;
	}
	
	/**
	 * Inflates the layout without a parent and stores its title, badge and three image views in
	 * the given holder. The caller sets the holder as the tag.
	 */
	private View loadNewsPhotosXml(ViewHolderPhotos holderPhotos,int layoutId){
		View xml = View.inflate(context, layoutId, null);
		holderPhotos.title = (TextView)xml.findViewById(R.id.txt_news_item_titlePhotos);
		holderPhotos.feilei = (ImageView)xml.findViewById(R.id.txt_news_item_timePhotos);
		holderPhotos.img0 = (ImageView)xml.findViewById(R.id.img_news_item_pic0);
		holderPhotos.img1 = (ImageView)xml.findViewById(R.id.img_news_item_pic1);
		holderPhotos.img2 = (ImageView)xml.findViewById(R.id.img_news_item_pic2);
		
		return xml;
	}
	
	private View loadNewsXml(ViewHolder holder,int layoutId){
		View xml = View.inflate(context, layoutId, null);
		holder.title = (TextView)xml.findViewById(R.id.txt_news_item_title);
		holder.subtitle = (TextView)xml.findViewById(R.id.txt_news_item_subtitle);
		holder.pic = (ImageView)xml.findViewById(R.id.img_news_item_pic);
		holder.date = (ImageView)xml.findViewById(R.id.txt_news_item_time);
		
		return xml;
	}
	
	/**
	 * Views of the multi-image row. feilei holds the category badge image.
	 */
	class ViewHolderPhotos{
		TextView title;
		ImageView feilei;
		ImageView img0,img1,img2;
	}

}
