package build.privinex.data;

/**
 * One business event (商圈优惠). endTime is "yyyy-MM-dd HH:mm:ss"; endTimeSecond is the countdown
 * value given to BuildCustomDigitalClock and is stored as text in commical_table.
 * status is "1" (not started), "2" (in progress), "3" (ended) or "暂无".
 */
public class BuildEventsBussinessItem {
	private String lid;
	private String lname;
	private String price;
	private String price2;
	private String image;
	private String image2;
	private String preferential;
	private String status;
	private String status2;
	private String people;
	/**
	 * The format is "yyyy-MM-dd HH:mm:ss". It is kept next to endTimeSecond, which is the value
	 * the clock uses.
	 */
	private String endTime;
	/**
	 * This is a long, unlike every other field. commical_table keeps it as text, so it must be
	 * converted when saving and reading back.
	 */
	private long endTimeSecond;

	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public String getLname() {
		return lname;
	}

	public void setLname(String lname) {
		this.lname = lname;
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

	public String getImage2() {
		return image2;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}

	public String getPreferential() {
		return preferential;
	}

	public void setPreferential(String preferential) {
		this.preferential = preferential;
	}

	/**
	 * Never null: an unset status reads as "暂无", which the business adapter shows as ended.
	 */
	public String getStatus() {
		return status == null ? "暂无" : status;
	}

	/**
	 * Any string is accepted. Only "1", "2", "3" and "暂无" have a listed meaning.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Never null: an unset status2 reads as "暂无", the text the business adapter then shows.
	 */
	public String getStatus2() {
		return status2 == null ? "暂无" : status2;
	}

	public void setStatus2(String status2) {
		this.status2 = status2;
	}

	public String getPeople() {
		return people;
	}

	public void setPeople(String people) {
		this.people = people;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public long getEndTimeSecond() {
		return endTimeSecond;
	}

	public void setEndTimeSecond(long endTimeSecond) {
		this.endTimeSecond = endTimeSecond;
	}
}
