/*
 * Set-meal bean that pairs a title with the list of its dish items.
 */
package food.company.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购套餐：名称和其中的菜品。
 */
public class FoodTaocanItem {
	private String title = "";// 套餐名称
	/**
	 * Starts as an empty list. setList stores the caller's list reference itself.
	 */
	private List<FoodPackageItem> list = new ArrayList<FoodPackageItem>();// 套餐里的菜

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<FoodPackageItem> getList() {
		return list;
	}

	public void setList(List<FoodPackageItem> list) {
		this.list = list;
	}
}
