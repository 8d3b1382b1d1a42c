/*
 * Drives BookActivity under Robolectric for book ids 1 to 6. It checks what the screen shows, what
 * is written to the local database, and how the like, share and offline paths behave. open()
 * builds the activity with the book id in the "ID" extra and settles the phone before returning.
 * stored() reads a book back through DBAdapter with its own open and close. Each test registers a
 * user first, with its own cell number.
 */
package com.dorvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvodor.stubs.Phone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BookTest extends HostTest {

	static BookActivity open(long id) {
		BookActivity book = Robolectric.buildActivity(BookActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BookActivity.class).putExtra("ID", id)).setup().get();
		Phone.settle();
		return book;
	}

	static Book stored(long id) {
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		db.open();
		Book book = db.getBook(id);
		db.close();
		return book;
	}

	@Test
	public void showsEveryFieldTheCoverAndTheLikeStateAndKeepsTheBook() {
		registered(5550401L);
		BookActivity book = open(1L);
		// The title line is the title followed by the language in parentheses.
		assertEquals("Pride and Prejudice (English)", text(book, R.id.titleTextView));
		assertEquals("A Novel", text(book, R.id.subTitleTextView));
		assertEquals("By Jane Austen", text(book, R.id.authorsTextView));
		assertEquals("Like", text(book, R.id.likeButton));
		assertEquals("Elizabeth Bennet and Mr Darcy misjudge each other.", text(book, R.id.descriptionTextView));
		assertEquals("0141439513", text(book, R.id.isbn10TextView));
		assertEquals("9780141439518", text(book, R.id.isbn13TextView));
		assertEquals("Penguin Classics", text(book, R.id.publisherTextView));
		assertEquals("Reissue", text(book, R.id.editionTextView));
		assertEquals("2003-04-29", text(book, R.id.publishingDateTextView));
		assertEquals("Paperback", text(book, R.id.bindingTextView));
		assertEquals("480", text(book, R.id.pagesTextView));
		// Weight, height and width get their units appended: 0.35 reads "0.35 Kg" and 19.8 reads
		// "19.8 cm".
		assertEquals("0.35 Kg", text(book, R.id.weightTextView));
		assertEquals("19.8 cm", text(book, R.id.heightTextView));
		assertEquals("12.9 cm", text(book, R.id.widthTextView));
		assertTrue(showsCover((ImageView) book.findViewById(R.id.frontCoverImageView)));

		// Opening the book also stores it. The row read back keeps the bare title, and a home list
		// built afterwards shows it as row 0 with the language added, so the language is added
		// only for display.
		assertEquals("Pride and Prejudice", stored(1L).getTitle());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView books = (ListView) home.findViewById(R.id.booksListView);
		View row = books.getAdapter().getView(0, null, books);
		assertEquals("Pride and Prejudice (English)", ((TextView) row.findViewById(R.id.titleTextView)).getText().toString());
	}

	@Test
	public void emptyFieldsReadUnknownAndAnEmptySubtitleIsHidden() {
		registered(5550402L);
		BookActivity book = open(2L);
		// An empty subtitle hides its view instead of reading Unknown, while the other empty
		// fields here all read "Unknown".
		assertEquals(View.GONE, book.findViewById(R.id.subTitleTextView).getVisibility());
		assertEquals("Unknown", text(book, R.id.isbn10TextView));
		assertEquals("Unknown", text(book, R.id.editionTextView));
		assertEquals("Unknown", text(book, R.id.pagesTextView));
		assertEquals("Unknown", text(book, R.id.weightTextView));
		// Book 3 has no description and no cover: the description reads "Not Available", and the
		// image stays on the placeholder because no download replaces it.
		BookActivity noCover = open(3L);
		assertEquals("Not Available", text(noCover, R.id.descriptionTextView));
		assertFalse(showsCover((ImageView) noCover.findViewById(R.id.frontCoverImageView)));
	}

	@Test
	public void anUnknownOrUnreadableBookShowsNothingAndKeepsNothing() {
		registered(5550403L);
		// An id the server does not know leaves the title blank and writes no row.
		BookActivity book = open(999L);
		assertEquals("", text(book, R.id.titleTextView));
		assertNull(stored(999L));
		// Book 6 ends the same way as an unknown id: blank title and no stored row. The latest
		// dialog exists but is not showing, so the failure is not reported to the user.
		BookActivity noWeight = open(6L);
		assertEquals("", text(noWeight, R.id.titleTextView));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(stored(6L));
	}

	@Test
	public void noIdIsAnInvalidBook() {
		// With no ID extra at all, and no user registered, the screen only raises the "Invalid
		// Book Id" toast.
		Robolectric.buildActivity(BookActivity.class).setup();
		assertEquals("Invalid Book Id", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineTheDialogsOkClosesTheScreen() {
		registered(5550404L);
		// offline() runs before open(), so the screen sees no network from its creation.
		offline();
		BookActivity book = open(1L);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet Connectivity", shadowOf(dialog).getTitle().toString());
		// Pressing the dialog's positive button and settling leaves the activity finishing, so OK
		// closes the book screen.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Phone.settle();
		assertTrue(book.isFinishing());
	}

	@Test
	public void aLikeFlipsTheButtonAndTheServerKeepsIt() {
		registered(5550405L);
		BookActivity book = open(4L);
		TextView like = (TextView) book.findViewById(R.id.likeButton);
		// A click flips the label and the top compound drawable at once, before any settling. The
		// kept state is then checked by opening book 4 afresh, which must already read Unlike.
		like.performClick();
		assertEquals("Unlike", like.getText().toString());
		assertEquals(R.drawable.unlike, shadowOf(like.getCompoundDrawables()[1]).getCreatedFromResId());
		Phone.settle();
		TextView again = (TextView) open(4L).findViewById(R.id.likeButton);
		assertEquals("Unlike", again.getText().toString());

		// A second click reverses both, and another fresh screen reads Like, so the like is a
		// toggle kept between openings.
		again.performClick();
		assertEquals("Like", again.getText().toString());
		assertEquals(R.drawable.like, shadowOf(again.getCompoundDrawables()[1]).getCreatedFromResId());
		Phone.settle();
		assertEquals("Like", text(open(4L), R.id.likeButton));
	}

	@Test
	public void shareSendsTheTitleLanguageAndAuthors() {
		registered(5550406L);
		BookActivity book = open(5L);
		// Share starts an ACTION_SEND whose text contains the title line with its language, then
		// the "By" authors line, each ended by a newline.
		book.findViewById(R.id.shareButton).performClick();
		Intent sent = shadowOf(book).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("Les Misérables (French)\nBy Victor Hugo\n"));
	}
}
