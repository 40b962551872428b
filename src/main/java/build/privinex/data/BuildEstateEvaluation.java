/*
 * Holds one building's evaluation as flat String fields, each with a getter and setter and no
 * other logic. The fields fall into a header (id, name, price, phone, developers, address), five
 * sections that each pair a title and content with image slots, and two rows of five fixed slots
 * for advantages and shortcomings. Nothing is computed or checked here, so whatever a setter
 * receives, null included, is exactly what its getter returns.
 */
package build.privinex.data;

/**
 * Expert evaluation of one building (c=fangchan_loupan&a=getEvaluation). The list call fills only
 * lid, lname, price and projectImage; the detail call fills every field. Text and image fields
 * hold "暂无" when the server has no value.
 */
public class BuildEstateEvaluation {
	/**
	 * No field has a default, so on an item only the list call filled, every field except the four
	 * it sets reads as null rather than "暂无", and code that may show such an item has to handle
	 * both.
	 */
	private String lid;
	private String lname;
	/**
	 * Kept as text, not a number; since it can be "暂无", any code that needs a numeric price has to
	 * test for that before parsing.
	 */
	private String price;
	private String tel;
	private String developers;
	private String address;
	/**
	 * The plan section is the only one with an extra text field, planDeveloping, and it has a
	 * single unnumbered image slot.
	 */
	private String planTitle;
	private String planContent;
	private String planDeveloping;
	private String planImage;
	/**
	 * The project section has one unnumbered image plus three numbered ones, the same pattern the
	 * traffic section uses.
	 */
	private String projectTitle;
	private String projectContent;
	private String projectImage;
	private String projectImage1;
	private String projectImage2;
	private String projectImage3;
	/**
	 * None of the traffic fields is filled by the list call, so on a list item they are all null.
	 */
	private String trafficTitle;
	private String trafficContent;
	private String trafficImage;
	private String trafficImage1;
	private String trafficImage2;
	private String trafficImage3;
	/**
	 * The supporting and apartment sections have no unnumbered image, only numbered slots 1 to 3.
	 */
	private String supportingTitle;
	private String supportingContent;
	private String supportingImage1;
	private String supportingImage2;
	private String supportingImage3;
	private String apartmentTitle;
	private String apartmentContent;
	private String apartmentImage1;
	private String apartmentImage2;
	private String apartmentImage3;
	/**
	 * Five fixed slots rather than a list: a sixth advantage needs a new field with its getter and
	 * setter, and an unused slot carries whatever the server sent for it.
	 */
	private String advantage1;
	private String advantage2;
	private String advantage3;
	private String advantage4;
	private String advantage5;
	/**
	 * Mirrors the advantage slots one for one, with the same limit of five.
	 */
	private String shortcoming1;
	private String shortcoming2;
	private String shortcoming3;
	private String shortcoming4;
	private String shortcoming5;

