/*
 * Holds one book's full record, as built from a server reply, along with display helpers. Getters
 * for text fields turn an empty string into a fallback word. The ...String helpers turn a zero
 * size or page count into Unknown and add a unit otherwise. Raw getters such as getTitle,
 * getSubTitle and getFrontCover return the stored values untouched, so callers decide how empty
 * values are shown.
 */
package com.dorvodor;

public class Book {
	private Long id;
	private String title;
	private String subTitle;
	private Integer languageId;
	private String frontCover;
	private String description;
	private String isbn10;
	private String isbn13;
	private Long publisherId;
	private String edition;
	private String publishingDate;
	private Integer bindingId;
	private Integer pages;
	private Float weight;
	private Float height;
	private Float width;
	private String language;
	private String publisher;
	private String binding;
	private String authors;
	/**
	 * Set at construction; no method here changes it.
	 */
	private boolean userLikes;
	
	public Book(Long _id, String _title, String _subTitle, Integer _languageId, String _frontCover, String _description, 
				String _isbn10, String _isbn13, Long _publisherId, String _edition, 
				String _publishingDate, Integer _bindingId, Integer _pages, Float _weight, Float _height, Float _width,
				String _language, String _publisher, String _binding, String _authors, boolean _userLikes){
		this.id = _id;
		this.title = _title;
		this.subTitle = _subTitle;
		this.languageId = _languageId;
		this.frontCover = _frontCover;
		this.description = _description;
		this.isbn10 = _isbn10;
		this.isbn13 = _isbn13;
		this.publisherId = _publisherId;
		this.edition = _edition;
		this.publishingDate = _publishingDate;
		this.bindingId = _bindingId;
		this.pages = _pages;
		this.weight = _weight;
		this.height = _height;
		this.width = _width;
		this.language = _language;
		this.publisher = _publisher;
		this.binding = _binding;
		this.authors = _authors;
		this.userLikes = _userLikes;
	}
	
	public Long getId() {
		return this.id;
	}
	
	public String getTitle() {
		return this.title;
	}

	public String getSubTitle() {
		return this.subTitle;
	}

	public Integer getLanguageId() {
		return this.languageId;
	}
	
	public String getFrontCover() {
		return this.frontCover;
	}

	/**
	 * Each text getter from here on calls equals on its field, so that field must not be null or a
	 * NullPointerException follows; an empty description reads Not Available rather than Unknown.
	 */
	public String getDescription() {
		
		if (this.description.equals(""))
			return "Not Available";
		else
			return this.description;
	}
	
	public String getISBN10() {
		
		if (this.isbn10.equals(""))
			return "Unknown";
		else
			return this.isbn10;
	}

	public String getISBN13() {
		
		if (this.isbn13.equals(""))
			return "Unknown";
		else
			return this.isbn13;
	}
	
	public Long getPublisherId() {
		return this.publisherId;
	}
	
	public String getEdition() {
		
		if (this.edition.equals(""))
			return "Unknown";
		else
			return this.edition;
	}
	
	public String getPublishingDate() {
		
		if (this.publishingDate.equals(""))
			return "Unknown";
		else
			return this.publishingDate;
	}
	
	public Integer getBindingId() {
		return this.bindingId;
	}
	
	public Integer getPages() {
		return this.pages;
	}
	
	public String getPagesString() {
		
		// Comparing the Integer with 0 unboxes it, so a null page count throws; 0 gives Unknown
		// and 350 gives 350.
		if (this.pages == 0)
			return "Unknown";
		else
			return this.pages.toString();
	}
	

	public Float getWeight() {
		return this.weight;
	}

	public String getWeightString() {
		
		// Float.toString decides the digits, so a weight of 1.5 gives 1.5 Kg; both 0 and -0.0
		// count as zero and give Unknown.
		if (this.weight == 0)
			return "Unknown";
		else
			return this.weight.toString()+" Kg";
	}

	public Float getHeight() {
		return this.height;
	}

	public String getHeightString() {
		
		// Same rule as weight but in centimetres: 24.0 gives 24.0 cm.
		if (this.height == 0)
			return "Unknown";
		else
			return this.height.toString()+" cm";
	}
	
	public Float getWidth() {
		return this.width;
	}

	public String getWidthString() {
		
		if (this.width == 0)
			return "Unknown";
		else
			return this.width.toString()+" cm";
	}
	
	public String getLanguage() {
		
		if (this.language.equals(""))
			return "Unknown";
		else
			return this.language;
	}
	
	public String getPublisher() {
		
		if (this.publisher.equals(""))
			return "Unknown";
		else
			return this.publisher;
	}
	
	public String getBinding() {
		
		if (this.binding.equals(""))
			return "Unknown";
		else
			return this.binding;
	}
	
	public String getAuthors() {
		
		if (this.authors.equals(""))
			return "Unknown";
		else
			return this.authors;
	}
	
	/**
	 * Boxes the primitive flag into a Boolean, which is never null.
	 */
	public Boolean getUserLikes() {
		return this.userLikes;
	}
	
	/**
	 * Returns the raw title with no Unknown fallback.
	 */
	public String toString() {
		return this.getTitle();
	}

}
