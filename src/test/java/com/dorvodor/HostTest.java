package com.dorvodor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.telephony.SmsManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvodor.stubs.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The phone as the tests find it: the stand-ins running, and helpers to read the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {

	@Before
	public void bootPhone() throws Exception {
		Phone.boot();
	}

	/** Stores user row 1 as registration does; each test has its own cell number on the server. */
	static void registered(long cellNumber) {
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		db.open();
		db.insertUser(239, cellNumber, "Jo", "Doe", "jo@example.org");
		db.close();
	}

	static void offline() {
		ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(network).setActiveNetworkInfo(null);
	}

	/** Sends the app's https requests to a proxy that refuses them, as if the server were unreachable. */
	static void serverUnreachable() {
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", "9");
	}

	@After
	public void serverReachable() {
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	/** The last SMS sent, its parts joined. */
	static String sms() {
		return String.join("", shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** True once a downloaded cover has replaced the no-cover placeholder. */
	static boolean showsCover(ImageView view) {
		return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.nocover;
	}
}
