/*
 * Serializable industry entry with id, picture and name behind plain getters and setters,
 * extending EntityBase. Fields start null, and each setter just stores its argument, so nothing
 * checks or trims the values.
 */
package com.privinex.square.data;

import com.privinex.data.EntityBase;

import java.io.Serializable;

public class SquareIndustryItem extends EntityBase implements Serializable{
	private static final long serialVersionUID = 1L;
	//id
	private String Industryid;
    //图片
	private String Industrypic;
	//名称
	private String Industryname;
	public String getIndustryid() {
		return Industryid;
	}
	public void setIndustryid(String industryid) {
		Industryid = industryid;
	}
	public String getIndustrypic() {
		return Industrypic;
	}
	public void setIndustrypic(String industrypic) {
		Industrypic = industrypic;
	}
	public String getIndustryname() {
		return Industryname;
	}
	public void setIndustryname(String industryname) {
		Industryname = industryname;
	}
	
}
