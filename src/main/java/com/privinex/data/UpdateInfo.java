/*
 * Update notice: the version name, the text describing the release and an address, each a String;
 * versionName is never parsed into numbers here.
 */
package com.privinex.data;

/**
 * 版本更新信息。
 */
public class UpdateInfo {

	private String versionName;
	private String versionContent;
	private String url;

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionContent() {
		return versionContent;
	}

	public void setVersionContent(String versionContent) {
		this.versionContent = versionContent;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
