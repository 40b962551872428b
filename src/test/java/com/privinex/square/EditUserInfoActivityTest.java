/*
 * The tests cover the user info editor EditUserInfoActivity and the sub-editors behind its rows.
 * The editor keeps the user being edited in the static EditUserInfoActivity.user, and the
 * sub-editors change that object directly, so tests read it to check their effect. The helper
 * resets that field and the static ShowImageActivity.files before it builds the editor.
 * Sub-editors are started from recorded intents through AppRunner.startNext, and back() replays
 * the lifecycle calls the editor gets on returning to the front. Saving finishes the editor, and
 * the changes show in a freshly opened profile.
 */
package com.privinex.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.activity.RegisterActivityTest;
import com.privinex.application.R;
import com.privinex.nearby.imagescan.ShowImageActivity;
import com.privinex.square.activity.SquareTradeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {
	/** The editor, opened from the "设置" of user 1004's own profile, loaded. */
	private static ActivityController<EditUserInfoActivity> editor() throws Exception {
		return editor(UserInfoActivityTest.profile("1004", "1004"));
	}

	/** The editor, opened from the "设置" of this own profile, loaded. */
	private static ActivityController<EditUserInfoActivity> editor(Activity me) throws Exception {
		// Clicking 设置 only records the editor intent. The editor is then built through a
		// controller, so the tests can drive its lifecycle.
		me.findViewById(R.id.common_txt_right).performClick();
		// The static user is cleared before setup, so the wait below sees the newly loaded user
		// and not one left over from an earlier test.
		EditUserInfoActivity.user = null;
		ShowImageActivity.files.clear();
		ActivityController<EditUserInfoActivity> c = Robolectric.buildActivity(EditUserInfoActivity.class,
				shadowOf(me).getNextStartedActivity()).setup();
		AppRunner.waitFor(() -> EditUserInfoActivity.user != null);
		return c;
	}

	/** Opens the sub-editor behind a row of the editor. */
	private static Activity open(ActivityController<EditUserInfoActivity> c, int row) throws Exception {
		c.get().findViewById(row).performClick();
		return AppRunner.startNext(c.get());
	}

	private static void back(ActivityController<EditUserInfoActivity> c) {
		// Pause, stop, restart and resume is the sequence an activity goes through when an
		// activity on top of it finishes. The editor's rows show the edited values after this
		// sequence.
		c.pause().stop().restart().resume();
	}

	@Test
	public void textFieldsAreSavedToTheServer() throws Exception {
		ActivityController<EditUserInfoActivity> c = editor();
		Activity nick = open(c, R.id.layout_nick);
		assertEquals("昵称", UserInfoActivityTest.text(nick, R.id.common_tx_middle));
		((EditText) nick.findViewById(R.id.edit_content)).setText("丽丽2");
		// The right title button of each sub-editor confirms its field into the shared user.
		nick.findViewById(R.id.common_txt_right).performClick();
		Activity location = open(c, R.id.layout_Location);
		((EditText) location.findViewById(R.id.edit_content)).setText("樊城区");
		location.findViewById(R.id.common_txt_right).performClick();
		Activity sign = open(c, R.id.layout_Sign);
		assertEquals("添加签名，方便与周围人沟通！", UserInfoActivityTest.text(sign, R.id.txt_instrution));
		((EditText) sign.findViewById(R.id.edit_content)).setText("你好襄阳");
		sign.findViewById(R.id.common_txt_right).performClick();
		back(c);
		assertEquals("丽丽2", UserInfoActivityTest.text(c.get(), R.id.txt_nick));

		// The editor's right title button saves and finishes it. The nickname then also reaches
		// the default SharedPreferences.
		c.get().findViewById(R.id.common_txt_right).performClick(); // 保存
		AppRunner.waitFor(() -> c.get().isFinishing());
		assertEquals("相册保存成功", ShadowToast.getTextOfLatestToast());
		AppRunner.waitFor(() -> "丽丽2".equals(PreferenceManager.getDefaultSharedPreferences(c.get()).getString("nickname", "")));
		// A new profile load shows all three saved fields: nickname, location and signature.
		Activity again = UserInfoActivityTest.profile("1004", "1004");
		assertEquals("丽丽2", UserInfoActivityTest.text(again, R.id.show_nick));
		assertEquals("樊城区", UserInfoActivityTest.text(again, R.id.txt_location));
		assertEquals("你好襄阳", UserInfoActivityTest.text(again, R.id.txt_sign));
	}

	@Test
	public void aNewAccountsOwnProfileTakesACameraPhotoThatIsThePortraitOfTheCentre() throws Exception {
		// A newly registered account starts with an empty album, so the grid holds only the add
		// cell.
		RegisterActivityTest.registerAndLogIn("touxiang");
		Activity square = AppRunner.openEntry(AppRunner.startApp(), "广场");
		square.findViewById(R.id.newsqure_mine).performClick();
		UserInfoActivity me = (UserInfoActivity) AppRunner.startNext(square);
		AppRunner.waitFor(() -> me.user != null);
		assertEquals("touxiang", UserInfoActivityTest.text(me, R.id.show_nick));
		ActivityController<EditUserInfoActivity> c = editor(me);
		GridView album = c.get().findViewById(R.id.gridview_userCentry);
		assertEquals(1, album.getAdapter().getCount()); // 只有"添加"
		album.performItemClick(null, 0, 0);
		// Item 0 of the chooser dialog takes a photo. The editor asks for a camera result with an
		// EXTRA_OUTPUT file URI.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 拍照
		Intent capture = shadowOf(c.get()).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The test plays the camera: it writes a 40x30 JPEG to the requested file and then
		// delivers RESULT_OK. The album then holds the photo plus the add cell.
		File shot = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		FileOutputStream out = new FileOutputStream(shot);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(c.get()).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals(2, album.getAdapter().getCount());

		c.get().findViewById(R.id.common_txt_right).performClick();
		AppRunner.waitFor(() -> c.get().isFinishing());
		String uid = me.user.getId();
		String saved = ((UserInfoActivity) UserInfoActivityTest.profile(uid, uid)).user.getAlbum();
		// The stored album value is the upload base address followed by the file name of the shot.
		assertEquals("http://api.service.example/upload/" + shot.getName(), saved);

		// 相册第一张是头像：个人中心显示上传的照片，"上传头像"任务可领取
		Activity center = AppRunner.openEntry(AppRunner.startApp(), "个人中心");
		ImageView portrait = center.findViewById(R.id.img_center_main_portrait);
		// The centre portrait must become a bitmap of exactly the 40x30 size written above, which
		// ties it to the uploaded photo.
		AppRunner.waitFor(() -> portrait.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) portrait.getDrawable()).getBitmap().getWidth() == 40
				&& ((BitmapDrawable) portrait.getDrawable()).getBitmap().getHeight() == 30);
		AppRunner.waitFor(() -> ((TextView) center.findViewById(R.id.txt_center_main_score)).length() > 0);
		center.findViewById(R.id.txt_center_main_task).performClick();
		ListView tasks = AppRunner.startNext(center).findViewById(R.id.listView_task_list);
		AppRunner.waitFor(() -> tasks.getCount() == 6);
		// Row 3 of the six tasks is claimed, and the claim must succeed with a toast granting 10
		// points.
		tasks.performItemClick(null, 3, 3);
		AppRunner.waitFor(() -> "领取成功，获得10积分".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void emotionIndustryAndInterestsAreChosen() throws Exception {
		ActivityController<EditUserInfoActivity> c = editor();
		Activity emotion = open(c, R.id.layout_Emotion);
		// Choosing Love stores emotion code 3 in the shared user at once and colours its label
		// square_blue.
		emotion.findViewById(R.id.layout_Love).performClick();
		assertEquals("3", EditUserInfoActivity.user.getEmotion());
		assertEquals(emotion.getResources().getColor(R.color.square_blue),
				((TextView) emotion.findViewById(R.id.txt_Love)).getCurrentTextColor());

		SquareTradeActivity trade = (SquareTradeActivity) open(c, R.id.layout_Profession);
		ListView trades = trade.findViewById(R.id.square_trade_list);
		AppRunner.waitFor(() -> trades.getAdapter() != null);
		// Tapping the third trade row picks 医疗 and closes the trade list.
		trades.getAdapter().getView(2, null, trades).findViewById(R.id.trade_linearlayou).performClick();
		assertTrue(trade.isFinishing());
		assertEquals("医疗", EditUserInfoActivity.user.getIndustryName());

		Activity interest = open(c, R.id.layout_Interest);
		GridView grid = interest.findViewById(R.id.gridview_editinterest);
		AppRunner.waitFor(() -> grid.getAdapter() != null);
		// Here, positions 2 and 4 are stored as the ids 3 and 5, joined with a semicolon. The
		// selected names show in the same order.
		grid.performItemClick(null, 2, 2); // 摄影
		grid.performItemClick(null, 4, 4); // 旅行
		assertEquals("已选：摄影;旅行", UserInfoActivityTest.text(interest, R.id.txt_interest_selected));
		interest.findViewById(R.id.common_txt_right).performClick();
		assertEquals("3;5", EditUserInfoActivity.user.getInterestId());
	}

	@Test
	public void birthdaySetsAgeAndStarSign() throws Exception {
		ActivityController<EditUserInfoActivity> c = editor();
		EditAgeActivity age = (EditAgeActivity) open(c, R.id.layout_age);
		// onDateSet takes a zero-based month, so 0 is January. 20 January gives 水瓶座 and 19 January
		// gives 魔羯座, which puts the sign boundary between them.
		age.dataListener.onDateSet(null, 1995, 0, 20);
		assertEquals("水瓶座", UserInfoActivityTest.text(age, R.id.txt_constellation));
		age.dataListener.onDateSet(null, 1995, 0, 19);
		assertEquals("魔羯座", UserInfoActivityTest.text(age, R.id.txt_constellation));
		age.findViewById(R.id.age_add).performClick();
		// Only the last date set is kept, formatted as yyyy-MM-dd with a two-digit month and day.
		assertEquals("1995-01-19", EditUserInfoActivity.user.getBirthday());
		assertEquals("魔羯座", EditUserInfoActivity.user.getConstellation());
	}

	@Test
	public void birthdayInTheFutureOrUnderTwelveIsRefused() throws Exception {
		ActivityController<EditUserInfoActivity> c = editor();
		EditAgeActivity age = (EditAgeActivity) open(c, R.id.layout_age);
		String before = UserInfoActivityTest.text(age, R.id.txt_age);
		// A future date is refused with a toast, and txt_age stays as it was before.
		age.dataListener.onDateSet(null, 2999, 0, 1);
		assertEquals("对不起你输入的日期超过当前日期！", ShadowToast.getTextOfLatestToast());
		// The year is read from the clock, so a date five years back falls under twelve in any
		// year and is refused as well.
		int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
		age.dataListener.onDateSet(null, year - 5, 0, 1);
		assertEquals("对不起你的年龄不满12周岁，请检查有冇输入错误！", ShadowToast.getTextOfLatestToast());
		assertEquals(before, UserInfoActivityTest.text(age, R.id.txt_age));
	}
}
