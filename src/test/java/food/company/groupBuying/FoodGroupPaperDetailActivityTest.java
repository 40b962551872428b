package food.company.groupBuying;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FoodGroupPaperDetailActivityTest {
	@Test
	public void showsTheVoucherFromItsExtras() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodGroupPaperDetailActivity.class)
				.putExtra("imaggurl", "暂无").putExtra("groupname", "川味小馆双人套餐")
				.putExtra("groupdata", "2030-12-31").putExtra("grouppassword", "12345678");
		FoodGroupPaperDetailActivity paper = Robolectric.buildActivity(FoodGroupPaperDetailActivity.class, intent).setup().get();
		assertEquals("川味小馆双人套餐", ((TextView) paper.findViewById(R.id.detail_group_name)).getText().toString());
		assertEquals("2030-12-31", ((TextView) paper.findViewById(R.id.detail_group_data)).getText().toString());
		assertEquals("12345678", ((TextView) paper.findViewById(R.id.paper_password_text)).getText().toString());
		ImageView code = paper.findViewById(R.id.detail_group_erweima);
		assertEquals(R.drawable.food_ic_pic_default, shadowOf(code.getDrawable()).getCreatedFromResId());
	}
}
