package build.privinex.data;

/**
 * One album image (c=fangchan_loupan&a=getImages); the first one is shown as the panorama.
 */
public class BuildPropertyAlbumItem {
	/**
	 * The first item's image is shown as the panorama, so list order matters.
	 */
	private String image;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
