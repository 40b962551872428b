/*
 * Checked exception; the cause constructor uses the cause's toString as its message, or null when
 * no cause is given.
 */
package com.privinex.utils.exception;

public class MyEOFException extends Exception {

	private static final long serialVersionUID = -8434944469370273000L;

	public MyEOFException()
    {
    }


    public MyEOFException(String detailMessage) {
        super(detailMessage);
    }


    public MyEOFException(String detailMessage, Throwable cause) {
    	super((cause == null ? null : cause.toString()), cause);
    }
	
}
