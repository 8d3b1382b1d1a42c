/*
 * Keeps the app's local SQLite store of users, countries, languages, bindings, publishers, books
 * and book authors, and turns its rows into User, Country, Language, Binding, Publisher, Book,
 * BookShort and Author objects. The nested helper creates all eight tables and fills the country,
 * language and binding lookup rows the first time the database is opened. It drops and rebuilds
 * everything when the schema version rises. Callers build the adapter, call open() to put the
 * writable handle into the shared db field, then use the insert, get, update and search methods,
 * and finally call close(). Every data method goes through that one handle, so none of them works
 * before open().
 */
package com.dorvodor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

/**
 * Database adapter of the Book Terminal
 * 
 */
public class DBAdapter {
	/**
	 * Used only to build the helper; the data methods reach the database through db, not through
	 * this context.
	 */
	final Context context;
	/**
	 * Owns the database file for this adapter: open() asks it for the handle and close() shuts it,
	 * so one adapter maps to one helper for its whole life.
	 */
	DatabaseHelper DBHelper;
	/**
	 * Null until open() runs; each insert, get, update and search method dereferences it directly,
	 * so calling one before open() throws a NullPointerException.
	 */
	SQLiteDatabase db;

	// Class identifier
	static final String TAG = "DorvoDor DBAdapter";

	// Database details
	static final String DATABASE_NAME = "DorvoDorDB";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file. Raising it makes the
	 * next open() run onUpgrade, which drops every table, losing all users and books, and then
	 * recreates and reseeds the tables. Lowering it is not handled here, so the helper's default
	 * downgrade behaviour applies, which refuses the open with an exception.
	 */
	static final int DATABASE_VERSION = 1;
	
	// User table details
	static final String DATABASE_USER_TABLE = "bt_user";
	/**
	 * Declared integer primary key autoincrement, so SQLite assigns it on insert and does not
	 * reuse a value from a deleted row; insertUser returns this value.
	 */
	static final String KEY_USER_LOCAL_ID = "id";
	/**
	 * Starts as null for a new user because insertUser does not set it; only updateUserServerId
	 * writes it, once the row exists.
	 */
	static final String KEY_USER_SERVER_ID = "serverId";
	/**
	 * The only not-null column in the schema, so an insert without a country fails and insertUser
	 * returns -1. No foreign key links it to bt_country, so any integer is accepted.
	 */
	static final String KEY_USER_COUNTRY_ID = "countryId";
	/**
	 * Optional like lname and email: all three default to null, so insertUser may pass null for
	 * any of them.
	 */
	static final String KEY_USER_FNAME = "fname";
	static final String KEY_USER_LNAME = "lname";
	/**
	 * Held in an integer column and passed in as a Long, so a number typed as 0712345678 arrives
	 * and is stored as 712345678.
	 */
	static final String KEY_USER_CELL_NUMBER = "cellNumber";
	static final String KEY_USER_EMAIL = "email";

	// Country table details
	static final String DATABASE_COUNTRY_TABLE = "bt_country";
	/**
	 * The seed insert gives every country an explicit id from 1 to 250, so these ids are the same
	 * on every install; autoincrement only applies to rows added later.
	 */
	static final String KEY_COUNTRY_ID = "id";
	/**
	 * Country names are the sort key in getAllCountries; some hold commas or parentheses, such as
	 * 'Iran, Islamic Republic of'.
	 */
	static final String KEY_COUNTRY_NAME = "name";
	/**
	 * Two-letter codes such as 'AF'; the column is plain text with no uniqueness rule.
	 */
	static final String KEY_COUNTRY_ISO2 = "iso2";
	/**
	 * Three-letter codes such as 'AFG'.
	 */
	static final String KEY_COUNTRY_ISO3 = "iso3";
	/**
	 * Kept as text because some codes hold a dash or several values, such as '1-684' or '1-809,
	 * 1-829, 1-849', and some seeded rows hold an empty string here.
	 */
	static final String KEY_COUNTRY_ISD = "isd";
	/**
	 * Every seeded row sets this to 0; getCountry and getAllCountries read it with getInt.
	 */
	static final String KEY_COUNTRY_MCC = "mcc";
	
	// Language table details
	static final String DATABASE_LANGUAGE_TABLE = "bt_language";
	/**
	 * Seeded ids run from 1 to 530 across the two language inserts; a book's languageId refers to
	 * these.
	 */
	static final String KEY_LANGUAGE_ID = "id";	
	/**
	 * Holds two- or three-letter codes such as 'en' or 'ast'.
	 */
	static final String KEY_LANGUAGE_ISO_NAME = "isoName";
	/**
	 * Display names; a few codes share one name, for example 'fil' and 'tl' are both 'Filipino',
	 * so the name alone does not identify a row.
	 */
	static final String KEY_LANGUAGE_NAME = "name";
	
	// Binding table details
	static final String DATABASE_BINDING_TABLE = "bt_binding";
	/**
	 * Seeded with ids 1 and 2 only; bindingId on a book row refers here.
	 */
	static final String KEY_BINDING_ID = "id";	
	/**
	 * Binding label text, 'Paperback' or 'Hardbound' after seeding.
	 */
	static final String KEY_BINDING_TYPE = "type";
	
	// Publisher table details
	static final String DATABASE_PUBLISHER_TABLE = "bt_publisher";
	/**
	 * No rows are seeded and this class has no insert for this table, so getPublisher returns null
	 * until a row with the requested id exists.
	 */
	static final String KEY_PUBLISHER_ID = "id";	
	/**
	 * Publisher name; getPublisher returns it together with the Long id.
	 */
	static final String KEY_PUBLISHER_NAME = "name";

	// Book table details
	static final String DATABASE_BOOK_TABLE = "bt_book";
	/**
	 * Unlike the other tables, the book id is written by insertBook from the Book object, so the
	 * local row keeps the book's own id; a null id lets SQLite assign the next one.
	 */
	static final String KEY_BOOK_ID = "id";
	/**
	 * Sort key for getAllBooks, getAllBooksShort and searchBooks, and the only column searchBooks
	 * matches against.
	 */
	static final String KEY_BOOK_TITLE = "title";
	static final String KEY_BOOK_SUB_TITLE = "subTitle";
	/**
	 * Refers to bt_language ids, but the book row also carries the language as text in
	 * KEY_BOOK_LANGUAGE, and that text is what getAllBooksShort reads.
	 */
	static final String KEY_BOOK_LANGUAGE_ID = "languageId";
	/**
	 * Text value that the code stores and returns unchanged; nothing here loads or checks what it
	 * points to.
	 */
	static final String KEY_BOOK_FRONT_COVER = "frontCover";
	static final String KEY_BOOK_DESCRIPTION = "description";
	/**
	 * Text rather than integer, so a trailing X check character of an ISBN-10 and any leading zero
	 * are kept.
	 */
	static final String KEY_BOOK_ISBN10 = "isbn10";
	static final String KEY_BOOK_ISBN13 = "isbn13";
	/**
	 * Read back with getLong while languageId and bindingId use getInt, matching the Long id that
	 * getPublisher takes.
	 */
	static final String KEY_BOOK_PUBLISHER_ID = "publisherId";
	/**
	 * Edition is text, so values such as '2nd' are stored as given.
	 */
	static final String KEY_BOOK_EDITION = "edition";
	/**
	 * Stored as whatever text the Book supplies; no date format is checked.
	 */
	static final String KEY_BOOK_PUBLISHING_DATE = "publishingDate";
	static final String KEY_BOOK_BINDING_ID = "bindingId";
	static final String KEY_BOOK_PAGES = "pages";
	/**
	 * Declared float in the schema and read back with getFloat, so weight, height and width pass
	 * through 32-bit precision.
	 */
	static final String KEY_BOOK_WEIGHT = "weight";
	static final String KEY_BOOK_HEIGHT = "height";
	static final String KEY_BOOK_WIDTH = "width";
	
	// Auxiliary fields
	static final String KEY_BOOK_LANGUAGE = "language";
	/**
	 * The auxiliary columns hold text copies of the language, publisher, binding and authors on
	 * the book row itself, so the book queries fill a Book or BookShort without reading the lookup
	 * or author tables.
	 */
	static final String KEY_BOOK_PUBLISHER = "publisher";
	static final String KEY_BOOK_BINDING = "binding";
	/**
	 * One text value for all authors of the book, separate from bt_book_author; the book queries
	 * read this column while getBookAuthors reads the link table, so the two can differ if only
	 * one of them is written.
	 */
	static final String KEY_BOOK_AUTHORS = "authors";
	/**
	 * Held as the text "true" or "false" in the column declared boolean, and read back by running
	 * Boolean.parseBoolean on the column text.
	 */
	static final String KEY_BOOK_USER_LIKES = "userLikes";

	// Author table details
	static final String DATABASE_AUTHOR_TABLE = "bt_author";
	/**
	 * The values bt_book_author.authorId points at; getBookAuthors copies the link row's authorId
	 * into each Author rather than reading this column back.
	 */
	static final String KEY_AUTHOR_ID = "id";
	/**
	 * Used as the sort key lower(name) in the per-author queries.
	 */
	static final String KEY_AUTHOR_NAME = "name";
	static final String KEY_AUTHOR_FNAME = "fname";
	static final String KEY_AUTHOR_LNAME = "lname";
	/**
	 * fname, lname and otherNames are name parts kept beside the full name; both author lookups
	 * copy all of them into each Author.
	 */
	static final String KEY_AUTHOR_OTHER_NAMES = "otherNames";
	static final String KEY_AUTHOR_BIO = "bio";
	/**
	 * Photo, like a book's frontCover, is text that the code passes through unchanged.
	 */
	static final String KEY_AUTHOR_PHOTO = "photo";
	
	// Book-Author relation table details
	static final String DATABASE_BOOK_AUTHOR_TABLE = "bt_book_author";
	/**
	 * Row id of the link itself; nothing in this class reads it.
	 */
	static final String KEY_BOOK_AUTHOR_ID = "id";
	/**
	 * Matched against the book id in getBookAuthors and getBookAuthorNames; several rows with one
	 * bookId give a book several authors.
	 */
	static final String KEY_BOOK_AUTHOR_BOOK_ID = "bookId";
	/**
	 * No uniqueness is declared on the bookId and authorId pair, so a repeated pair yields the
	 * same author twice in both author lookups.
	 */
	static final String KEY_BOOK_AUTHOR_AUTHOR_ID = "authorId";
	
	// Database tables creation queries
	static final String CREATE_TABLE_USER =
	        "create table " + DATABASE_USER_TABLE + " ("
	                + KEY_USER_LOCAL_ID + " integer primary key autoincrement, "
	                + KEY_USER_SERVER_ID + " integer default null, "
	                + KEY_USER_COUNTRY_ID + " integer not null, "
	                + KEY_USER_CELL_NUMBER + " integer default null, "
	                + KEY_USER_FNAME + " text default null, "
	                + KEY_USER_LNAME + " text default null, "
	                + KEY_USER_EMAIL + " text default null);";
	
	/**
	 * Columns are created in the order name, iso2, iso3, mcc, isd, but the seed insert names its
	 * columns, so this order does not have to match the order of the seed values.
	 */
	static final String CREATE_TABLE_COUNTRY =
			 "create table " + DATABASE_COUNTRY_TABLE + " ("
	                + KEY_COUNTRY_ID + " integer primary key autoincrement, "
	                + KEY_COUNTRY_NAME + " text default null, "
	                + KEY_COUNTRY_ISO2 + " text default null, "
	                + KEY_COUNTRY_ISO3 + " text default null, "
	                + KEY_COUNTRY_MCC + " integer default null, "
	                + KEY_COUNTRY_ISD + " text default null);";
	
	/**
	 * Plain id, code and name rows; both seed inserts give every id explicitly.
	 */
	static final String CREATE_TABLE_LANGUAGE =
			 "create table " + DATABASE_LANGUAGE_TABLE + " ("
	        		+ KEY_LANGUAGE_ID + " integer primary key autoincrement, "
	        		+ KEY_LANGUAGE_ISO_NAME + " text default null, "
	        		+ KEY_LANGUAGE_NAME + " text default null);";
	
	/**
	 * Two columns; POPULATE_TABLE_BINDING fills it with ids 1 and 2.
	 */
	static final String CREATE_TABLE_BINDING =
			 "create table " + DATABASE_BINDING_TABLE + " ("
	        		+ KEY_BINDING_ID + " integer primary key autoincrement, "
	        		+ KEY_BINDING_TYPE + " text default null);";
	
