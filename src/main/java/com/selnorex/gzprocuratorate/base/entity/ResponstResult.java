/*
 * Serves as the envelope for server replies: a status flag, an error code with a message, an
 * untyped payload and a total count, plus getters, setters and a toString for logging.
 */
package com.selnorex.gzprocuratorate.base.entity;

/**
 * 服务器每次应答的外层：{status, errorCode, message, data, total}
 */
public class ResponstResult {
	/**
	 * This is the status value that counts as success. Submit_BookingFragment compares getStatus()
	 * with the literal 1 instead of this constant.
	 */
	public static final int STATUS_ONE = 1;
	public static final int ERRORCODE_403 = 403;
	public static final int ERRORCODE_404 = 404;
	public static final int ERRORCODE_500 = 500;
	public static final int ERRORCODE_501 = 501;

	private int status;
	private int errorCode;
	private String message;
	private Object data;
	private int total;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public String toString() {
		return "ResponstResult{status=" + status + ", errorCode=" + errorCode + ", message='" + message
				+ "', data=" + data + ", total=" + total + '}';
	}
}
