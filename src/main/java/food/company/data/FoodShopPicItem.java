/*
 * Holds a picture's id and URL as strings that start empty, set and read through setpic_id,
 * setpic_url and the matching getters.
 */
package food.company.data;

public class FoodShopPicItem {
	private String pic_id= "";
	private String pic_url= "";

	public void setpic_id(String pic_id){
		this.pic_id = pic_id;
	}
	public String getpic_id(){
		return pic_id;
	}
	public void setpic_url(String pic_url){
		this.pic_url = pic_url;
	} 
    public String getpic_url(){
    	return pic_url;
    } 
}
