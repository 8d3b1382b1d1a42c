/*
 * Shows the About screen and fills its version label with the installed package's version name,
 * read from the package manager.
 */
package com.dorvodor;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends Activity {

	
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		// Stays empty if the lookup below fails, so the label is then blank.
		String version = "";
		
		TextView versionTextView = (TextView)findViewById(R.id.versionTextView);
		PackageManager manager = this.getPackageManager();
	    
		try {
	        PackageInfo info = manager.getPackageInfo(
	            this.getPackageName(), 0);
	        // For example, a versionName of 1.2 gives the label text Version: 1.2.
	        version = "Version: " + info.versionName;
	    } catch (Exception e) {
	        e.printStackTrace();
	    }	    

	    versionTextView.setText(version);
	    
	}
}
