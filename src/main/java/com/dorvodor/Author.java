/*
 * Holds one author's record without change: the constructor stores every value as given, and the
 * getters return those values with no defaults for empty ones.
 */
package com.dorvodor;

public class Author {
	private Long id;
	private String name;
	private String fname;
	private String lname;
	private	String	otherNames;
	private String	bio;
	private String	photo;
	
	public Author(Long _id, String _name, String _fname, String _lname, String _otherNames, String _bio, String _photo){
		this.id = _id;
		this.name = _name;
		this.fname = _fname;
		this.lname = _lname;
		this.otherNames = _otherNames;
		this.bio = _bio;
		this.photo = _photo;		
	}
	
	public Long getId() {
		return this.id;
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getFname() {
		return this.fname;
	}
	
	public String getLname() {
		return this.lname;
	}
	
	public String getOtherNames() {
		return this.otherNames;
	}
	
	public String getBio() {
		return this.bio;
	}
	
	public String getPhoto() {
		return this.photo;
	}
	
	/**
	 * Returns the name alone, so a list or adapter that relies on toString shows just that text
	 * for an Author.
	 */
	public String toString() {
		return this.getName();
	}
}
