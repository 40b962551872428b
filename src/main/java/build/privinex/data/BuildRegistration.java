/*
 * Stores one registration record's id, user, date, integral, day-count and today values as
 * Strings, and can be serialized.
 */
package build.privinex.data;

import java.io.Serializable;

public class BuildRegistration implements Serializable {
	/**
	 * The fixed id keeps older streams readable after compatible changes such as adding a field.
	 * An added field reads back as null from older data.
	 */
	private static final long serialVersionUID = -9076070099160111672L;
	private String r_id;
	private String r_user;
	private String r_date;
	private String r_integral;
	private String r_day_count;
	private String r_integral_now;
	private String r_registration_today;


	public String getR_registration_today() {
		return r_registration_today;
	}

	public void setR_registration_today(String r_registration_today) {
		this.r_registration_today = r_registration_today;
	}

	public String getR_id() {
		return r_id;
	}

	public void setR_id(String r_id) {
		this.r_id = r_id;
	}

	public String getR_user() {
		return r_user;
	}

	public void setR_user(String r_user) {
		this.r_user = r_user;
	}

	public String getR_date() {
		return r_date;
	}

	public void setR_date(String r_date) {
		this.r_date = r_date;
	}

	public String getR_integral() {
		return r_integral;
	}

	public void setR_integral(String r_integral) {
		this.r_integral = r_integral;
	}

	public String getR_day_count() {
		return r_day_count;
	}

	public void setR_day_count(String r_day_count) {
		this.r_day_count = r_day_count;
	}

	public String getR_integral_now() {
		return r_integral_now;
	}

	public void setR_integral_now(String r_integral_now) {
		this.r_integral_now = r_integral_now;
	}

	/**
	 * Prints only the id, user, date, integral and day count. r_integral_now and
	 * r_registration_today are left out, so text built from this omits them.
	 */
	@Override
	public String toString() {
		return "BuildRegistration [r_id=" + r_id + ", r_user=" + r_user
				+ ", r_date=" + r_date + ", r_integral=" + r_integral
				+ ", r_day_count=" + r_day_count + "]";
	}
	
	

}