	/**
	 * Same id and name shape as the binding table, but left empty on creation.
	 */
	static final String CREATE_TABLE_PUBLISHER =
			 "create table " + DATABASE_PUBLISHER_TABLE + " ("
					+ KEY_PUBLISHER_ID + " integer primary key autoincrement, "
					+ KEY_PUBLISHER_NAME + " text default null);";
	
	/**
	 * Every column except the id defaults to null, so insertBook can pass null for any field.
	 * userLikes is declared boolean, which gives it numeric affinity in SQLite; the text 'true' or
	 * 'false' cannot be converted to a number, so SQLite keeps it as text and getString reads it
	 * back unchanged.
	 */
	static final String CREATE_TABLE_BOOK =
			 "create table " + DATABASE_BOOK_TABLE + " ("
	                + KEY_BOOK_ID + " integer primary key autoincrement, "
					+ KEY_BOOK_TITLE + " text default null,"
					+ KEY_BOOK_SUB_TITLE + " text default null,"
					+ KEY_BOOK_LANGUAGE_ID + " integer default null,"
					+ KEY_BOOK_FRONT_COVER + " text default null,"
					+ KEY_BOOK_DESCRIPTION + " text default null,"
					+ KEY_BOOK_ISBN10 + " text default null,"
					+ KEY_BOOK_ISBN13 + " text default null,"
					+ KEY_BOOK_PUBLISHER_ID + " integer default null,"
					+ KEY_BOOK_EDITION + " text default null,"
					+ KEY_BOOK_PUBLISHING_DATE + " text default null,"
					+ KEY_BOOK_BINDING_ID + " integer default null,"
					+ KEY_BOOK_PAGES + " integer default null,"
					+ KEY_BOOK_WEIGHT + " float default null,"
					+ KEY_BOOK_HEIGHT + " float default null,"
					+ KEY_BOOK_WIDTH + " float default null,"
					// Auxiliary fields
					+ KEY_BOOK_LANGUAGE + " text default null,"
					+ KEY_BOOK_PUBLISHER + " text default null,"
					+ KEY_BOOK_BINDING + " text default null,"
					+ KEY_BOOK_AUTHORS + " text default null,"
					+ KEY_BOOK_USER_LIKES + " boolean default null);";
	
	/**
	 * Holds a full display name plus split name parts, a bio and a photo, all as text; no rows are
	 * seeded.
	 */
	static final String CREATE_TABLE_AUTHOR =
			 "create table " + DATABASE_AUTHOR_TABLE + " ("
	                + KEY_AUTHOR_ID + " integer primary key autoincrement, "
	                + KEY_AUTHOR_NAME + " text default null, "
	                + KEY_AUTHOR_FNAME + " text default null, "
	                + KEY_AUTHOR_LNAME + " text default null, "
	                + KEY_AUTHOR_OTHER_NAMES + " text default null, "
	                + KEY_AUTHOR_BIO + " text default null, "
	                + KEY_AUTHOR_PHOTO + " text default null);";
	
	/**
	 * Link table joining books to authors by id; bookId and authorId are nullable and carry no
	 * foreign keys, so a link may point at a missing book or author, and the author lookups then
	 * add nothing for it.
	 */
	static final String CREATE_TABLE_BOOK_AUTHOR =
			 "create table " + DATABASE_BOOK_AUTHOR_TABLE + " ("
	                + KEY_BOOK_AUTHOR_ID + " integer primary key autoincrement, "
	                + KEY_BOOK_AUTHOR_BOOK_ID + " integer default null, "
	                + KEY_BOOK_AUTHOR_AUTHOR_ID + " integer default null);";
	
