package com.dorvodor;

public class Language{
    
	private Integer id;
    private String isoName;
    private String name;

    
    public Language(	Integer _id,
					    String _isoName,
					    String _name ){

		id = _id;
		isoName = _isoName;
		name = _name;
    	
    }//End Language()
    
    public Integer getId(){
    	return id;
    }//end getId()
    
    public String getISOName(){
    	return isoName;
    }//end getISOName()
    
    public String getName(){
    	return name;
    }//end getName()
    
    //The name is used as the display text.
    public String toString() {
        return name ;
    }//End toString()
    
}//End Language
