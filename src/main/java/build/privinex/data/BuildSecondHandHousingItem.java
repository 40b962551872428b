/*
 * Carries one listing as plain String fields, each with a getter and setter.
 * BuildSecondHandDao.insertSHData reads the getters into secondhand_table columns, and getSHList
 * rebuilds an item through the setters.
 */
package build.privinex.data;

/**
 * One rental or second-hand listing. The list screens get it from fastjson and the detail screens
 * fill it from their extras before saving it in secondhand_table. That table has no column for
 * image2, image3 or image4, so those are null on items read back from the database.
 */
public class BuildSecondHandHousingItem {
	/**
	 * Saved as SH_ID, which isHadValue checks together with a mark but DelSHData matches alone, so
	 * deleting a fid removes it under both the rent and secondhand marks.
	 */
	private String fid;
	private String title;
	private String structure;
	private String area;
	/**
	 * The DAO writes and reads it with string calls, so any numeric use needs parsing by the
	 * caller.
	 */
	private String price;
	private String address;
	private String image;
	private String image2;
	private String image3;
	private String image4;
	/**
	 * A separate field from image and image2 to image4, stored in its own SH_IMAGES column.
	 */
	private String images;
	private String use;
	private String floor;
	private String year;
	private String face;
	private String decoration;
	private String payment;
	/**
	 * Stored under PERIPHERY, the one column without the SH_ prefix; a rename on either side has
	 * to keep insertSHData and getSHList in step.
	 */
	private String periphery;
	/**
	 * Stored as SH_DECRIPTION, spelled that way in both DAO methods.
	 */
	private String description;
	private String tel;

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStructure() {
		return structure;
	}

	public void setStructure(String structure) {
		this.structure = structure;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImage2() {
		return image2;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}

	public String getImage3() {
		return image3;
	}

	public void setImage3(String image3) {
		this.image3 = image3;
	}

	public String getImage4() {
		return image4;
	}

	public void setImage4(String image4) {
		this.image4 = image4;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public String getUse() {
		return use;
	}

	public void setUse(String use) {
		this.use = use;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public String getDecoration() {
		return decoration;
	}

	public void setDecoration(String decoration) {
		this.decoration = decoration;
	}

	public String getPayment() {
		return payment;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public String getPeriphery() {
		return periphery;
	}

	public void setPeriphery(String periphery) {
		this.periphery = periphery;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
