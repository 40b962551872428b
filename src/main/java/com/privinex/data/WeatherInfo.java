/*
 * Weather summary whose city can be read and set; the constructor sets nothing, so every field
 * starts null.
 */
package com.privinex.data;

public class WeatherInfo {
	private String city;
	private String date_y;
	private String week;
	public WeatherInfo() {
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
