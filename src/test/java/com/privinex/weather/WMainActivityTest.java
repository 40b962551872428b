/*
 * Robolectric test for the weather screen. Its get button reports the city in a toast, and its
 * new-home button starts NewMainActivity.
 */
package com.privinex.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.privinex.activity.AppRunner;
import com.privinex.activity.NewMainActivity;
import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WMainActivityTest {
	@Test
	public void getWeatherShowsTheCityAndNewHomeOpensTheHomeScreen() throws Exception {
		Activity weather = AppRunner.openEntry(AppRunner.startApp(), "天气");
		weather.findViewById(R.id.btn_getweather).performClick();
		// Waits for any toast to appear, since the result can arrive after the click returns. The
		// toast text puts a fixed prefix before the city name.
		AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("city >>> 襄阳", ShadowToast.getTextOfLatestToast());

		weather.findViewById(R.id.btn_newhome).performClick();
		assertEquals(NewMainActivity.class.getName(),
				shadowOf(weather).getNextStartedActivity().getComponent().getClassName());
	}
}
