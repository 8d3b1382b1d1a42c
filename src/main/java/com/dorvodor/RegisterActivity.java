/*
 * Runs the registration screen and sends a new user's details to the server. If user row 1 already
 * exists, it opens HomeActivity; otherwise it prefills the form from the country table, the device
 * locale and the device owner's contact profile. onRegisterClick validates the form, inserts the
 * user locally, then either posts the details through the registerOnServer background task or,
 * with no active network, sends them by SMS. The task's onPostExecute later writes the returned
 * server id back into row 1, the same row ProfileActivity reads.
 */
package com.dorvodor;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity {
	EditText fnameEditText, lnameEditText, cellNumberEditText, emailEditText;
	Spinner countrySpinner;
	/**
	 * These fields are set from the form only in onRegisterClick, just before the values are
	 * stored and sent.
	 */
	String _cellNumber, _email, _fname, _lname;
	Integer _countryId;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		DBAdapter db = new DBAdapter(this);
		db.open();
		User user = db.getUser(1L);
		db.close();
		// A stored row 1 means registration already happened on this device.
		if (user != null)
		{
			//User is already registered
			startActivity(new Intent(this,HomeActivity.class));
			finish();
		}
		fnameEditText = (EditText)findViewById(R.id.fnameEditText);
		lnameEditText = (EditText)findViewById(R.id.lnameEditText);
		countrySpinner = (Spinner)findViewById(R.id.countrySpinner);
		cellNumberEditText = (EditText)findViewById(R.id.cellNumberEditText);
		emailEditText = (EditText)findViewById(R.id.emailEditText);
		setDefaultValuesForInputs();
	}

	/**
	 * Fills the spinner with every country from the database and preselects the locale's country.
	 * It then copies the owner's display name, phone and email from the contacts provider into the
	 * form, moving focus to the next field still to fill.
	 */
	private void setDefaultValuesForInputs() {
		String name, phone = null, email = null;
		// This is a three-letter code such as "USA", compared against each Country's ISO3 value.
		String defaultCountryISO3 = Locale.getDefault().getISO3Country();
		Integer userCountryPosition = 0, index = 0;
		//Create an Adapter object to displayed List of Countries in Spinner
		DBAdapter db = new DBAdapter(this);
		db.open();
		ArrayList<Country> countries = db.getAllCountries();
		// If no country matches, position 0 stays selected; if several match, the last one wins.
		for (Country country:countries){
			if (country.getISO3().equals(defaultCountryISO3))
				userCountryPosition = index;
			index++;
		}
		db.close();
		// simple_list_item_1 shows each Country through its toString.
		ArrayAdapter<Country> countrySpinnerAdapter = new ArrayAdapter<Country>(this, android.R.layout.simple_list_item_1, countries);
		//Attache the adapter to the Spinner
		countrySpinner.setAdapter(countrySpinnerAdapter);
		//Using the default locale's country to select user country in the list
		countrySpinner.setSelection(userCountryPosition);
		//Read the device owner's profile
		ContentResolver cr = getContentResolver();
		Uri myPerson = ContactsContract.Profile.CONTENT_URI;
		Cursor cursor = cr.query(myPerson, null, null, null, null);
		while (cursor.moveToNext()) {
			name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
			if (name != null)
			{
				// Only the first two space-separated words are used, so "Mary Ann Smith" fills
				// "Mary" and "Ann"; a one-word name leaves the last name empty.
				String[] t = name.split(" ");
				fnameEditText.setText(t[0]);
				if (t.length > 1)
					lnameEditText.setText(t[1]);
				cellNumberEditText.requestFocus();
			}
			else
				// A profile row without a name has no phone or email rows to match.
				continue;

			// Phone rows are matched by equal display name, not by contact id, so any contact with
			// the same name contributes, and the last non-null number wins.
			Cursor pCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + "=?",
					new String[]{name}, null);
			while (pCursor.moveToNext()) {
				phone = pCursor.getString(pCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				if (phone != null) {
					cellNumberEditText.setText(phone);
					emailEditText.requestFocus();
				}
			}
			pCursor.close();
			// Email rows are matched the same way, by display name, and the last non-null address
			// is kept.
			pCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[]{name}, null);
			while (pCursor.moveToNext()) {
				email = pCursor.getString(pCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
				if (email != null) {
					emailEditText.setText(email);
				}
			}
			pCursor.close();

		}
		cursor.close();
	}

	/**
	 * It is public void with a single View parameter, the form a layout onClick handler needs.
	 */
	public void showTerms(View view)
	{
		startActivity(new Intent(this,TermsActivity.class));
	}

	public void onRegisterClick(View view)
	{
		// allOk is never changed, so the final branch runs whenever the three checks before it
		// pass.
		boolean allOk = true;
		// Checks run in order, and only the first empty field gets a toast, a red hint and focus;
		// email is not checked, so it may be empty.
		if (fnameEditText.getText().toString().equals(""))
		{
			Toast.makeText(getBaseContext(), "Please enter your first name", Toast.LENGTH_SHORT).show();
			fnameEditText.setHintTextColor(getResources().getColor(android.R.color.holo_red_dark));
			fnameEditText.requestFocus();
		}
		else if (lnameEditText.getText().toString().equals(""))
		{
			Toast.makeText(getBaseContext(), "Please enter your last name", Toast.LENGTH_SHORT).show();
			lnameEditText.setHintTextColor(getResources().getColor(android.R.color.holo_red_dark));
			lnameEditText.requestFocus();
		}
		else if (cellNumberEditText.getText().toString().replaceAll("[^0-9]", "").equals(""))
		{
			Toast.makeText(getBaseContext(), "Please enter your cell number", Toast.LENGTH_SHORT).show();
			cellNumberEditText.setHintTextColor(getResources().getColor(android.R.color.holo_red_dark));
			cellNumberEditText.requestFocus();
		}
		else if (allOk)
		{
			_fname = fnameEditText.getText().toString();
			_lname = lnameEditText.getText().toString();
			Country selectedCountry = (Country) countrySpinner.getSelectedItem();
			_countryId = selectedCountry.getId();
			String countryName = selectedCountry.getName();
			// Only the digits are kept, so a number typed or prefilled as "+1 555-0100" is stored,
			// sent and parsed as 15550100.
			_cellNumber = cellNumberEditText.getText().toString().replaceAll("[^0-9]", "");
			_email = emailEditText.getText().toString();
			DBAdapter db = new DBAdapter(getBaseContext());
			db.open();
			// The digits must fit a long, since they are parsed with Long.parseLong.
			Long id = db.insertUser(_countryId, Long.parseLong(_cellNumber), _fname, _lname, _email);
			db.close();
			// -1 from insertUser is treated as a failed insert; nothing is sent in that case.
			if (id == -1)
			{
				Toast.makeText(getBaseContext(), "Oops, failed to register. Please try again later or contact us.", Toast.LENGTH_SHORT).show();
			}
			else {
				// countryId is an Integer and goes in unencoded; the text fields are URL-encoded,
				// so "Ann Marie" becomes "Ann+Marie".
				String postParams = "key=API_KEY&countryId="+_countryId+"&cellNumber="+encode(_cellNumber)+"&email="+encode(_email)+"&fname="+encode(_fname)+"&lname="+encode(_lname);
				ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isConnected()) {
					new registerOnServer().execute(postParams);
				}
				else
				{
					//No Connection Available. Send SMS
					String btNumber = "+15550100000";
					// The SMS body has one field per line: names, cell digits, email, and country
					// name with its id in brackets.
					String btMessage = "BTRegistered:\n"+_fname+" "+_lname+"\nCell: "+_cellNumber+"\nEmail: "+_email+"\nCountry: "+countryName+" ["+_countryId+"]";
					SmsManager sms = SmsManager.getDefault();
					// Sent in as many parts as its length needs.
					sms.sendMultipartTextMessage(btNumber, null, sms.divideMessage(btMessage), null, null);
				}
				// HomeActivity opens on both paths without waiting for the server; the server id
				// arrives later, if at all.
				startActivity(new Intent(getBaseContext(),HomeActivity.class));
				finish();
			}
			
		}
	}

	/**
	 * UTF-8 is a charset every Java platform must support, so the fallback to the raw value should
	 * not be reached.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}


	/**
	 * doInBackground runs off the UI thread, and its returned body is handed to onPostExecute on
	 * the UI thread.
	 */
	private class registerOnServer extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... postParams) {
			// postParams[0] holds the form-encoded request body
			InputStream is = null;
			OutputStream os = null;
			String contentAsString = "";
			try {
				// The same 10-second limit applies to connecting and to each read.
				int timeOut = 10000;
				String urlString = "https://www.catalog-service.example/api/insertUser.php";
				String postParam = postParams[0];
				URL url = new URL(urlString);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setReadTimeout(timeOut /* milliseconds */);
				conn.setConnectTimeout(timeOut /* milliseconds */);
				conn.setRequestMethod("POST");
				// Output must be enabled before the body can be written on this POST.
				conn.setDoOutput(true);
				conn.connect();
				os = conn.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os));
				writer.write(postParam);
				writer.flush();
				// Starts the query
				int response = conn.getResponseCode();
				Log.d("processUrlDebug", "The response is: " + response);
				is = conn.getInputStream();
				BufferedReader r = new BufferedReader(new InputStreamReader(is));
				StringBuilder total = new StringBuilder();
				String line;
				// readLine drops line breaks, so a multi-line body is joined into one string.
				while ((line = r.readLine()) != null) {
					total.append(line);
				}
				contentAsString = total.toString();
			} catch (IOException t) {
				Log.e("Catalog API CALL:", "Unable to reach Server. Please try again later.");
				contentAsString = "";
			} finally {
				try {
					if (is != null)
						is.close();
					if (os != null)
						os.close();
				} catch (IOException e) {
					Log.e("Catalog API CALL:", "Unable to reach Server. Please try again later.");
					contentAsString = "";
				}

			}
			return contentAsString;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// The response must be JSON with "error", "message" and "id" keys. A missing key
				// throws JSONException, so the id is not saved even though the first two values
				// are ignored.
				JSONObject jObj = new JSONObject(result);
				jObj.getString("error");
				jObj.getString("message");
				String serverId = jObj.getString("id");
				DBAdapter db = new DBAdapter(getBaseContext());
				db.open();
				// id must be a decimal string that fits a long, such as "42"; it is stored on row
				// 1, the row this screen inserted.
				db.updateUserServerId(1L, Long.parseLong(serverId));
				db.close();
			} catch (JSONException e) {
				Log.e("Catalog Get JSON:", "Error parsing data " + e.toString());
			}

		}
	}

}
