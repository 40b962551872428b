/*
 * Checked exception that wraps an EOFException from a server read.
 */
package food.company.util;

/**
 * 读取服务器返回数据时遇到EOF（连接提前断开）抛出的异常。
 */
public class FoodMyEOFException extends Exception {

	private static final long serialVersionUID = 3206719377914567261L;

	public FoodMyEOFException(String detailMessage, Throwable cause) {
		// The message is cause.toString(), or null without a cause; detailMessage is not used.
		super((cause == null ? null : cause.toString()), cause);
	}
}
