/*
 * Shows a title-less splash screen with the app's version name from the PackageManager. A click
 * then opens RegisterActivity and closes the splash.
 */
package com.dorvodor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class SplashActivity extends Activity {
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
        String version = "";
        TextView versionTextView = (TextView)findViewById(R.id.versionTextView);
		PackageManager manager = this.getPackageManager();
		PackageInfo info;
		// If the package lookup fails, version stays "" and the label is left blank.
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
			version = "Version: " + info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}		
        versionTextView.setText(version);
	}
	
	public void onClick(View view)
	{
		Intent intent = new Intent(this,RegisterActivity.class);
		startActivity(intent);
		// finish removes the splash from the back stack, so Back does not return to it.
		finish();
	}
}
