/*
 * Feeds a list view from a list of BookShort held by reference, not copied. getView reuses a
 * recycled row when given one and otherwise inflates book_list_item. It then fills in the title
 * with its language, the authors and the cover for that position.
 */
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

public class BooksAdapter extends BaseAdapter {

	Context context;
	ArrayList<BookShort> booksShort;

	public BooksAdapter(Context context, ArrayList<BookShort> booksShort) {
		this.context = context;
		this.booksShort = booksShort;
	}

	@Override
	public int getCount() {
		return booksShort.size();
	}

	@Override
	public Object getItem(int position) {
		return booksShort.get(position);
	}

	@Override
	public long getItemId(int position) { //Must return a unique id
		// BookShort does not override equals, so indexOf looks for the same object and returns its
		// first index, which equals position unless one object appears in the list twice.
		return booksShort.indexOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout bookShortView;
		
		// A null convertView means no recycled row is available, so a new one is inflated without
		// a parent.
		if (convertView == null) {
			
			LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			bookShortView = (RelativeLayout)layoutInflater.inflate(R.layout.book_list_item, null);
		} else {
			
			bookShortView = (RelativeLayout)convertView;
		}
				
		BookShort bookShort = booksShort.get(position);
		String frontCoverImage = bookShort.getFrontCover();
		
		ImageView frontCoverImageView = (ImageView) bookShortView.findViewById(R.id.frontCoverImageView);
		TextView titleTextView = (TextView) bookShortView.findViewById(R.id.titleTextView);
		TextView authorsTextView = (TextView) bookShortView.findViewById(R.id.authorsTextView);
		
		// Every field is set on each call, since a recycled row still holds the last book's text.
		titleTextView.setText(bookShort.getTitle() + " (" + bookShort.getLanguage() + ")");
		authorsTextView.setText("By " + bookShort.getAuthors());
		
		// Rows with an empty cover start no image load and show the placeholder, so a recycled row
		// does not keep the previous book's cover.
		if (!frontCoverImage.equals(""))
			new ImageLoadTask(frontCoverImage, frontCoverImageView).execute();  
		else
			frontCoverImageView.setImageResource(R.drawable.nocover);
		
		return bookShortView;
	}

}
