/*
 * Shows the locally stored user on the profile screen. It reads user row 1 and that user's country
 * through DBAdapter, closing the database before any text is built. It then fills four text views
 * with the formatted name, country, phone number and email.
 */
package com.dorvodor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ProfileActivity extends Activity {

    String name, contactNumber, email;
    TextView nameTextView, countryTextView, contactNumberTextView, emailTextView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        nameTextView = (TextView) findViewById(R.id.nameTextView);
        countryTextView = (TextView) findViewById(R.id.countryTextView);
        contactNumberTextView = (TextView) findViewById(R.id.contactNumberTextView);
        emailTextView = (TextView) findViewById(R.id.emailTextView);

        DBAdapter db = new DBAdapter(this);
        db.open();
        User user = db.getUser(1L);
        Country userCountry = db.getCountry(user.getCountryId());
        db.close();

        // The name line comes out as, for example, "Ann Lee [42]" for server id 42; if getServerId
        // returns null, string concatenation shows "[null]".
        name = user.getFname() + " " + user.getLname() + " [" + user.getServerId() + "]";
        // With ISD 1 and cell 5550100 this gives "+1-5550100"; because the cell number is held as
        // a Long, any leading zeros are already gone.
        contactNumber = "+" + userCountry.getISD() + "-" + user.getCellNumber();
        email = user.getEmail();
        
        nameTextView.setText(name);
        countryTextView.setText("Country : " + userCountry.getName());
        contactNumberTextView.setText("Cell Number: " + contactNumber);
        emailTextView.setText("Email: " + email);
    }
}
