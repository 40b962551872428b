/*
 * Robolectric tests of the expert evaluation grid and its detail screen. openList waits for the
 * grid to hold two entries. The tests then filter by region and pull for more, walk the detail's
 * sections and photo viewer, and open a section before the evaluation data has come back.
 */
package build.baiteng.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import build.baiteng.widget.PullToRefreshView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuildEstateEvaluationListActivityTest {
	private static Activity openList() throws Exception {
		Activity list = BuildRunner.tap(BuildRunner.tab(0), R.id.news_evaluation);
		GridView grid = list.findViewById(R.id.gridview_evaluation_list);
		AppRunner.waitFor(() -> grid.getAdapter().getCount() == 2);
		return list;
	}

	@Test
	public void regionFilterNarrowsTheGridAndAPullAsksForMore() throws Exception {
		Activity list = openList();
		GridView grid = list.findViewById(R.id.gridview_evaluation_list);
		assertEquals("专家评测", BuildRunner.text(list, R.id.common_middle_txt_inside));
		// getView with a null recycled view builds a fresh cell whose text can be read.
		assertEquals("6800元/M²", BuildRunner.text(grid.getAdapter().getView(0, null, grid), R.id.txt_evaluation_list_item_price));

		list.findViewById(R.id.v_location).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("东津新区", dialog.getListView().getAdapter().getItem(5));
		dialog.getListView().performItemClick(null, 5, 5);
		// Filtering reloads asynchronously, so the test waits for the region label before checking
		// that the grid shrank to one entry.
		AppRunner.waitFor(() -> "东津新区".equals(BuildRunner.text(list, R.id.txt_location)));
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("学府华庭", BuildRunner.text(grid.getAdapter().getView(0, null, grid), R.id.txt_evaluation_list_item_name));

		// Reset so the waitFor below waits for the toast of this pull and not an earlier one.
		ShadowToast.reset();
		PullToRefreshView pull = list.findViewById(R.id.main_pull_refresh_view);
		BuildRunner.drag(pull, 100, 300, 100, 20);
		AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		// Having no more data leaves the filtered grid unchanged.
		assertEquals(1, grid.getAdapter().getCount());
	}

	@Test
	public void detailShowsTheEvaluationSectionsAndTheirPhotos() throws Exception {
		Activity detail = BuildRunner.tapRow(openList(), R.id.gridview_evaluation_list, 0);
		assertEquals("汉江名城", BuildRunner.text(detail, R.id.common_middle_txt_inside));
		// Waits until both the photo count and the phone number are shown before reading any
		// field.
		AppRunner.waitFor(() -> "3张".equals(BuildRunner.text(detail, R.id.txt_evaluation_detail_picNum))
				&& !BuildRunner.text(detail, R.id.action_call).isEmpty());
		assertEquals("6800元/m²起", BuildRunner.text(detail, R.id.txt_evaluation_detail_price));
		assertEquals("0710-3456789", BuildRunner.text(detail, R.id.action_call));
		LinearLayout good = detail.findViewById(R.id.linear_youdian);
		// The strengths are shown as five numbered text rows.
		assertEquals(5, good.getChildCount());
		assertEquals("1、临江景观", ((TextView) good.getChildAt(0)).getText().toString());

		// 第二栏"项目介绍"：展开后有三张实景图，点图看大图
		detail.findViewById(R.id.layout_estate_02).performClick();
		assertEquals("项目实景图", BuildRunner.text(detail, R.id.txt_thumbTitle));
		Activity photos = BuildRunner.tap(detail, R.id.img_thumb_01);
		assertEquals("1/3", BuildRunner.text(photos, R.id.photoes_num));
		assertEquals("汉江名城", BuildRunner.text(photos, R.id.photoes_title));

		// 第四栏"周边配套"没有图片，不显示图片行
		detail.findViewById(R.id.layout_estate_04).performClick();
		assertEquals(View.GONE, detail.findViewById(R.id.layout_sub_imgs).getVisibility());
		// Once section four is open, the image row is hidden and the second section's container
		// holds no views.
		assertEquals(0, ((LinearLayout) detail.findViewById(R.id.linear_container_02)).getChildCount());

		assertEquals(BuildNewHouseDetailsActivity.class, BuildRunner.tap(detail, R.id.img_evaluation_detail_pic).getClass());
	}

	@Test
	public void aSectionTappedBeforeTheEvaluationArrivesDoesNotCrash() throws Exception {
		Activity list = openList();
		GridView grid = list.findViewById(R.id.gridview_evaluation_list);
		grid.performItemClick(null, 0, 0);
		// 评测还没返回时就点开一栏
		Activity detail = Robolectric.buildActivity(BuildEstateEvaluationActivity.class,
				shadowOf(list).getNextStartedActivity()).create().get();
		detail.findViewById(R.id.layout_estate_02).performClick();
		// The test passes if the early click did not throw and the data still filled the phone
		// field later.
		AppRunner.waitFor(() -> "0710-3456789".equals(BuildRunner.text(detail, R.id.action_call)));
	}
}
