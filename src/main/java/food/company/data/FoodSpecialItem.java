/*
 * Record of nine private string fields, each exposed by a getter and a setter that store and
 * return the value unchanged. The fields have no initializer, so each getter returns null until
 * its setter is called.
 */
package food.company.data;

public class FoodSpecialItem {
	 
	 private String ft_id;
	 private String ft_shopid;
	 private String ft_name;
	 private String ft_img;
	 /**
	  * The ft_pirce spelling carries into getFt_pirce and setFt_pirce, so callers must use it as
	  * written.
	  */
	 private String ft_pirce;
	 private String ft_content;
	 private String ft_level;
	 /**
	  * ft_list is a single string, not a collection; any splitting is left to callers.
	  */
	 private String ft_list;
	 private String ft_time;
	 
	public String getFt_id() {
		return ft_id;
	}
	public void setFt_id(String ft_id) {
		this.ft_id = ft_id;
	}
	public String getFt_shopid() {
		return ft_shopid;
	}
	public void setFt_shopid(String ft_shopid) {
		this.ft_shopid = ft_shopid;
	}
	public String getFt_name() {
		return ft_name;
	}
	public void setFt_name(String ft_name) {
		this.ft_name = ft_name;
	}
	public String getFt_img() {
		return ft_img;
	}
	public void setFt_img(String ft_img) {
		this.ft_img = ft_img;
	}
	public String getFt_pirce() {
		return ft_pirce;
	}
	public void setFt_pirce(String ft_pirce) {
		this.ft_pirce = ft_pirce;
	}
	public String getFt_content() {
		return ft_content;
	}
	public void setFt_content(String ft_content) {
		this.ft_content = ft_content;
	}
	public String getFt_level() {
		return ft_level;
	}
	public void setFt_level(String ft_level) {
		this.ft_level = ft_level;
	}
	public String getFt_list() {
		return ft_list;
	}
	public void setFt_list(String ft_list) {
		this.ft_list = ft_list;
	}
	public String getFt_time() {
		return ft_time;
	}
	public void setFt_time(String ft_time) {
		this.ft_time = ft_time;
	}
	 
}
