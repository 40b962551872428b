/*
 * Checks the route screen opened from a building's detail. The static LocationClient.location is
 * set to a fixed starting point before the route is asked for. The screen then lists bus, car and
 * walking options, and a chosen bus plan opens with its legs drawn. The swap button reverses the
 * start and end points and searches for buses again. Because the location is static and shared by
 * every test, the @After method puts it back to the city centre.
 */
package build.baiteng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildLineActivityTest {
	@After
	public void backToTheCityCentre() {
		// Without this reset, tests that run later would start from the point set here rather than
		// the city centre.
		LocationClient.location = LocationClient.cityCentre();
	}

	@Test
	public void routeFromHereListsBusCarAndWalkWaysAndDrawsTheChosenOne() throws Exception {
		// 在人民广场车站旁，去长虹路口旁的汉江名城
		LocationClient.location = new BDLocation(32.0452, 112.1448, "樊城区人民路", "人民路");
		Activity detail = BuildNewHouseDetailsActivityTest.openDetail();
		BuildLineActivity line = (BuildLineActivity) BuildRunner.tap(detail, R.id.house_line);
		assertEquals("汉江名城", BuildRunner.text(line, R.id.location_2));
		// The bus list is filled last, so once its adapter is set the car and walking lists can be
		// asserted directly.
		AppRunner.waitFor(() -> line.mListView1.getAdapter() != null);
		assertEquals(1, line.mListView2.getAdapter().getCount());
		assertEquals(1, line.mListView3.getAdapter().getCount());
		// The first bus plan's title is reused to check the plan screen's heading and the riding
		// leg.
		String plan = line.mList1.get(0).tilte;
		assertTrue(plan.contains("路"));
		assertTrue(line.mList2.get(0).distance.endsWith("米"));

		// 第一条公交方案：地图上画出，并列出步行、乘车、步行各段
		line.mListView1.performItemClick(null, 0, 0);
		// The item click asks for a new screen, which startNext starts. The intent carries the
		// chosen row as "position".
		Activity show = AppRunner.startNext(line);
		assertEquals(0, show.getIntent().getIntExtra("position", -1));
		AppRunner.waitFor(() -> plan.equals(BuildRunner.text(show, R.id.line_plan)));
		LinearLayout legs = show.findViewById(R.id.line_item_layout);
		// The first bus plan has three legs in the order walk, ride, walk.
		assertEquals(3, legs.getChildCount());
		assertTrue(BuildRunner.text(legs.getChildAt(0), R.id.plan_line_desc).startsWith("步行"));
		assertTrue(BuildRunner.text(legs.getChildAt(1), R.id.plan_line_desc).startsWith("乘坐" + plan));

		// 换向：起终点对调后重新查公交
		line.findViewById(R.id.switch_mark).performClick();
		// After the swap, the building becomes the starting point, and the bus list is cleared and
		// refilled.
		assertEquals("汉江名城", BuildRunner.text(line, R.id.location_1));
		AppRunner.waitFor(() -> !line.mList1.isEmpty());
	}
}
