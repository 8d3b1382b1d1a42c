/*
 * Holds a binding id and type; getType shows an empty type as Unknown, while toString returns the
 * raw type.
 */
package com.dorvodor;

public class Binding {
	private Integer id;
	private String type;

	public Binding(Integer _id, String _type){
		this.id = _id;
		this.type = _type;
	}
	
	public Integer getId() {
		return this.id;
	}
	
	public String getType() {
		
		if (this.type.equals(""))
			return "Unknown";
		else
			return this.type;
	}
	
	public String toString() {
		return this.type;
	}
	
}
