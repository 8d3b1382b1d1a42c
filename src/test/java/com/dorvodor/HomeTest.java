/*
 * Checks HomeActivity's book list: stored books with their covers and tap-to-open, server
 * suggestions while typing, search results with their empty and failure messages, and the offline
 * dialog. book() fills every Book field with fixed values except id, title and cover. row() builds
 * a list row through the adapter, and rowText() joins a row's title and authors with a slash.
 */
package com.dorvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.dorvodor.stubs.Phone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends HostTest {

	static Book book(long id, String title, String frontCover) {
		return new Book(id, title, "", 131, frontCover, "", "", "", 1L, "", "", 1, 100, 0.3f, 20f, 13f,
				"English", "Penguin", "Paperback", "Jane Austen", false);
	}

	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String rowText(View row) {
		return ((TextView) row.findViewById(R.id.titleTextView)).getText() + " / "
				+ ((TextView) row.findViewById(R.id.authorsTextView)).getText();
	}

	@Test
	public void listsTheStoredBooksWithTheirCoversAndATapOpensOne() {
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		db.open();
		// Only book 1 has a cover URL.
		db.insertBook(book(1L, "Pride and Prejudice", "http://www.api-host.example/covers/1.png"));
		db.insertBook(book(3L, "Emma", ""));
		db.close();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView books = (ListView) home.findViewById(R.id.booksListView);
		// Emma is row 0 and Pride and Prejudice row 1, so stored books list in title order, not
		// insertion order. Rows are built before settling so the cover download can finish.
		View emma = row(books, 0), pride = row(books, 1);
		Phone.settle();
		assertEquals("Emma (English) / By Jane Austen", rowText(emma));
		assertEquals("Pride and Prejudice (English) / By Jane Austen", rowText(pride));
		assertFalse(showsCover((ImageView) emma.findViewById(R.id.frontCoverImageView)));
		assertTrue(showsCover((ImageView) pride.findViewById(R.id.frontCoverImageView)));

		// Tapping row 1 starts BookActivity with ID extra 1.
		books.performItemClick(pride, 1, 1);
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(BookActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(1L, opened.getLongExtra("ID", 0));
	}

	@Test
	public void typingShowsTheServersSuggestionsAndATapSearchesForOne() {
		registered(5550301L);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		SearchView search = (SearchView) home.findViewById(R.id.searchSearchView);
		// With submit false the query is only typed. Settling lets the suggestions arrive, three
		// of them for "AN", and the first reads "Pride and Prejudice".
		search.setQuery("AN", false);
		Phone.settle();
		assertEquals(3, search.getSuggestionsAdapter().getCount());
		View first = search.getSuggestionsAdapter().getView(0, null, search);
		assertEquals("Pride and Prejudice", ((TextView) first.findViewById(R.id.suggestionTextView)).getText().toString());

		// The SearchView's text box is the platform's search_src_text view, looked up by name, and
		// its item click listener receives suggestion taps.
		AutoCompleteTextView box = (AutoCompleteTextView) search.findViewById(
				Resources.getSystem().getIdentifier("search_src_text", "id", "android"));
		// Tapping suggestion 1 writes its text into the query and runs a search that lists only
		// that book.
		box.getOnItemClickListener().onItemClick(null, null, 1, 1);
		Phone.settle();
		assertEquals("Don Quijote de la Mancha", search.getQuery().toString());
		ListView books = (ListView) home.findViewById(R.id.booksListView);
		assertEquals(1, books.getCount());
		assertEquals("Don Quijote de la Mancha (Spanish) / By Miguel de Cervantes", rowText(row(books, 0)));
	}

	@Test
	public void searchListsWhatTheServerFoundOrSaysNoResultsOrThatItFailed() {
		registered(5550302L);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		SearchView search = (SearchView) home.findViewById(R.id.searchSearchView);
		TextView empty = (TextView) home.findViewById(R.id.emptyTextView);
		ListView books = (ListView) home.findViewById(R.id.booksListView);
		// With submit true the search runs, its rows replace the list, and the empty label is
		// hidden.
		search.setQuery("war", true);
		Phone.settle();
		assertEquals(1, books.getCount());
		// The row is built after the first settle and settled again so its cover can load.
		View war = row(books, 0);
		Phone.settle();
		assertEquals("War and Peace (Russian) / By Leo Tolstoy", rowText(war));
		assertTrue(showsCover((ImageView) war.findViewById(R.id.frontCoverImageView)));
		assertEquals(View.GONE, empty.getVisibility());

		search.setQuery("no such title", true);
		Phone.settle();
		// A search with no match empties the list and shows "No Results".
		assertEquals(0, books.getCount());
		assertEquals("No Results", empty.getText().toString());
		assertEquals(View.VISIBLE, empty.getVisibility());

		// Searching "war" again first restores a result, so the empty list that follows comes from
		// the unreachable server, not from the previous search. A failed request reads "No
		// Results." with a full stop, which sets it apart from an empty answer.
		search.setQuery("war", true);
		Phone.settle();
		serverUnreachable();
		search.setQuery("war", true);
		Phone.settle();
		assertEquals(0, books.getCount());
		assertEquals("No Results.", empty.getText().toString());
		assertEquals(View.VISIBLE, empty.getVisibility());
	}

	@Test
	public void searchOfflineSaysThereIsNoConnection() {
		registered(5550303L);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// offline() runs after the activity is built, so the no-connection dialog comes from the
		// search itself.
		offline();
		((SearchView) home.findViewById(R.id.searchSearchView)).setQuery("war", true);
		Phone.settle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("No Internet Connectivity", shadowOf(dialog).getTitle().toString());
	}
}
