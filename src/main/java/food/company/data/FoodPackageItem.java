/*
 * Serializable record of three strings read and written through getters and setters; the fields
 * start null. setDishNm assigns the capitalized DishNm field directly, because its parameter name
 * differs in case.
 */
package food.company.data;

import java.io.Serializable;

/**
 * 网络请求套餐返回
 */
public class FoodPackageItem implements Serializable {

	private String nameDish;// 套餐名称
	private String DishNm;// 套餐下面的菜
	private String priceDish;

	public String getNameDish() {
		return nameDish;
	}

	public void setNameDish(String nameDish) {
		this.nameDish = nameDish;
	}

	public String getDishNm() {
		return DishNm;
	}

	public void setDishNm(String dishNm) {
		DishNm = dishNm;
	}

	public String getPriceDish() {
		return priceDish;
	}

	public void setPriceDish(String priceDish) {
		this.priceDish = priceDish;
	}

}