	// Populate tables
	static final String POPULATE_TABLE_COUNTRY =
			"INSERT INTO `bt_country` (`id`, `name`, `iso2`, `iso3`, `isd`, `mcc`) VALUES" +
					"(1, 'Afghanistan', 'AF', 'AFG', '93', 0), " +
					"(2, 'Aland Islands', 'AX', 'ALA', '', 0), " +
					"(3, 'Albania', 'AL', 'ALB', '355', 0), " +
					"(4, 'Algeria', 'DZ', 'DZA', '213', 0), " +
					"(5, 'American Samoa', 'AS', 'ASM', '1-684', 0), " +
					"(6, 'Andorra', 'AD', 'AND', '376', 0), " +
					"(7, 'Angola', 'AO', 'AGO', '244', 0), " +
					"(8, 'Anguilla', 'AI', 'AIA', '1-264', 0), " +
					"(9, 'Antarctica', 'AQ', 'ATA', '672', 0), " +
					"(10, 'Antigua and Barbuda', 'AG', 'ATG', '1-268', 0), " +
					"(11, 'Argentina', 'AR', 'ARG', '54', 0), " +
					"(12, 'Armenia', 'AM', 'ARM', '374', 0), " +
					"(13, 'Aruba', 'AW', 'ABW', '297', 0), " +
					"(14, 'Australia', 'AU', 'AUS', '61', 0), " +
					"(15, 'Austria', 'AT', 'AUT', '43', 0), " +
					"(16, 'Azerbaijan', 'AZ', 'AZE', '994', 0), " +
					"(17, 'Bahamas', 'BS', 'BHS', '1-242', 0), " +
					"(18, 'Bahrain', 'BH', 'BHR', '973', 0), " +
					"(19, 'Bangladesh', 'BD', 'BGD', '880', 0), " +
					"(20, 'Barbados', 'BB', 'BRB', '1-246', 0), " +
					"(21, 'Belarus', 'BY', 'BLR', '375', 0), " +
					"(22, 'Belgium', 'BE', 'BEL', '32', 0), " +
					"(23, 'Belize', 'BZ', 'BLZ', '501', 0), " +
					"(24, 'Benin', 'BJ', 'BEN', '229', 0), " +
					"(25, 'Bermuda', 'BM', 'BMU', '1-441', 0), " +
					"(26, 'Bhutan', 'BT', 'BTN', '975', 0), " +
					"(27, 'Bolivia', 'BO', 'BOL', '591', 0), " +
					"(28, 'Bosnia and Herzegovina', 'BA', 'BIH', '387', 0), " +
					"(29, 'Botswana', 'BW', 'BWA', '267', 0), " +
					"(30, 'Bouvet Island', 'BV', 'BVT', '', 0), " +
					"(31, 'Brazil', 'BR', 'BRA', '55', 0), " +
					"(32, 'British Indian Ocean Territory', 'IO', 'IOT', '246', 0), " +
					"(33, 'British Virgin Islands', 'VG', 'VGB', '1-284', 0), " +
					"(34, 'Brunei Darussalam', 'BN', 'BRN', '673', 0), " +
					"(35, 'Bulgaria', 'BG', 'BGR', '359', 0), " +
					"(36, 'Burkina Faso', 'BF', 'BFA', '226', 0), " +
					"(37, 'Burundi', 'BI', 'BDI', '257', 0), " +
					"(38, 'Cambodia', 'KH', 'KHM', '855', 0), " +
					"(39, 'Cameroon', 'CM', 'CMR', '237', 0), " +
					"(40, 'Canada', 'CA', 'CAN', '1', 0), " +
					"(41, 'Cape Verde', 'CV', 'CPV', '238', 0), " +
					"(42, 'Cayman Islands', 'KY', 'CYM', '1-345', 0), " +
					"(43, 'Central African Republic', 'CF', 'CAF', '236', 0), " +
					"(44, 'Chad', 'TD', 'TCD', '235', 0), " +
					"(45, 'Chile', 'CL', 'CHL', '56', 0), " +
					"(46, 'China', 'CN', 'CHN', '86', 0), " +
					"(47, 'Christmas Island', 'CX', 'CXR', '61', 0), " +
					"(48, 'Cocos (Keeling) Islands', 'CC', 'CCK', '61', 0), " +
					"(49, 'Colombia', 'CO', 'COL', '57', 0), " +
					"(50, 'Comoros', 'KM', 'COM', '269', 0), " +
					"(51, 'Congo (Brazzaville) - Republic of the Congo', 'CG', 'COG', '242', 0), " +
					"(52, 'Cook Islands', 'CK', 'COK', '682', 0), " +
					"(53, 'Costa Rica', 'CR', 'CRI', '506', 0), " +
					"(54, 'Croatia', 'HR', 'HRV', '385', 0), " +
					"(55, 'Cuba', 'CU', 'CUB', '53', 0), " +
					"(56, 'Curacao', 'CW', 'CUW', '599', 0), " +
					"(57, 'Cyprus', 'CY', 'CYP', '357', 0), " +
					"(58, 'Czech Republic', 'CZ', 'CZE', '420', 0), " +
					"(59, 'Democratic Republic of the Congo', 'CD', 'COD', '243', 0), " +
					"(60, 'Denmark', 'DK', 'DNK', '45', 0), " +
					"(61, 'Djibouti', 'DJ', 'DJI', '253', 0), " +
					"(62, 'Dominica', 'DM', 'DMA', '1-767', 0), " +
					"(63, 'Dominican Republic', 'DO', 'DOM', '1-809, 1-829, 1-849', 0), " +
					"(64, 'East Timor (Timor-Leste)', 'TL', 'TLS', '670', 0), " +
					"(65, 'Ecuador', 'EC', 'ECU', '593', 0), " +
					"(66, 'Egypt', 'EG', 'EGY', '20', 0), " +
					"(67, 'El Salvador', 'SV', 'SLV', '503', 0), " +
					"(68, 'Equatorial Guinea', 'GQ', 'GNQ', '240', 0), " +
					"(69, 'Eritrea', 'ER', 'ERI', '291', 0), " +
					"(70, 'Estonia', 'EE', 'EST', '372', 0), " +
					"(71, 'Ethiopia', 'ET', 'ETH', '251', 0), " +
					"(72, 'Falkland Islands (Malvinas)', 'FK', 'FLK', '500', 0), " +
					"(73, 'Faroe Islands', 'FO', 'FRO', '298', 0), " +
					"(74, 'Fiji', 'FJ', 'FJI', '679', 0), " +
					"(75, 'Finland', 'FI', 'FIN', '358', 0), " +
					"(76, 'France', 'FR', 'FRA', '33', 0), " +
					"(77, 'French Guiana', 'GF', 'GUF', '', 0), " +
					"(78, 'French Polynesia', 'PF', 'PYF', '689', 0), " +
					"(79, 'French Southern Territories', 'TF', 'ATF', '', 0), " +
					"(80, 'Gabon', 'GA', 'GAB', '241', 0), " +
					"(81, 'Gambia', 'GM', 'GMB', '220', 0), " +
					"(82, 'Georgia', 'GE', 'GEO', '995', 0), " +
					"(83, 'Germany', 'DE', 'DEU', '49', 0), " +
					"(84, 'Ghana', 'GH', 'GHA', '233', 0), " +
					"(85, 'Gibraltar', 'GI', 'GIB', '350', 0), " +
					"(86, 'Greece', 'GR', 'GRC', '30', 0), " +
					"(87, 'Greenland', 'GL', 'GRL', '299', 0), " +
					"(88, 'Grenada', 'GD', 'GRD', '1-473', 0), " +
					"(89, 'Guadeloupe', 'GP', 'GLP', '', 0), " +
					"(90, 'Guam', 'GU', 'GUM', '1-671', 0), " +
					"(91, 'Guatemala', 'GT', 'GTM', '502', 0), " +
					"(92, 'Guernsey', 'GG', 'GGY', '44-1481', 0), " +
					"(93, 'Guinea', 'GN', 'GIN', '224', 0), " +
					"(94, 'Guinea-Bissau', 'GW', 'GNB', '245', 0), " +
					"(95, 'Guyana', 'GY', 'GUY', '592', 0), " +
					"(96, 'Haiti', 'HT', 'HTI', '509', 0), " +
					"(97, 'Heard Island and Mcdonald Islands', 'HM', 'HMD', '', 0), " +
					"(98, 'Holy See (Vatican City State)', 'VA', 'VAT', '379', 0), " +
					"(99, 'Honduras', 'HN', 'HND', '504', 0), " +
					"(100, 'Hong Kong, Special Administrative Region of China', 'HK', 'HKG', '852', 0), " +
					"(101, 'Hungary', 'HU', 'HUN', '36', 0), " +
					"(102, 'Iceland', 'IS', 'ISL', '354', 0), " +
					"(103, 'India', 'IN', 'IND', '91', 0), " +
					"(104, 'Indonesia', 'ID', 'IDN', '62', 0), " +
					"(105, 'Iran, Islamic Republic of', 'IR', 'IRN', '98', 0), " +
					"(106, 'Iraq', 'IQ', 'IRQ', '964', 0), " +
					"(107, 'Ireland', 'IE', 'IRL', '353', 0), " +
					"(108, 'Isle of Man', 'IM', 'IMN', '44-1624', 0), " +
					"(109, 'Israel', 'IL', 'ISR', '972', 0), " +
					"(110, 'Italy', 'IT', 'ITA', '39', 0), " +
					"(111, 'Ivory Coast', 'CI', 'CIV', '225', 0), " +
					"(112, 'Jamaica', 'JM', 'JAM', '1-876', 0), " +
					"(113, 'Japan', 'JP', 'JPN', '81', 0), " +
					"(114, 'Jersey', 'JE', 'JEY', '44-1534', 0), " +
					"(115, 'Jordan', 'JO', 'JOR', '962', 0), " +
					"(116, 'Kazakhstan', 'KZ', 'KAZ', '7', 0), " +
					"(117, 'Kenya', 'KE', 'KEN', '254', 0), " +
					"(118, 'Kiribati', 'KI', 'KIR', '686', 0), " +
					"(119, 'Kosovo', 'XK', 'XKX', '383', 0), " +
					"(120, 'Kuwait', 'KW', 'KWT', '965', 0), " +
					"(121, 'Kyrgyzstan', 'KG', 'KGZ', '996', 0), " +
					"(122, 'Laos (Lao PDR)', 'LA', 'LAO', '856', 0), " +
					"(123, 'Latvia', 'LV', 'LVA', '371', 0), " +
					"(124, 'Lebanon', 'LB', 'LBN', '961', 0), " +
					"(125, 'Lesotho', 'LS', 'LSO', '266', 0), " +
					"(126, 'Liberia', 'LR', 'LBR', '231', 0), " +
					"(127, 'Libya', 'LY', 'LBY', '218', 0), " +
					"(128, 'Liechtenstein', 'LI', 'LIE', '423', 0), " +
					"(129, 'Lithuania', 'LT', 'LTU', '370', 0), " +
					"(130, 'Luxembourg', 'LU', 'LUX', '352', 0), " +
					"(131, 'Macao, Special Administrative Region of China', 'MO', 'MAC', '853', 0), " +
					"(132, 'Macedonia, Republic of', 'MK', 'MKD', '389', 0), " +
					"(133, 'Madagascar', 'MG', 'MDG', '261', 0), " +
					"(134, 'Malawi', 'MW', 'MWI', '265', 0), " +
					"(135, 'Malaysia', 'MY', 'MYS', '60', 0), " +
					"(136, 'Maldives', 'MV', 'MDV', '960', 0), " +
					"(137, 'Mali', 'ML', 'MLI', '223', 0), " +
					"(138, 'Malta', 'MT', 'MLT', '356', 0), " +
					"(139, 'Marshall Islands', 'MH', 'MHL', '692', 0), " +
					"(140, 'Martinique', 'MQ', 'MTQ', '', 0), " +
					"(141, 'Mauritania', 'MR', 'MRT', '222', 0), " +
					"(142, 'Mauritius', 'MU', 'MUS', '230', 0), " +
					"(143, 'Mayotte', 'YT', 'MYT', '262', 0), " +
					"(144, 'Mexico', 'MX', 'MEX', '52', 0), " +
					"(145, 'Micronesia, Federated States of', 'FM', 'FSM', '691', 0), " +
					"(146, 'Moldova', 'MD', 'MDA', '373', 0), " +
					"(147, 'Monaco', 'MC', 'MCO', '377', 0), " +
					"(148, 'Mongolia', 'MN', 'MNG', '976', 0), " +
					"(149, 'Montenegro', 'ME', 'MNE', '382', 0), " +
					"(150, 'Montserrat', 'MS', 'MSR', '1-664', 0), " +
					"(151, 'Morocco', 'MA', 'MAR', '212', 0), " +
					"(152, 'Mozambique', 'MZ', 'MOZ', '258', 0), " +
					"(153, 'Myanmar', 'MM', 'MMR', '95', 0), " +
					"(154, 'Namibia', 'NA', 'NAM', '264', 0), " +
					"(155, 'Nauru', 'NR', 'NRU', '674', 0), " +
					"(156, 'Nepal', 'NP', 'NPL', '977', 0), " +
					"(157, 'Netherlands', 'NL', 'NLD', '31', 0), " +
					"(158, 'Netherlands Antilles', 'AN', 'ANT', '599', 0), " +
					"(159, 'New Caledonia', 'NC', 'NCL', '687', 0), " +
					"(160, 'New Zealand', 'NZ', 'NZL', '64', 0), " +
					"(161, 'Nicaragua', 'NI', 'NIC', '505', 0), " +
					"(162, 'Niger', 'NE', 'NER', '227', 0), " +
					"(163, 'Nigeria', 'NG', 'NGA', '234', 0), " +
					"(164, 'Niue', 'NU', 'NIU', '683', 0), " +
					"(165, 'Norfolk Island', 'NF', 'NFK', '', 0), " +
					"(166, 'North Korea (Korea, Democratic People''s Republic of)', 'KP', 'PRK', '850', 0), " +
					"(167, 'Northern Mariana Islands', 'MP', 'MNP', '1-670', 0), " +
					"(168, 'Norway', 'NO', 'NOR', '47', 0), " +
					"(169, 'Oman', 'OM', 'OMN', '968', 0), " +
					"(170, 'Pakistan', 'PK', 'PAK', '92', 0), " +
					"(171, 'Palau', 'PW', 'PLW', '680', 0), " +
					"(172, 'Palestine (Palestinian Territory, Occupied)', 'PS', 'PSE', '970', 0), " +
					"(173, 'Panama', 'PA', 'PAN', '507', 0), " +
					"(174, 'Papua New Guinea', 'PG', 'PNG', '675', 0), " +
					"(175, 'Paraguay', 'PY', 'PRY', '595', 0), " +
					"(176, 'Peru', 'PE', 'PER', '51', 0), " +
					"(177, 'Philippines', 'PH', 'PHL', '63', 0), " +
					"(178, 'Pitcairn', 'PN', 'PCN', '64', 0), " +
					"(179, 'Poland', 'PL', 'POL', '48', 0), " +
					"(180, 'Portugal', 'PT', 'PRT', '351', 0), " +
					"(181, 'Puerto Rico', 'PR', 'PRI', '1-787, 1-939', 0), " +
					"(182, 'Qatar', 'QA', 'QAT', '974', 0), " +
					"(183, 'Reunion', 'RE', 'REU', '262', 0), " +
					"(184, 'Romania', 'RO', 'ROU', '40', 0), " +
					"(185, 'Russia - Russian Federation', 'RU', 'RUS', '7', 0), " +
					"(186, 'Rwanda', 'RW', 'RWA', '250', 0), " +
					"(187, 'Saint Barthelemy', 'BL', 'BLM', '590', 0), " +
					"(188, 'Saint Helena', 'SH', 'SHN', '290', 0), " +
					"(189, 'Saint Kitts and Nevis', 'KN', 'KNA', '1-869', 0), " +
					"(190, 'Saint Lucia', 'LC', 'LCA', '1-758', 0), " +
					"(191, 'Saint Pierre and Miquelon', 'PM', 'SPM', '508', 0), " +
					"(192, 'Saint Vincent and the Grenadines', 'VC', 'VCT', '1-784', 0), " +
					"(193, 'Saint-Martin (French part)', 'MF', 'MAF', '590', 0), " +
					"(194, 'Samoa', 'WS', 'WSM', '685', 0), " +
					"(195, 'San Marino', 'SM', 'SMR', '378', 0), " +
					"(196, 'Sao Tome and Principe', 'ST', 'STP', '239', 0), " +
					"(197, 'Saudi Arabia', 'SA', 'SAU', '966', 0), " +
					"(198, 'Senegal', 'SN', 'SEN', '221', 0), " +
					"(199, 'Serbia', 'RS', 'SRB', '381', 0), " +
					"(200, 'Seychelles', 'SC', 'SYC', '248', 0), " +
					"(201, 'Sierra Leone', 'SL', 'SLE', '232', 0), " +
					"(202, 'Singapore', 'SG', 'SGP', '65', 0), " +
					"(203, 'Sint Maarten', 'SX', 'SXM', '1-721', 0), " +
					"(204, 'Slovakia', 'SK', 'SVK', '421', 0), " +
					"(205, 'Slovenia', 'SI', 'SVN', '386', 0), " +
					"(206, 'Solomon Islands', 'SB', 'SLB', '677', 0), " +
					"(207, 'Somalia', 'SO', 'SOM', '252', 0), " +
					"(208, 'South Africa', 'ZA', 'ZAF', '27', 0), " +
					"(209, 'South Georgia and the South Sandwich Islands', 'GS', 'SGS', '', 0), " +
					"(210, 'South Korea (Korea, Republic of)', 'KR', 'KOR', '82', 0), " +
					"(211, 'South Sudan', 'SS', 'SSD', '211', 0), " +
					"(212, 'Spain', 'ES', 'ESP', '34', 0), " +
					"(213, 'Sri Lanka', 'LK', 'LKA', '94', 0), " +
					"(214, 'Sudan', 'SD', 'SDN', '249', 0), " +
					"(215, 'Suriname', 'SR', 'SUR', '597', 0), " +
					"(216, 'Svalbard and Jan Mayen Islands', 'SJ', 'SJM', '47', 0), " +
					"(217, 'Swaziland', 'SZ', 'SWZ', '268', 0), " +
					"(218, 'Sweden', 'SE', 'SWE', '46', 0), " +
					"(219, 'Switzerland', 'CH', 'CHE', '41', 0), " +
					"(220, 'Syrian Arab Republic (Syria)', 'SY', 'SYR', '963', 0), " +
					"(221, 'Taiwan, Republic of China', 'TW', 'TWN', '886', 0), " +
					"(222, 'Tajikistan', 'TJ', 'TJK', '992', 0), " +
					"(223, 'Tanzania, United Republic of', 'TZ', 'TZA', '255', 0), " +
					"(224, 'Thailand', 'TH', 'THA', '66', 0), " +
					"(225, 'Togo', 'TG', 'TGO', '228', 0), " +
					"(226, 'Tokelau', 'TK', 'TKL', '690', 0), " +
					"(227, 'Tonga', 'TO', 'TON', '676', 0), " +
					"(228, 'Trinidad and Tobago', 'TT', 'TTO', '1-868', 0), " +
					"(229, 'Tunisia', 'TN', 'TUN', '216', 0), " +
					"(230, 'Turkey', 'TR', 'TUR', '90', 0), " +
					"(231, 'Turkmenistan', 'TM', 'TKM', '993', 0), " +
					"(232, 'Turks and Caicos Islands', 'TC', 'TCA', '1-649', 0), " +
					"(233, 'Tuvalu', 'TV', 'TUV', '688', 0), " +
					"(234, 'Uganda', 'UG', 'UGA', '256', 0), " +
					"(235, 'Ukraine', 'UA', 'UKR', '380', 0), " +
					"(236, 'United Arab Emirates', 'AE', 'ARE', '971', 0), " +
					"(237, 'United Kingdom', 'GB', 'GBR', '44', 0), " +
					"(238, 'United States Minor Outlying Islands', 'UM', 'UMI', '', 0), " +
					"(239, 'United States of America', 'US', 'USA', '1', 0), " +
					"(240, 'Uruguay', 'UY', 'URY', '598', 0), " +
					"(241, 'Uzbekistan', 'UZ', 'UZB', '998', 0), " +
					"(242, 'Vanuatu', 'VU', 'VUT', '678', 0), " +
					"(243, 'Venezuela (Bolivarian Republic of)', 'VE', 'VEN', '58', 0), " +
					"(244, 'Vietnam', 'VN', 'VNM', '84', 0), " +
					"(245, 'Virgin Islands, US', 'VI', 'VIR', '1-340', 0), " +
					"(246, 'Wallis and Futuna Islands', 'WF', 'WLF', '681', 0), " +
					"(247, 'Western Sahara', 'EH', 'ESH', '212', 0), " +
					"(248, 'Yemen', 'YE', 'YEM', '967', 0), " +
					"(249, 'Zambia', 'ZM', 'ZMB', '260', 0), " +
					"(250, 'Zimbabwe', 'ZW', 'ZWE', '263', 0);";
	
