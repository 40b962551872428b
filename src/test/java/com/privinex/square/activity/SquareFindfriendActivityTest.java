/*
 * Robolectric tests for the friend picker used for sharing and for the add-friend search. The
 * start helper logs user 1001 in and builds the screen directly. The find helper locates rows by
 * text, so the tests do not hard-code positions. Sharing returns the chosen ids in the result
 * intent, and a search either filters as the user types or runs only when the search button is
 * tapped.
 */
package com.privinex.square.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.square.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SquareFindfriendActivityTest {
	private static Activity start(Class<? extends Activity> type, Intent intent) throws Exception {
		PreferenceManager.getDefaultSharedPreferences(AppRunner.startApp()).edit().putString("user_id", "1001").commit();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The list position of the row showing this text in the view with this id, or -1. */
	private static int find(ListView list, int id, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView t = list.getAdapter().getView(i, null, list).findViewById(id);
			if (t != null && text.equals(t.getText().toString())) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void friendsAreGroupedByLetterAndPickedForSharing() throws Exception {
		Activity picker = start(SquareFindfriendActivity.class, new Intent().putExtra("bj", "share"));
		ListView list = picker.findViewById(R.id.findfriend_list);
		AppRunner.waitFor(() -> list.getAdapter().getCount() > 0);
		int row = find(list, R.id.itemsquarefriend_name, "阿刚");
		// The friend cannot be the first row, because the row just before it is a letter header.
		// That header's view is a bare TextView holding the letter.
		assertTrue(row > 0);
		assertEquals("A", ((TextView) list.getAdapter().getView(row - 1, null, list)).getText().toString());

		// Confirming with nothing ticked only shows a toast and leaves the picker open.
		picker.findViewById(R.id.common_txt_right).performClick();
		assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());
		View item = list.getAdapter().getView(row, null, list);
		((CheckBox) item.findViewById(R.id.itemsquarefriend_is)).setChecked(true);
		picker.findViewById(R.id.common_txt_right).performClick();
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// The chosen id comes back with a trailing semicolon, and the result code is OK.
		assertEquals("1003;", shadowOf(picker).getResultIntent().getStringExtra("uids"));
	}

	@Test
	public void searchKeepsOnlyMatchingFriends() throws Exception {
		Activity picker = start(SquareFindfriendActivity.class, new Intent().putExtra("bj", "share"));
		ListView list = picker.findViewById(R.id.findfriend_list);
		AppRunner.waitFor(() -> list.getAdapter().getCount() > 0);
		((EditText) picker.findViewById(R.id.findfriend_search)).setText("没有这个人");
		AppRunner.waitFor(() -> list.getAdapter().getCount() == 0);
		((EditText) picker.findViewById(R.id.findfriend_search)).setText("刚");
		AppRunner.waitFor(() -> list.getAdapter().getCount() == 2);
	}

	@Test
	public void addFriendSearchesByNicknameAndOpensTheProfile() throws Exception {
		Activity add = start(AddFriendActivity.class, new Intent());
		ListView list = add.findViewById(R.id.addfriend_list);
		AppRunner.waitFor(() -> list.getAdapter() != null);
		// The starting list never shows the logged-in user's own nickname.
		assertEquals(-1, find(list, R.id.txt_nickname, "小明"));
		((EditText) add.findViewById(R.id.addfriend_keyword)).setText("丽");
		// Unlike the picker, this search runs only when the button is tapped. A match of one row
		// opens that user's profile by id.
		add.findViewById(R.id.addfriend_search).performClick();
		AppRunner.waitFor(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		Intent open = shadowOf(add).getNextStartedActivity();
		assertEquals(UserInfoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1004", open.getStringExtra("id"));

		((EditText) add.findViewById(R.id.addfriend_keyword)).setText("没有这个人");
		add.findViewById(R.id.addfriend_search).performClick();
		AppRunner.waitFor(() -> "没有找到相关的人".equals(ShadowToast.getTextOfLatestToast()));
	}
}
