// Stand-in for Baidu LocSDK's BDLocationListener (old 3.x/4.x API, with onReceivePoi).
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poi);
}