	/**
	 * First language insert, carrying ids 1 to 500 in one multi-row VALUES list;
	 * POPULATE_TABLE_LANGUAGE2 adds ids 501 to 530. A name with an apostrophe doubles it, as in
	 * 'Gwich''in', and some names hold non-ASCII letters, so the source file's encoding decides
	 * the exact text stored.
	 */
	static final String POPULATE_TABLE_LANGUAGE1 =
			"INSERT INTO `bt_language` (`id`, `isoName`, `name`) VALUES " +
					"(1, 'aa', 'Afar'),(2, 'ab', 'Abkhazian'),(3, 'ace', 'Achinese'),(4, 'ach', 'Acoli'),(5, 'ada', 'Adangme'),(6, 'ady', 'Adyghe'),(7, 'ae', 'Avestan'),(8, 'af', 'Afrikaans'),(9, 'afa', 'Afro-Asiatic Language'),(10, 'afh', 'Afrihili'),(11, 'agq', 'Aghem'),(12, 'ain', 'Ainu'),"
					+ "(13, 'ak', 'Akan'),(14, 'akk', 'Akkadian'),(15, 'ale', 'Aleut'),(16, 'alg', 'Algonquian Language'),(17, 'alt', 'Southern Altai'),(18, 'am', 'Amharic'),(19, 'an', 'Aragonese'),(20, 'ang', 'Old English'),(21, 'anp', 'Angika'),(22, 'apa', 'Apache Language'),(23, 'ar', 'Arabic'),(24, 'arc', 'Aramaic'),"
					+ "(25, 'arn', 'Araucanian'),(26, 'arp', 'Arapaho'),(27, 'art', 'Artificial Language'),(28, 'arw', 'Arawak'),(29, 'as', 'Assamese'),(30, 'asa', 'Asu'),(31, 'ast', 'Asturian'),(32, 'ath', 'Athapascan Language'),(33, 'aus', 'Australian Language'),(34, 'av', 'Avaric'),(35, 'awa', 'Awadhi'),(36, 'ay', 'Aymara'),"
					+ "(37, 'az', 'Azerbaijani'),(38, 'ba', 'Bashkir'),(39, 'bad', 'Banda'),(40, 'bai', 'Bamileke Language'),(41, 'bal', 'Baluchi'),(42, 'ban', 'Balinese'),(43, 'bas', 'Basaa'),(44, 'bat', 'Baltic Language'),(45, 'be', 'Belarusian'),(46, 'bej', 'Beja'),(47, 'bem', 'Bemba'),(48, 'ber', 'Berber'),"
					+ "(49, 'bez', 'Bena'),(50, 'bg', 'Bulgarian'),(51, 'bh', 'Bihari'),(52, 'bho', 'Bhojpuri'),(53, 'bi', 'Bislama'),(54, 'bik', 'Bikol'),(55, 'bin', 'Bini'),(56, 'bla', 'Siksika'),(57, 'bm', 'Bambara'),(58, 'bn', 'Bengali'),(59, 'bnt', 'Bantu'),(60, 'bo', 'Tibetan'),"
					+ "(61, 'br', 'Breton'),(62, 'bra', 'Braj'),(63, 'brx', 'Bodo'),(64, 'bs', 'Bosnian'),(65, 'btk', 'Batak'),(66, 'bua', 'Buriat'),(67, 'bug', 'Buginese'),(68, 'byn', 'Blin'),(69, 'ca', 'Catalan'),(70, 'cad', 'Caddo'),(71, 'cai', 'Central American Indian Language'),(72, 'car', 'Carib'),"
					+ "(73, 'cau', 'Caucasian Language'),(74, 'cch', 'Atsam'),(75, 'ce', 'Chechen'),(76, 'ceb', 'Cebuano'),(77, 'cel', 'Celtic Language'),(78, 'cgg', 'Chiga'),(79, 'ch', 'Chamorro'),(80, 'chb', 'Chibcha'),(81, 'chg', 'Chagatai'),(82, 'chk', 'Chuukese'),(83, 'chm', 'Mari'),(84, 'chn', 'Chinook Jargon'),"
					+ "(85, 'cho', 'Choctaw'),(86, 'chp', 'Chipewyan'),(87, 'chr', 'Cherokee'),(88, 'chy', 'Cheyenne'),(89, 'cmc', 'Chamic Language'),(90, 'co', 'Corsican'),(91, 'cop', 'Coptic'),(92, 'cpe', 'English-based Creole or Pidgin'),(93, 'cpf', 'French-based Creole or Pidgin'),(94, 'cpp', 'Portuguese-based Creole or Pidgin'),(95, 'cr', 'Cree'),(96, 'crh', 'Crimean Turkish'),(97, 'crp', 'Creole or Pidgin'),"
					+ "(98, 'cs', 'Czech'),(99, 'csb', 'Kashubian'),(100, 'cu', 'Church Slavic'),(101, 'cus', 'Cushitic Language'),(102, 'cv', 'Chuvash'),(103, 'cy', 'Welsh'),(104, 'da', 'Danish'),(105, 'dak', 'Dakota'),(106, 'dar', 'Dargwa'),(107, 'dav', 'Taita'),(108, 'day', 'Dayak'),(109, 'de', 'German'),(110, 'del', 'Delaware'),(111, 'den', 'Slave'),"
					+ "(112, 'dgr', 'Dogrib'),(113, 'din', 'Dinka'),(114, 'dje', 'Zarma'),(115, 'doi', 'Dogri'),(116, 'dra', 'Dravidian Language'),(117, 'dsb', 'Lower Sorbian'),(118, 'dua', 'Duala'),(119, 'dum', 'Middle Dutch'),(120, 'dv', 'Divehi'),(121, 'dyo', 'Jola-Fonyi'),(122, 'dyu', 'Dyula'),(123, 'dz', 'Dzongkha'),"
					+ "(124, 'ebu', 'Embu'),(125, 'ee', 'Ewe'),(126, 'efi', 'Efik'),(127, 'egy', 'Ancient Egyptian'),(128, 'eka', 'Ekajuk'),(129, 'el', 'Greek'),(130, 'elx', 'Elamite'),(131, 'en', 'English'),(132, 'enm', 'Middle English'),(133, 'eo', 'Esperanto'),(134, 'es', 'Spanish'),(135, 'et', 'Estonian'),"
					+ "(136, 'eu', 'Basque'),(137, 'ewo', 'Ewondo'),(138, 'fa', 'Persian'),(139, 'fan', 'Fang'),(140, 'fat', 'Fanti'),(141, 'ff', 'Fulah'),(142, 'fi', 'Finnish'),(143, 'fil', 'Filipino'),(144, 'fiu', 'Finno-Ugrian Language'),(145, 'fj', 'Fijian'),(146, 'fo', 'Faroese'),(147, 'fon', 'Fon'),"
					+ "(148, 'fr', 'French'),(149, 'frm', 'Middle French'),(150, 'fro', 'Old French'),(151, 'frr', 'Northern Frisian'),(152, 'frs', 'Eastern Frisian'),(153, 'fur', 'Friulian'),(154, 'fy', 'Western Frisian'),(155, 'ga', 'Irish'),(156, 'gaa', 'Ga'),(157, 'gay', 'Gayo'),(158, 'gba', 'Gbaya'),"
					+ "(159, 'gd', 'Scottish Gaelic'),(160, 'gem', 'Germanic Language'),(161, 'gez', 'Geez'),(162, 'gil', 'Gilbertese'),(163, 'gl', 'Galician'),(164, 'gmh', 'Middle High German'),(165, 'gn', 'Guarani'),(166, 'goh', 'Old High German'),(167, 'gon', 'Gondi'),(168, 'gor', 'Gorontalo'),(169, 'got', 'Gothic'),"
					+ "(170, 'grb', 'Grebo'),(171, 'grc', 'Ancient Greek'),(172, 'gsw', 'Swiss German'),(173, 'gu', 'Gujarati'),(174, 'guz', 'Gusii'),(175, 'gv', 'Manx'),(176, 'gwi', 'Gwich''in'),(177, 'ha', 'Hausa'),(178, 'hai', 'Haida'),(179, 'haw', 'Hawaiian'),(180, 'he', 'Hebrew'),"
					+ "(181, 'hi', 'Hindi'),(182, 'hil', 'Hiligaynon'),(183, 'him', 'Himachali'),(184, 'hit', 'Hittite'),(185, 'hmn', 'Hmong'),(186, 'ho', 'Hiri Motu'),(187, 'hr', 'Croatian'),(188, 'hsb', 'Upper Sorbian'),(189, 'ht', 'Haitian'),(190, 'hu', 'Hungarian'),"
					+ "(191, 'hup', 'Hupa'),(192, 'hy', 'Armenian'),(193, 'hz', 'Herero'),(194, 'ia', 'Interlingua'),(195, 'iba', 'Iban'),(196, 'id', 'Indonesian'),(197, 'ie', 'Interlingue'),(198, 'ig', 'Igbo'),(199, 'ii', 'Sichuan Yi'),"
					+ "(200, 'ijo', 'Ijo'),(201, 'ik', 'Inupiaq'),(202, 'ilo', 'Iloko'),(203, 'inc', 'Indic Language'),(204, 'ine', 'Indo-European Language'),(205, 'inh', 'Ingush'),(206, 'io', 'Ido'),(207, 'ira', 'Iranian Language'),(208, 'iro', 'Iroquoian Language'),(209, 'is', 'Icelandic'),"
					+ "(210, 'it', 'Italian'),(211, 'iu', 'Inuktitut'),(212, 'ja', 'Japanese'),(213, 'jbo', 'Lojban'),(214, 'jmc', 'Machame'),(215, 'jpr', 'Judeo-Persian'),(216, 'jrb', 'Judeo-Arabic'),(217, 'jv', 'Javanese'),(218, 'ka', 'Georgian'),(219, 'kaa', 'Kara-Kalpak'),"
					+ "(220, 'kab', 'Kabyle'),(221, 'kac', 'Kachin'),(222, 'kaj', 'Jju'),(223, 'kam', 'Kamba'),(224, 'kar', 'Karen'),(225, 'kaw', 'Kawi'),(226, 'kbd', 'Kabardian'),(227, 'kcg', 'Tyap'),(228, 'kde', 'Makonde'),(229, 'kea', 'Kabuverdianu'),(230, 'kfo', 'Koro'),(231, 'kg', 'Kongo'),"
					+ "(232, 'kha', 'Khasi'),(233, 'khi', 'Khoisan Language'),(234, 'kho', 'Khotanese'),(235, 'khq', 'Koyra Chiini'),(236, 'ki', 'Kikuyu'),(237, 'kj', 'Kuanyama'),(238, 'kk', 'Kazakh'),(239, 'kl', 'Kalaallisut'),(240, 'kln', 'Kalenjin'),(241, 'km', 'Khmer'),(242, 'kmb', 'Kimbundu'),"
					+ "(243, 'kn', 'Kannada'),(244, 'ko', 'Korean'),(245, 'kok', 'Konkani'),(246, 'kos', 'Kosraean'),(247, 'kpe', 'Kpelle'),(248, 'kr', 'Kanuri'),(249, 'krc', 'Karachay-Balkar'),(250, 'krl', 'Karelian'),(251, 'kro', 'Kru'),(252, 'kru', 'Kurukh'),(253, 'ks', 'Kashmiri'),"
					+ "(254, 'ksb', 'Shambala'),(255, 'ksf', 'Bafia'),(256, 'ku', 'Kurdish'),(257, 'kum', 'Kumyk'),(258, 'kut', 'Kutenai'),(259, 'kv', 'Komi'),(260, 'kw', 'Cornish'),(261, 'ky', 'Kirghiz'),(262, 'la', 'Latin'),(263, 'lad', 'Ladino'),(264, 'lag', 'Langi'),(265, 'lah', 'Lahnda'),"
					+ "(266, 'lam', 'Lamba'),(267, 'lb', 'Luxembourgish'),(268, 'lez', 'Lezghian'),(269, 'lg', 'Ganda'),(270, 'li', 'Limburgish'),(271, 'ln', 'Lingala'),(272, 'lo', 'Lao'),(273, 'lol', 'Mongo'),(274, 'loz', 'Lozi'),(275, 'lt', 'Lithuanian'),(276, 'lu', 'Luba-Katanga'),"
					+ "(277, 'lua', 'Luba-Lulua'),(278, 'lui', 'Luiseno'),(279, 'lun', 'Lunda'),(280, 'luo', 'Luo'),(281, 'lus', 'Lushai'),(282, 'luy', 'Luyia'),(283, 'lv', 'Latvian'),(284, 'mad', 'Madurese'),(285, 'mag', 'Magahi'),(286, 'mai', 'Maithili'),(287, 'mak', 'Makasar'),"
					+ "(288, 'man', 'Mandingo'),(289, 'map', 'Austronesian Language'),(290, 'mas', 'Masai'),(291, 'mdf', 'Moksha'),(292, 'mdr', 'Mandar'),(293, 'men', 'Mende'),(294, 'mer', 'Meru'),(295, 'mfe', 'Morisyen'),(296, 'mg', 'Malagasy'),(297, 'mga', 'Middle Irish'),"
					+ "(298, 'mgh', 'Makhuwa-Meetto'),(299, 'mh', 'Marshallese'),(300, 'mi', 'Maori'),(301, 'mic', 'Micmac'),(302, 'min', 'Minangkabau'),(303, 'mis', 'Miscellaneous Language'),(304, 'mk', 'Macedonian'),(305, 'mkh', 'Mon-Khmer Language'),(306, 'ml', 'Malayalam'),"
					+ "(307, 'mn', 'Mongolian'),(308, 'mnc', 'Manchu'),(309, 'mni', 'Manipuri'),(310, 'mno', 'Manobo Language'),(311, 'mo', 'Moldavian'),(312, 'moh', 'Mohawk'),(313, 'mos', 'Mossi'),(314, 'mr', 'Marathi'),(315, 'ms', 'Malay'),(316, 'mt', 'Maltese'),"
					+ "(317, 'mua', 'Mundang'),(318, 'mul', 'Multiple Languages'),(319, 'mun', 'Munda Language'),(320, 'mus', 'Creek'),(321, 'mwl', 'Mirandese'),(322, 'mwr', 'Marwari'),(323, 'my', 'Burmese'),"
					+ "(324, 'myn', 'Mayan Language'),(325, 'myv', 'Erzya'),(326, 'na', 'Nauru'),(327, 'nah', 'Nahuatl'),(328, 'nai', 'North American Indian Language'),(329, 'nap', 'Neapolitan'),(330, 'naq', 'Nama'),(331, 'nb', 'Norwegian Bokmål'),(332, 'nd', 'North Ndebele'),(333, 'nds', 'Low German'),(334, 'ne', 'Nepali'),"
					+ "(335, 'new', 'Newari'),(336, 'ng', 'Ndonga'),(337, 'nia', 'Nias'),(338, 'nic', 'Niger-Kordofanian Language'),(339, 'niu', 'Niuean'),(340, 'nl', 'Dutch'),(341, 'nmg', 'Kwasio'),(342, 'nn', 'Norwegian Nynorsk'),(343, 'no', 'Norwegian'),(344, 'nog', 'Nogai'),(345, 'non', 'Old Norse'),(346, 'nqo', 'N’Ko'),(347, 'nr', 'South Ndebele'),"
					+ "(348, 'nso', 'Northern Sotho'),(349, 'nub', 'Nubian Language'),(350, 'nus', 'Nuer'),(351, 'nv', 'Navajo'),(352, 'nwc', 'Classical Newari'),(353, 'ny', 'Nyanja'),(354, 'nym', 'Nyamwezi'),(355, 'nyn', 'Nyankole'),(356, 'nyo', 'Nyoro'),(357, 'nzi', 'Nzima'),(358, 'oc', 'Occitan'),(359, 'oj', 'Ojibwa'),"
					+ "(360, 'om', 'Oromo'),(361, 'or', 'Oriya'),(362, 'os', 'Ossetic'),(363, 'osa', 'Osage'),(364, 'ota', 'Ottoman Turkish'),(365, 'oto', 'Otomian Language'),(366, 'pa', 'Punjabi'),(367, 'paa', 'Papuan Language'),(368, 'pag', 'Pangasinan'),(369, 'pal', 'Pahlavi'),(370, 'pam', 'Pampanga'),"
					+ "(371, 'pap', 'Papiamento'),(372, 'pau', 'Palauan'),(373, 'peo', 'Old Persian'),(374, 'phi', 'Philippine Language'),(375, 'phn', 'Phoenician'),(376, 'pi', 'Pali'),(377, 'pl', 'Polish'),(378, 'pon', 'Pohnpeian'),(379, 'pra', 'Prakrit Language'),(380, 'pro', 'Old Provençal'),(381, 'ps', 'Pashto'),(382, 'pt', 'Portuguese'),"
					+ "(383, 'qu', 'Quechua'),(384, 'raj', 'Rajasthani'),(385, 'rap', 'Rapanui'),(386, 'rar', 'Rarotongan'),(387, 'rm', 'Romansh'),(388, 'rn', 'Rundi'),(389, 'ro', 'Romanian'),(390, 'roa', 'Romance Language'),(391, 'rof', 'Rombo'),(392, 'rom', 'Romany'),(393, 'ru', 'Russian'),(394, 'rup', 'Aromanian'),"
					+ "(395, 'rw', 'Kinyarwanda'),(396, 'rwk', 'Rwa'),(397, 'sa', 'Sanskrit'),(398, 'sad', 'Sandawe'),(399, 'sah', 'Sakha'),(400, 'sai', 'South American Indian Language'),(401, 'sal', 'Salishan Language'),(402, 'sam', 'Samaritan Aramaic'),(403, 'saq', 'Samburu'),(404, 'sas', 'Sasak'),(405, 'sat', 'Santali'),"
					+ "(406, 'sbp', 'Sangu'),(407, 'sc', 'Sardinian'),(408, 'scn', 'Sicilian'),(409, 'sco', 'Scots'),(410, 'sd', 'Sindhi'),(411, 'se', 'Northern Sami'),(412, 'seh', 'Sena'),(413, 'sel', 'Selkup'),(414, 'sem', 'Semitic Language'),(415, 'ses', 'Koyraboro Senni'),(416, 'sg', 'Sango'),"
					+ "(417, 'sga', 'Old Irish'),(418, 'sgn', 'Sign Language'),(419, 'shi', 'Tachelhit'),(420, 'shn', 'Shan'),(421, 'si', 'Sinhala'),(422, 'sid', 'Sidamo'),(423, 'sio', 'Siouan Language'),(424, 'sit', 'Sino-Tibetan Language'),(425, 'sk', 'Slovak'),(426, 'sl', 'Slovenian'),"
					+ "(427, 'sla', 'Slavic Language'),(428, 'sm', 'Samoan'),(429, 'sma', 'Southern Sami'),(430, 'smi', 'Sami Language'),(431, 'smj', 'Lule Sami'),(432, 'smn', 'Inari Sami'),(433, 'sms', 'Skolt Sami'),(434, 'sn', 'Shona'),(435, 'snk', 'Soninke'),(436, 'so', 'Somali'),(437, 'sog', 'Sogdien'),"
					+ "(438, 'son', 'Songhai'),(439, 'sq', 'Albanian'),(440, 'sr', 'Serbian'),(441, 'srn', 'Sranan Tongo'),(442, 'srr', 'Serer'),(443, 'ss', 'Swati'),(444, 'ssa', 'Nilo-Saharan Language'),(445, 'st', 'Southern Sotho'),"
					+ "(446, 'su', 'Sundanese'),(447, 'suk', 'Sukuma'),(448, 'sus', 'Susu'),(449, 'sux', 'Sumerian'),(450, 'sv', 'Swedish'),(451, 'sw', 'Swahili'),(452, 'swc', 'Congo Swahili'),(453, 'syc', 'Classical Syriac'),(454, 'syr', 'Syriac'),(455, 'ta', 'Tamil'),(456, 'tai', 'Tai Language'),(457, 'te', 'Telugu'),"
					+ "(458, 'tem', 'Timne'),(459, 'teo', 'Teso'),(460, 'ter', 'Tereno'),(461, 'tet', 'Tetum'),(462, 'tg', 'Tajik'),(463, 'th', 'Thai'),(464, 'ti', 'Tigrinya'),(465, 'tig', 'Tigre'),(466, 'tiv', 'Tiv'),(467, 'tk', 'Turkmen'),(468, 'tkl', 'Tokelau'),(469, 'tl', 'Filipino'),(470, 'tlh', 'Klingon'),"
					+ "(471, 'tli', 'Tlingit'),(472, 'tmh', 'Tamashek'),(473, 'tn', 'Tswana'),(474, 'to', 'Tongan'),(475, 'tog', 'Nyasa Tonga'),(476, 'tpi', 'Tok Pisin'),(477, 'tr', 'Turkish'),(478, 'trv', 'Taroko'),(479, 'ts', 'Tsonga'),(480, 'tsi', 'Tsimshian'),(481, 'tt', 'Tatar'),(482, 'tum', 'Tumbuka'),"
					+ "(483, 'tup', 'Tupi Language'),(484, 'tut', 'Altaic Language'),(485, 'tvl', 'Tuvalu'),(486, 'tw', 'Twi'),(487, 'twq', 'Tasawaq'),(488, 'ty', 'Tahitian'),(489, 'tyv', 'Tuvinian'),(490, 'tzm', 'Central Morocco Tamazight'),(491, 'udm', 'Udmurt'),(492, 'ug', 'Uighur'),(493, 'uga', 'Ugaritic'),"
					+ "(494, 'uk', 'Ukrainian'),(495, 'umb', 'Umbundu'),(496, 'und', 'Unknown Language'),(497, 'ur', 'Urdu'),(498, 'uz', 'Uzbek'),(499, 'vai', 'Vai'),(500, 've', 'Venda');";
	
