/*
 * Bean for one recommended deal with image, name, content, rdid and two prices, all kept as
 * strings behind plain getters and setters.
 */
package food.company.data;

/**
 * 团购详情里的热门推荐：rimage, rname, rcontent, rdid, rprice, rprice2。
 */
public class FoodRecommendItem {
	/**
	 * Every field starts as an empty string, so a getter returns "" rather than null until its
	 * setter is called.
	 */
	private String rimage = "";
	private String rname = "";
	private String rcontent = "";
	private String rdid = "";
	private String rprice = "";
	private String rprice2 = "";

	public String getRimage() {
		return rimage;
	}

	public void setRimage(String rimage) {
		this.rimage = rimage;
	}

	public String getRname() {
		return rname;
	}

	public void setRname(String rname) {
		this.rname = rname;
	}

	public String getRcontent() {
		return rcontent;
	}

	public void setRcontent(String rcontent) {
		this.rcontent = rcontent;
	}

	public String getRdid() {
		return rdid;
	}

	public void setRdid(String rdid) {
		this.rdid = rdid;
	}

	public String getRprice() {
		return rprice;
	}

	public void setRprice(String rprice) {
		this.rprice = rprice;
	}

	public String getRprice2() {
		return rprice2;
	}

	public void setRprice2(String rprice2) {
		this.rprice2 = rprice2;
	}
}
