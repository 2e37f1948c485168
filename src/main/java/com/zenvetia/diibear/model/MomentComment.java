/*
 * Serializable record of one comment: ids for its batch, for the comment itself and for its
 * author, plus the text, the date, the author's display name and avatar, two preformatted date
 * strings and two int codes. Each value is reached through a plain getter and setter.
 */
package com.zenvetia.diibear.model;

import java.io.Serializable;

/**
 * 评论
 */
public class MomentComment implements Serializable {

	/**
	 * Fixed at 1L so Java serialization still reads instances written before compatible changes:
	 * fields added later read as defaults, but changing a field's type makes reading older data
	 * fail.
	 */
	private static final long serialVersionUID = 1L;
	private long batchId;
	private long commentId;
	private String cDate;
	private String cText;
	/**
	 * A long author id, while peopleId is an int; the two are set separately and nothing here
	 * relates them.
	 */
	private long byId;
	private String byName;
	private String avatar;
	private String humanizeEn; // 美化英文日期
	private String humanizeZh; // 美化中文日期
	private int from;
	private int peopleId;

	public int getPeopleId() {
		return peopleId;
	}

	public void setPeopleId(int peopleId) {
		this.peopleId = peopleId;
	}

	public long getBatchId() {
		return batchId;
	}

	public void setBatchId(long batchId) {
		this.batchId = batchId;
	}

	public long getCommentId() {
		return commentId;
	}

	public void setCommentId(long commentId) {
		this.commentId = commentId;
	}

	/**
	 * The accessor keeps a lowercase c after get, so bean introspection names this property cDate.
	 */
	public String getcDate() {
		return cDate;
	}

	public void setcDate(String cDate) {
		this.cDate = cDate;
	}

	public String getcText() {
		return cText;
	}

	public void setcText(String cText) {
		this.cText = cText;
	}

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public long getById() {
		return byId;
	}

	public void setById(long byId) {
		this.byId = byId;
	}

	public String getByName() {
		return byName;
	}

	public void setByName(String byName) {
		this.byName = byName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getHumanizeEn() {
		return humanizeEn;
	}

	public void setHumanizeEn(String humanizeEn) {
		this.humanizeEn = humanizeEn;
	}

	public String getHumanizeZh() {
		return humanizeZh;
	}

	public void setHumanizeZh(String humanizeZh) {
		this.humanizeZh = humanizeZh;
	}

}
