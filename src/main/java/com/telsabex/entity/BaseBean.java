/*
 * Base for response beans: a ret code and a msg text.
 */
package com.telsabex.entity;

public class BaseBean {
	protected String ret;
	protected String msg;

	public int getStatus() {
		// Integer.valueOf throws NumberFormatException when ret is null or is not a decimal
		// integer; for example "1" gives 1 but "ok" throws, and the result is unboxed to int.
		return Integer.valueOf(ret);
	}

	public String getMessage() {
		return msg;
	}
}
