/*
 * Bean for one row of the user's group-buying orders, holding image, dname, price, num, score and
 * oid as strings.
 */
package food.company.entity;

/**
 * 我的团购订单：图片、名称、价格、数量、评分、订单ID。
 */
public class FoodGroup_Order {
	/**
	 * All fields default to empty strings, so unset values display as blank text rather than null.
	 */
	private String image = "";
	private String dname = "";
	private String price = "";
	private String num = "";
	private String score = "";
	private String oid = "";

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDname() {
		return dname;
	}

	public void setDname(String dname) {
		this.dname = dname;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}
}
