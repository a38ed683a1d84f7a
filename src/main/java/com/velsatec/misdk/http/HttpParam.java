/*
 * Mutable, chainable description of one request: method, URL parts, query parameters, headers,
 * form fields, files, timeouts, response handler and callback. HttpThread and HttpCommon read it
 * when the request runs. getURL returns the URL given to setURL if any, otherwise assembles one
 * from scheme, host, port and the three path pieces plus the query parameters. Each setter returns
 * this so calls can be chained.
 */
package com.velsatec.misdk.http;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.message.BasicNameValuePair;

public class HttpParam {
	public static final int M_GET = 0;
	public static final int M_HEAD = 1;
	public static final int M_POST = 2;


    /**
     * Milliseconds, used for the connect, read and pool lease timeouts unless the public fields
     * below are changed.
     */
    public static final int DEFAULT_TIMEOUT = 30000;


	private int mMethod = M_GET;

	public String mScheme = "http";
	/**
	 * A port of -1 leaves the port out of the built URI.
	 */
	private int mPort = 8080;
	private String mHost = null;
	private String mPath = "/";
	private String mPrePath = "/webapp";//项目架构的前面的路径
	public String mProjectName = "/RlkAccount";
	private String mURL;

	/**
	 * Each list stays null until its first add call, and the getters return null rather than an
	 * empty list.
	 */
	private List<NameValuePair> mHeaders = null;
	private List<NameValuePair> mParams = null;
	private List<NameValuePair> mForms = null;
	private List<NameValuePair> mFiles = null;

	private HttpResponseHandler mHttpResponseHandler;

	private HttpCallback mHttpCallback;

	public int mConnectTimeout = DEFAULT_TIMEOUT;
	public int mReadTimeout = DEFAULT_TIMEOUT;
	public int mRequestTimeout = DEFAULT_TIMEOUT;


	public HttpParam setmPrePath(String mPrePath) {
		this.mPrePath = mPrePath;
		return this;
	}

	public HttpParam setResponseHandler(
			HttpResponseHandler aHttpResponseHandler) {
		mHttpResponseHandler = aHttpResponseHandler;
		return this;
	}

	public HttpParam setCallback(HttpCallback aHttpCallback) {
		mHttpCallback = aHttpCallback;
		return this;
	}

	public HttpParam setURL(String aURL) {
		mURL = aURL;
		return this;
	}


	public HttpParam setProjectName(String mProjectName) {
		this.mProjectName = mProjectName;
		return this;
	}

	public HttpParam setMethod(int aMethod) {
		mMethod = aMethod;
		return this;
	}

	public HttpParam setScheme(String aScheme) {
		mScheme = aScheme;
		return this;
	}

	public HttpParam setHost(String aHost) {
		mHost = aHost;
		return this;
	}

	public HttpParam setPort(int aPort) {
		mPort = aPort;
		return this;
	}

	public HttpParam setPath(String aPath) {
		mPath = aPath;
		return this;
	}

	public HttpParam addParam(String aName, String aValue) {
		if (mParams == null) {
			mParams = new ArrayList<NameValuePair>();
		}
		mParams.add(new BasicNameValuePair(aName, aValue));
		return this;
	}

	/**
	 * The first header added also inserts User-Client: Android ahead of it, so any param with
	 * headers sends that one too; without an addHeader call no headers are sent.
	 */
	public HttpParam addHeader(String aName, String aValue) {
		if (mHeaders == null) {
			mHeaders = new ArrayList<NameValuePair>();
			mHeaders.add(new BasicNameValuePair("User-Client",
					"Android"));
		}
		mHeaders.add(new BasicNameValuePair(aName, aValue));
		return this;
	}

	public HttpParam addForm(String aName, String aValue) {
		if (mForms == null) {
			mForms = new ArrayList<NameValuePair>();
		}
		mForms.add(new BasicNameValuePair(aName, aValue));
		return this;
	}

	/**
	 * The value is a local file path, which doPost sends as a file part.
	 */
	public HttpParam addFile(String aName, String aValue) {
		if (mFiles == null) {
			mFiles = new ArrayList<NameValuePair>();
		}
		mFiles.add(new BasicNameValuePair(aName, aValue));
		return this;
	}

	public HttpResponseHandler getResponseHandler() {
		return mHttpResponseHandler;
	}

	public HttpCallback getHttpCallback() {
		return mHttpCallback;
	}

	public int getMethod() {
		return mMethod;
	}

	/**
	 * An explicit URL takes precedence, and the query params from addParam are then not appended
	 * to it.
	 */
	public String getURL() {
		if (mURL != null) {
			return mURL;
		}
		URI lURI = getURI();
		if (lURI != null) {
			return lURI.toString();
		}
		return null;
	}

	public URI getURI() {
		if (mHost != null) {
			URIBuilder lUriBuilder;
			if (mPort==-1){
				lUriBuilder=new URIBuilder().setScheme(mScheme).setHost(mHost).setPath(mPrePath + mProjectName + mPath);
			}else {
                lUriBuilder = new URIBuilder().setScheme(mScheme).setPort(mPort).setHost(mHost).setPath(mPrePath + mProjectName + mPath);
            }
			if (lUriBuilder != null) {
				if (mParams != null) {
					for (NameValuePair lNameValuePair : mParams) {
						lUriBuilder.addParameter(lNameValuePair.getName(),
								lNameValuePair.getValue());
					}
				}
				try {
					return lUriBuilder.build();
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	public String getmPrePath() {
		return mPrePath;
	}

	public List<NameValuePair> getHeaders() {
		return mHeaders;
	}

	public List<NameValuePair> getForms() {
		return mForms;
	}

	public List<NameValuePair> getParams() {
		return mParams;
	}

	public List<NameValuePair> getFiles() {
		return mFiles;
	}

}
