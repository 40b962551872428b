/*
 * Carries the listing data for one new-house business project as a flat set of String fields.
 * These cover naming and pricing, counts, dates, building metrics, plan and map images, a contact
 * number and coordinates. Each getter and setter stores and returns the value unchanged, with no
 * parsing, defaults or validation. The class implements Serializable, so an instance can be
 * written whole to an object stream; every field is a String, which is itself serializable.
 */
package build.privinex.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and streams written before the change then fail to
 * deserialize with InvalidClassException.
 */
public class BuildNewHouseBusinessData implements Serializable{

	/**
	 * This field is public while every other field is private, so it can be read or written
	 * directly as well as through its getter and setter. Both paths touch the same value.
	 */
	public String id_NewHouseBusiness;
	/**
	 * Several image-related fields are kept independently here, including picNum, image3,
	 * mainDoorPic, picSand_Table and picLocation. Nothing in this class ties picNum to how many
	 * image fields are set.
	 */
	private String pic_NewHouseBusiness;
	private String name_NewHouseBusiness;
	/**
	 * status and statusID are separate fields with separate setters, and neither is ever derived
	 * from the other. Code that changes one must set the other itself when both are read.
	 */
	private String status_NewHouseBusiness;
	private String location_NewHouseBusiness;
	/**
	 * Price and market price are both text, so any difference between them must be computed by the
	 * caller after parsing, which fails on null or non-numeric text.
	 */
	private String price_NewHouseBusiness;
	private String price_MarketNewHouseBusiness;
	private String address_NewHouseBusiness;
	private String favorableTag_NewHouseBusiness;//优惠标签
	private String favorable_NewHouseBusiness;//优惠
	private String picNum_NewHouseBusiness;
	/**
	 * These counts are Strings, so incrementing one means parsing, adding and formatting back:
	 * "12" parses to 12, plus 1 gives 13, stored as "13". A null or empty value makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	private String attentionNum_NewHouseBusiness;//关注王数量
	private String applyNum_NewHouseBusiness;//申请人数
	private String applyNumPriviNex_NewHouseBusiness;//认筹人数
	/**
	 * Dates are held as text in whatever format the source supplies, so before/after checks need
	 * parsing. Plain String comparison orders dates correctly only when every value shares one
	 * zero-padded format.
	 */
	private String timeFinish_NewHouseBusiness;//截至时间
	private String type_NewHouseBusiness;//房屋类型
	private String use_NewHouseBusiness;//用途
	private String doorArea_NewHouseBusiness;//零售面积
	private String developers_NewHouseBusiness;//开发商
	private String addressSales_NewHouseBusiness;//售楼部地址
	private String timeOpen_NewHouseBusiness;//开盘时间
	private String timeStay_NewHouseBusiness;//交房时间
	private String card_NewHouseBusiness;//产权年限
	/**
	 * Ratios are kept as text, so a value such as "2.5" must go through Double.parseDouble before
	 * any arithmetic.
	 */
	private String volumeFraction_NewHouseBusiness;//容积率
	private String greeningRate_NewHouseBusiness;//绿化率
	/**
	 * The total is text like the other counts, so summing across projects requires parsing each
	 * value first.
	 */
	private String totalHouseNm_NewHouseBusiness;//总户数
	/**
	 * Area values carry no separate unit field, so any unit must already be part of the string or
	 * agreed outside this class.
	 */
	private String coveredArea_NewHouseBusiness;//项目占地
	private String floorArea_NewHouseBusiness;//建筑面积
	private String mainDoorPic_NewHouseBusiness;//主力户型图
	private String mainDoor_NewHouseBusiness;//主力户型
	/**
	 * The trailing note names an integer type, but the field is a String, so callers do the
	 * conversion themselves.
	 */
	private String mainDoorArea_NewHouseBusiness;//	MainDoorArea	integer	建筑面积
	private String picSand_Table_NewHouseBusiness;//沙盘图	PicSand_Table	String	图片地址
	private String sand_TableContent_NewHouseBusiness;//沙盘图简介	Sand_TableContent	String	简介
	private String picLocation_NewHouseBusiness;//位置图	PicLocation	String	路径
	private String location_rim_NewHouseBusiness;//周边及交通	Location_rim	String	文字内容
	/**
	 * The note gives decimal(18,6), but the value is stored as text:
	 * Double.parseDouble("30.500000") yields 30.5, while a null value makes parseDouble throw
	 * NullPointerException.
	 */
	private String location_lon_NewHouseBusiness;//经度	Location_lon	decimal(18,6)	经度
	private String location_lat_NewHouseBusiness;//纬度	Location_lat	decimal(18,6)	纬度
	/**
	 * Stored as text, which keeps leading zeros and separators that a numeric type would drop.
	 */
	private String tel_NewHouseBusiness;//联系电话	Tel	String
	private String statusID_NewHouseBusiness;//状态
	/**
	 * Not derived from the longitude and latitude fields, because the class never computes it. It
	 * holds only what setDistances was last given, or null.
	 */
	private String distances;
	/**
	 * Independent of pic and the other image fields; nothing here fills it from them.
	 */
	private String image3;
	
	
	public String getImage3() {
		return image3;
	}
	public void setImage3(String image3) {
		this.image3 = image3;
	}
	public String getDistances() {
		return distances;
	}
	public void setDistances(String distances) {
		this.distances = distances;
	}
	public String getId_NewHouseBusiness() {
		return id_NewHouseBusiness;
	}
	public void setId_NewHouseBusiness(String id_NewHouseBusiness) {
		this.id_NewHouseBusiness = id_NewHouseBusiness;
	}
	public String getPic_NewHouseBusiness() {
		return pic_NewHouseBusiness;
	}
	public void setPic_NewHouseBusiness(String pic_NewHouseBusiness) {
		this.pic_NewHouseBusiness = pic_NewHouseBusiness;
	}
	public String getName_NewHouseBusiness() {
		return name_NewHouseBusiness;
	}
	public void setName_NewHouseBusiness(String name_NewHouseBusiness) {
		this.name_NewHouseBusiness = name_NewHouseBusiness;
	}
	public String getStatus_NewHouseBusiness() {
		return status_NewHouseBusiness;
	}
	public void setStatus_NewHouseBusiness(String status_NewHouseBusiness) {
		this.status_NewHouseBusiness = status_NewHouseBusiness;
	}
	public String getLocation_NewHouseBusiness() {
		return location_NewHouseBusiness;
	}
	public void setLocation_NewHouseBusiness(String location_NewHouseBusiness) {
		this.location_NewHouseBusiness = location_NewHouseBusiness;
	}
	public String getPrice_NewHouseBusiness() {
		return price_NewHouseBusiness;
	}
	public void setPrice_NewHouseBusiness(String price_NewHouseBusiness) {
		this.price_NewHouseBusiness = price_NewHouseBusiness;
	}
	public String getPrice_MarketNewHouseBusiness() {
		return price_MarketNewHouseBusiness;
	}
	public void setPrice_MarketNewHouseBusiness(String price_MarketNewHouseBusiness) {
		this.price_MarketNewHouseBusiness = price_MarketNewHouseBusiness;
	}
	public String getAddress_NewHouseBusiness() {
		return address_NewHouseBusiness;
	}
	public void setAddress_NewHouseBusiness(String address_NewHouseBusiness) {
		this.address_NewHouseBusiness = address_NewHouseBusiness;
	}
	public String getFavorableTag_NewHouseBusiness() {
		return favorableTag_NewHouseBusiness;
	}
	public void setFavorableTag_NewHouseBusiness(
			String favorableTag_NewHouseBusiness) {
		this.favorableTag_NewHouseBusiness = favorableTag_NewHouseBusiness;
	}
	public String getFavorable_NewHouseBusiness() {
		return favorable_NewHouseBusiness;
	}
	public void setFavorable_NewHouseBusiness(String favorable_NewHouseBusiness) {
		this.favorable_NewHouseBusiness = favorable_NewHouseBusiness;
	}
	public String getPicNum_NewHouseBusiness() {
		return picNum_NewHouseBusiness;
	}
	public void setPicNum_NewHouseBusiness(String picNum_NewHouseBusiness) {
		this.picNum_NewHouseBusiness = picNum_NewHouseBusiness;
	}
	public String getAttentionNum_NewHouseBusiness() {
		return attentionNum_NewHouseBusiness;
	}
	public void setAttentionNum_NewHouseBusiness(
			String attentionNum_NewHouseBusiness) {
		this.attentionNum_NewHouseBusiness = attentionNum_NewHouseBusiness;
	}
	public String getApplyNum_NewHouseBusiness() {
		return applyNum_NewHouseBusiness;
	}
	public void setApplyNum_NewHouseBusiness(String applyNum_NewHouseBusiness) {
		this.applyNum_NewHouseBusiness = applyNum_NewHouseBusiness;
	}
	public String getApplyNumPriviNex_NewHouseBusiness() {
		return applyNumPriviNex_NewHouseBusiness;
	}
	public void setApplyNumPriviNex_NewHouseBusiness(
			String applyNumPriviNex_NewHouseBusiness) {
		this.applyNumPriviNex_NewHouseBusiness = applyNumPriviNex_NewHouseBusiness;
	}
	public String getTimeFinish_NewHouseBusiness() {
		return timeFinish_NewHouseBusiness;
	}
	public void setTimeFinish_NewHouseBusiness(String timeFinish_NewHouseBusiness) {
		this.timeFinish_NewHouseBusiness = timeFinish_NewHouseBusiness;
	}
	public String getType_NewHouseBusiness() {
		return type_NewHouseBusiness;
	}
	public void setType_NewHouseBusiness(String type_NewHouseBusiness) {
		this.type_NewHouseBusiness = type_NewHouseBusiness;
	}
	public String getUse_NewHouseBusiness() {
		return use_NewHouseBusiness;
	}
	public void setUse_NewHouseBusiness(String use_NewHouseBusiness) {
		this.use_NewHouseBusiness = use_NewHouseBusiness;
	}
	public String getDoorArea_NewHouseBusiness() {
		return doorArea_NewHouseBusiness;
	}
	public void setDoorArea_NewHouseBusiness(String doorArea_NewHouseBusiness) {
		this.doorArea_NewHouseBusiness = doorArea_NewHouseBusiness;
	}
	public String getDevelopers_NewHouseBusiness() {
		return developers_NewHouseBusiness;
	}
	public void setDevelopers_NewHouseBusiness(String developers_NewHouseBusiness) {
		this.developers_NewHouseBusiness = developers_NewHouseBusiness;
	}
	public String getAddressSales_NewHouseBusiness() {
		return addressSales_NewHouseBusiness;
	}
	public void setAddressSales_NewHouseBusiness(
			String addressSales_NewHouseBusiness) {
		this.addressSales_NewHouseBusiness = addressSales_NewHouseBusiness;
	}
	public String getTimeOpen_NewHouseBusiness() {
		return timeOpen_NewHouseBusiness;
	}
	public void setTimeOpen_NewHouseBusiness(String timeOpen_NewHouseBusiness) {
		this.timeOpen_NewHouseBusiness = timeOpen_NewHouseBusiness;
	}
	public String getTimeStay_NewHouseBusiness() {
		return timeStay_NewHouseBusiness;
	}
	public void setTimeStay_NewHouseBusiness(String timeStay_NewHouseBusiness) {
		this.timeStay_NewHouseBusiness = timeStay_NewHouseBusiness;
	}
	public String getCard_NewHouseBusiness() {
		return card_NewHouseBusiness;
	}
	public void setCard_NewHouseBusiness(String card_NewHouseBusiness) {
		this.card_NewHouseBusiness = card_NewHouseBusiness;
	}
	public String getVolumeFraction_NewHouseBusiness() {
		return volumeFraction_NewHouseBusiness;
	}
	public void setVolumeFraction_NewHouseBusiness(
			String volumeFraction_NewHouseBusiness) {
		this.volumeFraction_NewHouseBusiness = volumeFraction_NewHouseBusiness;
	}
	public String getGreeningRate_NewHouseBusiness() {
		return greeningRate_NewHouseBusiness;
	}
	public void setGreeningRate_NewHouseBusiness(
			String greeningRate_NewHouseBusiness) {
		this.greeningRate_NewHouseBusiness = greeningRate_NewHouseBusiness;
	}
	public String getTotalHouseNm_NewHouseBusiness() {
		return totalHouseNm_NewHouseBusiness;
	}
	public void setTotalHouseNm_NewHouseBusiness(
			String totalHouseNm_NewHouseBusiness) {
		this.totalHouseNm_NewHouseBusiness = totalHouseNm_NewHouseBusiness;
	}
	public String getCoveredArea_NewHouseBusiness() {
		return coveredArea_NewHouseBusiness;
	}
	public void setCoveredArea_NewHouseBusiness(String coveredArea_NewHouseBusiness) {
		this.coveredArea_NewHouseBusiness = coveredArea_NewHouseBusiness;
	}
	public String getFloorArea_NewHouseBusiness() {
		return floorArea_NewHouseBusiness;
	}
	public void setFloorArea_NewHouseBusiness(String floorArea_NewHouseBusiness) {
		this.floorArea_NewHouseBusiness = floorArea_NewHouseBusiness;
	}
	public String getMainDoorPic_NewHouseBusiness() {
		return mainDoorPic_NewHouseBusiness;
	}
	public void setMainDoorPic_NewHouseBusiness(String mainDoorPic_NewHouseBusiness) {
		this.mainDoorPic_NewHouseBusiness = mainDoorPic_NewHouseBusiness;
	}
	public String getMainDoor_NewHouseBusiness() {
		return mainDoor_NewHouseBusiness;
	}
	public void setMainDoor_NewHouseBusiness(String mainDoor_NewHouseBusiness) {
		this.mainDoor_NewHouseBusiness = mainDoor_NewHouseBusiness;
	}
	public String getMainDoorArea_NewHouseBusiness() {
		return mainDoorArea_NewHouseBusiness;
	}
	public void setMainDoorArea_NewHouseBusiness(
			String mainDoorArea_NewHouseBusiness) {
		this.mainDoorArea_NewHouseBusiness = mainDoorArea_NewHouseBusiness;
	}
	public String getPicSand_Table_NewHouseBusiness() {
		return picSand_Table_NewHouseBusiness;
	}
	public void setPicSand_Table_NewHouseBusiness(
			String picSand_Table_NewHouseBusiness) {
		this.picSand_Table_NewHouseBusiness = picSand_Table_NewHouseBusiness;
	}
	public String getSand_TableContent_NewHouseBusiness() {
		return sand_TableContent_NewHouseBusiness;
	}
	public void setSand_TableContent_NewHouseBusiness(
			String sand_TableContent_NewHouseBusiness) {
		this.sand_TableContent_NewHouseBusiness = sand_TableContent_NewHouseBusiness;
	}
	public String getPicLocation_NewHouseBusiness() {
		return picLocation_NewHouseBusiness;
	}
	public void setPicLocation_NewHouseBusiness(String picLocation_NewHouseBusiness) {
		this.picLocation_NewHouseBusiness = picLocation_NewHouseBusiness;
	}
	public String getLocation_rim_NewHouseBusiness() {
		return location_rim_NewHouseBusiness;
	}
	public void setLocation_rim_NewHouseBusiness(
			String location_rim_NewHouseBusiness) {
		this.location_rim_NewHouseBusiness = location_rim_NewHouseBusiness;
	}
	public String getLocation_lon_NewHouseBusiness() {
		return location_lon_NewHouseBusiness;
	}
	public void setLocation_lon_NewHouseBusiness(
			String location_lon_NewHouseBusiness) {
		this.location_lon_NewHouseBusiness = location_lon_NewHouseBusiness;
	}
	public String getLocation_lat_NewHouseBusiness() {
		return location_lat_NewHouseBusiness;
	}
	public void setLocation_lat_NewHouseBusiness(
			String location_lat_NewHouseBusiness) {
		this.location_lat_NewHouseBusiness = location_lat_NewHouseBusiness;
	}
	public String getTel_NewHouseBusiness() {
		return tel_NewHouseBusiness;
	}
	public void setTel_NewHouseBusiness(String tel_NewHouseBusiness) {
		this.tel_NewHouseBusiness = tel_NewHouseBusiness;
	}
	public String getStatusID_NewHouseBusiness() {
		return statusID_NewHouseBusiness;
	}
	public void setStatusID_NewHouseBusiness(String statusID_NewHouseBusiness) {
		this.statusID_NewHouseBusiness = statusID_NewHouseBusiness;
	}
	
	
	
}
