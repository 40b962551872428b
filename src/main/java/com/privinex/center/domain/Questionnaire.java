/*
 * Data holder for one questionnaire, with an id and a title, both strings.
 */
package com.privinex.center.domain;

/**
 * 问卷(QuestionnaireParser的目标，WiseQestionActivity列出它的标题)。
 */
public class Questionnaire {
	private String id;
	private String title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