	/**
	 * Remaining languages, ids 501 to 530; because every id is explicit, the ids come out the same
	 * whatever order the two inserts run in, but both must run for the table to be complete.
	 */
	static final String POPULATE_TABLE_LANGUAGE2 =
			"INSERT INTO `bt_language` (`id`, `isoName`, `name`) VALUES "
					+ "(501, 'vi', 'Vietnamese'),(502, 'vo', 'Volapük'),(503, 'vot', 'Votic'),(504, 'vun', 'Vunjo'),(505, 'wa', 'Walloon'),(506, 'wak', 'Wakashan Language'),(507, 'wal', 'Walamo'),(508, 'war', 'Waray'),(509, 'was', 'Washo'),(510, 'wen', 'Sorbian Language'),(511, 'wo', 'Wolof'),(512, 'xal', 'Kalmyk'),(513, 'xh', 'Xhosa'),"
					+ "(514, 'xog', 'Soga'),(515, 'yao', 'Yao'),(516, 'yap', 'Yapese'),(517, 'yav', 'Yangben'),(518, 'yi', 'Yiddish'),(519, 'yo', 'Yoruba'),(520, 'ypk', 'Yupik Language'),(521, 'za', 'Zhuang'),(522, 'zap', 'Zapotec'),(523, 'zbl', 'Blissymbols'),(524, 'zen', 'Zenaga'),(525, 'zh', 'Chinese'),(526, 'znd', 'Zande'),"
					+ "(527, 'zu', 'Zulu'),(528, 'zun', 'Zuni'),(529, 'zxx', 'No linguistic content'),(530, 'zza', 'Zaza');";
	
	/**
	 * Seeds the only two bindings, so a book's bindingId of 1 or 2 resolves through getBinding and
	 * any other value gives null.
	 */
	static final String POPULATE_TABLE_BINDING =
			"INSERT INTO `bt_binding` (`id`, `type`) VALUES " +
					"(1, 'Paperback'),(2, 'Hardbound');";
	
