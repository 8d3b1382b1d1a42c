/*
 * Collects a free-text message from the user and sends it with the stored user's country id and
 * cell number. onSendClick checks the text, reads user row 1 from DBAdapter, and then takes one of
 * two paths. With a connected network it posts a form body to the server through
 * SendMessageToServer; otherwise it sends an SMS to a fixed number. The task posts on a worker
 * thread and hands the raw reply to onPostExecute on the UI thread, which shows a thank-you dialog
 * only when the reply's error field is 0.
 */
package com.dorvodor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

public class ContactActivity extends Activity {

	/**
	 * Bound once in onCreate; onSendClick reads it on every click.
	 */
	EditText messageEditText;
	/**
	 * Holds the checked message text; it is set before either send path builds its text from it.
	 */
	String _message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        messageEditText = (EditText)findViewById(R.id.messageEditText);
        
    }

    public void onSendClick( View view ){

    	boolean allOk = true;
    	
		// Only the exact empty string is rejected, so a message of spaces passes. On rejection the
		// hint turns red, the field takes focus and nothing is sent.
		if(messageEditText.getText().toString().equals("")){
			allOk = false;
			Toast.makeText(getBaseContext(), "Please enter your message / query / feedback...", Toast.LENGTH_SHORT).show();
			messageEditText.setHintTextColor(getResources().getColor(android.R.color.holo_red_dark));
			messageEditText.requestFocus();
		}

		if (allOk) {

			_message = messageEditText.getText().toString();
			
			DBAdapter db = new DBAdapter(getBaseContext());
	        db.open();
	        // Reads the user stored under row id 1; the database is open only for this one read.
	        User user = db.getUser(1L);
	        db.close();
			
	        // Uri.encode percent-escapes the message so an '&' or '=' in it cannot split the form
	        // body into extra fields; for example "a&b" is sent as "a%26b".
	        String postParams = "key=YOUR_API_KEY&countryId=" + user.getCountryId() +
					"&cellNumber=" + user.getCellNumber() + "&message=" + Uri.encode(_message);
			
			ConnectivityManager connMgr = (ConnectivityManager) 
		            getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			// A null NetworkInfo means there is no active network; that case and a network that is
			// not connected both take the SMS path.
			if (networkInfo != null && networkInfo.isConnected()) {

				new SendMessageToServer().execute(postParams);

			} else {

				// No connection: send the message by SMS instead
				String btNumber = "+15555550100";
				// With no form fields, the SMS body itself carries the sender's name, country id,
				// cell number and message, one per line.
				String btMessage = "BTMessage:\n" +
						"From: " + user.getFname() + " " + user.getLname() + "\n" +
						"Cell: " + user.getCountryId() + "-" + user.getCellNumber() + "\n" +
						"Message: " + _message;
				
				// The sent and delivery intents are passed as null, so the app gets no report on
				// whether the SMS went out.
				SmsManager sms = SmsManager.getDefault();
				// Sent in as many parts as its length needs.
				sms.sendMultipartTextMessage(btNumber, null, sms.divideMessage(btMessage), null, null);
				
			}
		
		}    	
    	
    }
    
	/**
	 * Runs the POST off the UI thread; onPostExecute receives only the string that doInBackground
	 * returns, or an empty string after any IOException.
	 */
	private class SendMessageToServer extends AsyncTask<String, Integer, String>{

		@Override
		protected String doInBackground( String... inputs ){
			
			InputStream is = null;
			OutputStream os= null;
			
			try{
				try{
					// The connect and read timeouts are both 10000 ms, so a request can wait up to
					// about 10 s to connect and up to 10 s between reads.
					int timeOut = 10000;
					String urlString = "https://www.api-host.example/api/insertMessage.php";
					String postParams = inputs[0];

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

					// Asking for the code sends the body and waits for the status, which is only
					// logged; a failing status makes getInputStream throw, and that ends in the
					// empty-string return below.
					int response = conn.getResponseCode();
					Log.d("processUrlDebug", "The response is: " + response);

					is = conn.getInputStream();

					// Convert the InputStream into a string
					BufferedReader reader = new BufferedReader(new InputStreamReader(is));
					StringBuilder stringBuilder = new StringBuilder();
					String line = null;
					// readLine drops line breaks, so a reply spread over several lines is joined
					// into one string; the JSON parser still reads it.
					while ((line = reader.readLine()) != null) {
						stringBuilder.append(line);
					}// end while

					return stringBuilder.toString();

				} finally{

					// This runs after the return value is built and closes both streams on success
					// and on failure; an IOException from close is caught by the outer handler.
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
		protected void onPostExecute(String result) {
            
        	try {
				JSONObject jsObj = new JSONObject(result);
				String error = jsObj.getString("error");


				// Only error 0 shows the dialog; any other number leaves the screen unchanged.
				if( Integer.parseInt(error) == 0){

					new AlertDialog.Builder(ContactActivity.this)
								.setTitle("Thank You")
								.setMessage("We received your message. We will act on it as soon as possible.")
								.setPositiveButton(android.R.string.ok, 
										new DialogInterface.OnClickListener(){
											// The listener is empty, so OK only dismisses the
											// dialog.
											public void onClick(DialogInterface dialog, int which) {}
								})
								.show();
				}

			} catch (JSONException e) {
				// An unreachable server or an error status leaves no JSON to parse.
				Log.e("DorvoDor Get JSON:", "Error parsing data "+e.toString());
				Toast.makeText(getBaseContext(), "Oops, failed to send your message. Please try again later.", Toast.LENGTH_SHORT).show();
			}// end try..catch
        	
		
		}//end onPostExecute()
		
	}//end AsyncTask SendMessageToServer
	
}
