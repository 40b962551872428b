/*
 * Holds one code-check result. VerificationParser builds it with fastjson through these setters,
 * so the property names must match the JSON keys. status stays a string, such as "1" or "4".
 */
package food.company.entity;

/**
 * 团购码验证结果：status 1已验证 2未使用 3已使用 4团购码错误。
 */
public class Verification {
	private String status = "";
	private String name = "";
	private String price = "";
	private String useTime = "";

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getUseTime() {
		return useTime;
	}

	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}
}
