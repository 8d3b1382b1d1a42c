/*
 * Checks the smaller screens: the splash version and tap, the action-bar Menu item and the six
 * menu entries, the profile of user row 1, and the about version. It also checks that every R id
 * named in the app sources resolves to the resource of that name.
 */
package com.dorvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.dorvodor.stubs.Phone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ScreensTest extends HostTest {

	@Test
	public void splashShowsTheVersionAndATapOpensRegister() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals("Version: 1.0", text(splash, R.id.versionTextView));
		// Tapping the touch text opens Register and finishes the splash.
		splash.findViewById(R.id.touchTextView).performClick();
		assertEquals(RegisterActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void theActionBarItemOpensTheMenuWhoseSixEntriesStartTheirIntents() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Phone.settle();
		// The Menu item lives in the action bar, so it is found from the window's decor view, not
		// from the content layout.
		TextView item = (TextView) home.getWindow().getDecorView().findViewById(R.id.menu);
		assertEquals("Menu", item.getText().toString());
		item.performClick();
		assertEquals(MenuActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		ListView entries = (ListView) menu.findViewById(R.id.menuListView);
		assertEquals(6, entries.getCount());
		Intent[] started = new Intent[6];
		// Entries are clicked by position and each started intent is collected in turn, so
		// started[i] belongs to entry i.
		for (int i = 0; i < 6; i++) {
			entries.performItemClick(null, i, i);
			started[i] = shadowOf(menu).getNextStartedActivity();
		}
		assertEquals(ProfileActivity.class.getName(), started[0].getComponent().getClassName());
		// Entry 1 shares text carrying the app's package id. Entries 2 and 3 open market URIs, one
		// for the app and one for a publisher search.
		assertEquals(Intent.ACTION_SEND, started[1].getAction());
		assertTrue(started[1].getStringExtra(Intent.EXTRA_TEXT).contains("id=com.dorvodor"));
		assertEquals("market://details?id=com.dorvodor", started[2].getDataString());
		assertEquals(Intent.ACTION_VIEW, started[3].getAction());
		assertTrue(started[3].getDataString().startsWith("market://search?q=pub:"));
		assertEquals(AboutActivity.class.getName(), started[4].getComponent().getClassName());
		assertEquals(ContactActivity.class.getName(), started[5].getComponent().getClassName());
	}

	@Test
	public void profileShowsUserRowOne() {
		registered(5551234L);
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		db.open();
		// Server id 7 shows in brackets after the name, and the cell number is prefixed with the
		// country's ISD code and a dash: 239 gives "+1-5551234".
		db.updateUserServerId(1L, 7L);
		db.close();
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		assertEquals("Jo Doe [7]", text(profile, R.id.nameTextView));
		assertEquals("Country : United States of America", text(profile, R.id.countryTextView));
		assertEquals("Cell Number: +1-5551234", text(profile, R.id.contactNumberTextView));
		assertEquals("Email: jo@example.org", text(profile, R.id.emailTextView));
	}

	@Test
	public void aboutShowsTheVersion() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("Version: 1.0", text(about, R.id.versionTextView));
	}

	/** R.java is committed, not generated: each id that the code names must be that resource in the build. */
	@Test
	public void eachIdTheCodeUsesNamesThatResource() throws Exception {
		StringBuilder code = new StringBuilder();
		try (Stream<Path> files = Files.list(Paths.get("src/main/java/com/dorvodor"))) {
			// Every source file except R.java is appended into one string to scan.
			for (Path file : (Iterable<Path>) files::iterator)
				if (!file.endsWith("R.java"))
					code.append(new String(Files.readAllBytes(file), "UTF-8"));
		}
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		// The pattern captures the type and name of each R.type.name use, and the lookbehind skips
		// android.R uses, which are platform resources.
		Matcher use = Pattern.compile("(?<!android\\.)\\bR\\.(\\w+)\\.(\\w+)").matcher(code);
		int checked = 0;
		while (use.find()) {
			// Each match is resolved by reflection on the nested R class, and the resulting int
			// must name the same entry in the packaged resources; for example, R.id.menu must
			// resolve to com.dorvodor:id/menu.
			int id = Class.forName("com.dorvodor.R$" + use.group(1)).getField(use.group(2)).getInt(null);
			assertEquals("com.dorvodor:" + use.group(1) + "/" + use.group(2), resources.getResourceName(id));
			checked++;
		}
		// Requiring more than 50 matches makes sure the scan really found the app's code and did
		// not pass with almost nothing checked.
		assertTrue(checked > 50);
	}
}
