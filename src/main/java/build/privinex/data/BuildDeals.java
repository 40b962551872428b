package build.privinex.data;

/**
 * One deal (最新优惠) from c=fangchan_news&a=getNews, filled by fastjson through the setters.
 * palate_table keeps only nid, title, date and image, so a deal read back from the database has
 * the other fields null. The server sends "暂无" for a missing price or developer name.
 */
public class BuildDeals {
	/**
	 * This is one of the four fields palate_table keeps. The others are null after a read from the
	 * database.
	 */
	private String nid;
	private String title;
	private String date;
	private String image;
	/**
	 * palate_table does not store this, so it is null on deals read back from there.
	 */
	private String image2;
	/**
	 * This is "暂无" rather than null when the server has no price. lname follows the same rule.
	 */
	private String lprice;
	private String lname;
	private String ltel;

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImage2() {
		return image2;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}

	public String getLprice() {
		return lprice;
	}

	public void setLprice(String lprice) {
		this.lprice = lprice;
	}

	public String getLname() {
		return lname;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}

	public String getLtel() {
		return ltel;
	}

	public void setLtel(String ltel) {
		this.ltel = ltel;
	}
}
