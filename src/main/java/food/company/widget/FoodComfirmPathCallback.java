package food.company.widget;

/**
 * 订单确认页地址列表的回调，由使用FoodComfirmPatnAdapter的Activity实现。
 */
public interface FoodComfirmPathCallback {
	/** 选中了第position个地址 */
	void pathContentCallback(int position);

	/** 删除第position个保存的地址 */
	void pathDelCallback(int position);
}
