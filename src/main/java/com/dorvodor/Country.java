package com.dorvodor;

public class Country{
    private Integer id;
    private String name;
    private String iso2;
    private String iso3;
    private Integer mcc;
    private String isd;

    
    public Country(	Integer _id,
			    	String _name,
			    	String _iso2,
			    	String _iso3,
			    	String _isd,
			    	Integer _mcc ){

    	id = _id;
    	name = _name;
    	iso2 = _iso2;
    	iso3 = _iso3;
    	mcc = _mcc;
    	isd = _isd;
    	
    }//End Country()
    
    public Integer getId(){
    	return id;
    }//end getId()
    
    public String getName(){
    	return name;
    }//end getName()
    
    public String getISO2(){
    	return iso2;
    }//end getISO2()
    
    public String getISO3(){
    	return iso3;
    }//end getISO3()
    
    public Integer getMCC(){
    	return mcc;
    }//end getMCC()
    
    public String getISD(){
    	return isd;
    }//end getISD()
    
    //The name is used as the display text.
    public String toString() {
        return name ;
    }//End toString()
    
}//End Country
