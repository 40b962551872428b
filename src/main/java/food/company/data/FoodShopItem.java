/*
 * Serializable shop record of private string fields, each starting empty and reached through
 * setter and getter pairs with lower-case prefixes such as setshop_id and getshop_id. Setters
 * store the value as given, so passing null replaces the empty default.
 */
package food.company.data;

import java.io.Serializable;

public class FoodShopItem implements Serializable{
	/**
	 * The fixed serialVersionUID keeps earlier serialized shops readable after compatible edits;
	 * changing it, or a field's type, breaks that.
	 */
	private static final long serialVersionUID = -4757485862673100069L;
	/**
	 * Because of the empty-string defaults, a getter returns "" rather than null for any field
	 * that was never set.
	 */
	private String shop_id= "";//店铺ID
	private String shop_name= "";//店铺名字
	/**
	 * The accessor names keep the field's capitals exactly as setCBD and getCBD.
	 */
	private String CBD= "";//地区 
	/**
	 * The mark fields are kept as text; callers must convert them before any arithmetic.
	 */
	private String palate_mark= "";
	private String envirment_mark= "";
	private String server_mark= "";
	private String total_mark= "";
	private String personal_price= "";
	private String palate_title = "";
	private String store_num= "";
	private String tel= "";
	private String transparent_line= "";
	/**
	 * lat and lon are stored as text; no parsing or range check happens here.
	 */
	private String lat= "";
	private String lon= "";
	private String atmosphere= "";
	private String palate_img_url= "";
	private String palate_content= "";
	private String best_dish = "";
	private String shop_pic = "";
	/**
	 * is_tuijian holds text, not a boolean, so callers test it by comparing strings.
	 */
	private String is_tuijian= "";
	private String main_caixi = "";
	/**
	 * start_time and end_time are plain strings with no enforced format, so comparing them says
	 * nothing about order unless callers agree on a format.
	 */
	private String start_time = "";
	private String end_time = "";
	
	/**
	 * Setters do no checking: empty, null or duplicate values are stored as passed.
	 */
	public void setshop_id(String shop_id){
		this.shop_id = shop_id;
	}
	public String getshop_id(){
		return shop_id;
	}
	public void setshop_name(String shop_name){
		this.shop_name = shop_name;
	}
	public String getshop_name(){
		return shop_name;
	}
	public void setCBD(String CBD){
		this.CBD = CBD;
	}

	public String getCBD(){
		return CBD;
	}

	public void setpalate_mark(String palate_mark){
		this.palate_mark = palate_mark;
	}
	public String getpalate_mark(){
		return palate_mark;
	}
	public void setenvirment_mark(String envirment_mark){
		this.envirment_mark = envirment_mark;
	}
	public String getenvirment_mark(){
		return envirment_mark;
	}
	public void setserver_mark(String server_mark){
		this.server_mark = server_mark;
	}
	public String getserver_mark(){
		return server_mark;
	}
	public void settotal_mark(String total_mark){
		this.total_mark = total_mark;
	}
	public String gettotal_mark(){
		return total_mark;
	}
	public void setpersonal_price(String personal_price){
		this.personal_price = personal_price;
	}
	public String getpersonal_price(){
		return personal_price;
	}
	public void setpalate_title(String palate_title){
		this.palate_title = palate_title;
	}
	public String getpalate_title(){
		return palate_title;
	}
	public void setstore_num(String store_num){
		this.store_num = store_num;
	}
	public String getstore_num(){
		return store_num;
	}
	public void settel(String tel){
		this.tel = tel;
	}
	public String gettel(){
		return tel;
	}
	public void settransparent_line(String transparent_line){
		this.transparent_line = transparent_line;
	}
	public String gettransparent_line(){
		return transparent_line;
	}
	public void setlat(String lat){
		this.lat = lat;
	}
	public String getlat(){
		return lat;
	}
	public void setlon(String lon){
		this.lon = lon;
	}
	public String getlon(){
		return lon;
	}
	public void setatmosphere(String atmosphere){
		this.atmosphere = atmosphere;
	}
	public String getatmosphere(){
		return atmosphere;
	}
	public void setpalate_img_url(String palate_img_url){
		this.palate_img_url = palate_img_url;
	}
	public String getpalate_img_url(){
		return palate_img_url;
	}
	public void setpalate_content(String palate_content){
		this.palate_content = palate_content;
	}
	public String getpalate_content(){
		return palate_content;
	}
	public void setbest_dish(String best_dish){
		this.best_dish = best_dish;
	}
	public String getbest_dish(){
		return best_dish;
	}
	public void setshop_pic(String shop_pic){
		this.shop_pic = shop_pic;
	}
	public String getshop_pic(){
		return shop_pic;
	}
	public void setis_tuijian(String is_tuijian){
		this.is_tuijian = is_tuijian;
	}
	public String getis_tuijian(){
		return is_tuijian;
	}
	
	public void setmain_caixi(String main_caixi){
		this.main_caixi = main_caixi;
	}
	public String getmain_caixi(){
		return main_caixi;
	}
	public void setstart_time(String start_time){
		this.start_time = start_time;
	}
	public String getstart_time(){
		return start_time;
	}
	public void setend_time(String end_time){
		this.end_time = end_time;
	}
	public String getend_time(){
		return end_time;
	}
}
