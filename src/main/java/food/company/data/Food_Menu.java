/*
 * Menu category whose list of Food_Menu_Detail entries starts empty, not null.
 */
package food.company.data;

import java.util.ArrayList;

public class Food_Menu {
	public String main_sort = "";//大类类型
	public String main_name = "";//大类名字
	public ArrayList<Food_Menu_Detail> list = new ArrayList<Food_Menu_Detail>();//菜单详情
}