	// Drop tables queries
	static final String DROP_TABLE_USER = "DROP TABLE IF EXISTS " + DATABASE_USER_TABLE + ";";
	/**
	 * Each drop uses IF EXISTS, so onUpgrade does not fail on a table that was never created.
	 */
	static final String DROP_TABLE_COUNTRY = "DROP TABLE IF EXISTS " + DATABASE_COUNTRY_TABLE + ";";
	static final String DROP_TABLE_LANGUAGE = "DROP TABLE IF EXISTS " + DATABASE_LANGUAGE_TABLE + ";";
	static final String DROP_TABLE_BINDING = "DROP TABLE IF EXISTS " + DATABASE_BINDING_TABLE + ";";
	static final String DROP_TABLE_PUBLISHER = "DROP TABLE IF EXISTS " + DATABASE_PUBLISHER_TABLE + ";";
	static final String DROP_TABLE_BOOK = "DROP TABLE IF EXISTS " + DATABASE_BOOK_TABLE + ";";
	static final String DROP_TABLE_AUTHOR = "DROP TABLE IF EXISTS " + DATABASE_AUTHOR_TABLE + ";";
	static final String DROP_TABLE_BOOK_AUTHOR = "DROP TABLE IF EXISTS " + DATABASE_BOOK_AUTHOR_TABLE + ";";
	
	/**
	 * Constructor of the database adapter
	 * 
	 * @param ctx Application context
	 */
	public DBAdapter(Context ctx) {
		// Keeps the caller's context; the helper is built from it at once, but no database file is
		// opened or created until open().
		this.context = ctx;
		// A new helper per adapter, so two adapters on the same file each hold their own helper
		// and their own connection.
		DBHelper = new DatabaseHelper(context);
	}
	
	/**
	 * Connects SQLiteOpenHelper's lifecycle to this schema: the framework calls onCreate when the
	 * file has no stored version yet, and onUpgrade when DATABASE_VERSION is higher than the
	 * stored one. Both run inside a transaction the helper opens, so an exception thrown from
	 * either leaves no partial schema behind.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		// Constructor of the helper
		DatabaseHelper(Context context) {
			// Passes a null cursor factory, so the default cursors are used; the file name and
			// version are the class constants.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		
		// On creation of the database
		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs once per fresh database file: tables first, then seed rows, because the inserts
			// need their tables to exist.
			Log.d(TAG, "Creating DorvoDor Database");
			// Create tables and relations
			try {
				// Create Tables
				db.execSQL(CREATE_TABLE_USER);
				db.execSQL(CREATE_TABLE_COUNTRY);
				db.execSQL(CREATE_TABLE_LANGUAGE);
				db.execSQL(CREATE_TABLE_BINDING);
				db.execSQL(CREATE_TABLE_PUBLISHER);
				db.execSQL(CREATE_TABLE_BOOK);
				db.execSQL(CREATE_TABLE_AUTHOR);
				// The order of the create statements does not matter, since no table declares a
				// foreign key on another.
				db.execSQL(CREATE_TABLE_BOOK_AUTHOR);
				
				Log.d(TAG, "Tables Created");
				
				// Populate tables
				db.execSQL(POPULATE_TABLE_COUNTRY);
				// The country seed is a single statement of 250 rows; if it fails, the catch below
				// logs and rethrows.
				Log.d(TAG, "Country Table Populated");
				
				// Languages come in two statements, the first with ids 1 to 500 and the second
				// with 501 to 530.
				db.execSQL(POPULATE_TABLE_LANGUAGE1);
				db.execSQL(POPULATE_TABLE_LANGUAGE2);
				
				// Binding rows are seeded last; the user, publisher, book, author and link tables
				// start empty.
				db.execSQL(POPULATE_TABLE_BINDING);
				
				Log.d(TAG, "Tables Populated");				
			} catch (SQLException e) {
				// Logs only a marker at debug level; the details come from printStackTrace on the
				// next line.
				Log.d(TAG, "Printing Exception");
				// printStackTrace writes to standard error, which on Android reaches the system
				// log under its own tag rather than TAG.
				e.printStackTrace();
				// Rethrown so that the database is not marked created with tables or rows missing.
				throw e;
			}
		}
		
		// On upgrading the database
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {			
			// Logged at warning level before any drop, since every table and all stored rows are
			// about to be discarded.
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion
					+ ", which will destroy all old data");
			
			// Drop existing tables
			db.execSQL(DROP_TABLE_USER);
			db.execSQL(DROP_TABLE_COUNTRY);
			db.execSQL(DROP_TABLE_LANGUAGE);
			db.execSQL(DROP_TABLE_BINDING);
			db.execSQL(DROP_TABLE_PUBLISHER);
			db.execSQL(DROP_TABLE_BOOK);
			db.execSQL(DROP_TABLE_AUTHOR);
			// All eight tables are dropped before onCreate runs, because its create statements
			// have no IF NOT EXISTS and would fail on a table that is still there; no data is
			// carried from the old version.
			db.execSQL(DROP_TABLE_BOOK_AUTHOR);
			
			// Recreate tables
			onCreate(db);
		}
	}
	
	/**
	 * This method opens the database for writing
	 * 
	 * @return DBAdapter The adapter as an object
	 * @throws SQLException Any exception thrown by SQLite OPERATIONS
	 */
	public DBAdapter open() throws SQLException {
		// getWritableDatabase opens or creates the file, running onCreate or onUpgrade first when
		// needed, so the first open() can be slow and can throw if the seeding fails. The handle
		// is kept in db for all later calls, and returning this allows new DBAdapter(ctx).open()
		// in one expression.
		db = DBHelper.getWritableDatabase();
		return this;
	}
	
	/**
	 * Database adapter closing method
	 */
	public void close() {
		// Closes the helper's connection, but db still refers to the closed handle, so open() must
		// be called again before any further data method.
		DBHelper.close();
	}
	
	/** ---------------- INSERT, GET, UPDATE, DELETE methods ---------------- **/
	/** ---------------- USER - Start ---------------- **/
		
	/**
	 * This method inserts a user into the database
	 * 
	 * @param countryId Country Identifier
	 * @param cellNumber Cell Number
	 * @param fname First Name
	 * @param lname Last Name
	 * @param email Email Address
	 * @return long Identifier from the local database
	 */
	public Long insertUser(Integer countryId, Long cellNumber, String fname, String lname, String email) {
		// Create ContentValues object
		ContentValues insertValues = new ContentValues();
		// Assign values to the ContentValues object
		insertValues.put(KEY_USER_COUNTRY_ID, countryId);
		// Columns not put here take their defaults: SQLite assigns the local id and serverId stays
		// null. A null countryId breaks the not-null rule, and db.insert then returns -1 instead
		// of throwing; otherwise the new row id comes back, for example 1 for the first user.
		insertValues.put(KEY_USER_CELL_NUMBER, cellNumber);
		insertValues.put(KEY_USER_FNAME, fname);
		insertValues.put(KEY_USER_LNAME, lname);
		insertValues.put(KEY_USER_EMAIL, email);
		// Insert user into the db
		long result = db.insert(DATABASE_USER_TABLE, null, insertValues);
		// The primitive long is boxed into the Long return value, so callers get -1, not null,
		// when the insert fails.
		return result;
	}
	
	/**
	 * This method returns a user object from an identifier
	 * 
	 * @param _id Identifier of the user
	 * @return User An object containing user's details
	 * @throws SQLException As thrown by SQLite OPERATIONS
	 */
	public User getUser(Long _id) throws SQLException {
		// Select all columns
		String[] columns = null;
		// Create cursor object and get data
		Cursor cursor = db.query(true, DATABASE_USER_TABLE, columns, KEY_USER_LOCAL_ID + "="+ _id, null, null, null, null, null);
		// Init variable to hold user object
		User user = null;
		// Assign data to the user object one at a time
		while(cursor.moveToNext()) {
			// The filter is built as id=<_id>, so a null _id gives id=null, which SQL never treats
			// as true, and the method returns null; an id with no row also returns null. The loop
			// keeps the last row read, and because id is the primary key, at most one row matches.
			Long id = cursor.getLong(cursor.getColumnIndex(KEY_USER_LOCAL_ID));
			Long serverId = cursor.getLong(cursor.getColumnIndex(KEY_USER_SERVER_ID));
			// countryId is read back as an Integer; the not-null rule on the column means every
			// stored user has one.
			Integer countryId = cursor.getInt(cursor.getColumnIndex(KEY_USER_COUNTRY_ID));
			String fname = cursor.getString(cursor.getColumnIndex(KEY_USER_FNAME));
			String lname = cursor.getString(cursor.getColumnIndex(KEY_USER_LNAME));
			Long cellNumber = cursor.getLong(cursor.getColumnIndex(KEY_USER_CELL_NUMBER));
			String email = cursor.getString(cursor.getColumnIndex(KEY_USER_EMAIL));
			// Create user object
			user = new User(id, serverId, countryId, cellNumber, fname, lname, email);
		}
		
		// Closed before returning; the User holds the values read from the row, not the cursor.
		cursor.close();
		// Return identified user
		return user;
	}
	
	/**
	 * This method updates the ServerId for the local user
	 * 
	 * @param rowId Local identifier of the user
	 * @param serverId Remote identifier of the user
	 * @return true if at least one row was updated
	 */
	public boolean updateUserServerId(Long rowId, Long serverId) {
		// Create ContentValues object
		ContentValues updateValues = new ContentValues();
		// Assign values to the ContentValues object
		updateValues.put(KEY_USER_SERVER_ID, serverId);
		// Sets only serverId on the row whose local id equals rowId. update returns the number of
		// rows changed, which is 0 or 1 here because id is the primary key, so true means the row
		// existed; for example updateUserServerId(3L, 42L) on a table without row 3 returns false.
		return db.update(DATABASE_USER_TABLE, updateValues, KEY_USER_LOCAL_ID + "=" + rowId, null) > 0;
	}
	
	/** ---------------- USER - End ---------------- **/
	
	/** ---------------- COUNTRY - Start ---------------- **/
	
	/**
	 * This method returns a country object from a country id
	 * 
	 * @param id Identifier for the country
	 * @return Country The container for country details
	 * @throws SQLException Any errors thrown by SQLite OPERATIONS
	 */
	public Country getCountry(Integer id) throws SQLException {
		// A null columns array selects all columns. Unlike the other lookups, this one reads only
		// the first row with moveToFirst and builds the Country with the id passed in rather than
		// the id column; both give the same value because the filter is on the id.
		String[] columns = null;
		// Create Cursor object to hold result of database query
		Cursor cursor = db.query(true, DATABASE_COUNTRY_TABLE, columns, KEY_COUNTRY_ID + "="+ id, null, null, null, null, null);
		Country country = null;
		if (cursor.moveToFirst()) {
			// Columns are looked up by name, so the code does not depend on the column order in
			// the create statement.
			String name = cursor.getString(cursor.getColumnIndex(KEY_COUNTRY_NAME));
			String iso2 = cursor.getString(cursor.getColumnIndex(KEY_COUNTRY_ISO2));
			String iso3 = cursor.getString(cursor.getColumnIndex(KEY_COUNTRY_ISO3));
			String isd = cursor.getString(cursor.getColumnIndex(KEY_COUNTRY_ISD));
			// mcc is 0 for every seeded country.
			Integer mcc = cursor.getInt(cursor.getColumnIndex(KEY_COUNTRY_MCC));
			
			// Create country object
			country = new Country(id, name, iso2, iso3, isd, mcc);
		}
		
		cursor.close();
		
		// Null when no row has the id, for example getCountry(251) against the 250 seeded rows, or
		// a null id, since id=null matches nothing.
		return country;
	}
	
	/**
	 * This method returns an Array of all countries as requested
	 * 
	 * @return ArrayList of Country objects
	 */
	public ArrayList<Country> getAllCountries() {
		// Create ArrayList object to hold result from the Database 
		ArrayList<Country> aCountry = new ArrayList<Country>();
		// Create order by clause
		String orderBy = "lower(" + KEY_COUNTRY_NAME + ")";
		
		// No filter, so every row comes back, sorted by lower(name) so letter case does not decide
		// the order: 'apple' and 'Banana' compare as 'apple' and 'banana', putting apple first,
		// while a plain sort would put the capital B first.
		Cursor cursor = db.query(DATABASE_COUNTRY_TABLE, null, null, null, null, null, orderBy);
		// While there is a country, process the results
		while(cursor.moveToNext()) {
			// The id is read from each row here, unlike getCountry, because no single id was
			// passed in.
			Integer id = cursor.getInt(cursor.getColumnIndex(KEY_COUNTRY_ID));
			String name = cursor.getString(cursor.getColumnIndex(KEY_COUNTRY_NAME));
			String iso2 = cursor.getString(cursor.getColumnIndex(KEY_COUNTRY_ISO2));
			String iso3 = cursor.getString(cursor.getColumnIndex(KEY_COUNTRY_ISO3));
			String isd = cursor.getString(cursor.getColumnIndex(KEY_COUNTRY_ISD));
			Integer mcc = cursor.getInt(cursor.getColumnIndex(KEY_COUNTRY_MCC));
			// Add the new country to ArrayList
			Country country = new Country(id, name, iso2, iso3, isd, mcc);
			// Rows are added in query order, so list position follows the lowercased name.
			aCountry.add(country);
		}
		
		cursor.close();
		
		// An empty list, not null, when the table has no rows.
		return aCountry;
	}
	
