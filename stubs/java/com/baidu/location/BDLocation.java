// Stand-in for Baidu LocSDK's BDLocation (old 3.x/4.x API): one location fix, with its address.
package com.baidu.location;

public class BDLocation {
	private double mLatitude;
	private double mLongitude;
	private String mAddrStr;
	private String mStreet;
	// every fix of this device is in 襄阳
	private String mCity = "襄阳市";
	private String mStreetNumber = "";

	public BDLocation() {
	}

	public BDLocation(double latitude, double longitude, String addrStr, String street) {
		mLatitude = latitude;
		mLongitude = longitude;
		mAddrStr = addrStr;
		mStreet = street;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	/** The full address; null when the fix has no address. */
	public String getAddrStr() {
		return mAddrStr;
	}

	public String getStreet() {
		return mStreet;
	}

	public String getCity() {
		return mCity;
	}

	public String getStreetNumber() {
		return mStreetNumber;
	}
}
