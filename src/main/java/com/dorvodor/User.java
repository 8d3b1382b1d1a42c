/*
 * Holds one user record: local id, server id, country id, cell number, names and email. The values
 * are set once in the constructor and only read back through getters; toString joins the first and
 * last names, as in "Ann Lee".
 */
package com.dorvodor;

public class User {

	private Long id;
	private Long serverId;
	private Long cellNumber;
	private Integer countryId;
	private String fname;
	private String lname;
	private String email;


	/**
	 * The parameter order puts countryId before cellNumber, which differs from the field order, so
	 * callers must follow this signature.
	 */
	public User(Long _id, Long _serverId, Integer _countryId,
				Long _cellNumber, String _fname,
				String _lname, String _email)
	{
		this.id = _id;
		this.serverId = _serverId;
		this.countryId = _countryId;
		this.cellNumber = _cellNumber;
		this.fname = _fname;
		this.lname = _lname;
		this.email = _email;
	}

	public Long getId(){
		return id;
	}

	public Long getServerId(){
		return serverId;
	}

	public Integer getCountryId(){
		return countryId;
	}

	public Long getCellNumber(){
		return cellNumber;
	}

	public String getFname(){
		return fname;
	}

	public String getLname(){
		return lname;
	}

	public String getEmail(){
		return email;
	}

	public String toString(){
		return fname+" "+lname;
	}

}
