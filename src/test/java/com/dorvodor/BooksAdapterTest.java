/*
 * Builds a BooksAdapter over two BookShort rows, one complete and one with an empty cover,
 * language and authors. It checks the row text, cover loading and view reuse without any activity.
 */
package com.dorvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvodor.stubs.Phone;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BooksAdapterTest extends HostTest {

	@Test
	public void rowsShowTitleLanguageAndAuthorsWithCoversLoaded() {
		BooksAdapter adapter = new BooksAdapter(RuntimeEnvironment.getApplication(), new ArrayList<BookShort>(Arrays.asList(
				new BookShort(4L, "War and Peace", "http://www.api-host.example/covers/4.png", "Russian", "Leo Tolstoy"),
				new BookShort(3L, "Don Quijote", "", "", ""))));
		// Both rows are built before settling so the first row's background cover download can
		// finish. The second row has an empty URL, which ImageLoader leaves on the placeholder.
		View war = adapter.getView(0, null, null), quijote = adapter.getView(1, null, null);
		Phone.settle();
		assertEquals(2, adapter.getCount());
		assertEquals("War and Peace (Russian)", ((TextView) war.findViewById(R.id.titleTextView)).getText().toString());
		assertEquals("By Leo Tolstoy", ((TextView) war.findViewById(R.id.authorsTextView)).getText().toString());
		// Empty language and authors both read Unknown: "Don Quijote (Unknown)" and "By Unknown".
		assertEquals("Don Quijote (Unknown)", ((TextView) quijote.findViewById(R.id.titleTextView)).getText().toString());
		assertEquals("By Unknown", ((TextView) quijote.findViewById(R.id.authorsTextView)).getText().toString());
		assertTrue(showsCover((ImageView) war.findViewById(R.id.frontCoverImageView)));
		assertFalse(showsCover((ImageView) quijote.findViewById(R.id.frontCoverImageView)));
		// Reusing the first row's view for position 1 returns that same view and puts the
		// placeholder back, so the earlier cover does not carry over.
		assertEquals(adapter.getView(1, war, null), war);
		assertFalse(showsCover((ImageView) war.findViewById(R.id.frontCoverImageView)));
	}
}
