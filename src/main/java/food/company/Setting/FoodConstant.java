package food.company.Setting;

import com.privinex.application.R;

/**
 * 美食模块常量。
 */
public class FoodConstant {
	/** 标签格子的背景色，随机取用 */
	public static int[] colors = { R.color.food_tag_1, R.color.food_tag_2,
			R.color.food_tag_3, R.color.food_tag_4, R.color.food_tag_5 };
}
