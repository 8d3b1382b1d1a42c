package com.dorvodor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 	This class works as a custom adapter for the ListView in HomeActivity.
 	This class displays list of BookShort objects.
 	BookShort objects have String location which is their cover photo's
 	location; ImageLoader loads those images into the list items.
 	
 */

public class LazyBooksAdapter extends BaseAdapter{
	
    Context context;
    ArrayList<BookShort> booksShort;
    public ImageLoader imageLoader;
 
    public LazyBooksAdapter( Context _context, ArrayList<BookShort> _booksShort ){
        context = _context;
        booksShort = _booksShort;
        imageLoader = new ImageLoader( context );
    }// end constructor
    
	@Override
	public int getCount() {
		return booksShort.size();
	}// end getCount();

	@Override
	public Object getItem(int position) {
		return booksShort.get(position);
	}// end getItem()

	@Override
	public long getItemId(int position) {
		return booksShort.indexOf(getItem(position)) ;
	}// end getItemId()

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		RelativeLayout bookShortView = null;
		if( view == null ){

			LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

			bookShortView = (RelativeLayout) inflater.inflate( R.layout.book_list_item, null );

		} else {
			bookShortView = (RelativeLayout) view;
		}// end if..else

		BookShort bookShort = booksShort.get( position );

		// get the Image URL of the book cover image
		String frontCoverImage = bookShort.getFrontCover();

		// get the image view in the layout (bookShortView) to display the image later
		ImageView frontCoverImageView = (ImageView) bookShortView.findViewById( R.id.frontCoverImageView );

		// Get the views in List Item for Title and Authors
		TextView titleTextView = (TextView) bookShortView.findViewById( R.id.titleTextView );
		TextView authorsTextView = (TextView) bookShortView.findViewById( R.id.authorsTextView );
		
		titleTextView.setText( bookShort.getTitle() + " (" + bookShort.getLanguage() + ")" );
		
		String authors = "By " + bookShort.getAuthors();
		authorsTextView.setText( authors );
		
		// Load the Front Cover Image into its view.
		imageLoader.DisplayImage( frontCoverImage, frontCoverImageView );

		return bookShortView;

	}// end getView()
	
}// end class Lazy Books Adapter
