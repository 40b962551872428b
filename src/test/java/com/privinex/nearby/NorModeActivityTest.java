/*
 * Robolectric tests of the nearby-topics feature: the paged topic list, photo grids that open full
 * screen, sharing, comments by floor, publishing with gallery photos, the publishing limits, and
 * map mode. Each test starts the app and sets user_id in the default shared preferences, choosing
 * a guest or a logged-in user before the list opens. The Pictures provider serves one shared
 * MatrixCursor as the media library, so the gallery picker sees the files written by picture.
 * Selected photos pass through ShowImageActivity's static files list, which the publish screen
 * reads again when resumed.
 */
package com.privinex.nearby;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.mapapi.map.MapView;
import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.citysearch.activity.CitySearchLandscapeFullScreenActivity;
import com.privinex.center.activity.Login2Activity;
import com.privinex.engine.ShareEngine;
import com.privinex.nearby.adapter.NorModeAdaper;
import com.privinex.nearby.imagescan.ShowImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NorModeActivityTest {
	/** The device's picture library: the files put in it. */
	public static class Pictures extends ContentProvider {
		/**
		 * One cursor shared by every query, with a single _data column of file paths; tests add
		 * rows before the provider is registered.
		 */
		static final MatrixCursor ROWS = new MatrixCursor(new String[] { "_data" });

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			// Rewinds the shared cursor before each query, because the same instance is returned
			// every time and would otherwise start where the last reader stopped.
			ROWS.moveToPosition(-1);
			return ROWS;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues v) {
			return null;
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/**
	 * Starts the app, sets the logged-in user (empty for a guest), opens the nearby list, and
	 * waits for more than one adapter row. The count includes one extra row beyond the topics, as
	 * the 5 + 1 check shows.
	 */
	private static ListView nearby(String me) throws Exception {
		Activity home = AppRunner.startApp();
		PreferenceManager.getDefaultSharedPreferences(home).edit().putString("user_id", me).commit();
		Activity nor = AppRunner.openEntry(home, "附近");
		ListView list = nor.findViewById(R.id.nor_listview);
		AppRunner.waitFor(() -> list.getAdapter().getCount() > 1);
		return list;
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The row of the topic with this text (other tests publish new topics at the top). */
	private static View row(ListView list, String detail) {
		// Stops before the last position, which holds the extra non-topic row, and builds a new
		// view for the match it returns.
		for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
			if (detail.equals(text(row(list, i), R.id.theme_detail))) {
				return row(list, i);
			}
		}
		throw new AssertionError("no topic " + detail);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The publish screen opened from the list's "发布", located. */
	private static ActivityController<SendTalkActivity> publish(Activity from, int button) throws Exception {
		// Clicks the publish button, builds SendTalkActivity from the intent it started (consuming
		// that intent), and waits until the address field shows the located place.
		from.findViewById(button).performClick();
		ActivityController<SendTalkActivity> c = Robolectric.buildActivity(SendTalkActivity.class,
				shadowOf(from).getNextStartedActivity()).setup();
		AppRunner.waitFor(() -> "襄阳市人民广场".equals(text(c.get().getWindow().getDecorView(), R.id.nearby_edit_address)));
		return c;
	}

	private static File picture(String name) throws Exception {
		// Creates a DCIM folder under the app's files directory if needed, so the picker groups
		// the images under DCIM.
		File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM");
		dir.mkdirs();
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		// A 30 by 20 bitmap saved as JPEG at quality 90 gives the picker a real image file.
		Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	@Test
	public void listPagesFromTheHomeScreen() throws Exception {
		ListView list = nearby("");
		// Five topics plus the extra row; the more button loads another page, giving at least six
		// topics.
		assertEquals(5 + 1, list.getAdapter().getCount());
		list.getRootView().findViewById(R.id.nor_more).performClick();
		AppRunner.waitFor(() -> list.getAdapter().getCount() >= 6 + 1);
		View books = row(list, "北街新开了一家书店");
		assertEquals("小红", text(books, R.id.nor_person_nickname));
		assertEquals("0", text(books, R.id.theme_repeat_num));
	}

	@Test
	public void topicPhotosShowInItsRowAndOpenFullScreen() throws Exception {
		ListView list = nearby("");
		GridView grid = row(list, "广场上有人放风筝").findViewById(R.id.nor_gridview);
		assertEquals(2, grid.getAdapter().getCount());
		// Tapping the second photo starts the full-screen pager with both photo URLs and position
		// 1.
		grid.getAdapter().getView(1, null, grid).performClick();
		Intent full = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		assertEquals(CitySearchLandscapeFullScreenActivity.class.getName(), full.getComponent().getClassName());
		assertArrayEquals(new String[] { "http://api.example/upload/fengzheng1.jpg",
				"http://api.example/upload/fengzheng2.jpg" }, full.getStringArrayExtra("imageUrls"));
		assertEquals(1, full.getIntExtra("position", 0));
		// A topic without photos has an empty grid.
		assertEquals(0, ((GridView) row(list, "北街新开了一家书店").findViewById(R.id.nor_gridview)).getAdapter().getCount());
	}

	@Test
	public void shareShowsTheOutcomeOnceLoggedIn() throws Exception {
		ListView guest = nearby("");
		// As a guest, share opens a dialog asking to log in instead of sharing.
		row(guest, 0).findViewById(R.id.nor_share_layout).performClick();
		assertEquals("您还未登陆,登陆后可转发,是否确定登陆",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		ListView list = nearby("1001");
		row(list, 0).findViewById(R.id.nor_share_layout).performClick();
		AppRunner.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void shareResultsOfWechatAreNotToasted() throws Exception {
		ListView list = nearby("1001");
		// The list adapter is a HeaderViewListAdapter wrapping NorModeAdaper; reflection reads its
		// private callback so results can be fed in directly.
		NorModeAdaper adapter = (NorModeAdaper) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Field f = NorModeAdaper.class.getDeclaredField("shareResultCallback");
		f.setAccessible(true);
		ShareEngine.ShareResultCallback callback = (ShareEngine.ShareResultCallback) f.get(adapter);
		// A Wechat success shows no toast, while a Weibo error and a Weibo cancel each toast their
		// own text.
		callback.success(new Wechat(list.getContext()));
		assertNull(ShadowToast.getTextOfLatestToast());
		callback.error(new SinaWeibo(list.getContext()));
		assertEquals("分享出错啦! -.-!", ShadowToast.getTextOfLatestToast());
		callback.cancel(new SinaWeibo(list.getContext()));
		assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void commentsAreListedByFloorAndAdded() throws Exception {
		ListView list = nearby("1004");
		row(list, "广场上有人放风筝").findViewById(R.id.nor_repeat_layout).performClick();
		Activity comments = AppRunner.startNext((Activity) list.getContext());
		ListView talk = comments.findViewById(R.id.near_comment_list);
		AppRunner.waitFor(() -> talk.getAdapter() != null);
		ListAdapter a = talk.getAdapter();
		assertEquals(1 + 2, a.getCount()); // 头部和两条评论
		// Row 0 is the header with the comment count, and row 1 is the first comment, labelled as
		// floor 1.
		assertEquals("2", text(a.getView(0, null, talk), R.id.near_itemtalk_pinglun));
		assertEquals("1楼", text(a.getView(1, null, talk), R.id.near_itemtalk_house));
		((EditText) comments.findViewById(R.id.near_comment_edit)).setText("明天还去");
		comments.findViewById(R.id.near_comment_send).performClick();
		// Sending replaces the adapter, so a different instance marks the refresh; the new comment
		// is then at position 3.
		AppRunner.waitFor(() -> talk.getAdapter() != a);
		assertEquals(1 + 3, talk.getAdapter().getCount());
		assertEquals("明天还去", text(talk.getAdapter().getView(3, null, talk), R.id.near_itemtalk_text1));
	}

	@Test
	public void topicWithGalleryPhotosIsPublished() throws Exception {
		ListView list = nearby("1001");
		Activity nor = (Activity) list.getContext();
		ActivityController<SendTalkActivity> c = publish(nor, R.id.nor_send);
		SendTalkActivity send = c.get();
		assertEquals("发布话题", text(send.getWindow().getDecorView(), R.id.send_talk_title));
		((EditText) send.findViewById(R.id.talk_share_text)).setText("人民广场放风筝");

		// Two real image files go into the shared cursor before the provider is registered under
		// the media authority.
		Pictures.ROWS.addRow(new Object[] { picture("kite1.jpg").getPath() });
		Pictures.ROWS.addRow(new Object[] { picture("kite2.jpg").getPath() });
		Robolectric.setupContentProvider(Pictures.class, "media");
		GridView grid = send.findViewById(R.id.talk_share_GridView);
		// The first grid cell opens the photo-source dialog, where item 1 is the gallery choice.
		grid.performItemClick(null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 从相册中选取
		Activity index = AppRunner.startNext(send);
		ListView folders = index.findViewById(R.id.local_pic_list);
		// The folder list shows DCIM with its two images.
		assertEquals("DCIM(2)", ((TextView) folders.getAdapter().getView(0, null, folders)).getText().toString());
		folders.performItemClick(null, 0, 0);
		// The picker was started for a result; building it from that intent lets its checkboxes be
		// ticked.
		Intent pick = shadowOf(index).getNextStartedActivityForResult().intent;
		Activity show = Robolectric.buildActivity(ShowImageActivity.class, pick).setup().get();
		GridView pics = show.findViewById(R.id.child_grid);
		for (int i = 0; i < 2; i++) {
			((CheckBox) pics.getAdapter().getView(i, null, pics).findViewById(R.id.child_checkbox)).setChecked(true);
		}
		// Done on the picker, then a cancelled result to the folder list, which finishes that
		// list.
		show.findViewById(R.id.selected_done).performClick();
		shadowOf(index).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(index.isFinishing());
		// Cycling the publish screen from pause to resume makes it reload the selection: two
		// photos plus the add cell give 3.
		c.pause().stop().restart().resume();
		assertEquals(2 + 1, grid.getAdapter().getCount());

		// Send finishes the publish screen; after the success toast, the new topic heads the list
		// with the located address.
		send.findViewById(R.id.nearby_sendtalk_iamge3).performClick();
		assertTrue(send.isFinishing());
		AppRunner.waitFor(() -> "发布成功,审核之后可见！".equals(ShadowToast.getTextOfLatestToast()));
		ListView again = nearby("1001");
		assertEquals("人民广场放风筝", text(row(again, 0), R.id.theme_detail));
		assertEquals("襄阳市人民广场", text(row(again, 0), R.id.nor_address));
	}

	@Test
	public void publishingNeedsLoginTextAndAtMostNinePhotos() throws Exception {
		ListView list = nearby("1001");
		ActivityController<SendTalkActivity> c = publish((Activity) list.getContext(), R.id.nor_send);
		c.get().findViewById(R.id.nearby_sendtalk_iamge3).performClick();
		assertEquals("请填写话题内容", ShadowToast.getTextOfLatestToast());

		// Ten files put straight into the shared selection exceed the limit, so on resume the
		// screen toasts the limit and shows nine cells.
		for (int i = 0; i < 10; i++) {
			ShowImageActivity.files.add(picture("p" + i + ".jpg"));
		}
		c.pause().stop().restart().resume();
		assertEquals("您最多可以上传9张图片", ShadowToast.getTextOfLatestToast());
		assertEquals(9, ((GridView) c.get().findViewById(R.id.talk_share_GridView)).getAdapter().getCount());

		// Clearing user_id while the screen is open makes send refuse with a toast and start the
		// login screen.
		PreferenceManager.getDefaultSharedPreferences(c.get()).edit().putString("user_id", "").commit();
		((EditText) c.get().findViewById(R.id.talk_share_text)).setText("没登录");
		c.get().findViewById(R.id.nearby_sendtalk_iamge3).performClick();
		assertEquals("请在登录后发布话题", ShadowToast.getTextOfLatestToast());
		assertEquals(Login2Activity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mapModeShowsTopicsAndPublishingReturnsToTheList() throws Exception {
		ListView list = nearby("1001");
		Activity nor = (Activity) list.getContext();
		nor.findViewById(R.id.nor_map).performClick();
		Activity map = AppRunner.startNext(nor);
		// The map shows one overlay once the topics load.
		AppRunner.waitFor(() -> ((MapView) map.findViewById(R.id.map_view)).getOverlays().size() == 1);
		ActivityController<SendTalkActivity> c = publish(map, R.id.map_send);
		((EditText) c.get().findViewById(R.id.talk_share_text)).setText("地图上发的");
		c.get().findViewById(R.id.nearby_sendtalk_iamge3).performClick();
		// Publishing from map mode finishes the map screen and starts the list screen instead.
		assertTrue(map.isFinishing());
		assertEquals(NorModeActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
		AppRunner.waitFor(() -> "发布成功,审核之后可见！".equals(ShadowToast.getTextOfLatestToast()));
	}
}
