package build.baiteng.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/** Walks the real-estate part from the app's home screen. */
class BuildRunner {
	/**
	 * Tags in the order tab(index) uses: 0 news, 1 new houses, 2 rentals, 3 second-hand houses.
	 */
	static final String[] TAGS = { "news", "fact", "special", "activity" };

	/**
	 * The intent of a tab of the real-estate home. (Robolectric's TabHost keeps the tab specs but
	 * starts no tab content, so a test starts the tab's screen with this intent.)
	 */
	static Intent tabIntent(TabHost tabs, String tag) {
		// The tab spec's own shadow holds the content intent, so it is pulled out with
		// Shadow.extract.
		ShadowTabHost.ShadowTabSpec spec = Shadow.extract(shadowOf(tabs).getSpecByTag(tag));
		return spec.getContentAsIntent();
	}

	/** Opens "房产" on the home screen and starts the screen of the tab at this index. */
	@SuppressWarnings("unchecked")
	static Activity tab(int index) throws Exception {
		// Each call starts the app afresh and opens the real-estate entry.
		Activity home = AppRunner.openEntry(AppRunner.startApp(), "房产");
		Intent intent = tabIntent((TabHost) home.findViewById(R.id.tabhost), TAGS[index]);
		// The screen class comes from the intent's component name. A name that does not load
		// throws ClassNotFoundException.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup runs create, start and resume, so the returned screen is ready to use.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps the view and starts the screen it asks for. */
	static Activity tap(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		return AppRunner.startNext(from);
	}

	/** Taps the row of a list or grid and starts the screen it asks for. */
	static Activity tapRow(Activity from, int listId, int position) throws Exception {
		AdapterView<?> list = from.findViewById(listId);
		// A fresh row view is passed as the clicked view, with the position also standing for the
		// row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return AppRunner.startNext(from);
	}

	static String text(View parent, int id) {
		// The view must be a TextView, or the cast fails.
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		// The decor view covers the whole window, so any view of the screen is found.
		return text(a.getWindow().getDecorView(), id);
	}

	/** Drags across the view (a pull) from one point to the other. */
	static void drag(View view, float x1, float y1, float x2, float y2) {
		// Down at the start, four moves at quarter steps 10 ms apart, then up at 50 ms. A pull
		// from y 0 to 400 moves through 100, 200, 300 and 400.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
					x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y2, 0));
	}
}
