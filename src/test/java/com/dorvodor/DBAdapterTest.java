/*
 * Exercises DBAdapter directly against a fresh Robolectric database: users, the bundled countries,
 * languages and bindings, publishers, books and their search, authors, and an upgrade. Each test
 * opens the adapter before it runs and closes it after. Some tests reach into its db and DBHelper
 * fields to insert rows with raw SQL or to call onUpgrade.
 */
package com.dorvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

	DBAdapter db;

	@Before
	public void open() {
		db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
	}

	@After
	public void close() {
		db.close();
	}

	@Test
	public void usersAreStoredReadAndGetTheirServerId() {
		// insertUser returns the new row id, 1 in an empty table. A null country id makes the
		// insert fail and return -1.
		assertEquals(Long.valueOf(1L), db.insertUser(103, 9876543210L, "Jo", "Doe", ""));
		assertTrue(db.updateUserServerId(1L, 42L));
		User user = db.getUser(1L);
		// toString joins first and last name with a space.
		assertEquals("Jo Doe", user.toString());
		assertEquals(Long.valueOf(42L), user.getServerId());
		assertEquals(Long.valueOf(9876543210L), user.getCellNumber());
		assertEquals(Integer.valueOf(103), user.getCountryId());
		assertNull(db.getUser(2L));
		assertEquals(Long.valueOf(-1L), db.insertUser(null, 1L, "No", "Country", ""));
	}

	@Test
	public void theDatabaseComesWithCountriesLanguagesAndBindings() {
		ArrayList<Country> countries = db.getAllCountries();
		// The database starts with 250 countries, Afghanistan first. Id 239 is USA with ISD code
		// 1, and id 251 reads null.
		assertEquals(250, countries.size());
		assertEquals("Afghanistan", countries.get(0).getName());
		assertEquals("Aland Islands", countries.get(1).getName());
		Country usa = db.getCountry(239);
		assertEquals("USA", usa.getISO3());
		assertEquals("1", usa.getISD());
		assertNull(db.getCountry(251));
		// Languages run to id 530 and bindings to id 2. One past each end reads null.
		assertEquals("English", db.getLanguage(131).getName());
		assertEquals("Gwich'in", db.getLanguage(176).getName());
		assertEquals("Zaza", db.getLanguage(530).getName());
		assertNull(db.getLanguage(531));
		assertEquals("Hardbound", db.getBinding(2).getType());
		assertNull(db.getBinding(3));
	}

	@Test
	public void publishersAreReadById() {
		assertNull(db.getPublisher(1L));
		// Publishers are added through raw SQL with bound arguments, and getPublisher returns null
		// until such a row exists.
		db.db.execSQL("insert into bt_publisher (id, name) values (?, ?)", new Object[] {7L, "Penguin"});
		assertEquals("Penguin", db.getPublisher(7L).getName());
	}

	@Test
	public void booksAreStoredListedInTitleOrderAndSearched() {
		Book rings = new Book(5L, "Rings of Fire", "", 131, "", "", "", "", 1L, "", "", 2, 0, 0f, 0f, 0f,
				"English", "", "Hardbound", "", true);
		Book atlas = new Book(6L, "atlas", "Maps", 131, "http://x/6.png", "About", "1", "2", 1L, "3rd", "2001", 1, 90,
				0.5f, 20f, 10f, "English", "Penguin", "Paperback", "A. Maker", false);
		// Book ids come from the caller: insertBook returns that id, and inserting the same id
		// again fails with -1.
		assertEquals(Long.valueOf(5L), db.insertBook(rings));
		assertEquals(Long.valueOf(6L), db.insertBook(atlas));
		assertEquals(Long.valueOf(-1L), db.insertBook(atlas));

		// Book 5 was built with empty authors, which read back as Unknown. Its binding id 2 and
		// its like flag come back as stored.
		Book read = db.getBook(5L);
		assertEquals("Rings of Fire", read.getTitle());
		assertTrue(read.getUserLikes());
		assertEquals("Unknown", read.getAuthors());
		assertEquals(Integer.valueOf(2), read.getBindingId());
		assertNull(db.getBook(7L));

		// Both lists sort by title without regard to case. Lowercase "atlas" comes before "Rings",
		// although 'a' sorts after 'R' in plain character order.
		assertEquals("atlas", db.getAllBooks().get(0).getTitle());
		ArrayList<BookShort> shorts = db.getAllBooksShort();
		assertEquals("atlas", shorts.get(0).getTitle());
		assertEquals("http://x/6.png", shorts.get(0).getFrontCover());
		assertEquals("A. Maker", shorts.get(0).getAuthors());
		// "RING" finds "Rings of Fire", so matching ignores case and accepts part of a word. An
		// empty query matches both books, and input with quotes and SQL comment marks finds
		// nothing.
		assertEquals(1, db.searchBooks("RING").size());
		assertEquals(2, db.searchBooks("").size());
		assertEquals(0, db.searchBooks("'; drop table bt_book; --").size());
	}

	@Test
	public void anUpgradeRebuildsEveryTableEmpty() {
		db.insertUser(103, 9876543210L, "Jo", "Doe", "");
		db.db.execSQL("insert into bt_publisher (id, name) values (?, ?)", new Object[] {7L, "Penguin"});
		((SQLiteOpenHelper) db.DBHelper).onUpgrade(db.db, 1, 2);
		assertNull(db.getUser(1L));
		assertNull(db.getPublisher(7L));
		assertEquals(250, db.getAllCountries().size());
		assertEquals(Long.valueOf(5L), db.insertBook(new Book(5L, "Rings", "", 131, "", "", "", "", 1L, "", "", 2, 0,
				0f, 0f, 0f, "English", "", "Hardbound", "", true)));
	}

	@Test
	public void aBooksAuthorsAreListedAndNamed() {
		// A book with no author links reads Unknown.
		assertEquals("Unknown", db.getBookAuthorNames(1L));
		db.db.execSQL("insert into bt_author (id, name) values (?, ?), (?, ?)", new Object[] {1L, "Ann", 2L, "Bo"});
		// The link to author 3 has no author row, so getBookAuthors returns only the two authors
		// that exist, in id order. Their names are joined by a comma and a space.
		db.db.execSQL("insert into bt_book_author (bookId, authorId) values (?, ?), (?, ?), (?, ?)",
				new Object[] {1L, 1L, 1L, 2L, 1L, 3L});
		ArrayList<Author> authors = db.getBookAuthors(1L);
		assertEquals(2, authors.size());
		assertEquals(Long.valueOf(2L), authors.get(1).getId());
		assertEquals("Ann, Bo", db.getBookAuthorNames(1L));
	}
}
