/*
 * Holds one microblog post for a list: author name, text, client source, posting time, avatar and
 * thumbnail addresses, comment and repost counters, and the id, text, author, time and thumbnail
 * of the post it reposts. Every field has a plain getter and setter and nothing else.
 */
package com.privinex.data;

/**
 * 一条微博及其转发的原微博。
 */
public class BloghomeData {

	private String name;
	private String text;
	private String source;
	/**
	 * Times stay as the String given; nothing here parses or formats them.
	 */
	private String created_at;
	private String profile_img_url;
	/**
	 * Thumbnail address of the post itself; the reposted post's thumbnail is kept apart in
	 * retweeted_thumbnail_pic.
	 */
	private String thumbnail_pic;
	/**
	 * Counters are primitives, so unset ones read as 0, not null.
	 */
	private int comments_count;
	private int reposts_count;
	/**
	 * Primitive long, so an unset reposted id reads as 0.
	 */
	private long retweed_id;
	/**
	 * The retweeted_* Strings stay null until set, so readers must allow for null.
	 */
	private String retweeted_text;
	private String retweeted_name;
	private String retweeted_created_at;
	private String retweeted_thumbnail_pic;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getProfile_img_url() {
		return profile_img_url;
	}

	public void setProfile_img_url(String profile_img_url) {
		this.profile_img_url = profile_img_url;
	}

	public String getThumbnail_pic() {
		return thumbnail_pic;
	}

	public void setThumbnail_pic(String thumbnail_pic) {
		this.thumbnail_pic = thumbnail_pic;
	}

	public int getComments_count() {
		return comments_count;
	}

	public void setComments_count(int comments_count) {
		this.comments_count = comments_count;
	}

	public int getReposts_count() {
		return reposts_count;
	}

	public void setReposts_count(int reposts_count) {
		this.reposts_count = reposts_count;
	}

	public long getRetweed_id() {
		return retweed_id;
	}

	public void setRetweed_id(long retweed_id) {
		this.retweed_id = retweed_id;
	}

	public String getRetweeted_text() {
		return retweeted_text;
	}

	public void setRetweeted_text(String retweeted_text) {
		this.retweeted_text = retweeted_text;
	}

	public String getRetweeted_name() {
		return retweeted_name;
	}

	public void setRetweeted_name(String retweeted_name) {
		this.retweeted_name = retweeted_name;
	}

	public String getRetweeted_created_at() {
		return retweeted_created_at;
	}

	public void setRetweeted_created_at(String retweeted_created_at) {
		this.retweeted_created_at = retweeted_created_at;
	}

	public String getRetweeted_thumbnail_pic() {
		return retweeted_thumbnail_pic;
	}

	public void setRetweeted_thumbnail_pic(String retweeted_thumbnail_pic) {
		this.retweeted_thumbnail_pic = retweeted_thumbnail_pic;
	}

}
