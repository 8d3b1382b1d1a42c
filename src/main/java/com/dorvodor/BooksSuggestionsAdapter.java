package com.dorvodor;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Shows the search suggestions under the search box. HomeActivity gives it no "to" ids, so each
 * row's "suggestion" column is bound into suggestionTextView here.
 */
public class BooksSuggestionsAdapter extends SimpleCursorAdapter {

	public BooksSuggestionsAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView suggestionTextView = (TextView) view.findViewById(R.id.suggestionTextView);
		suggestionTextView.setText(cursor.getString(cursor.getColumnIndex("suggestion")));
	}
}
