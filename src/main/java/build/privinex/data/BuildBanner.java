package build.privinex.data;

/**
 * One banner image of the news home; url is "暂无" when there is no picture.
 */
public class BuildBanner {
	/**
	 * Check for "暂无" before treating this as an image address.
	 */
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
