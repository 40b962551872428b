package build.privinex.data;

/**
 * One news row. read is a local flag, not sent by the server; a read row is shown grey.
 */
public class BuildNewsItem {
	private String nid;
	private String title;
	private String subtitle;
	private String image;
	/**
	 * The server does not send this, so it starts false on every fetched item and only local code
	 * sets it.
	 */
	private boolean read;
	private String content;

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}
