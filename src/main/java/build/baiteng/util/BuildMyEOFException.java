/*
 * A checked exception that BuildingNewsActivity catches around its network calls.
 */
package build.baiteng.util;

/**
 * 网络读取中途断开(EOFException)时抛出，由调用者提示。
 */
public class BuildMyEOFException extends Exception {

	private static final long serialVersionUID = -4617258350131468562L;

	public BuildMyEOFException(String detailMessage, Throwable cause) {
		// The message comes from cause.toString(), or is null when there is no cause.
		super((cause == null ? null : cause.toString()), cause);
	}
}