	/** ---------------- COUNTRY - End ---------------- **/
	/** ---------------- LANGUAGE - Start ---------------- **/
	
	/**
	 * This method returns a Language object corresponding to passed ID
	 * 
	 * @param _id The language identifier as presented
	 * @return Language The container of language details
	 * @throws SQLException As thrown by SQLite Operations
	 */
	public Language getLanguage(Integer _id) throws SQLException {
		// Init variables
		String[] columns = null;
		// Same pattern as getUser: an id-equality filter, a loop that keeps the last row, and null
		// when nothing matches; ids 1 to 530 exist after seeding.
		Language language = null;
		// Create DB cursor with the result
		Cursor cursor = db.query(true, DATABASE_LANGUAGE_TABLE, columns, KEY_LANGUAGE_ID + "="+ _id, null, null, null, null, null);
		while(cursor.moveToNext()) {
			Integer id = cursor.getInt(cursor.getColumnIndex(KEY_LANGUAGE_ID));
			String isoName = cursor.getString(cursor.getColumnIndex(KEY_LANGUAGE_ISO_NAME));
			String name = cursor.getString(cursor.getColumnIndex(KEY_LANGUAGE_NAME));
					
			// Create language object
			language = new Language(id, isoName, name);
		}
		
		cursor.close();
		
		return language;
	}
	
	/** ---------------- LANGUAGE - End ---------------- **/
	/** ---------------- BINDING - Start ---------------- **/
	
	/**
	 * This method returns a representation of the binding type
	 * 
	 * @param _id The binding identifier
	 * @return Binding An object containing binding details
	 * @throws SQLException As thrown by SQLite OPERATIONS
	 */
	public Binding getBinding(Integer _id) throws SQLException {
		// Init variables
		String[] columns = null;
		// Returns null for any id other than the seeded 1 and 2 unless more rows are added; a null
		// _id also gives null because id=null matches no row.
		Binding binding = null;
		// Create DB cursor with the result
		Cursor cursor = db.query(true, DATABASE_BINDING_TABLE, columns, KEY_BINDING_ID + "="+ _id, null, null, null, null, null);
		while(cursor.moveToNext()) {
			Integer id = cursor.getInt(cursor.getColumnIndex(KEY_BINDING_ID));
			String type = cursor.getString(cursor.getColumnIndex(KEY_BINDING_TYPE));
					
			// Create binding object
			binding = new Binding(id, type);
		}
		
		cursor.close();
		
		return binding;
	}
	
	/** ---------------- BINDING - End ---------------- **/
	/** ---------------- PUBLISHER - Start ---------------- **/
	
	/**
	 * This method returns a representation of the publisher
	 * 
	 * @param _id The publisher identifier
	 * @return Publisher An object containing publisher details
	 * @throws SQLException As thrown by SQLite OPERATIONS
	 */
	public Publisher getPublisher(Long _id) throws SQLException {
		// Init variables
		String[] columns = null;
		// Takes a Long id and reads it back with getLong, while languages and bindings use
		// Integer; the table starts empty, so this returns null until a row with that id is
		// written.
		Publisher publisher = null;
		// Create DB cursor with the result
		Cursor cursor = db.query(true, DATABASE_PUBLISHER_TABLE, columns, KEY_PUBLISHER_ID + "="+ _id, null, null, null, null, null);
		while(cursor.moveToNext()) {
			Long id = cursor.getLong(cursor.getColumnIndex(KEY_PUBLISHER_ID));
			String name = cursor.getString(cursor.getColumnIndex(KEY_PUBLISHER_NAME));
					
			// Create publisher object
			publisher = new Publisher(id, name);
		}
		
		cursor.close();
		
		return publisher;
	}
	
	/** ---------------- PUBLISHER - End ---------------- **/
	/** ---------------- BOOK - Start ---------------- **/
	
	/**
	 * This method inserts a book into the database
	 * 
	 * @param book The book object to be inserted
	 * @return long Identifier from the local database
	 */
	public Long insertBook(Book book) {
		// Create ContentValues object
		ContentValues insertValues = new ContentValues();
		// Assign values to the ContentValues object
		insertValues.put(KEY_BOOK_ID, book.getId());
		// Copies every Book field into its column, including the id, so the local row keeps that
		// id. If the id is null SQLite picks the next one; if a row with that id already exists
		// the insert fails and -1 is returned. The authors text goes only into the book row; no
		// bt_book_author links are written here.
		insertValues.put(KEY_BOOK_TITLE, book.getTitle());
		insertValues.put(KEY_BOOK_SUB_TITLE, book.getSubTitle());
		// languageId and the language text are written separately; nothing here checks that they
		// describe the same language.
		insertValues.put(KEY_BOOK_LANGUAGE_ID, book.getLanguageId());
		insertValues.put(KEY_BOOK_FRONT_COVER, book.getFrontCover());
		insertValues.put(KEY_BOOK_DESCRIPTION, book.getDescription());
		insertValues.put(KEY_BOOK_ISBN10, book.getISBN10());
		insertValues.put(KEY_BOOK_ISBN13, book.getISBN13());
		// publisherId is stored even though bt_publisher has no seed rows, and no foreign key
		// checks it.
		insertValues.put(KEY_BOOK_PUBLISHER_ID, book.getPublisherId());
		insertValues.put(KEY_BOOK_EDITION, book.getEdition());
		insertValues.put(KEY_BOOK_PUBLISHING_DATE, book.getPublishingDate());
		insertValues.put(KEY_BOOK_BINDING_ID, book.getBindingId());
		// Pages, weight, height and width go to integer and float columns; a null value stays null
		// in the row.
		insertValues.put(KEY_BOOK_PAGES, book.getPages());
		insertValues.put(KEY_BOOK_WEIGHT, book.getWeight());
		insertValues.put(KEY_BOOK_HEIGHT, book.getHeight());
		insertValues.put(KEY_BOOK_WIDTH, book.getWidth());
		// Auxiliary fields
		insertValues.put(KEY_BOOK_LANGUAGE, book.getLanguage());
		insertValues.put(KEY_BOOK_PUBLISHER, book.getPublisher());
		insertValues.put(KEY_BOOK_BINDING, book.getBinding());
		insertValues.put(KEY_BOOK_AUTHORS, book.getAuthors());
		// toString is called on getUserLikes, so it must return a non-null Boolean; the stored
		// text is then 'true' or 'false'.
		insertValues.put(KEY_BOOK_USER_LIKES, book.getUserLikes().toString());
		// Insert book into the db
		long result = db.insert(DATABASE_BOOK_TABLE, null, insertValues);
		// The new row id, which equals book.getId() when that was set, or -1 on failure.
		return result;
	}
	
