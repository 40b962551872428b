/*
 * Serializable detail record made of private string fields, each with a getter and a setter that
 * store and return the value as given. The fields have no initializer, so each getter returns null
 * until its setter is called.
 */
package food.company.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization id is computed from the class's shape.
 * Adding, removing or retyping a field makes earlier serialized copies unreadable.
 */
public class FoodDiningDetailItem  implements Serializable {
	
	private String  fsh_id ;
	/**
	 * style and region are separate fields from fsh_style and fsh_region; setting one pair never
	 * updates the other.
	 */
	private String   style;
	private String region;
	private String  fsh_name;
	private String	fsh_logo;
	private String    fsh_region;
	private String     fsh_style;
	private String   fsh_phone;
	private String    fsh_address;
	/**
	 * fsh_lon_bai and fsh_lat_bai are kept as text; nothing here parses or range-checks them, so
	 * callers must convert them before any numeric use.
	 */
	private String    fsh_lon_bai;
	private String    fsh_lat_bai;
	/**
	 * The score fields are strings too, so comparing them as strings puts "10" before "9".
	 */
	private String    fsh_score;
	private String    fsh_taste;
	private String    fsh_ambience;
	private String    fsh_service;
	private String    fsh_luxian;
	private String    fsh_shuoming;
	/**
	 * The fsh_pirce spelling also appears in its getter and setter names; renaming it changes the
	 * public accessors.
	 */
	private String    fsh_pirce;
	private String    fsh_food;
	private String    fsh_logonum;
	public String getFsh_food() {
		return fsh_food;
	}
	public void setFsh_food(String fsh_food) {
		this.fsh_food = fsh_food;
	}
	public String getFsh_logonum() {
		return fsh_logonum;
	}
	public void setFsh_logonum(String fsh_logonum) {
		this.fsh_logonum = fsh_logonum;
	}
	public String getFsh_id() {
		return fsh_id;
	}
	public void setFsh_id(String fsh_id) {
		this.fsh_id = fsh_id;
	}
	public String getFsh_name() {
		return fsh_name;
	}
	public void setFsh_name(String fsh_name) {
		this.fsh_name = fsh_name;
	}
	public String getFsh_logo() {
		return fsh_logo;
	}
	public void setFsh_logo(String fsh_logo) {
		this.fsh_logo = fsh_logo;
	}
	public String getFsh_region() {
		return fsh_region;
	}
	public void setFsh_region(String fsh_region) {
		this.fsh_region = fsh_region;
	}
	public String getFsh_style() {
		return fsh_style;
	}
	public void setFsh_style(String fsh_style) {
		this.fsh_style = fsh_style;
	}
	public String getFsh_phone() {
		return fsh_phone;
	}
	public void setFsh_phone(String fsh_phone) {
		this.fsh_phone = fsh_phone;
	}
	public String getFsh_address() {
		return fsh_address;
	}
	public void setFsh_address(String fsh_address) {
		this.fsh_address = fsh_address;
	}
	public String getFsh_lon_bai() {
		return fsh_lon_bai;
	}
	public void setFsh_lon_bai(String fsh_lon_bai) {
		this.fsh_lon_bai = fsh_lon_bai;
	}
	public String getFsh_lat_bai() {
		return fsh_lat_bai;
	}
	public void setFsh_lat_bai(String fsh_lat_bai) {
		this.fsh_lat_bai = fsh_lat_bai;
	}
	public String getFsh_score() {
		return fsh_score;
	}
	public void setFsh_score(String fsh_score) {
		this.fsh_score = fsh_score;
	}
	public String getFsh_taste() {
		return fsh_taste;
	}
	public void setFsh_taste(String fsh_taste) {
		this.fsh_taste = fsh_taste;
	}
	public String getFsh_ambience() {
		return fsh_ambience;
	}
	public void setFsh_ambience(String fsh_ambience) {
		this.fsh_ambience = fsh_ambience;
	}
	public String getFsh_service() {
		return fsh_service;
	}
	public void setFsh_service(String fsh_service) {
		this.fsh_service = fsh_service;
	}
	public String getFsh_shuoming() {
		return fsh_shuoming;
	}
	public void setFsh_shuoming(String fsh_shuoming) {
		this.fsh_shuoming = fsh_shuoming;
	}
	public String getFsh_pirce() {
		return fsh_pirce;
	}
	public void setFsh_pirce(String fsh_pirce) {
		this.fsh_pirce = fsh_pirce;
	}
	public String getFsh_luxian() {
		return fsh_luxian;
	}
	public void setFsh_luxian(String fsh_luxian) {
		this.fsh_luxian = fsh_luxian;
	}
	
	/**
	 * getRegion and getStyle read the plain region and style fields, not fsh_region or fsh_style.
	 */
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	
}
