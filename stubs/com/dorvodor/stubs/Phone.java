/*
 * Stand-in for the phone that hosts the app: Robolectric runs it, with the contacts and server
 * stand-ins beside it. boot() and settle() ready the phone and drive the app's background work, for
 * the tests too; run as the start command (see README.md), it opens the app from its launcher and
 * takes a user's commands, one a line, on standard input, printing each screen that follows.
 */
package com.dorvodor.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.android.internal.telephony.ISms;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Phone {

	static PausedExecutorService background;

	/**
	 * Starts the server stand-in, registers the contacts stand-in and the SMS service, and queues
	 * AsyncTasks for settle().
	 */
	public static void boot() throws Exception {
		CatalogueServer.start();
		background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
		ShadowServiceManager.addBinderService("isms", ISms.class, ReflectionHelpers.createDelegatingProxy(ISms.class, new SmsService()));
	}

	/**
	 * The phone's SMS service, which SmsManager.divideMessage asks for the subscription to use. It
	 * has a binder; each other call answers its type's default (subscription 0, no IMS).
	 */
	public static class SmsService {
		final Binder binder = new Binder();

		public IBinder asBinder() {
			return binder;
		}
	}

	/** Runs the queued background work and what it posts to the UI thread, until none is left. */
	public static void settle() {
		int ran;
		do {
			ran = background.runAll();
			shadowOf(Looper.getMainLooper()).idle();
		} while (ran > 0);
	}

	@Test
	public void use() throws Exception {
		boot();
		ContactsStandIn.addOwner(RuntimeEnvironment.getApplication().getContentResolver(), "Jo Ann Doe", "5551234", "jo@example.org");
		Deque<Activity> screens = new ArrayDeque<Activity>();
		open(screens, RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
		show(screens.peek());
		System.out.println("Commands: tap ID|TEXT, type ID TEXT, suggest TEXT, search TEXT, pick N, ok, back, offline, online, quit");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		NetworkInfo connected = network.getActiveNetworkInfo();
		while (!screens.isEmpty() && (line = in.readLine()) != null && !line.equals("quit")) {
			Activity screen = screens.peek();
			try {
				act(screen, line.trim().split(" ", 2), network, connected);
			} catch (RuntimeException e) {
				System.out.println("? " + line + ": " + (e instanceof NullPointerException ? "nothing of that here" : "the app stopped: " + e));
			}
			settle();
			for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; )
				if (next.getComponent() != null)
					open(screens, next);
				else
					System.out.println("The app sent " + next.getAction() + " " + (next.getData() != null ? next.getData()
							: next.getStringExtra(Intent.EXTRA_TEXT)));
			screens.removeIf(Activity::isFinishing);
			if (!screens.isEmpty())
				show(screens.peek());
		}
	}

	static void act(Activity screen, String[] words, ConnectivityManager network, NetworkInfo connected) {
		String rest = words.length > 1 ? words[1] : "";
		View window = screen.getWindow().getDecorView();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		switch (words[0]) {
			case "tap":
				View view = find(window, View.class, rest), row = view;
				while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView))
					row = (View) row.getParent();
				if (row.getParent() instanceof AdapterView) {
					AdapterView<?> list = (AdapterView<?>) row.getParent();
					list.performItemClick(row, list.getPositionForView(row), 0);
				} else
					view.performClick();
				break;
			case "type":
				String[] idText = rest.split(" ", 2);
				find(window, EditText.class, idText[0]).setText(idText.length > 1 ? idText[1] : "");
				break;
			case "suggest":
			case "search":
				find(window, SearchView.class, null).setQuery(rest, words[0].equals("search"));
				break;
			case "pick":
				AutoCompleteTextView box = find(window, AutoCompleteTextView.class, null);
				// A real tap on a dropdown row hands the listener the list, the row's view and the
				// row id; here the listener gets null for both views and 0 for the id, so a
				// listener that reads them fails. N is the row's position, counted from 0.
				box.getOnItemClickListener().onItemClick(null, null, Integer.parseInt(rest), 0);
				break;
			case "ok":
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				break;
			case "back":
				// On a real phone the back key reaches a showing dialog first and closes it; here
				// the activity's onBackPressed runs directly, even while a dialog shows.
				screen.onBackPressed();
				break;
			case "offline":
				shadowOf(network).setActiveNetworkInfo(null);
				break;
			case "online":
				shadowOf(network).setActiveNetworkInfo(connected);
				break;
			default:
				System.out.println("? " + String.join(" ", words));
		}
	}

	static void open(Deque<Activity> screens, Intent intent) throws Exception {
		Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
		settle();
		for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; )
			open(screens, next);
		if (!screen.isFinishing())
			screens.push(screen);
	}

	static void show(Activity screen) {
		System.out.println("== " + screen.getTitle() + " (" + screen.getClass().getSimpleName() + ")");
		print(screen.getWindow().getDecorView(), "");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing())
			System.out.println("  dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
		if (ShadowToast.getTextOfLatestToast() != null)
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
	}

	static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText().toString()
					: "(" + text.getHint() + ")";
			System.out.println(indent + (view.getId() > 0 ? "[" + name(view) + "] " : "") + shown.replace("\n", " / "));
		} else if (view instanceof SearchView && ((SearchView) view).getSuggestionsAdapter().getCount() > 0) {
			for (int i = 0; i < ((SearchView) view).getSuggestionsAdapter().getCount(); i++)
				print(((SearchView) view).getSuggestionsAdapter().getView(i, null, (ViewGroup) view), indent + "suggestion " + i + ": ");
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}

	static String name(View view) {
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			return "" + view.getId();
		}
	}

	/** The first visible view of that type under root whose id name or text is key (any, where key is null). */
	static <T extends View> T find(View root, Class<T> type, String key) {
		if (root.getVisibility() != View.VISIBLE)
			return null;
		if (type.isInstance(root) && (key == null || (root.getId() > 0 && name(root).equals(key))
				|| (root instanceof TextView && ((TextView) root).getText().toString().equals(key))))
			return type.cast(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type, key);
				if (found != null)
					return found;
			}
		return null;
	}
}
