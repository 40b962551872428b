// Stand-in for Baidu LocSDK's LocationClientOption: keeps the options it is given.
package com.baidu.location;

public class LocationClientOption {
	private boolean mOpenGps;
	private String mAddrType = "";
	private String mCoorType = "gcj02";

	public void setOpenGps(boolean openGps) {
		mOpenGps = openGps;
	}

	public void setAddrType(String addrType) {
		mAddrType = addrType;
	}

	public void setCoorType(String coorType) {
		mCoorType = coorType;
	}
}
