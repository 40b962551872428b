/*
 * Holds the text, color strings and icon resource for a screen header, along with the view ids
 * those values are meant for. MsgBoxFragment builds one with the six-argument constructor and
 * passes it as an Intent extra, which is why it implements Serializable.
 */
package com.privinex.center.domain;

import com.privinex.application.R;

import java.io.Serializable;

public class ActivityHeadObj implements Serializable {
	/**
	 * A fixed id means deserializing an extra checks against this value rather than one computed
	 * from the class shape.
	 */
	private static final long serialVersionUID = -5261884410309929330L;
	private String titleContent;// 标题文本
	private String rightContent;// 右边按钮文本
	/**
	 * Colors are kept as strings such as "#f9f9f9", as MsgBoxFragment passes them; nothing here
	 * parses or checks them.
	 */
	private String headLayoutColor;// 头布局颜色
	private String rightColor;// 右边按钮颜色
	/**
	 * A drawable resource id; 0 when the no-argument constructor is used and no setter is called.
	 */
	private int leftIconResource;// 左边图标
	private String titleColor;// 中间标题颜色
	
	/**
	 * Neither constructor sets these four view ids, so they keep these header-layout defaults
	 * unless a setter changes them.
	 */
	private int headLayoutIds = R.id.layout_head_bg;//头布局
	private int leftIds = R.id.img_head_white_rtxt_back;//左边
	private int titleIds = R.id.txt_head_white_rtxt_title;//中间
	private int rightIds = R.id.txt_head_white_rtxt_right;//右边
	
	/**
	 * Leaves every string null and the icon 0, while the view ids keep their defaults.
	 */
	public ActivityHeadObj(){}
	
	/**
	 * The argument order differs from the field order, so check it when calling. MsgBoxFragment
	 * passes the title, an empty right text, "#f9f9f9" as the header color, "#525252" as the right
	 * color, a back icon, then "#4F4F4F" as the title color.
	 */
	public ActivityHeadObj(String titleContent, String rightContent,
			String headLayoutColor, String rightColor, int leftIconResource,
			String titleColor) {
		this.titleContent = titleContent;
		this.rightContent = rightContent;
		this.headLayoutColor = headLayoutColor;
		this.rightColor = rightColor;
		this.leftIconResource = leftIconResource;
		this.titleColor = titleColor;
	}

	public String getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor;
	}

	public int getLeftIconResource() {
		return leftIconResource;
	}

	public void setLeftIconResource(int leftIconResource) {
		this.leftIconResource = leftIconResource;
	}

	public int getLeftIds() {
		return leftIds;
	}

	public void setLeftIds(int leftIds) {
		this.leftIds = leftIds;
	}

	public int getTitleIds() {
		return titleIds;
	}

	public void setTitleIds(int titleIds) {
		this.titleIds = titleIds;
	}

	public String getTitleContent() {
		return titleContent;
	}

	public void setTitleContent(String titleContent) {
		this.titleContent = titleContent;
	}

	public int getRightIds() {
		return rightIds;
	}

	public void setRightIds(int rightIds) {
		this.rightIds = rightIds;
	}

	public String getRightContent() {
		return rightContent;
	}

	public void setRightContent(String rightContent) {
		this.rightContent = rightContent;
	}

	public int getHeadLayoutIds() {
		return headLayoutIds;
	}

	public void setHeadLayoutIds(int headLayoutIds) {
		this.headLayoutIds = headLayoutIds;
	}

	public String getHeadLayoutColor() {
		return headLayoutColor;
	}

	public void setHeadLayoutColor(String headLayoutColor) {
		this.headLayoutColor = headLayoutColor;
	}

	public String getRightColor() {
		return rightColor;
	}

	public void setRightColor(String rightColor) {
		this.rightColor = rightColor;
	}
	
}
