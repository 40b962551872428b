/*
 * Holds one key and value that FoodNetConnection appends to a request URL as &key=value.
 */
package food.privinex.httpmethod;

public class FoodBasicNamePairValue {
	public String key = "";
	public String value = "";

	public FoodBasicNamePairValue(String _key, String _value) {
		key = _key;
		value = _value;
	}

	@Override
	public String toString() {
		return "FoodBasicNamePairValue [key=" + key + ", value=" + value + "]";
	}

}
