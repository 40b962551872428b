/*
 * Sends JPush broadcasts to the app and checks what its receiver does with each kind. A
 * notification is saved as an unread PushMessage, built from its alert and the JSON under
 * "cn.jpush.android.EXTRA", and is also shown as a toast. Missing or empty JSON fields still leave
 * the message saved. A custom message becomes a system notification that opens the home screen. An
 * opened notification starts the home screen directly. Each test starts the app first and reads
 * results only after the main looper has run the broadcast.
 */
package com.obsalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.privinex.activity.AppRunner;
import com.privinex.activity.NewMainActivity;
import com.privinex.center.engine.PushEngine;
import com.privinex.data.PushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
	/**
	 * The application context, used both to send the broadcasts and to read the saved messages.
	 */
	private Application app;

	@Before
	public void startApp() throws Exception {
		AppRunner.startApp();
		app = RuntimeEnvironment.getApplication();
	}

	/** Broadcasts a JPush notification as the push service would. */
	public static void pushNotice(Context context, String alert, String extra) {
		// The notification id is fixed at 7, and the JSON extra is passed as raw text for the
		// receiver to parse.
		Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
		intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
		intent.putExtra(JPushInterface.EXTRA_ALERT, alert);
		intent.putExtra("cn.jpush.android.EXTRA", extra);
		context.sendBroadcast(intent);
		// The broadcast is delivered on the main looper, so running it here lets callers assert as
		// soon as this method returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void notificationIsSavedAsAPushMessageAndToasted() {
		// Each JSON field fills the message field of the same name. msgTime arrives as text and is
		// read as a long.
		pushNotice(app, "公交线路调整", "{\"msgTitle\":\"出行提示\",\"msgId\":\"m1\",\"msgTime\":\"1765600000000\",\"msgType\":\"2\",\"msgThumb\":\"暂无\"}");
		// The tests read index 0 of getAllMsg() as the message just saved.
		PushMessage msg = new PushEngine(app).getAllMsg().get(0);
		assertEquals("出行提示", msg.getMsgTitle());
		assertEquals("公交线路调整", msg.getMsgContent());
		assertEquals(1765600000000L, msg.getMsgTime());
		assertEquals(false, msg.isMsgRead());
		// The toast prefixes the alert text with a fixed label.
		assertEquals("推送下来的通知正文内容 ： 公交线路调整", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noticeWithoutItsJsonExtraKeepsTheAlertOnly() {
		// The extra carries only a title here, yet the content still comes from the alert.
		pushNotice(app, "只有正文", "{\"msgTitle\":\"缺字段\"}");
		PushMessage msg = new PushEngine(app).getAllMsg().get(0);
		assertEquals("只有正文", msg.getMsgContent());
		// When fields are missing, the title is left null and the time left at 0, rather than the
		// notice being dropped.
		assertNull(msg.getMsgTitle());
		assertEquals(0L, msg.getMsgTime());
	}

	@Test
	public void noticeWithAnEmptyTimeIsStillSaved() {
		// An empty msgTime does not stop the notice being saved with its title and content.
		pushNotice(app, "停水通知", "{\"msgTitle\":\"生活提示\",\"msgId\":\"m2\",\"msgTime\":\"\",\"msgType\":\"1\",\"msgThumb\":\"暂无\"}");
		PushMessage msg = new PushEngine(app).getAllMsg().get(0);
		assertEquals("生活提示", msg.getMsgTitle());
		assertEquals("停水通知", msg.getMsgContent());
	}

	@Test
	public void customMessageShowsANotificationThatOpensHome() {
		Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		intent.putExtra(JPushInterface.EXTRA_MESSAGE, "今晚有雨");
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is posted under id 0, and its ticker text is the custom message.
		Notification notification = shadowOf(nm).getNotification(0);
		assertEquals("今晚有雨", notification.tickerText.toString());
		// The notification's content intent targets the home screen.
		assertEquals(NewMainActivity.class.getName(), shadowOf(notification.contentIntent)
				.getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void openedNotificationOpensHome() {
		Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		intent.putExtra(JPushInterface.EXTRA_ALERT, "x");
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(NewMainActivity.class.getName(), started.getComponent().getClassName());
		// The home screen is started from the application context and carries
		// FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from outside an
		// activity.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
