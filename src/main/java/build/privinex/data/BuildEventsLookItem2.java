/*
 * Holds one build's id, title, price and coordinates as Strings, set through one of two
 * constructors and changed later through setters.
 */
package build.privinex.data;

public class BuildEventsLookItem2 {
	private String buildId, buildTitle, buildLon, buildLat, buildPrice;

	public String getBuildLon() {
		return buildLon;
	}

	public void setBuildLon(String buildLon) {
		this.buildLon = buildLon;
	}

	public String getBuildLat() {
		return buildLat;
	}

	public void setBuildLat(String buildLat) {
		this.buildLat = buildLat;
	}

	public String getBuildId() {
		return buildId;
	}

	public void setBuildId(String buildId) {
		this.buildId = buildId;
	}

	public String getBuildTitle() {
		return buildTitle;
	}

	public void setBuildTitle(String buildTitle) {
		this.buildTitle = buildTitle;
	}

	public String getBuildPrice() {
		return buildPrice;
	}

	public void setBuildPrice(String buildPrice) {
		this.buildPrice = buildPrice;
	}

	/**
	 * Takes price third, before longitude and latitude, which differs from the field declaration
	 * order, so positional callers must follow this order.
	 */
	public BuildEventsLookItem2(String buildId, String buildTitle,
			String buildPrice, String buildLon, String buildLat) {
		super();
		this.buildId = buildId;
		this.buildTitle = buildTitle;
		this.buildPrice = buildPrice;
		this.buildLon = buildLon;
		this.buildLat = buildLat;
	}

	/**
	 * Leaves buildPrice null. There is no no-argument constructor, because declaring these two
	 * removes the default one.
	 */
	public BuildEventsLookItem2(String buildId, String buildTitle,
			String buildLon, String buildLat) {
		super();
		this.buildId = buildId;
		this.buildTitle = buildTitle;
		this.buildLon = buildLon;
		this.buildLat = buildLat;
	}

}
