/*
 * One day of a weather forecast array: a date label, day and night icon addresses, the condition,
 * the wind and the temperature, all kept as the text received.
 */
package com.privinex.data;

/**
 * 百度天气 weather_data 数组的一天。
 */
public class WeatherBaidu {

	private String date;
	/**
	 * Separate day and night icon addresses let a view choose one of the two pictures.
	 */
	private String dayPictureUrl;
	private String nightPictureUrl;
	private String weather;
	private String wind;
	/**
	 * Temperature stays text, so any numbers in it must be pulled out before they are compared or
	 * averaged.
	 */
	private String temperature;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDayPictureUrl() {
		return dayPictureUrl;
	}

	public void setDayPictureUrl(String dayPictureUrl) {
		this.dayPictureUrl = dayPictureUrl;
	}

	public String getNightPictureUrl() {
		return nightPictureUrl;
	}

	public void setNightPictureUrl(String nightPictureUrl) {
		this.nightPictureUrl = nightPictureUrl;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getWind() {
		return wind;
	}

	public void setWind(String wind) {
		this.wind = wind;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

}
