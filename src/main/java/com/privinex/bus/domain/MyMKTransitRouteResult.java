/*
 * Holds one transit option's description and its total distance in metres, and flattens itself
 * into a Parcel so it can travel in an Intent or Bundle.
 */
package com.privinex.bus.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个换乘方案的内容和全程距离（米）；可放进 Intent
 */
public class MyMKTransitRouteResult implements Parcelable {
	private String content;
	private int distance;

	public MyMKTransitRouteResult() {
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the reads in createFromParcel: the string first, then
		// the int. Changing only one side misreads the parcel.
		dest.writeString(content);
		dest.writeInt(distance);
	}

	public static final Parcelable.Creator<MyMKTransitRouteResult> CREATOR = new Parcelable.Creator<MyMKTransitRouteResult>() {
		@Override
		public MyMKTransitRouteResult createFromParcel(Parcel source) {
			// Rebuilds the object through the no-argument constructor and reads the fields in the
			// same order they were written.
			MyMKTransitRouteResult result = new MyMKTransitRouteResult();
			result.content = source.readString();
			result.distance = source.readInt();
			return result;
		}

		@Override
		public MyMKTransitRouteResult[] newArray(int size) {
			return new MyMKTransitRouteResult[size];
		}
	};
}
