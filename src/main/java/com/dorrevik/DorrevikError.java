/*
 * Immutable pair of a numeric failure code and its message, read back only through the two
 * getters.
 */
package com.dorrevik;

public class DorrevikError {
	private final int mErrorCode;
	private final String mErrorMessage;

	public DorrevikError(int errorCode, String errorMessage) {
		mErrorCode = errorCode;
		mErrorMessage = errorMessage;
	}

	public int getMErrorCode() { return mErrorCode; }
	public String getMErrorMessage() { return mErrorMessage; }
}
