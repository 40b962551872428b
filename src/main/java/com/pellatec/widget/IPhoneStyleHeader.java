/*
 * A header bar built from a left image, a centred title and a right image, each image with a
 * separator view. Its content can be set from XML attributes at inflation or from code later. Each
 * image setter that changes an image's drawable also shows or hides the matching separator. The
 * separator is visible only while that image has a drawable, so the two always stay in step.
 */
package com.pellatec.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IPhoneStyleHeader extends LinearLayout {
	/**
	 * The separator views are never set directly by this class; they are toggled only by the image
	 * setters.
	 */
	View mLeftSep;
	ImageView mLeftImage;
	View mRightSep;
	ImageView mRightImage;
	TextView mTitleView;
	
	/**
	 * This is the only constructor, so the view is meant to be inflated from XML with attributes.
	 */
	public IPhoneStyleHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	public void init(Context context, AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// attachToRoot is true, so the inflated children become children of this LinearLayout,
		// which is what the findViewById calls below search.
		inflater.inflate(R.layout.widget_header, this, true);
		
		mLeftImage = (ImageView) this.findViewById(R.id.image_header_left);
		mRightImage = (ImageView) this.findViewById(R.id.image_header_right);
		mTitleView = (TextView) this.findViewById(R.id.label_title);
		mLeftSep = this.findViewById(R.id.view_left_sep);
		mRightSep = this.findViewById(R.id.view_right_sep);
		
		mLeftImage.setClickable(true);
		mRightImage.setClickable(true);
		
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.IPhoneStyleHeader);
		// A default of -1 marks an absent attribute; the image setters treat a negative id as "no
		// image", clearing it and hiding its separator.
		setLeftImageResource(a.getResourceId(
				R.styleable.IPhoneStyleHeader_leftImage, -1));
		setRightImageResource(a.getResourceId(
				R.styleable.IPhoneStyleHeader_rightImage, -1));
		
		// Here a negative id leaves the background from the inflated layout unchanged.
		setLeftImageBackgroundResource(a.getResourceId(
				R.styleable.IPhoneStyleHeader_leftBackground, -1));
		setRightImageBackgroundResource(a.getResourceId(
				R.styleable.IPhoneStyleHeader_rightBackground, -1));
		
		mTitleView.setText(a.getString(R.styleable.IPhoneStyleHeader_android_text));
		// getDimensionPixelSize returns pixels, so the size is applied with COMPLEX_UNIT_PX; the
		// default 14 therefore means 14 raw pixels.
		mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(R.styleable.IPhoneStyleHeader_android_textSize, 14));
		// The default colour is opaque black.
		mTitleView.setTextColor(a.getColor(R.styleable.IPhoneStyleHeader_android_textColor, 0xFF000000));
	}
	
	/**
	 * 
	 * @return the left-side image view of header
	 */
	public ImageView getLeftImageView(){
		return this.mLeftImage;
	}
	
	/**
	 * 
	 * @return the right-side image view of header
	 */
	public ImageView getRightImageView(){
		return this.mRightImage;
	}
	
	/**
	 * 
	 * @return the title text view of header
	 */
	public TextView getTitleTextView(){
		return this.mTitleView;
	}

	public View getLeftSepView() {
		return mLeftSep;
	}

	public View getRightSepView() {
		return mRightSep;
	}
	
	public void setLeftImageOnClickListener(OnClickListener listener){
		this.mLeftImage.setOnClickListener(listener);
	}
	
	public void setRightImageOnClickListener(OnClickListener listener){
		this.mRightImage.setOnClickListener(listener);
	}
	
	public void setLeftImageResource(int resId){
		if(resId<0){
			mLeftImage.setImageDrawable(null);
		}else{
			mLeftImage.setImageResource(resId);
		}
		// This checks the resulting drawable rather than resId, so any path that leaves no
		// drawable also hides the separator.
		if(mLeftImage.getDrawable()==null){
			mLeftSep.setVisibility(GONE);
		}else{
			mLeftSep.setVisibility(VISIBLE);
		}
	}
	
	/**
	 * Passing null clears the image and hides the left separator.
	 */
	public void setLeftImageDrawable(Drawable drawable){
		mLeftImage.setImageDrawable(drawable);
		if(mLeftImage.getDrawable()==null){
			mLeftSep.setVisibility(GONE);
		}else{
			mLeftSep.setVisibility(VISIBLE);
		}
	}
	
	public void setLeftImageBitmap(Bitmap bm){
		mLeftImage.setImageBitmap(bm);
		if(mLeftImage.getDrawable()==null){
			mLeftSep.setVisibility(GONE);
		}else{
			mLeftSep.setVisibility(VISIBLE);
		}
	}
	
	public Drawable getLeftImage(){
		return this.mLeftImage.getDrawable();
	}
	
	public void setLeftImageBackgroundResource(int resId){
		if(resId<0){
			// Unlike setLeftImageResource, a negative id does nothing here: the current background
			// stays.
			;
		}else{
			mLeftImage.setBackgroundResource(resId);
		}
	}
	
	public void setLeftImageBackgroundDrawable(Drawable drawable){
		// Background setters do not touch the separator.
		mLeftImage.setBackgroundDrawable(drawable);
	}
	
	public Drawable getLeftImageBackground(){
		return this.mLeftImage.getBackground();
	}
	
	/**
	 * Mirrors the left-side logic for the right image and its separator.
	 */
	public void setRightImageResource(int resId){
		if(resId<0){
			mRightImage.setImageDrawable(null);
		}else{
			mRightImage.setImageResource(resId);
		}
		if(mRightImage.getDrawable()==null){
			mRightSep.setVisibility(GONE);
		}else{
			mRightSep.setVisibility(VISIBLE);
		}
	}
	
	public void setRightImageDrawable(Drawable drawable){
		mRightImage.setImageDrawable(drawable);
		if(mRightImage.getDrawable()==null){
			mRightSep.setVisibility(GONE);
		}else{
			mRightSep.setVisibility(VISIBLE);
		}
	}
	
	public void setRightImageBitmap(Bitmap bm){
		mRightImage.setImageBitmap(bm);
		if(mRightImage.getDrawable()==null){
			mRightSep.setVisibility(GONE);
		}else{
			mRightSep.setVisibility(VISIBLE);
		}
	}
	
	public Drawable getRightImage(){
		return this.mRightImage.getDrawable();
	}
	
	public void setRightImageBackgroundResource(int resId){
		if(resId<0){
			;
		}else{
			mRightImage.setBackgroundResource(resId);
		}
	}
	
	public void setRightImageBackgroundDrawable(Drawable drawable){
		mRightImage.setBackgroundDrawable(drawable);
	}
	
	public Drawable getRightImageBackground(){
		return this.mRightImage.getBackground();
	}
	
	public void setText(int resId){
		mTitleView.setText(resId);
	}
	
	public void setText(CharSequence text){
		mTitleView.setText(text);
	}
	
	public CharSequence getText(){
		return mTitleView.getText();
	}
	
	/**
	 * TextView.setTextSize(float) reads the value as scaled pixels, while getTextSize returns raw
	 * pixels, so passing one to the other can change the size.
	 */
	public void setTextSize(float textSize){
		mTitleView.setTextSize(textSize);
	}
	
	public float getTextSize(){
		return mTitleView.getTextSize();
	}
	
	public void setTextColor(int color){
		mTitleView.setTextColor(color);
	}
	
	/**
	 * Returns the TextView's colour state list, which setTextColor replaces with a single colour.
	 */
	public ColorStateList getTextColors(){
		return mTitleView.getTextColors();
	}
}
