/*
 * Comment record whose private string fields are each read and written through a plain getter and
 * setter pair with no checks. The fields have no initializer, so every getter returns null until
 * its setter runs.
 */
package food.company.data;

public class FoodCommentItem {
	private String  fc_id ;
	private String pingjun;
	private String  fc_userid;
	public String getPingjun() {
		return pingjun;
	}
	public void setPingjun(String pingjun) {
		this.pingjun = pingjun;
	}
	private String  fc_shopid;
	private String   fc_content;
	private String   fc_taste;
	private String   fc_ambience;
	private String   fc_service;
	private String   fc_draft;
	private String   fc_time;
	/**
	 * Setters accept any string, including null or empty, and store it as given. No value is
	 * parsed or validated, so ratings such as fc_taste stay text.
	 */
	public String getFc_id() {
		return fc_id;
	}
	public void setFc_id(String fc_id) {
		this.fc_id = fc_id;
	}
	public String getFc_userid() {
		return fc_userid;
	}
	public void setFc_userid(String fc_userid) {
		this.fc_userid = fc_userid;
	}
	public String getFc_shopid() {
		return fc_shopid;
	}
	public void setFc_shopid(String fc_shopid) {
		this.fc_shopid = fc_shopid;
	}
	public String getFc_content() {
		return fc_content;
	}
	public void setFc_content(String fc_content) {
		this.fc_content = fc_content;
	}
	public String getFc_taste() {
		return fc_taste;
	}
	public void setFc_taste(String fc_taste) {
		this.fc_taste = fc_taste;
	}
	public String getFc_ambience() {
		return fc_ambience;
	}
	public void setFc_ambience(String fc_ambience) {
		this.fc_ambience = fc_ambience;
	}
	public String getFc_service() {
		return fc_service;
	}
	public void setFc_service(String fc_service) {
		this.fc_service = fc_service;
	}
	public String getFc_draft() {
		return fc_draft;
	}
	public void setFc_draft(String fc_draft) {
		this.fc_draft = fc_draft;
	}
	public String getFc_time() {
		return fc_time;
	}
	public void setFc_time(String fc_time) {
		this.fc_time = fc_time;
	}
	
}
