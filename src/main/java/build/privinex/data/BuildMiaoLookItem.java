package build.privinex.data;

/**
 * One row of the 秒看 list; image2 is "暂无" when there is no picture.
 */
public class BuildMiaoLookItem {
	private String title;
	private String date;
	/**
	 * This holds "暂无" instead of an address when there is no picture. Check it before loading.
	 */
	private String image2;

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

	public String getImage2() {
		return image2;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}
}
