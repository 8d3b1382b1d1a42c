/*
 * Lists the entries of the menu string array and starts a screen or an outside action for the
 * tapped entry. The click handler switches on the row position, so the order of the array entries
 * must match cases 0 to 5: profile, share, rate, the publisher's other apps, about and contact. A
 * position outside 0 to 5 does nothing.
 */
package com.dorvodor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class MenuActivity extends Activity {

	ListView menuListView;
	ArrayAdapter<String> menuAdapter;
	String [] menu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);

		// get Menu items
		menu = getResources().getStringArray(R.array.menu);
		
		menuListView = (ListView)findViewById(R.id.menuListView);
		// simple_list_item_1 shows each string as a single row of text.
		menuAdapter = new ArrayAdapter<String>( this, android.R.layout.simple_list_item_1, menu );
		menuListView.setAdapter(menuAdapter);
		menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            	       	
            	switch( position ){
						case 0: // Profile
							startActivity(new Intent(getBaseContext(), ProfileActivity.class));
							break;
							
						case 1: // Share
							String shareText = "Hey, try out DorvoDor Android App (The Search Engine for Books!):\nhttps://play.google.com/store/apps/details?id=com.dorvodor";
							//Creating send intent
		        			Intent sharingIntent = new Intent();
		        			// An implicit ACTION_SEND with type text/plain lets the system offer
		        			// any app that accepts plain text; no chooser is wrapped around it.
		        			sharingIntent.setAction(Intent.ACTION_SEND);
		        			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
		        			sharingIntent.setType("text/plain");
		        			startActivity(sharingIntent);
							break;
							
						case 2: // Rate DorvoDor
							
							// A market: URI is opened by an installed store app that handles that
							// scheme, here at this package's details page.
							String url = "market://details?id=com.dorvodor";
							Intent rateApp = new Intent();
							rateApp.setAction(Intent.ACTION_VIEW);
							rateApp.setData(Uri.parse(url));
							startActivity(rateApp);
							break;
							
						case 3:	// Publisher's other apps
							
							// The same scheme with a search query lists apps under one publisher
							// name.
							String url2 = "market://search?q=pub:Sample Publisher";
							Intent publicationsBooks = new Intent();
							publicationsBooks.setAction(Intent.ACTION_VIEW);
							publicationsBooks.setData(Uri.parse(url2));
							startActivity(publicationsBooks);
							break;			

						case 4: // About Us
							// Screens inside this app are started by explicit intents naming their
							// class.
							startActivity(new Intent(getBaseContext(), AboutActivity.class));
							break;

						case 5: // Contact Us
							startActivity(new Intent(getBaseContext(), ContactActivity.class));
							break;
						
            	}
            	
            }
        });
	}

	
}
