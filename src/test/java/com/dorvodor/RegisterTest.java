/*
 * Runs RegisterActivity with a phone owner profile added before each test. It checks the prefilled
 * form, offline and online registration, required fields, cell number cleanup, and the moves to
 * Home and Terms. storedUser() reads user row 1, the row registration writes, and returns null
 * when none exists.
 */
package com.dorvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;

import com.dorvodor.stubs.CatalogueServer;
import com.dorvodor.stubs.ContactsStandIn;
import com.dorvodor.stubs.Phone;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends HostTest {

	@Before
	public void ownerOnThePhone() {
		// Pinning the default locale to the US keeps the preselected country the same on every
		// machine.
		Locale.setDefault(Locale.US);
		ContactsStandIn.addOwner(RuntimeEnvironment.getApplication().getContentResolver(), "Jo Ann Doe", "5551234", "jo@example.org");
	}

	static User storedUser() {
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		db.open();
		User user = db.getUser(1L);
		db.close();
		return user;
	}

	@Test
	public void offlineRegistrationFillsTheFormStoresTheUserSendsAnSmsAndOpensHome() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// A three-word display name fills the first name with its first word and the last name
		// with its second word. The third word is not used in either field.
		assertEquals("Jo", text(register, R.id.fnameEditText));
		assertEquals("Ann", text(register, R.id.lnameEditText));
		assertEquals("5551234", text(register, R.id.cellNumberEditText));
		assertEquals("jo@example.org", text(register, R.id.emailEditText));
		Spinner countries = (Spinner) register.findViewById(R.id.countrySpinner);
		assertEquals(250, countries.getCount());
		assertEquals("United States of America", countries.getSelectedItem().toString());

		// Going offline only after the form is built leaves the prefill unaffected. The user row
		// is readable right after the click, with no settling, and the details go out by SMS.
		offline();
		register.findViewById(R.id.registerButton).performClick();
		User user = storedUser();
		assertEquals("Jo Ann", user.toString());
		assertEquals(Long.valueOf(5551234L), user.getCellNumber());
		assertEquals(Integer.valueOf(239), user.getCountryId());
		// The SMS lists name, cell and email, then the country name with its id in brackets, 239
		// here.
		assertEquals("BTRegistered:\nJo Ann\nCell: 5551234\nEmail: jo@example.org\nCountry: United States of America [239]", sms());
		// Registration then opens Home and finishes the register screen.
		assertEquals(HomeActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
		assertTrue(register.isFinishing());
	}

	@Test
	public void onlineRegistrationStoresTheServersIdWhichTheProfileShows() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((EditText) register.findViewById(R.id.cellNumberEditText)).setText("5550201");
		register.findViewById(R.id.registerButton).performClick();
		Phone.settle();
		// CatalogueServer's users are looked up by country id and cell number joined by a dash.
		// The id found there must be the stored server id, and the profile shows it in brackets
		// after the name.
		Long serverId = CatalogueServer.users.get("239-5550201");
		assertEquals(serverId, storedUser().getServerId());
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		assertEquals("Jo Ann [" + serverId + "]", text(profile, R.id.nameTextView));
	}

	@Test
	public void eachEmptyRequiredFieldGivesItsToastRedHintAndFocus() {
		// Each run clears only one field while the others keep their prefilled values. The toast,
		// red hint and focus therefore belong to that field alone, and no user is stored.
		int[] fields = {R.id.fnameEditText, R.id.lnameEditText, R.id.cellNumberEditText};
		String[] toasts = {"Please enter your first name", "Please enter your last name", "Please enter your cell number"};
		int red = RuntimeEnvironment.getApplication().getResources().getColor(android.R.color.holo_red_dark);
		for (int i = 0; i < fields.length; i++) {
			RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
			EditText field = (EditText) register.findViewById(fields[i]);
			field.setText("");
			register.findViewById(R.id.registerButton).performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			assertEquals(red, field.getCurrentHintTextColor());
			assertTrue(field.isFocused());
			assertNull(storedUser());
		}
	}

	@Test
	public void aCellNumberWithASignSpacesOrDashesIsStoredAsItsDigits() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((EditText) register.findViewById(R.id.cellNumberEditText)).setText("+1 555-0601");
		offline();
		register.findViewById(R.id.registerButton).performClick();
		assertEquals(Long.valueOf(15550601L), storedUser().getCellNumber());
		assertTrue(register.isFinishing());
	}

	@Test
	public void aProfileRowWithoutANameIsPassedOver() {
		// A second profile row with a null name is passed over, so the form keeps the name and
		// cell number from the owner added before the test.
		ContactsStandIn.addOwner(RuntimeEnvironment.getApplication().getContentResolver(), null, "5550602", "x@example.org");
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		assertEquals("Jo", text(register, R.id.fnameEditText));
		assertEquals("5551234", text(register, R.id.cellNumberEditText));
	}

	@Test
	public void aRegisteredUserGoesStraightToHome() {
		// With user row 1 already stored, the screen opens Home and finishes without waiting for a
		// tap.
		registered(5551234L);
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		assertEquals(HomeActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
		assertTrue(register.isFinishing());
	}

	@Test
	public void theTermsLinkOpensTheTerms() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// The terms text opens TermsActivity, and the title is then checked on a separately built
		// instance.
		register.findViewById(R.id.termsText).performClick();
		assertEquals(TermsActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
		TermsActivity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
		assertEquals("Terms and Conditions", terms.getTitle().toString());
	}
}
