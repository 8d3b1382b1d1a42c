/*
 * Shows the static activity_terms layout; nothing is loaded into or bound to it from code.
 */
package com.dorvodor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class TermsActivity extends Activity {

	ListView menuListView;
	ArrayAdapter<String> menuAdapter;
	String[] menu;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terms);
	}


}
