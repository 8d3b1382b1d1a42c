/*
 * Shows the locally stored short book list and lets the user search the server for books, with
 * live suggestions. onCreate loads books from DBAdapter into the list that LazyBooksAdapter holds
 * and opens BookActivity when a row is tapped. It also wires the SearchView: each text change
 * starts GetBooksSuggestions, which fills a MatrixCursor for the suggestions adapter. Each submit
 * starts SearchBooksTask, which replaces the shared book list with the server's results. Both
 * tasks read user row 1 for the country id and cell number, POST on a worker thread and parse the
 * JSON reply on the UI thread.
 */
package com.dorvodor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends Activity {

    
    ListView booksListView;
    /**
     * The same list object is handed to LazyBooksAdapter, so SearchBooksTask clearing and
     * refilling lazyBooksAdapter.booksShort changes this list too.
     */
    ArrayList<BookShort> booksShort;
    LazyBooksAdapter lazyBooksAdapter;
    SearchView searchSearchView;
    BooksSuggestionsAdapter suggestionsAdapter;
    /**
     * The column order is a contract. Index 0 is the _id column that a CursorAdapter needs, and
     * index 1 is the text that onSuggestionClick reads and GetBooksSuggestions writes.
     */
    public static String [] suggestionColumns;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
		// The database is opened only for the one read that fills the initial list.
		DBAdapter db = new DBAdapter(HomeActivity.this);
		db.open();
		booksShort = db.getAllBooksShort();
		db.close();
		
		// get the list view
        booksListView = (ListView) findViewById(R.id.booksListView);

        // Create the books adapter to bind the list of books to the ListView
        lazyBooksAdapter = new LazyBooksAdapter(this, booksShort);

        // plug the adapter into the ListView
        booksListView.setAdapter(lazyBooksAdapter);
        
        
        /***  When any list item is clicked, it will go to that book. ***/
        booksListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The tapped book's id is passed to BookActivity under the extra key "ID".
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            	
            	// show the selected book details
                BookShort bs = (BookShort) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.setClass(getBaseContext(), BookActivity.class);
                intent.putExtra("ID", bs.getId());
                startActivity(intent);
            }
        });

        
        
		
		/***  Search Code Starts from here ***/
        suggestionColumns = new String[]{ BaseColumns._ID, "suggestion" };
        
        searchSearchView = (SearchView) findViewById(R.id.searchSearchView);
        // Query refinement gives each suggestion a button that copies its text into the query box.
        searchSearchView.setQueryRefinementEnabled(true);
        
        // Set Cursor Adapter
        suggestionsAdapter = new BooksSuggestionsAdapter(	HomeActivity.this, 
									        			R.layout.suggestion_list_item,
									        			null,
									                    suggestionColumns, 
									                    null,
									                    0);
        
        // The adapter starts with a null cursor, so no suggestions show until GetBooksSuggestions
        // calls changeCursor.
        searchSearchView.setSuggestionsAdapter( suggestionsAdapter );
        
        // handle the selection of Search Suggestion
        searchSearchView.setOnSuggestionListener(new SearchView.OnSuggestionListener(){

			@Override
			public boolean onSuggestionSelect(int position) {
				
				// Selection by keys is not acted on; only a click fills the query.
				return false;
			}

			@Override
			public boolean onSuggestionClick(int position) {

				// Put the clicked suggestion into the query and submit it
				MatrixCursor matrixCursor = (MatrixCursor) searchSearchView.getSuggestionsAdapter().getItem(position);

				// getItem returns the cursor moved to the clicked row, and column 1 is the
				// suggestion text in the suggestionColumns order.
				String suggestion = matrixCursor.getString(1);

				// Passing true also submits the query, which calls onQueryTextSubmit and so starts
				// a server search for the suggestion.
				searchSearchView.setQuery(suggestion, true);

				// Clearing focus hides the soft keyboard once the search has been submitted.
				searchSearchView.clearFocus();

	           return false;
			}
        });
        
        // Handle Search
        searchSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            
        	
        	@Override
            public boolean onQueryTextSubmit(String query) {

        		ConnectivityManager connMgr = (ConnectivityManager) 
        	            getSystemService(Context.CONNECTIVITY_SERVICE);
        		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        		// A connected active network is required; without one an alert is shown and no
        		// task starts.
        		if (networkInfo != null && networkInfo.isConnected()) {

        			
        			// Search books on the server
                	new SearchBooksTask().execute(query);
        			
        		} else {

        			
            		new AlertDialog.Builder(HomeActivity.this)
							.setTitle("No Internet Connectivity")
							.setMessage("Please check if your Data Connection or WiFi is turned ON.")
							.setPositiveButton(android.R.string.ok,	
									new DialogInterface.OnClickListener() {
							            // The listener is empty, so OK only dismisses the alert.
							            public void onClick(DialogInterface dialog, int which) {
							            	
							            }
							 }).show();
        			
        		}

                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
            	
        		ConnectivityManager connMgr = (ConnectivityManager) 
        	            getSystemService(Context.CONNECTIVITY_SERVICE);
        		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        		// Each text change, including deleting back to an empty query, starts a new task.
        		// Nothing cancels earlier tasks, so the suggestions shown come from whichever
        		// reply finishes last. When offline, the suggestions are left as they are.
        		if (networkInfo != null && networkInfo.isConnected()) {

        			
        			// Fetch search suggestions from the server
                	new GetBooksSuggestions().execute(query);
        			
        		}
                return false;
            }

        });
        
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();
		switch(id){
			case R.id.menu:
			
				// Opening the menu screen does not consume the event; the result from super is
				// still returned for every item.
				startActivity(new Intent(this, MenuActivity.class));
				break;
				
			default:
				break;
			
		}
		
		return super.onOptionsItemSelected(item);
	}

	
	/**
	 * Shows a progress dialog for the whole request. The dialog is built together with the task
	 * object, shown in onPreExecute and dismissed at the end of onPostExecute.
	 */
	private class SearchBooksTask extends AsyncTask<String, Integer, String>{
		
		//ProgressDialog
		private ProgressDialog dialog = new ProgressDialog(HomeActivity.this);

		@Override
		protected void onPreExecute(){

			// Set ProgressDialog Text
			dialog.setMessage("Please wait...");

        	// Show ProgressDialog
            dialog.show();

		}//end onPreExecute()
		
		@Override
		protected String doInBackground( String... searchText ){
			
			InputStream is = null;
			OutputStream os= null;
			
			try{
				try{
					// The user row is read here on the worker thread, not in the submit handler.
					DBAdapter db = new DBAdapter(HomeActivity.this.getBaseContext());
					db.open();
					User user = db.getUser(1L);
					db.close();

					int timeOut = 10000;
					String urlString = "https://www.api-host.example/api/queryBooksShort.php";

					// Only the search text is percent-encoded; for example "war & peace" is sent
					// as "war%20%26%20peace".
					String postParams = "key=YOUR_API_KEY&countryId=" + user.getCountryId() +
										"&cellNumber=" + user.getCellNumber() +
										"&searchText=" + Uri.encode(searchText[0]);

					URL url = new URL(urlString);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setReadTimeout(timeOut); // milliseconds
					conn.setConnectTimeout(timeOut); // milliseconds
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);

					// Starts the query
					conn.connect();

					os = conn.getOutputStream();
					BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os));
					writer.write(postParams);
					writer.flush();

					// Asking for the code sends the body; a failing status makes getInputStream
					// throw, which lands in the catch and returns an empty string.
					int response = conn.getResponseCode();
					Log.d("processUrlDebug", "The response is: " + response);

					is = conn.getInputStream();

					// Convert the InputStream into a string
					BufferedReader reader = new BufferedReader(new InputStreamReader(is));
					StringBuilder stringBuilder = new StringBuilder();
					String line = null;
					// Lines are joined without their line breaks, which the JSON parser still
					// reads.
					while ((line = reader.readLine()) != null) {
						stringBuilder.append(line);
					}// end while

					return stringBuilder.toString();

				} finally{

					// Runs after the return value is built and closes both streams whether the
					// request succeeded or not.
					if(is != null){
						is.close();
					}
					if(os != null){
						os.close();
					}

				}// end try..finally

			} catch(IOException e){
				Log.e("DorvoDor API CALL:", "Unable to reach Server. Please try again later.");
				return "";
			}// end try..catch

		}// end doInBackground()

		@Override
		protected void onPostExecute(String result){
            
        	try{
        		
				// An empty string from a failed request throws JSONException here, before the list
				// is touched.
				JSONObject jsObj = new JSONObject(result);
				String error = jsObj.getString("error");

				// Clearing first means that a nonzero error, or error 0 with no books, leaves the
				// list empty instead of showing earlier results.
				lazyBooksAdapter.booksShort.clear();

				// The empty-state view is hidden on each reply and shown again only when no book
				// is added.
				TextView emptyTextView = (TextView) findViewById(R.id.emptyTextView);
				emptyTextView.setText("");
				emptyTextView.setVisibility(View.GONE);

				if( Integer.parseInt(error) == 0){

		        	// get books
		            JSONArray jsarrBooks = jsObj.getJSONArray("books");
		            
		            boolean booksFound = false;

		            // Now store the values in a BookShort object
		            // and add these BookShort objects to ArrayList booksShort
		            for(int i=0;i<jsarrBooks.length();i++)
		            {
		            	// Set on the first pass, so it stays false only when the books array has
		            	// length 0.
		            	booksFound = true;
		            	JSONObject jsonBook = jsarrBooks.getJSONObject(i);

		            	// The id arrives as a string and is parsed to a long; a non-numeric id
		            	// throws NumberFormatException, which is caught below.
		            	BookShort bookShort = new BookShort(Long.parseLong(jsonBook.getString("id")),
														jsonBook.getString("title"),
														jsonBook.getString("frontcover"),
														jsonBook.getString("language"),
														jsonBook.getString("authors")
										);
		            	lazyBooksAdapter.booksShort.add(bookShort);
		            }// next book

		            if( booksFound == false){

		            	emptyTextView.setText("No Results");
	            		emptyTextView.setVisibility(View.VISIBLE);
		            	
		            }// end if

				} else {
					
	            	emptyTextView.setText("No Results.");
            		emptyTextView.setVisibility(View.VISIBLE);
				}

				// The adapter's list was changed in place, so this call is what makes the ListView
				// redraw.
				lazyBooksAdapter.notifyDataSetChanged();

			} catch (JSONException | NumberFormatException e) {
				Log.e("DorvoDor Get JSON:", "Error parsing data "+e.toString());
				// An unreachable server or an unreadable reply is shown as an error reply is.
				lazyBooksAdapter.booksShort.clear();
				lazyBooksAdapter.notifyDataSetChanged();
				TextView emptyTextView = (TextView) findViewById(R.id.emptyTextView);
				emptyTextView.setText("No Results.");
				emptyTextView.setVisibility(View.VISIBLE);
			}// end try..catch

        	// Dismiss the ProgressDialog
            if( dialog.isShowing() ){
                // Reached after both the success path and the catch path.
                dialog.dismiss();
            }// end if

		}//end onPostExecute()
		
	}//end AsyncTask SearchBooksTask
	
	
	/**
	 * Fetches suggestions for the current text; unlike SearchBooksTask it shows no progress
	 * dialog.
	 */
	private class GetBooksSuggestions extends AsyncTask<String, Integer, String>{
		
		@Override
		protected void onPreExecute(){


		}//end onPreExecute()
		
		@Override
		protected String doInBackground( String... searchText ){
			
			InputStream is = null;
			OutputStream os= null;
			
			try{
				try{

					// Get user
					DBAdapter db = new DBAdapter(HomeActivity.this.getBaseContext());
			        db.open();
			        // Reads the same user row 1 that the search task uses, on the worker thread.
			        User user = db.getUser(1L);
			        db.close();
			        
					int timeOut = 10000;
					String urlString = "https://www.api-host.example/api/queryBooksSuggestions.php";

					String postParams = "key=YOUR_API_KEY&countryId=" + user.getCountryId() +
										"&cellNumber=" + user.getCellNumber() +
										"&searchText=" + Uri.encode(searchText[0]);

					URL url = new URL(urlString);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setReadTimeout(timeOut); // milliseconds
					conn.setConnectTimeout(timeOut); // milliseconds
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);

					// Starts the query
					conn.connect();

					os = conn.getOutputStream();
					BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os));
					writer.write(postParams);
					writer.flush();

					int response = conn.getResponseCode();
					Log.d("processUrlDebug", "The response is: " + response);

					is = conn.getInputStream();

					// Convert the InputStream into a string
					BufferedReader reader = new BufferedReader(new InputStreamReader(is));
					StringBuilder stringBuilder = new StringBuilder();
					String line = null;
					while ((line = reader.readLine()) != null) {
						stringBuilder.append(line);
					}// end while

					return stringBuilder.toString();

				} finally{

					if(is != null){
						is.close();
					}
					if(os != null){
						os.close();
					}

				}// end try..finally

			} catch(IOException e){
				Log.e("DorvoDor API CALL:", "Unable to reach Server. Please try again later.");
				return "";
			}// end try..catch

		}// end doInBackground()

		@Override
		protected void onPostExecute(String result){
            
        	try{
        		
				JSONObject jsObj = new JSONObject(result);
				String error = jsObj.getString("error");
				
				// A new cursor is built for each reply with the shared column order. On a nonzero
				// error it stays empty, which clears the shown suggestions.
				MatrixCursor matrixCursor = new MatrixCursor(suggestionColumns);

				if( Integer.parseInt(error) == 0){
					
					JSONArray jsarrSuggestions = jsObj.getJSONArray("suggestions");
					
					for(int i=0; i<jsarrSuggestions.length();++i)
		            {

		            	JSONObject jsonSuggestion = jsarrSuggestions.getJSONObject(i);

		            	String[]row = new String[2 ];
		            	// Both values are stored as strings, in the order index 0 _id and index 1
		            	// suggestion.
		            	row[0] = jsonSuggestion.getString("id");
		            	row[1] = jsonSuggestion.getString("suggestion");
		            	matrixCursor.addRow(row);
		            	
		            }//next suggestion

				}//end if
				
				// changeCursor closes the previous cursor, so a cursor replaced here must not be
				// read again.
				suggestionsAdapter.changeCursor(matrixCursor);
				suggestionsAdapter.notifyDataSetChanged();

			} catch (JSONException e) {
				// On a parse failure the previous cursor stays in place.
				Log.e("DorvoDor Get JSON:", "Error parsing data "+e.toString());
			}// end try..catch

		}//end onPostExecute()
		
	}//end AsyncTask GetBooksSuggestions
	
	
	
}
