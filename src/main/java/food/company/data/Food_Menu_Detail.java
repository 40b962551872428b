package food.company.data;

/**
 * count is the quantity bought, starting at zero; limit_num is the minimum number of portions and
 * is text.
 */
public class Food_Menu_Detail{
	public String mid = "";//菜名ID
	public String name = "";//菜名名字
	public int count = 0;//购买数量
	public String price = "";//价格
	public String limit_num = "";//最低限制份数
}
