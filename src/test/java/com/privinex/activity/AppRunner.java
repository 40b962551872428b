package com.privinex.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListView;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Starts the app as the launcher does, and walks it from the home screen. */
public class AppRunner {
	/** Starts the server stand-in and the manifest's launcher activity. */
	public static Activity startApp() throws Exception {
		// Started before the launcher activity, because setup() below runs its create, start and
		// resume, and anything those request must find the server already up.
		StubServer.start();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first launcher activity the manifest resolves to; get(0) throws if the package
		// declares none.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0);
		Class<? extends Activity> home = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(home, launch).setup().get();
	}

	/** Taps the home screen's entry with this name and starts the screen it asks for. */
	public static Activity openEntry(Activity home, String name) throws Exception {
		ListView list = home.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(list.getAdapter().getItem(i))) {
				// Position and id are both i; the view argument may be null for a plain item
				// click.
				list.performItemClick(null, i, i);
				return startNext(home);
			}
		}
		throw new AssertionError("no entry " + name);
	}

	/** Starts the activity that this one asked for last. */
	@SuppressWarnings("unchecked")
	public static Activity startNext(Activity from) throws Exception {
		// This takes the intent off the queue, so a later call sees the next one; with none queued
		// it returns null and the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Idles the main looper until the condition holds (worker threads run meanwhile). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// At most 200 rounds of 50 ms, about 10 s plus idle time; each idle runs whatever worker
		// threads posted to the main looper.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}
}
