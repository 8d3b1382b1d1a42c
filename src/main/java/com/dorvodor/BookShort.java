/*
 * Light book record for list rows: id, title, cover, language and authors. getLanguage and
 * getAuthors replace an empty value with Unknown, while getTitle, getFrontCover and toString
 * return the stored text unchanged.
 */
package com.dorvodor;

public class BookShort {
	private Long id;
	private String title;
	private String frontCover;
	private String language;
	private String authors;
	
	public BookShort(Long _id, String _title, String _frontCover, String _language, String _authors){
		this.id = _id;
		this.title = _title;
		this.frontCover = _frontCover;
		this.language = _language;
		this.authors = _authors;
	}
	
	public Long getId() {
		return this.id;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public String getFrontCover() {
		return this.frontCover;
	}

	public String getLanguage() {
		
		// Calls equals on the field, so language and authors must not be null.
		if (this.language.equals(""))
			return "Unknown";
		else
			return this.language;
	}
	
	public String getAuthors() {
		
		if (this.authors.equals(""))
			return "Unknown";
		else
			return this.authors;
	}
	
	public String toString() {
		return this.title;
	}

}
