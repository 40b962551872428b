/*
 * Robolectric tests for the Math Frenzy round. The play screen shows one addition per pager page,
 * and the right or wrong button judges whether the shown result is true. A wrong answer or an
 * unanswered question ends the round and opens the end screen. shownRight reads the current page
 * so a test can pick the button it wants. endScreen advances the clock past the shake and builds
 * the end screen from the queued intent. The best score lives in default shared preferences under
 * math_frenzy_max.
 */
package com.privinex.center.game.mathfrenzy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.center.activity.CenterMainTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MathFrenzyPlayActivityTest {
	/** Whether the sum on the current page is shown with its true result. */
	private static boolean shownRight(Activity play) {
		// Lets up to 20 ms of queued main-looper work run so the current page's texts are set
		// before they are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		ViewPager pager = play.findViewById(R.id.viewPager_math_frenzy_play);
		View page = pager.getChildAt(pager.getCurrentItem());
		// split takes a regex, so the plus is escaped; "3+4" gives {"3", "4"}.
		String[] ab = ((TextView) page.findViewById(R.id.txt_number_operation)).getText().toString().split("\\+");
		// Drops the result text's first character before parsing; with 3+4 and a result text
		// ending in 7, the method returns true.
		String result = ((TextView) page.findViewById(R.id.txt_number_result)).getText().toString().substring(1);
		return Integer.parseInt(ab[0]) + Integer.parseInt(ab[1]) == Integer.parseInt(result);
	}

	/** Lets the shake run to its end, which opens the end screen. */
	private static Activity endScreen(Activity play) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Intent intent = shadowOf(play).getNextStartedActivity();
		assertEquals(MathFrenzyEndActivity.class.getName(), intent.getComponent().getClassName());
		// The start is only recorded, so the end screen is built from that intent by hand.
		return Robolectric.buildActivity(MathFrenzyEndActivity.class, intent).setup().get();
	}

	/** Opens the game from the centre and starts a round. */
	private static ActivityController<MathFrenzyPlayActivity> startRound() throws Exception {
		Activity center = CenterMainTest.openCenter("1001");
		Activity start = CenterMainTest.tap(center, R.id.txt_center_main_game);
		start.findViewById(R.id.img_math_frenzy_start_startGame).performClick();
		return Robolectric.buildActivity(MathFrenzyPlayActivity.class, shadowOf(start).getNextStartedActivity()).setup();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aRightAnswerScoresAWrongOneEndsTheGameWithTheBest() throws Exception {
		Activity center = CenterMainTest.openCenter("1001");
		Activity start = CenterMainTest.tap(center, R.id.txt_center_main_game);
		start.findViewById(R.id.img_math_frenzy_start_startGame).performClick();
		Activity play = AppRunner.startNext(start);
		assertEquals("0", text(play, R.id.txt_pagerTitle));

		// Pressing the button that agrees with shownRight is a right answer, raising the title
		// score from 0 to 1.
		play.findViewById(shownRight(play) ? R.id.btn_math_frenzy_right : R.id.btn_math_frenzy_wrong).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", text(play, R.id.txt_pagerTitle));
		// The opposite button is a wrong answer, which ends the round with 1 right.
		play.findViewById(shownRight(play) ? R.id.btn_math_frenzy_wrong : R.id.btn_math_frenzy_right).performClick();

		Activity end = endScreen(play);
		assertEquals("1", end.getIntent().getStringExtra("rightNum"));
		assertEquals("本次答对1道题", text(end, R.id.txt_math_frenzy_end_hint));
		assertEquals("最高纪录1分", text(end, R.id.txt_math_frenzy_end_max));
		// No best was stored before, so the default 0 loses to 1 and 1 is saved.
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(end).getInt("math_frenzy_max", 0));

		end.findViewById(R.id.btn_math_frenzy_end_quit).performClick();
		// Quitting finishes both the end screen and the play screen left beneath it.
		assertTrue(end.isFinishing());
		assertTrue(play.isFinishing());
	}

	@Test
	public void anUnansweredFirstQuestionTimesOutAndALowerScoreKeepsTheBest() throws Exception {
		Activity center = AppRunner.openEntry(AppRunner.startApp(), "个人中心");
		// commit writes synchronously, so a best of 5 is in place before the round starts.
		PreferenceManager.getDefaultSharedPreferences(center).edit().putInt("math_frenzy_max", 5).commit();
		Activity start = CenterMainTest.tap(center, R.id.txt_center_main_game);
		start.findViewById(R.id.img_math_frenzy_start_startGame).performClick();
		Activity play = AppRunner.startNext(start);
		// 每题1.2秒，不作答就算答错
		AppRunner.waitFor(() -> shadowOf(play).peekNextStartedActivity() != null);
		Activity end = endScreen(play);
		assertEquals("本次答对0道题", text(end, R.id.txt_math_frenzy_end_hint));
		// 0 right does not beat the stored 5, so the best stays 5.
		assertEquals("最高纪录5分", text(end, R.id.txt_math_frenzy_end_max));
	}

	@Test
	public void theEndScreenClosesWhenTheGameScreenIsAlreadyGone() throws Exception {
		ActivityController<MathFrenzyPlayActivity> c = startRound();
		Activity play = c.get();
		play.findViewById(shownRight(play) ? R.id.btn_math_frenzy_wrong : R.id.btn_math_frenzy_right).performClick();
		Activity end = endScreen(play);
		// 息屏时游戏页已被结束
		c.pause().stop().destroy();
		// Quit still finishes the end screen after the play screen was destroyed, and the back key
		// is reported as handled.
		end.findViewById(R.id.btn_math_frenzy_end_quit).performClick();
		assertTrue(end.isFinishing());
		assertTrue(end.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	@Test
	public void leavingMidRoundAndComingBackStartsAgainFromTheFirstQuestion() throws Exception {
		ActivityController<MathFrenzyPlayActivity> c = startRound();
		Activity play = c.get();
		play.findViewById(shownRight(play) ? R.id.btn_math_frenzy_right : R.id.btn_math_frenzy_wrong).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", text(play, R.id.txt_pagerTitle));

		// A full pause, stop, restart, start and resume cycle; the title falling back to 0 shows
		// that the round started over.
		c.pause().stop().restart().start().resume();
		assertEquals("0", text(play, R.id.txt_pagerTitle));
		// A right answer scores 1 again, so the restarted round still plays.
		play.findViewById(shownRight(play) ? R.id.btn_math_frenzy_right : R.id.btn_math_frenzy_wrong).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", text(play, R.id.txt_pagerTitle));
	}
}
