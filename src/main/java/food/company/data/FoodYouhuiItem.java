/*
 * Record of thirteen private string fields, read and written through getter and setter pairs that
 * store values unchanged. The fields have no initializer, so every getter returns null until its
 * setter runs.
 */
package food.company.data;

public class FoodYouhuiItem {
	private String fsa_id;
	private String fsa_shopid;
	private String fsa_title;
	private String fsa_img;
	private String fsa_content;
	/**
	 * fsa_list is a single string, not a collection.
	 */
	private String fsa_list;
	private String fsa_level;
	/**
	 * fsa_starttime and fsa_endtime are plain strings; nothing checks their format or that the
	 * start comes before the end.
	 */
	private String fsa_starttime;
	private String fsa_endtime;
	private String fsa_time;
	/**
	 * fsa_shopname, fsa_region and fsa_style are set independently of fsa_shopid; nothing ties
	 * them to it, so they may not match it.
	 */
	private String fsa_shopname;
	private String fsa_region;
	private String fsa_style;
	/**
	 * Accessors do no validation; null, empty or repeated values are stored as given.
	 */
	public String getFsa_id() {
		return fsa_id;
	}
	public void setFsa_id(String fsa_id) {
		this.fsa_id = fsa_id;
	}
	public String getFsa_shopid() {
		return fsa_shopid;
	}
	public void setFsa_shopid(String fsa_shopid) {
		this.fsa_shopid = fsa_shopid;
	}
	public String getFsa_title() {
		return fsa_title;
	}
	public void setFsa_title(String fsa_title) {
		this.fsa_title = fsa_title;
	}
	public String getFsa_img() {
		return fsa_img;
	}
	public void setFsa_img(String fsa_img) {
		this.fsa_img = fsa_img;
	}
	public String getFsa_content() {
		return fsa_content;
	}
	public void setFsa_content(String fsa_content) {
		this.fsa_content = fsa_content;
	}
	public String getFsa_level() {
		return fsa_level;
	}
	public void setFsa_level(String fsa_level) {
		this.fsa_level = fsa_level;
	}
	public String getFsa_starttime() {
		return fsa_starttime;
	}
	public void setFsa_starttime(String fsa_starttime) {
		this.fsa_starttime = fsa_starttime;
	}
	public String getFsa_endtime() {
		return fsa_endtime;
	}
	public void setFsa_endtime(String fsa_endtime) {
		this.fsa_endtime = fsa_endtime;
	}
	public String getFsa_list() {
		return fsa_list;
	}
	public void setFsa_list(String fsa_list) {
		this.fsa_list = fsa_list;
	}
	public String getFsa_time() {
		return fsa_time;
	}
	public void setFsa_time(String fsa_time) {
		this.fsa_time = fsa_time;
	}
	public String getFsa_shopname() {
		return fsa_shopname;
	}
	public void setFsa_shopname(String fsa_shopname) {
		this.fsa_shopname = fsa_shopname;
	}
	public String getFsa_region() {
		return fsa_region;
	}
	public void setFsa_region(String fsa_region) {
		this.fsa_region = fsa_region;
	}
	public String getFsa_style() {
		return fsa_style;
	}
	public void setFsa_style(String fsa_style) {
		this.fsa_style = fsa_style;
	}

}