	/**
	 * Like every getter here, returns the field as stored, with no null-to-"暂无" mapping of the
	 * kind BuildEventsBussinessItem.getStatus applies.
	 */
	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public String getLname() {
		return lname;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getDevelopers() {
		return developers;
	}

	public void setDevelopers(String developers) {
		this.developers = developers;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPlanTitle() {
		return planTitle;
	}

	public void setPlanTitle(String planTitle) {
		this.planTitle = planTitle;
	}

	public String getPlanContent() {
		return planContent;
	}

	public void setPlanContent(String planContent) {
		this.planContent = planContent;
	}

	public String getPlanDeveloping() {
		return planDeveloping;
	}

	public void setPlanDeveloping(String planDeveloping) {
		this.planDeveloping = planDeveloping;
	}

	public String getPlanImage() {
		return planImage;
	}

	public void setPlanImage(String planImage) {
		this.planImage = planImage;
	}

	public String getProjectTitle() {
		return projectTitle;
	}

	public void setProjectTitle(String projectTitle) {
		this.projectTitle = projectTitle;
	}

	public String getProjectContent() {
		return projectContent;
	}

	public void setProjectContent(String projectContent) {
		this.projectContent = projectContent;
	}

	/**
	 * On an item from the list call, this is the only image getter with a value; projectImage1 to
	 * projectImage3 and every other image getter return null.
	 */
	public String getProjectImage() {
		return projectImage;
	}

	public void setProjectImage(String projectImage) {
		this.projectImage = projectImage;
	}

	public String getProjectImage1() {
		return projectImage1;
	}

	public void setProjectImage1(String projectImage1) {
		this.projectImage1 = projectImage1;
	}

	public String getProjectImage2() {
		return projectImage2;
	}

	public void setProjectImage2(String projectImage2) {
		this.projectImage2 = projectImage2;
	}

	public String getProjectImage3() {
		return projectImage3;
	}

	public void setProjectImage3(String projectImage3) {
		this.projectImage3 = projectImage3;
	}

	public String getTrafficTitle() {
		return trafficTitle;
	}

	public void setTrafficTitle(String trafficTitle) {
		this.trafficTitle = trafficTitle;
	}

	public String getTrafficContent() {
		return trafficContent;
	}

	public void setTrafficContent(String trafficContent) {
		this.trafficContent = trafficContent;
	}

	public String getTrafficImage() {
		return trafficImage;
	}

	public void setTrafficImage(String trafficImage) {
		this.trafficImage = trafficImage;
	}

	public String getTrafficImage1() {
		return trafficImage1;
	}

	public void setTrafficImage1(String trafficImage1) {
		this.trafficImage1 = trafficImage1;
	}

	public String getTrafficImage2() {
		return trafficImage2;
	}

	public void setTrafficImage2(String trafficImage2) {
		this.trafficImage2 = trafficImage2;
	}

	public String getTrafficImage3() {
		return trafficImage3;
	}

	public void setTrafficImage3(String trafficImage3) {
		this.trafficImage3 = trafficImage3;
	}

	public String getSupportingTitle() {
		return supportingTitle;
	}

	public void setSupportingTitle(String supportingTitle) {
		this.supportingTitle = supportingTitle;
	}

	public String getSupportingContent() {
		return supportingContent;
	}

	public void setSupportingContent(String supportingContent) {
		this.supportingContent = supportingContent;
	}

	public String getSupportingImage1() {
		return supportingImage1;
	}

	public void setSupportingImage1(String supportingImage1) {
		this.supportingImage1 = supportingImage1;
	}

	public String getSupportingImage2() {
		return supportingImage2;
	}

	public void setSupportingImage2(String supportingImage2) {
		this.supportingImage2 = supportingImage2;
	}

	public String getSupportingImage3() {
		return supportingImage3;
	}

	public void setSupportingImage3(String supportingImage3) {
		this.supportingImage3 = supportingImage3;
	}

	public String getApartmentTitle() {
		return apartmentTitle;
	}

	public void setApartmentTitle(String apartmentTitle) {
		this.apartmentTitle = apartmentTitle;
	}

	public String getApartmentContent() {
		return apartmentContent;
	}

	public void setApartmentContent(String apartmentContent) {
		this.apartmentContent = apartmentContent;
	}

	public String getApartmentImage1() {
		return apartmentImage1;
	}

	public void setApartmentImage1(String apartmentImage1) {
		this.apartmentImage1 = apartmentImage1;
	}

	public String getApartmentImage2() {
		return apartmentImage2;
	}

	public void setApartmentImage2(String apartmentImage2) {
		this.apartmentImage2 = apartmentImage2;
	}

	public String getApartmentImage3() {
		return apartmentImage3;
	}

	public void setApartmentImage3(String apartmentImage3) {
		this.apartmentImage3 = apartmentImage3;
	}

	/**
	 * Slots are read by number; nothing here moves later slots forward when an earlier one is "暂无"
	 * or null.
	 */
	public String getAdvantage1() {
		return advantage1;
	}

	public void setAdvantage1(String advantage1) {
		this.advantage1 = advantage1;
	}

	public String getAdvantage2() {
		return advantage2;
	}

	public void setAdvantage2(String advantage2) {
		this.advantage2 = advantage2;
	}

	public String getAdvantage3() {
		return advantage3;
	}

	public void setAdvantage3(String advantage3) {
		this.advantage3 = advantage3;
	}

	public String getAdvantage4() {
		return advantage4;
	}

	public void setAdvantage4(String advantage4) {
		this.advantage4 = advantage4;
	}

	public String getAdvantage5() {
		return advantage5;
	}

	public void setAdvantage5(String advantage5) {
		this.advantage5 = advantage5;
	}

	public String getShortcoming1() {
		return shortcoming1;
	}

	public void setShortcoming1(String shortcoming1) {
		this.shortcoming1 = shortcoming1;
	}

	public String getShortcoming2() {
		return shortcoming2;
	}

	public void setShortcoming2(String shortcoming2) {
		this.shortcoming2 = shortcoming2;
	}

	public String getShortcoming3() {
		return shortcoming3;
	}

	public void setShortcoming3(String shortcoming3) {
		this.shortcoming3 = shortcoming3;
	}

	public String getShortcoming4() {
		return shortcoming4;
	}

	public void setShortcoming4(String shortcoming4) {
		this.shortcoming4 = shortcoming4;
	}

	public String getShortcoming5() {
		return shortcoming5;
	}

	public void setShortcoming5(String shortcoming5) {
		this.shortcoming5 = shortcoming5;
	}
}
