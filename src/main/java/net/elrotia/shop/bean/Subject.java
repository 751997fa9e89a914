/*
 * A subject record whose fields are all strings.
 */
package net.elrotia.shop.bean;

public class Subject {
	public String subject_id;
	public String subject_title;
	public String subject_img;
	public String subject_no;
	public String subject_status;
	public String subject_sort;
	public String created_at;
	public String updated_at;

	/**
	 * Empty record, filled field by field afterwards.
	 */
	public Subject() {
	}

	/**
	 * Sets only id and title; every other field stays null.
	 */
	public Subject(String subject_id, String subject_title) {
		this.subject_id = subject_id;
		this.subject_title = subject_title;
	}
}
