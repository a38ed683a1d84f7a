/*
 * Carries the outcome of one request from the worker thread to the callback: mErrorNo holds EN_OK
 * or one of the negative EN_ codes, next to an optional status, code, message and result object.
 */
package com.velsatec.misdk.http;

public class HttpResult {
	public static final int EN_OK = 0;
	public static final int EN_NULL_RESPONSE = -1;
	public static final int EN_ERROR = -2;
	public static final int EN_JSON_ERROR = -3;
	public static final int EN_NULL_CONTENT = -4;
	public static final int EN_SEVER_ERROR = -5;
	public static final int EN_DOWNLOAD_ERROR = -6;

	public static final int EN_NO_NETWORK = -7;
	
	public static final int EN_LOGOUT = -8;

	public static final int EN_IMAGE_ERROR = -9;

	/**
	 * Used as Message.what by HttpThread and matched by HttpHelper's handler, so both sides must
	 * use this constant.
	 */
	public static final int MSG_HTTP_RESULT= 3743829;


	public int mErrorNo = 0;

	private String code;

	public int getStatus() {
		return status;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	private int status;



	private String mMessage;


	private Object mResultObject;

	/**
	 * Set by HttpThread just before posting, so HttpHelper's handler knows which callback to
	 * invoke.
	 */
	public HttpCallback mHttpCallback;

	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String mMessage) {
		this.mMessage = mMessage;
	}

	public Object getResultObject() {
		return mResultObject;
	}

	public HttpResult setResultObject(Object aResultObject) {
		mResultObject = aResultObject;
		return this;
	}




}
