/*
 * Mutable key/value pair whose public fields BuildNetConnection appends to request URLs as
 * "&key=value", without URL encoding.
 */
package build.baiteng.httpmethod;

public class BuildBasicNamePairValue {
	public String key="";
	public String value="";
	public BuildBasicNamePairValue(String _key,String _value){
		this.key=_key;
		this.value=_value;
	}
	@Override
	public String toString() {
		return "BuildBasicNamePairValue [key=" + key + ", value=" + value + "]";
	}
}
