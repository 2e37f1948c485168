/*
 * Serializable record of one published item: id, title, send date, publisher name and URL, school
 * name, child id, first image URL, a PDF string, an image array and a read flag. It has no logic,
 * and each accessor maps to exactly one field.
 */
package com.zenvetia.diibear.model;

import java.io.Serializable;

public class Happening implements Serializable {

	/**
	 * Held fixed so that serialized copies keep the same class version. Changing it makes data
	 * serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private long id;
	private String published_by_url;
	private String send_date;
	private String title;
	private long childId;
	private String firstImageUrl;
	private String schoolName;
	private String published_by;
	private String pdf;
	private boolean isRead;
	private String[] images;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Returns the stored array itself, so changes a caller makes to its elements are seen by this
	 * object too.
	 */
	public String[] getImages() {
		return images;
	}

	public void setImages(String[] images) {
		this.images = images;
	}

	public String getPublished_by_url() {
		return published_by_url;
	}

	public void setPublished_by_url(String published_by_url) {
		this.published_by_url = published_by_url;
	}


	public String getSend_date() {
		return send_date;
	}

	public void setSend_date(String send_date) {
		this.send_date = send_date;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getChildId() {
		return childId;
	}

	public void setChildId(long childId) {
		this.childId = childId;
	}

	public String getFirstImageUrl() {
		return firstImageUrl;
	}

	public void setFirstImageUrl(String firstImageUrl) {
		this.firstImageUrl = firstImageUrl;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getPublished_by() {
		return published_by;
	}

	public void setPublished_by(String published_by) {
		this.published_by = published_by;
	}


	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public String getPdf() {
		return pdf;
	}

	public void setPdf(String pdf) {
		this.pdf = pdf;
	}
}
