package food.company.data;

/**
 * 团购条目：列表、详情和收藏（groupbuying_shop）共用。Filled by hand from the JSON keys did,
 * title, price, price2, image, distance, sales, content. Fields default to empty strings.
 */
public class FoodDishDetails {

	/**
	 * Every field defaults to "". A getter returns null only after a setter was given null.
	 */
	private String id = "";// 团购ID
	private String title = "";// 标题
	private String price = "";// 团购价
	private String price2 = "";// 市场价
	private String image = "";// 图片
	private String distance = "";// 距离
	/**
	 * Filled from the JSON key "sales". The name differs, so binding by field name would leave
	 * this empty.
	 */
	private String saleNm = "";// 已售数量
	private String content = "";// 介绍

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrice2() {
		return price2;
	}

	public void setPrice2(String price2) {
		this.price2 = price2;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getSaleNm() {
		return saleNm;
	}

	public void setSaleNm(String saleNm) {
		this.saleNm = saleNm;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
