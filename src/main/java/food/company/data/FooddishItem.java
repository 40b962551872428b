/*
 * Holds a dish's id, name and URL as private strings that start empty, so getters return "" until
 * set. Setters store whatever string they are given, null included.
 */
package food.company.data;

public class FooddishItem {
	private String dish_id = "";
	private String dish_name = "";
	private String dish_url = "";

	public void setdish_id(String dish_id) {
		this.dish_id = dish_id;
	}

	public String getdish_id() {
		return dish_id;
	}

	public void setdish_name(String dish_name) {
		this.dish_name = dish_name;
	}

	public String getdish_name() {
		return dish_name;
	}

	public void setdish_url(String dish_url) {
		this.dish_url = dish_url;
	}

	public String getdish_url() {
		return dish_url;
	}
}
