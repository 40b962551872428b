package com.privinex.weather;

public class Weather {
	private String city;
	private String date_y;
	private String week;
	public Weather() {
	}
}
