/*
 * Holds userid, username, nickname, password and picture as strings that start empty.
 */
package food.company.data;

/**
 * 食友
 */
public class FoodUserItem {
	public String userid = "";
	public String username = "";
	public String nickname = "";
	public String password = "";
	public String picture = "";
}
