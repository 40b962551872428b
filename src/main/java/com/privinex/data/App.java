package com.privinex.data;

/**
 * Plain holder for one app record. Every field is a String, so sizes, times and counts arrive as
 * text and any parsing or validation happens in the callers. Unset fields stay null.
 */
public class App {

	private String app_id;
	private String app_name;
	private String app_logo;
	private String app_content;

	private String app_type;
	private String app_type2;
	private String app_packageName;

	private String app_url;
	private String app_time;
	private String app_download;
	private String versionName;
	private String versionContent;
	private String versionTime;

	/**
	 * The size, image, developer and second-content fields have no constructor, so they are filled
	 * only through the setters below.
	 */
	private String app_size;
	private String app_images;
	private String app_developers;
	private String app_content2;

	public String getApp_id() {
		return app_id;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public String getApp_name() {
		return app_name;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public String getApp_logo() {
		return app_logo;
	}

	public void setApp_logo(String app_logo) {
		this.app_logo = app_logo;
	}

	public String getApp_url() {
		return app_url;
	}

	public void setApp_url(String app_url) {
		this.app_url = app_url;
	}

	public String getApp_type() {
		return app_type;
	}

	public void setApp_type(String app_type) {
		this.app_type = app_type;
	}

	public String getApp_content() {
		return app_content;
	}

	public void setApp_content(String app_content) {
		this.app_content = app_content;
	}

	public String getApp_time() {
		return app_time;
	}

	public void setApp_time(String app_time) {
		this.app_time = app_time;
	}

	public String getApp_type2() {
		return app_type2;
	}

	public void setApp_type2(String app_type2) {
		this.app_type2 = app_type2;
	}

	public String getApp_download() {
		return app_download;
	}

	public void setApp_download(String app_download) {
		this.app_download = app_download;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionContent() {
		return versionContent;
	}

	public void setVersionContent(String versionContent) {
		this.versionContent = versionContent;
	}

	public String getVersionTime() {
		return versionTime;
	}

	public void setVersionTime(String versionTime) {
		this.versionTime = versionTime;
	}

	public String getApp_size() {
		return app_size;
	}

	public void setApp_size(String app_size) {
		this.app_size = app_size;
	}

	/**
	 * The value is handed back as set. The class does not split or check it, so any list format
	 * inside the string is left to the code that produced it.
	 */
	public String getApp_images() {
		return app_images;
	}

	public void setApp_images(String app_images) {
		this.app_images = app_images;
	}

	public String getApp_developers() {
		return app_developers;
	}

	public void setApp_developers(String app_developers) {
		this.app_developers = app_developers;
	}

	public String getApp_content2() {
		return app_content2;
	}

	public void setApp_content2(String app_content2) {
		this.app_content2 = app_content2;
	}

	/**
	 * This getter and its setter sit at the end, not beside the other fields declared near the
	 * top. Only the order of the source differs.
	 */
	public String getApp_packageName() {
		return app_packageName;
	}

	public void setApp_packageName(String app_packageName) {
		this.app_packageName = app_packageName;
	}

}
