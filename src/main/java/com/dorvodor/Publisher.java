/*
 * Holds a publisher's id and name, both set once in the constructor; toString returns only the
 * name.
 */
package com.dorvodor;

public class Publisher {
	private Long id;
	private String name;

	public Publisher(Long _id, String _name){
		this.id = _id;
		this.name = _name;
	}
	
	public Long getId() {
		return this.id;
	}
	
	public String getName() {
		return this.name;
	}
	
	public String toString() {
		return this.name;
	}
	
}