	/**
	 * This method returns a book object from an identifier
	 * 
	 * @param _id Identifier of the book
	 * @return Book An object containing book's details
	 * @throws SQLException As thrown by SQLite OPERATIONS
	 */
	public Book getBook(Long _id) throws SQLException {
		// Select all columns
		String[] columns = null;
		// Create cursor object and get data
		Cursor cursor = db.query(true, DATABASE_BOOK_TABLE, columns, KEY_BOOK_ID + "="+ _id, null, null, null, null, null);
		// Init variable to hold book object
		Book book = null;
		// Assign data to the book object one at a time
		while(cursor.moveToNext()) {
			// Builds the Book from every column in the order its constructor takes them, with the
			// auxiliary text columns passed through as stored. At most one row matches the primary
			// key, and null is returned when none does.
			Long id = cursor.getLong(cursor.getColumnIndex(KEY_BOOK_ID));
			String title = cursor.getString(cursor.getColumnIndex(KEY_BOOK_TITLE));
			String subTitle = cursor.getString(cursor.getColumnIndex(KEY_BOOK_SUB_TITLE));
			// languageId is the value getLanguage takes to load the full Language.
			Integer languageId = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_LANGUAGE_ID));
			String frontCover = cursor.getString(cursor.getColumnIndex(KEY_BOOK_FRONT_COVER));
			String description = cursor.getString(cursor.getColumnIndex(KEY_BOOK_DESCRIPTION));
			String isbn10 = cursor.getString(cursor.getColumnIndex(KEY_BOOK_ISBN10));
			String isbn13 = cursor.getString(cursor.getColumnIndex(KEY_BOOK_ISBN13));
			// publisherId is read as a Long, the type getPublisher takes.
			Long publisherId = cursor.getLong(cursor.getColumnIndex(KEY_BOOK_PUBLISHER_ID));
			String edition = cursor.getString(cursor.getColumnIndex(KEY_BOOK_EDITION));
			String publishingDate = cursor.getString(cursor.getColumnIndex(KEY_BOOK_PUBLISHING_DATE));
			Integer bindingId = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_BINDING_ID));
			Integer pages = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_PAGES));
			// weight, height and width come back as 32-bit floats through getFloat, matching the
			// Float arguments of Book.
			Float weight = cursor.getFloat(cursor.getColumnIndex(KEY_BOOK_WEIGHT));
			Float height = cursor.getFloat(cursor.getColumnIndex(KEY_BOOK_HEIGHT));
			Float width = cursor.getFloat(cursor.getColumnIndex(KEY_BOOK_WIDTH));
			// Auxiliary Fields
			String language = cursor.getString(cursor.getColumnIndex(KEY_BOOK_LANGUAGE));
			String publisher = cursor.getString(cursor.getColumnIndex(KEY_BOOK_PUBLISHER));
			String binding = cursor.getString(cursor.getColumnIndex(KEY_BOOK_BINDING));
			String authors = cursor.getString(cursor.getColumnIndex(KEY_BOOK_AUTHORS));
			// parseBoolean ignores case and treats anything but 'true', null included, as false,
			// so a row whose column was never set reads back as not liked.
			Boolean userLikes = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(KEY_BOOK_USER_LIKES)));
			
			// Create book object
			book = new Book(id, title, subTitle, languageId, frontCover, description, isbn10, isbn13, 
					publisherId, edition, publishingDate, bindingId, pages, weight, height, width,
					// Auxiliary Fields
					language, publisher, binding, authors, userLikes);
		}
		
		cursor.close();
		// Return identified book
		return book;
	}
	
	/**
	 * This method returns an Array of all books in the database
	 * 
	 * @return ArrayList of Book objects
	 */
	public ArrayList<Book> getAllBooks() {
		// Create ArrayList object to hold result from the Database 
		ArrayList<Book> aBook = new ArrayList<Book>();
		// Create order by clause
		String orderBy = "lower(" + KEY_BOOK_TITLE + ")";
		
		// Reads every book sorted by lowercased title and builds a full Book for each with the
		// same column mapping as getBook; rows with a null title sort first, since SQLite orders
		// null before any text.
		Cursor cursor = db.query(DATABASE_BOOK_TABLE, null, null, null, null, null, orderBy);
		// While there is a book, process the results
		while(cursor.moveToNext()) {
			Long id = cursor.getLong(cursor.getColumnIndex(KEY_BOOK_ID));
			String title = cursor.getString(cursor.getColumnIndex(KEY_BOOK_TITLE));
			String subTitle = cursor.getString(cursor.getColumnIndex(KEY_BOOK_SUB_TITLE));
			Integer languageId = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_LANGUAGE_ID));
			String frontCover = cursor.getString(cursor.getColumnIndex(KEY_BOOK_FRONT_COVER));
			String description = cursor.getString(cursor.getColumnIndex(KEY_BOOK_DESCRIPTION));
			String isbn10 = cursor.getString(cursor.getColumnIndex(KEY_BOOK_ISBN10));
			String isbn13 = cursor.getString(cursor.getColumnIndex(KEY_BOOK_ISBN13));
			Long publisherId = cursor.getLong(cursor.getColumnIndex(KEY_BOOK_PUBLISHER_ID));
			String edition = cursor.getString(cursor.getColumnIndex(KEY_BOOK_EDITION));
			String publishingDate = cursor.getString(cursor.getColumnIndex(KEY_BOOK_PUBLISHING_DATE));
			Integer bindingId = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_BINDING_ID));
			Integer pages = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_PAGES));
			Float weight = cursor.getFloat(cursor.getColumnIndex(KEY_BOOK_WEIGHT));
			Float height = cursor.getFloat(cursor.getColumnIndex(KEY_BOOK_HEIGHT));
			Float width = cursor.getFloat(cursor.getColumnIndex(KEY_BOOK_WIDTH));
			// Auxiliary Fields
			String language = cursor.getString(cursor.getColumnIndex(KEY_BOOK_LANGUAGE));
			String publisher = cursor.getString(cursor.getColumnIndex(KEY_BOOK_PUBLISHER));
			String binding = cursor.getString(cursor.getColumnIndex(KEY_BOOK_BINDING));
			String authors = cursor.getString(cursor.getColumnIndex(KEY_BOOK_AUTHORS));
			Boolean userLikes = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(KEY_BOOK_USER_LIKES)));
			// Add the new book to ArrayList
			Book book = new Book(id, title, subTitle, languageId, frontCover, description, isbn10, isbn13,
					publisherId, edition, publishingDate, bindingId, pages, weight, height, width,
					// Auxiliary Fields
					language, publisher, binding, authors, userLikes);
			aBook.add(book);
		}
		
		cursor.close();
		
		// An empty list, not null, when there are no books.
		return aBook;
	}
	
	/**
	 * This method returns an Array of all short books 
	 * 
	 * @return ArrayList of short BookShort objects
	 */
	public ArrayList<BookShort> getAllBooksShort() {
		// Create ArrayList object to hold result from the Database 
		ArrayList<BookShort> aBS = new ArrayList<BookShort>();
		// Create order by clause
		String orderBy = "lower(" + KEY_BOOK_TITLE + ")";
		
		// Same query and order as getAllBooks, and since columns is null it still fetches every
		// column, but only the id, title, cover, language text and authors text go into each
		// BookShort.
		Cursor cursor = db.query(DATABASE_BOOK_TABLE, null, null, null, null, null, orderBy);
		// While there is a book, process the results
		while(cursor.moveToNext()) {
			// The language and authors values come from the auxiliary text columns of bt_book, so
			// no other table is read for a BookShort.
			Long id = cursor.getLong(cursor.getColumnIndex(KEY_BOOK_ID));
			String title = cursor.getString(cursor.getColumnIndex(KEY_BOOK_TITLE));
			String frontCover = cursor.getString(cursor.getColumnIndex(KEY_BOOK_FRONT_COVER));
			String language = cursor.getString(cursor.getColumnIndex(KEY_BOOK_LANGUAGE));
			String authors = cursor.getString(cursor.getColumnIndex(KEY_BOOK_AUTHORS));
			
			// Add the new book to ArrayList
			BookShort bookShort = new BookShort(id, title, frontCover, language, authors);
			aBS.add(bookShort);
		}
		
		cursor.close();
		
		return aBS;
	}
	
	/**
	 * This method returns an Array of all Books whose title contains searchText
	 * 
	 * @param searchText String to be used as search criteria
	 * @return ArrayList of Book objects
	 */
	public ArrayList<Book> searchBooks(String searchText) {
		// Create ArrayList object to hold result from the Database 
		ArrayList<Book> aBook = new ArrayList<Book>();
		// Set up where clause
		String whereClause = KEY_BOOK_TITLE + " like ?";
		// The text is wrapped in % on both sides and bound as an argument to LIKE, so it matches
		// titles that contain it anywhere; SQLite's LIKE ignores case for ASCII letters, so
		// 'harry' finds 'Harry Potter'. An empty searchText gives '%%', which matches every
		// non-null title, and a % or _ inside the text acts as a wildcard.
		String[] whereArgs = new String[] {"%" + searchText + "%"};
		// Create order by clause
		String orderBy = "lower(" + KEY_BOOK_TITLE + ")";
		
		// Same lowercased-title ordering as getAllBooks; each row is then mapped exactly as there.
		Cursor cursor = db.query(DATABASE_BOOK_TABLE, null, whereClause, whereArgs, null, null, orderBy);
		// While there is a book, process the results
		while(cursor.moveToNext()) {
			Long id = cursor.getLong(cursor.getColumnIndex(KEY_BOOK_ID));
			String title = cursor.getString(cursor.getColumnIndex(KEY_BOOK_TITLE));
			String subTitle = cursor.getString(cursor.getColumnIndex(KEY_BOOK_SUB_TITLE));
			Integer languageId = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_LANGUAGE_ID));
			String frontCover = cursor.getString(cursor.getColumnIndex(KEY_BOOK_FRONT_COVER));
			String description = cursor.getString(cursor.getColumnIndex(KEY_BOOK_DESCRIPTION));
			String isbn10 = cursor.getString(cursor.getColumnIndex(KEY_BOOK_ISBN10));
			String isbn13 = cursor.getString(cursor.getColumnIndex(KEY_BOOK_ISBN13));
			Long publisherId = cursor.getLong(cursor.getColumnIndex(KEY_BOOK_PUBLISHER_ID));
			String edition = cursor.getString(cursor.getColumnIndex(KEY_BOOK_EDITION));
			String publishingDate = cursor.getString(cursor.getColumnIndex(KEY_BOOK_PUBLISHING_DATE));
			Integer bindingId = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_BINDING_ID));
			Integer pages = cursor.getInt(cursor.getColumnIndex(KEY_BOOK_PAGES));
			Float weight = cursor.getFloat(cursor.getColumnIndex(KEY_BOOK_WEIGHT));
			Float height = cursor.getFloat(cursor.getColumnIndex(KEY_BOOK_HEIGHT));
			Float width = cursor.getFloat(cursor.getColumnIndex(KEY_BOOK_WIDTH));
			// Auxiliary Fields
			String language = cursor.getString(cursor.getColumnIndex(KEY_BOOK_LANGUAGE));
			String publisher = cursor.getString(cursor.getColumnIndex(KEY_BOOK_PUBLISHER));
			String binding = cursor.getString(cursor.getColumnIndex(KEY_BOOK_BINDING));
			String authors = cursor.getString(cursor.getColumnIndex(KEY_BOOK_AUTHORS));
			Boolean userLikes = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(KEY_BOOK_USER_LIKES)));
			// Add the new book to ArrayList
			Book book = new Book(id, title, subTitle, languageId, frontCover, description, isbn10, isbn13,
					publisherId, edition, publishingDate, bindingId, pages, weight, height, width,
					// Auxiliary Fields
					language, publisher, binding, authors, userLikes);
			aBook.add(book);
		}
		
		cursor.close();
		
		// An empty list when no title matches.
		return aBook;
	}
	
	/** ---------------- BOOK - End ---------------- **/
	/** ---------------- AUTHOR - Start ---------------- **/
	
	/**
	 * This method returns authors of a given book
	 * 
	 * @param _id Identifier of the book
	 * @return ArrayList of Author objects
	 */
	public ArrayList<Author> getBookAuthors(Long _id) {
		// Two-step lookup: first the link rows for the book, then one query per link for its
		// author row. A book id with no links gives an empty list, and a link whose authorId has
		// no author row adds nothing. Authors come out in the order the link rows are returned,
		// since only the inner per-author queries carry an order.
		Cursor bACursor = db.query(DATABASE_BOOK_AUTHOR_TABLE, null, KEY_BOOK_AUTHOR_BOOK_ID + "=" + _id, null, null, null, null);
		// Init object to hold details
		ArrayList<Author> aAuthor = new ArrayList<Author>();
		
		// The outer cursor stays open while each inner author query runs.
		while (bACursor.moveToNext()) {
			// The Author's id is taken from the link row; it equals the author row's id because
			// the inner query filters on it.
			Long authorId = bACursor.getLong(bACursor.getColumnIndex(KEY_BOOK_AUTHOR_AUTHOR_ID));
			// Create order by clause
			String orderBy = "lower(" + KEY_AUTHOR_NAME + ")";
			
			// Fetch author details
			Cursor aCursor = db.query(DATABASE_AUTHOR_TABLE, null, KEY_AUTHOR_ID + "=" + authorId, null, null, null, orderBy);
			// For all authors, process them
			while(aCursor.moveToNext()) {
				String name = aCursor.getString(aCursor.getColumnIndex(KEY_AUTHOR_NAME));
				String fname = aCursor.getString(aCursor.getColumnIndex(KEY_AUTHOR_FNAME));
				String lname = aCursor.getString(aCursor.getColumnIndex(KEY_AUTHOR_LNAME));
				String otherNames = aCursor.getString(aCursor.getColumnIndex(KEY_AUTHOR_OTHER_NAMES));
				String bio = aCursor.getString(aCursor.getColumnIndex(KEY_AUTHOR_BIO));
				String photo = aCursor.getString(aCursor.getColumnIndex(KEY_AUTHOR_PHOTO));
				// Add the new author to ArrayList
				Author author = new Author(authorId, name, fname, lname, otherNames, bio, photo);
				aAuthor.add(author);
			}
			
			// Each inner cursor is closed before the next link row is read, so at most two cursors
			// are open at any time.
			aCursor.close();
		}
		
		bACursor.close();
		
		// Never null; one entry per matching link row, so a link repeated for the same author
		// gives that author twice.
		return aAuthor;
	}
	
	/**
	 * This method returns authors details of a given book as a string
	 * 
	 * @param _id Identifier of the book
	 * @return String List of book authors
	 */
	public String getBookAuthorNames(Long _id) {
		// Collects Author objects exactly as getBookAuthors does, through the link table and one
		// query per author, and then turns them into a single string.
		Cursor bACursor = db.query(DATABASE_BOOK_AUTHOR_TABLE, null, KEY_BOOK_AUTHOR_BOOK_ID + "=" + _id, null, null, null, null);
		// Init object to hold details
		ArrayList<Author> aAuthor = new ArrayList<Author>();
		
		// Same two-level walk as getBookAuthors, one inner query per link row.
		while (bACursor.moveToNext()) {
			Long authorId = bACursor.getLong(bACursor.getColumnIndex(KEY_BOOK_AUTHOR_AUTHOR_ID));
			// Create order by clause
			String orderBy = "lower(" + KEY_AUTHOR_NAME + ")";

			// Fetch author details
			Cursor aCursor = db.query(DATABASE_AUTHOR_TABLE, null, KEY_AUTHOR_ID + "=" + authorId, null, null, null, orderBy);
			// For all authors, process them
			while(aCursor.moveToNext()) {
				String name = aCursor.getString(aCursor.getColumnIndex(KEY_AUTHOR_NAME));
				String fname = aCursor.getString(aCursor.getColumnIndex(KEY_AUTHOR_FNAME));
				String lname = aCursor.getString(aCursor.getColumnIndex(KEY_AUTHOR_LNAME));
				String otherNames = aCursor.getString(aCursor.getColumnIndex(KEY_AUTHOR_OTHER_NAMES));
				String bio = aCursor.getString(aCursor.getColumnIndex(KEY_AUTHOR_BIO));
				String photo = aCursor.getString(aCursor.getColumnIndex(KEY_AUTHOR_PHOTO));
				// Add the new author to ArrayList
				Author author = new Author(authorId, name, fname, lname, otherNames, bio, photo);
				aAuthor.add(author);
			}
			
			aCursor.close();
		}
		
		// The outer cursor is closed before the string is built, since only the collected list is
		// needed from here on.
		bACursor.close();
		
		// TextUtils.join puts ', ' between elements and uses each Author's toString for its text,
		// so two authors give '<first>, <second>' and an empty list gives an empty string.
		String authorsNames = TextUtils.join(", ", aAuthor);
		
		// Assign Unknown to authors where the field is blank
		if (authorsNames.equals("")) {
			// A book with no link rows, or with links only to missing authors, therefore reads as
			// 'Unknown' rather than an empty string.
			authorsNames = "Unknown";
		}
		
		return authorsNames;
	}
	
	/** ---------------- AUTHOR - End ---------------- **/
}
