/*
 * Sends messages from ContactActivity and checks each outcome. Empty input is refused. Online, the
 * message goes to the catalogue server with a thank-you dialog. An unreachable server is reported
 * by toast. Offline, the message goes out as an SMS. send() builds the screen, types the message,
 * presses Send and settles.
 */
package com.dorvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.telephony.SmsManager;
import android.widget.EditText;

import com.dorvodor.stubs.CatalogueServer;
import com.dorvodor.stubs.Phone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ContactTest extends HostTest {

	static ContactActivity send(String message) {
		ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
		((EditText) contact.findViewById(R.id.messageEditText)).setText(message);
		contact.findViewById(R.id.sendButton).performClick();
		Phone.settle();
		return contact;
	}

	@Test
	public void anEmptyMessageIsRefused() {
		registered(5550501L);
		offline();
		// The last SMS is cleared first, so the final check proves that the empty message sent
		// none even though the phone is offline.
		shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
		ContactActivity contact = send("");
		assertEquals("Please enter your message / query / feedback...", ShadowToast.getTextOfLatestToast());
		// Refusal shows a toast, turns the field's hint red and opens no dialog.
		int red = RuntimeEnvironment.getApplication().getResources().getColor(android.R.color.holo_red_dark);
		assertEquals(red, ((EditText) contact.findViewById(R.id.messageEditText)).getCurrentHintTextColor());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
	}

	@Test
	public void onlineTheServerGetsTheMessageAndThanks() {
		registered(5550502L);
		send("Please add more poetry & plays");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Thank You", shadowOf(dialog).getTitle().toString());
		// The server records the message prefixed by the country id and the cell number joined by
		// a dash, here 239 and 5550502.
		assertTrue(CatalogueServer.messages.contains("239-5550502: Please add more poetry & plays"));
	}

	@Test
	public void aMessageTheServerNeverGotIsReported() {
		registered(5550504L);
		serverUnreachable();
		send("Hello");
		// An unreachable server gives a failure toast instead of the thank-you dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Oops, failed to send your message. Please try again later.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineTheMessageGoesBySms() {
		registered(5550503L);
		offline();
		send("Hello");
		// The SMS body is a fixed header line, then the user's name, cell number and message, each
		// on its own line.
		assertEquals("BTMessage:\nFrom: Jo Doe\nCell: 239-5550503\nMessage: Hello", sms());
		// Three copies of the sentence make the body far longer than one SMS, so it must go as a
		// multipart message whose parts, joined, give back the whole text.
		String longer = "Please add more poetry and plays, and the letters of the authors too. ".repeat(3);
		send(longer);
		assertTrue(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts().size() > 1);
		assertEquals("BTMessage:\nFrom: Jo Doe\nCell: 239-5550503\nMessage: " + longer, sms());
	}

}
