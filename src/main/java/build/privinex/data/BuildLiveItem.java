package build.privinex.data;

/**
 * One grid item of the live list; image2 is "暂无" when there is no picture.
 */
public class BuildLiveItem {
	private String title;
	/**
	 * Test for "暂无" before loading. That value means the item has no picture.
	 */
	private String image2;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage2() {
		return image2;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}
}
