/*
 * Holds one request parameter as a public key and value, both empty strings until the constructor
 * assigns them.
 */
package com.privinex.httpmethod;

public class BasicNamePairValue {

	public String key = "";
	public String value = "";
	
	public BasicNamePairValue(String _key, String _value) {
		super();
		this.key = _key;
		this.value = _value;
	}

	@Override
	public String toString() {
		return "BasicNamePairValue [key=" + key + ", value=" + value + "]";
	}
}
