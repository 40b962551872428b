/*
 * Models one entry with look id, title, time, count, content and status text, tied to builds in
 * two ways: flat single-build fields, or a list of BuildEventsLookItem2 objects. Which way is
 * filled depends on the constructor. The flat constructor fills only the single-build fields, the
 * list constructor fills only the list, and the widest constructor fills both. Every value is a
 * String, and nothing is parsed or checked.
 */
package build.privinex.data;

import java.util.ArrayList;
import java.util.List;

public class BuildEventsLookItem {
	private String lookId;
	private String lookTitle;
	private String lookTime;
	private String lookCount;
	private String lookContent;
	private String lookStauts;

	/**
	 * Starts as an empty list, so items made by the no-argument or flat constructor return a
	 * non-null list. The list constructors replace it with the caller's reference, which may be
	 * null.
	 */
	private List<BuildEventsLookItem2> mLookItem2List=new ArrayList<BuildEventsLookItem2>();
	private String buildId,buildTitle,buildLon,buildLat,buildPrice;
	private String yy;

	public BuildEventsLookItem(){
		
	}
	
	/**
	 * Leaves the list empty and fills the single-build fields, so readers of items made this way
	 * must take build data from those fields.
	 */
	public BuildEventsLookItem(String lookId, String lookTitle, String lookTime,
			String lookCount, String lookContent, String lookStauts,
			String buildId, String buildTitle, String buildLon, String buildLat,
			String buildPrice, String yy) {
		this.lookId = lookId;
		this.lookTitle = lookTitle;
		this.lookTime = lookTime;
		this.lookCount = lookCount;
		this.lookContent = lookContent;
		this.lookStauts = lookStauts;
		this.buildId = buildId;
		this.buildTitle = buildTitle;
		this.buildLon = buildLon;
		this.buildLat = buildLat;
		this.buildPrice = buildPrice;
		this.yy = yy;
	}
	
	

	/**
	 * Leaves buildId, buildTitle, buildLon, buildLat and buildPrice null, so readers of items made
	 * this way must take build data from the list.
	 */
	public BuildEventsLookItem(String lookId, String lookTitle, String lookTime,
			String lookCount, String lookContent, String lookStauts,
			List<BuildEventsLookItem2> mLookItem2List, String yy) {
		this.lookId = lookId;
		this.lookTitle = lookTitle;
		this.lookTime = lookTime;
		this.lookCount = lookCount;
		this.lookContent = lookContent;
		this.lookStauts = lookStauts;
		this.mLookItem2List = mLookItem2List;
		this.yy = yy;
	}
	
	/**
	 * Fills both the list and the single-build fields, and this class never checks that the two
	 * agree.
	 */
	public BuildEventsLookItem(String lookId, String lookTitle, String lookTime,
			String lookCount, String lookContent, String lookStauts,
			List<BuildEventsLookItem2> mLookItem2List, String buildId,
			String buildTitle, String buildLon, String buildLat,
			String buildPrice, String yy) {
		this.lookId = lookId;
		this.lookTitle = lookTitle;
		this.lookTime = lookTime;
		this.lookCount = lookCount;
		this.lookContent = lookContent;
		this.lookStauts = lookStauts;
		this.mLookItem2List = mLookItem2List;
		this.buildId = buildId;
		this.buildTitle = buildTitle;
		this.buildLon = buildLon;
		this.buildLat = buildLat;
		this.buildPrice = buildPrice;
		this.yy = yy;
	}
	
	

	public String getYy() {
		return yy;
	}

	public void setYy(String yy) {
		this.yy = yy;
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

	/**
	 * Returns the stored list itself, so adding or removing through it changes this item and any
	 * other holder of the same list.
	 */
	public List<BuildEventsLookItem2> getmLookItem2List() {
		return mLookItem2List;
	}

	public void setmLookItem2List(List<BuildEventsLookItem2> mLookItem2List) {
		this.mLookItem2List = mLookItem2List;
	}

	public String getLookId() {
		return lookId;
	}

	public void setLookId(String lookId) {
		this.lookId = lookId;
	}

	public String getLookTitle() {
		return lookTitle;
	}

	public void setLookTitle(String lookTitle) {
		this.lookTitle = lookTitle;
	}

	public String getLookTime() {
		return lookTime;
	}

	public void setLookTime(String lookTime) {
		this.lookTime = lookTime;
	}

	public String getLookCount() {
		return lookCount;
	}

	public void setLookCount(String lookCount) {
		this.lookCount = lookCount;
	}

	public String getLookContent() {
		return lookContent;
	}

	public void setLookContent(String lookContent) {
		this.lookContent = lookContent;
	}

	public String getLookStauts() {
		return lookStauts;
	}

	public void setLookStauts(String lookStauts) {
		this.lookStauts = lookStauts;
	}
	

}
