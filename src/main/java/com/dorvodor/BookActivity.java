/*
 * Shows one book's details. onCreate takes the book id from the ID intent extra and, when a
 * network is up, starts GetBookTask. That task posts the locally stored user's country and cell
 * number, together with the id, to the server, parses the JSON reply into a Book, saves it through
 * DBAdapter and fills the views. likeBook flips the like button at once and sends the new state
 * through LikeBookTask. shareBook sends shareText, which gains the title and authors only after a
 * load succeeds. Each task shows a progress dialog from its pre-execute step until its
 * post-execute step ends.
 */
package com.dorvodor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class BookActivity extends Activity {

	/**
	 * Set only by a successful GetBookTask load; stays null if loading fails.
	 */
	Book book;
	
	TextView titleTextView;
	TextView subTitleTextView;
	TextView authorsTextView;
	TextView likeButton;
	ImageView frontCoverImageView;
	TextView descriptionTextView;
	TextView isbn10TextView;
	TextView isbn13TextView;
	TextView publisherTextView;
	TextView editionTextView;
	TextView publishingDateTextView;
	TextView bindingTextView;
	TextView pagesTextView;
	TextView weightTextView;
	TextView heightTextView;
	TextView widthTextView;
	
	/**
	 * The book id from the intent; it is 0 when the ID extra is missing, which onCreate treats as
	 * invalid.
	 */
	Long id;
	/**
	 * Header of the share message; GetBookTask appends the title, language and authors, so sharing
	 * before the load finishes sends only the header.
	 */
	String shareText = "Hey, checkout this book on DorvoDor:\n-------------------\n";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.activity_book);
        
        // A missing extra yields the default 0, so the check below catches both an absent id and a
        // zero id.
        id = getIntent().getLongExtra("ID", 0);
        
        if (id == 0)
			Toast.makeText(this, "Invalid Book Id", Toast.LENGTH_LONG).show();
		else {
	        
			// getActiveNetworkInfo returns null when no network is active, hence the null test
			// before isConnected.
			ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			
			if (networkInfo != null && networkInfo.isConnected()) {
				new GetBookTask().execute(id);
			} else {
				new AlertDialog.Builder(BookActivity.this)

			        .setTitle("No Internet Connectivity")
			        .setMessage("Please check if your Data Connection or WiFi is turned ON.")
			        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			            // Pressing OK ends the activity, since nothing can be shown without a
			            // connection.
			            public void onClick(DialogInterface dialog, int which) { 
						    finish();
			            }
			         })
			        .show();
			}
		}
    }
    
    /**
     * Click handler for the like button; its current label is the only record of the like state,
     * so the label decides which value is sent.
     */
    public void likeBook(View view) {
    	
    	TextView likeButton = (TextView) findViewById(R.id.likeButton);
    	
    	ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
    	
    	if (networkInfo != null && networkInfo.isConnected()) {
			
	    	
	    	// The label flips before the request is sent, and the reply is not used to change it
	    	// back. For example, a button reading Like becomes Unlike and sends likeValue=true.
	    	if (likeButton.getText().equals("Like")) {
	    		
	    		likeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.unlike, 0, 0);
	    		likeButton.setText("Unlike");
	    		new LikeBookTask(true).execute(id);
	    	} else {
	    		
	    		likeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.like, 0, 0);
	    		likeButton.setText("Like");
	    		new LikeBookTask(false).execute(id);
	    	}
    	} else {
			new AlertDialog.Builder(BookActivity.this)

	        .setTitle("No Internet Connectivity")
	        .setMessage("Please check if your Data Connection or WiFi is turned ON.")
	        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	            // Here too, pressing OK closes the book screen.
	            public void onClick(DialogInterface dialog, int which) { 
				    finish();
	            }
	         })
	        .show();
		}
    }
    
    /**
     * Builds the text from the current shareText plus a fixed footer and hands it through
     * ACTION_SEND to an app that accepts plain text.
     */
    public void shareBook(View view) {
 
    	String message = shareText;
    	message += "-------------------\nhttps://play.google.com/store/apps/details?id=com.dorvodor";
    	
    	Intent intent = new Intent();
    	intent.setAction(Intent.ACTION_SEND);
    	intent.putExtra(Intent.EXTRA_TEXT, message);
    	intent.setType("text/plain");
    	
    	startActivity(intent);
    }
    
    /**
     * Sends the user's like or unlike for the book id passed to execute; likeValue is written into
     * the request as true or false.
     */
    private class LikeBookTask extends AsyncTask<Long, Integer, String> {
	
		/**
		 * Built when the task object is created, which happens on the UI thread in likeBook.
		 */
		private ProgressDialog dialog = new ProgressDialog(BookActivity.this);
		private Boolean likeValue;
		
		public LikeBookTask(Boolean likeValue) {
			this.likeValue = likeValue;
		}
		
	  	protected void onPreExecute() {
	  		
	  		dialog.setMessage("Please wait...");
	  	    dialog.show();
	    }
	
		/**
		 * Returns the raw reply body, or an empty string when any IOException occurs, including
		 * when the reply carries an error status.
		 */
		protected String doInBackground(Long... bookId) {
			
			InputStream is = null;
			OutputStream os = null;
			User user;
			int response;
			String retrievedData;
			
			try{
				try{
				
					//Get the user
		        	DBAdapter db = new DBAdapter(BookActivity.this.getBaseContext());
		        	
		            db.open();
		            // Reads the user with row id 1; its country id and cell number identify the
		            // caller in the request.
		            user = db.getUser(1L);
		            db.close();
		            
					// Used for both the connect and read timeouts, in milliseconds, so a stalled
					// server fails after about ten seconds per phase.
					int timeout = 10000;

		            String urlString = "https://www.readershub.example/api/likeBook.php";
		            // Form-style body; for book 42 with like set, it ends in
		            // &bookId=42&likeValue=true.
		            String params = "key=YOUR_API_KEY&countryId="+user.getCountryId()+"&cellNumber="+user.getCellNumber()+
		                            "&bookId="+bookId[0]+"&likeValue="+likeValue;
		            
		            URL url = new URL(urlString);
		
		            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		
		            conn.setReadTimeout(timeout); //milliseconds
		            conn.setConnectTimeout(timeout); //milliseconds
		            conn.setRequestMethod("POST");
		            conn.setDoOutput(true);
		
		            conn.connect();
		
		            os = conn.getOutputStream();
		            BufferedWriter writer = new BufferedWriter(
		                    new OutputStreamWriter(os));
		            // The body must be written and flushed before getResponseCode, which completes
		            // the request and blocks further writes.
		            writer.write(params);
		            writer.flush();
		               
		
		            // Only logged; for a status of 400 or above, getInputStream throws
		            // IOException, which the outer catch turns into an empty reply.
		            response = conn.getResponseCode();   
		
		            Log.d("processUrlDebug", "The response is: " + response);
		            is = conn.getInputStream();
		
		            // read the incoming stream
		            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		            StringBuilder stringBuilder = new StringBuilder();
		            String line = null;
		
		            // readLine strips line breaks, so the lines join into one string; JSON parsing
		            // is unaffected.
		            while ((line = reader.readLine()) != null)
		            {
		               stringBuilder.append(line);
		            }
		            retrievedData = stringBuilder.toString();

		            return retrievedData;
				}finally{
					// The finally block closes both streams on success and on failure alike; an
					// exception thrown while closing lands in the outer catch.
					if(is != null)
						is.close();
					if(os != null)
						os.close();
				}
			} catch (IOException e) {
				Log.e("DorvoDor API CALL:", "Unable to reach Server. Please try again later.");
				return "";
			}
		} //end doInBackground
		
		/**
		 * Only checks that the reply is JSON with an error field and logs otherwise; the button
		 * state set in likeBook stays as it is either way.
		 */
		protected void onPostExecute(String result) {
			    		    
			try{
			    JSONObject json = new JSONObject(result);
	    		    
		        json.getString("error");

		    }catch(JSONException e){
		        Log.e("DorvoDor Get JSON:", "Error parsing data "+e.toString());
		    }
			
			if (dialog.isShowing()) {
		    	dialog.dismiss();
		    }
		}		
    }//end LikeBookTask  
	
    /**
     * Loads the full book for the id passed to execute and, on success, stores and displays it.
     */
    private class GetBookTask extends AsyncTask<Long, Integer, String> {
	
		private ProgressDialog dialog = new ProgressDialog(BookActivity.this);
		
	  	protected void onPreExecute() {
	  		
	  		dialog.setMessage("Please wait...");
	  	    dialog.show();
	    }
	
		/**
		 * Same request steps as LikeBookTask, but against the query endpoint and without
		 * likeValue; returns an empty string on any IOException.
		 */
		protected String doInBackground(Long... id) {
			
			InputStream is = null;
			OutputStream os = null;
			User user;
			int response;
			String retrievedData;
			
			try{
				try{
				
					//Get the user
		        	DBAdapter db = new DBAdapter(BookActivity.this.getBaseContext());
		        	
		            db.open();
		            user = db.getUser(1L);
		            db.close();
		            
					int timeout = 10000;

		            String urlString = "https://www.readershub.example/api/queryBook.php";
		            String params = "key=YOUR_API_KEY&countryId="+user.getCountryId()+"&cellNumber="+user.getCellNumber()+"&bookId="+id[0];
		            
		            URL url = new URL(urlString);
		
		            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		
		            conn.setReadTimeout(timeout); //milliseconds
		            conn.setConnectTimeout(timeout); //milliseconds
		            conn.setRequestMethod("POST");
		            conn.setDoOutput(true);
		
		            conn.connect();
		
		            os = conn.getOutputStream();
		            BufferedWriter writer = new BufferedWriter(
		                    new OutputStreamWriter(os));
		            writer.write(params);
		            writer.flush();
		               
		
		            response = conn.getResponseCode();   
		
		            Log.d("processUrlDebug", "The response is: " + response);
		            is = conn.getInputStream();
		
		            // read the incoming stream
		            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		            StringBuilder stringBuilder = new StringBuilder();
		            String line = null;
		
		            while ((line = reader.readLine()) != null)
		            {
		               stringBuilder.append(line);
		            }
		            retrievedData = stringBuilder.toString();

		            return retrievedData;
				}finally{
					if(is != null)
						is.close();
					if(os != null)
						os.close();
				}
			} catch (IOException e) {
				Log.e("DorvoDor API CALL:", "Unable to reach Server. Please try again later.");
				return "";
			}
		} //end doInBackground
		
		/**
		 * An empty result from a failed request makes the JSONObject constructor throw, so the
		 * catch shows the failure toast.
		 */
		protected void onPostExecute(String result) {
			    
			try{
			    JSONObject json = new JSONObject(result);
	    		
	    		// The error field is read as a string and must parse to 0; any other number skips
	    		// display and shows no toast, though the dialog still closes.
	    		if (Integer.parseInt(json.getString("error")) == 0) {
	    			
	    		    JSONObject jsonBook = json.getJSONObject("book");
	    		       
	        		// Some numbers are parsed from strings and others read with getLong, getInt or
	        		// getBoolean. Any missing key or unreadable number is caught below, so nothing is
	        		// shown.
	        		book = new Book(Long.parseLong(jsonBook.getString("id")),
                    					jsonBook.getString("title"),
                    					jsonBook.getString("subtitle"),
                    					Integer.parseInt(jsonBook.getString("languageid")),
                    					jsonBook.getString("frontcover"),
                    					jsonBook.getString("description"),
                    					jsonBook.getString("isbn10"),
                    					jsonBook.getString("isbn13"),
                    					jsonBook.getLong("publisherid"),
                    					jsonBook.getString("edition"),
                    					jsonBook.getString("publishingdate"),
                    					jsonBook.getInt("bindingid"),
                    					jsonBook.getInt("pages"),
                    					Float.parseFloat(jsonBook.getString("weight")),
                    					Float.parseFloat(jsonBook.getString("height")),
                    					Float.parseFloat(jsonBook.getString("width")),
                    					jsonBook.getString("language"),
                    					jsonBook.getString("publisher"),
                    					jsonBook.getString("binding"),
                    					jsonBook.getString("authors"),
                    					jsonBook.getBoolean("userLikes"));
	        		
	        	if (book != null) {
	        		DBAdapter db = new DBAdapter(BookActivity.this.getBaseContext());
		        	
		            db.open();
		            // Saves the loaded book locally before the views are filled.
		            db.insertBook(book);
		            db.close();
		            
	        		titleTextView = (TextView) findViewById(R.id.titleTextView);
	        		subTitleTextView = (TextView) findViewById(R.id.subTitleTextView);
	        		authorsTextView = (TextView) findViewById(R.id.authorsTextView);
	        		frontCoverImageView = (ImageView) findViewById(R.id.frontCoverImageView);
	        		likeButton = (TextView) findViewById(R.id.likeButton);
	        		descriptionTextView = (TextView) findViewById(R.id.descriptionTextView);
	        		isbn10TextView = (TextView) findViewById(R.id.isbn10TextView);
	        		isbn13TextView = (TextView) findViewById(R.id.isbn13TextView);
	        		publisherTextView = (TextView) findViewById(R.id.publisherTextView);
	        		editionTextView = (TextView) findViewById(R.id.editionTextView);
	        		publishingDateTextView = (TextView) findViewById(R.id.publishingDateTextView);
	        		bindingTextView = (TextView) findViewById(R.id.bindingTextView);
	        		pagesTextView = (TextView) findViewById(R.id.pagesTextView);
	        		weightTextView = (TextView) findViewById(R.id.weightTextView);
	        		heightTextView = (TextView) findViewById(R.id.heightTextView);
	        		widthTextView = (TextView) findViewById(R.id.widthTextView);
	        		
	        		// getLanguage supplies Unknown for an empty language, giving for example Title
	        		// (Unknown).
	        		titleTextView.setText(book.getTitle() + " (" + book.getLanguage() + ")");
	        		
	        		// Uses the raw subtitle, so an empty one hides the view instead of showing a
	        		// fallback word.
	        		if (book.getSubTitle().equals(""))
	        			subTitleTextView.setVisibility(View.GONE);
	        		else
	        			subTitleTextView.setText(book.getSubTitle());
	        		
	        		authorsTextView.setText("By " + book.getAuthors());
	        		
		            ImageLoader imageLoader=new ImageLoader(BookActivity.this);
		            imageLoader.DisplayImage(book.getFrontCover(), frontCoverImageView);
		            
		            // Sets the initial label that likeBook later reads to decide the next like
		            // value.
		            if (book.getUserLikes()) {
		            	likeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.unlike, 0, 0);
		        		likeButton.setText("Unlike");
		            } else {
		            	likeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.like, 0, 0);
		        		likeButton.setText("Like");
		            }
		            
		            descriptionTextView.setText(book.getDescription());
		            isbn10TextView.setText(book.getISBN10());
		            isbn13TextView.setText(book.getISBN13());
		            publisherTextView.setText(book.getPublisher());
		            editionTextView.setText(book.getEdition());
		            publishingDateTextView.setText(book.getPublishingDate());
		            bindingTextView.setText(book.getBinding());
		            pagesTextView.setText(book.getPagesString());
		            weightTextView.setText(book.getWeightString());
		            heightTextView.setText(book.getHeightString());
		            widthTextView.setText(book.getWidthString());
		     
		            // Extends the header with a line such as Title (Unknown), then By and the
		            // authors; shareBook reads the result.
		            shareText += book.getTitle() + " (" + book.getLanguage() + ")" + 
		                         "\nBy " + book.getAuthors() + "\n";

		            
	        	}
	    	}
			    
			}catch(JSONException | NumberFormatException e){
			      // NumberFormatException covers the numbers parsed from strings, including a
			      // non-numeric error field.
			      Log.e("DorvoDor Get JSON:", "Error parsing data "+e.toString());
			      Toast.makeText(BookActivity.this, "Oops, failed to load the book. Please try again later.", Toast.LENGTH_LONG).show();
			}
			
			// Runs after both a success and a caught parse failure, so the progress dialog closes
			// in either case.
			if (dialog.isShowing()) {
		    	dialog.dismiss();
		    }
		}		
    }//end GetBookTask    
}
