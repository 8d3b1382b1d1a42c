/*
 * Stand-in for the phone's contacts provider (authority com.android.contacts), which Robolectric
 * does not have. It holds the rows that a caller inserts, the owner's profile and phone numbers and
 * email addresses by display name, and answers queries on them with the caller's own selection.
 * Register it with Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY).
 */
package com.dorvodor.stubs;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactsStandIn extends ContentProvider {

	SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		// One table per URI that RegisterActivity reads: Profile.CONTENT_URI ends in "profile",
		// Phone.CONTENT_URI in "phones", Email.CONTENT_URI in "emails". Phone.NUMBER and Email.DATA
		// are both the column data1.
		db = SQLiteDatabase.create(null);
		db.execSQL("create table profile (display_name text)");
		db.execSQL("create table phones (display_name text, data1 text)");
		db.execSQL("create table emails (display_name text, data1 text)");
		return true;
	}

	/** Makes name the phone's owner, with one phone number and one email address. */
	public static void addOwner(ContentResolver resolver, String name, String phone, String email) {
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Contacts.DISPLAY_NAME, name);
		resolver.insert(ContactsContract.Profile.CONTENT_URI, values);
		values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
		resolver.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, values);
		values.put(ContactsContract.CommonDataKinds.Email.DATA, email);
		resolver.insert(ContactsContract.CommonDataKinds.Email.CONTENT_URI, values);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db.query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert(uri.getLastPathSegment(), null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
