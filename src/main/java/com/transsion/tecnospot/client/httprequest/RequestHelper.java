/*
 * Sends API requests to one server. The constructor fixes the base URL, API version and key,
 * builds a ServerRequestSigner from the key, and builds a URIManager around both. Credentials
 * (client id, token, secret, session) are set afterwards through setters and copied into a fresh
 * AuthenticationInfo each time a signed URL is built or a response signature is checked, so they
 * must be set before signed calls. Every call makes a new HTTPRequest, sends it, reads the body
 * only on HTTP 200, optionally verifies the response signature, and returns the code and body in a
 * RequestResponse.
 */
package com.transsion.tecnospot.client.httprequest;

import com.transsion.tecnospot.server.requests.IServerRequestSigner;
import com.transsion.tecnospot.server.requests.ServerRequestSigner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

public class RequestHelper {

	/**
	 * Response header that carries the server's signature over the body.
	 */
	private static final String HEADER_AUTHORIZATION = "Authorization";
	private String baseServerURL;
	private String apiVersion;
	private String apiKey;
	private String apiClientId;
	private String apiAccessToken;
	private IServerRequestSigner serverRequestSigner;
	private URIManager uriManager;
	private String secret;
	private String session; 
	
	public RequestHelper(String baseServerURL, String apiVersion, String apiKey) {
		this.baseServerURL = baseServerURL;
		this.apiVersion = apiVersion;
		this.apiKey = apiKey;
		
		this.serverRequestSigner = new ServerRequestSigner(this.apiKey);
		this.uriManager = new URIManager(this.baseServerURL, this.apiVersion, this.serverRequestSigner);
	}
	
	/**
	 * Built anew on every call, so a setter change applies to the next request; fields never set
	 * are passed as null.
	 */
	private AuthenticationInfo getAuthenticationInfo(){
		return new AuthenticationInfo(this.apiClientId, this.apiAccessToken, this.secret, this.session);
	}
	
	
	/**
	 * When signed is false, the null AuthenticationInfo makes URIManager add no client id, token
	 * or signature to the URL.
	 */
	private String getFullRequestUrl(String method, List params, boolean signed) {
        AuthenticationInfo authenticationInfo = null;
        if (signed) {
            authenticationInfo = getAuthenticationInfo();
        }
        return uriManager.buildFullURL(method, authenticationInfo, params);
	}
	
	private RequestResponse sendRequest(
			final String method, 
			final List params, 
			final List postParams,
			final List headers, 
			final boolean signed, 
			final boolean checkFromResponse)
            throws IOException, InvalidResponseSignatureException {
		
		// Only params go into the URL and the signature; postParams travel in the body and are not
		// signed here.
		String requestURL = getFullRequestUrl(method, params, signed);
        IHTTPRequest httpRequest = new HTTPRequest();
		
		// A non-empty postParams list makes the request a form POST; a null or empty list gives a
		// GET that carries only the URL.
		if (postParams != null && postParams.size() > 0) {
			httpRequest.sendPostRequest(requestURL, postParams, headers);
		} else {
			httpRequest.sendGetRequest(requestURL, headers);
		}
        int code = httpRequest.getResponseCode();
        String message = null;
		// Any other status, including 0 when nothing was received, leaves message null and skips
		// the signature check, so callers must inspect the code.
		if (HttpURLConnection.HTTP_OK == code) {
			message = httpRequest.getResponseMessage();
			if (checkFromResponse) {
				String signature = httpRequest.getHeader(HEADER_AUTHORIZATION);
				// The check uses the body just read and the current credentials; a mismatch throws
				// instead of returning the response.
				if (!serverRequestSigner.checkServerResponseSignature(message, signature,getAuthenticationInfo())) {
					throw new InvalidResponseSignatureException(
                            "Invalid response signature");
				}
			}
		}
		return new RequestResponse(code, message);
	}

	public String getApiAccessToken() {
		return apiAccessToken;
	}

	public String getApiClientId() {
		return apiClientId;
	}

	public String getApiKey() {
		return apiKey;
	}

	public String getApiVersion() {
		return apiVersion;
	}

	public String getBaseServerURL() {
		return baseServerURL;
	}
	
	public String getSecret() {
		return secret;
	}
	
	public String getSession() {
		return session;
	}

	/**
	 * POST带文件的签名请求
	 */
	public RequestResponse sendSignedPostFileRequest(
			final String method,
			final String filePath,
			final String fileFormName,
			final List params,
			final List postParams,
			final List headers,
			final boolean checkFromResponse)
            throws IOException, InvalidResponseSignatureException {

		// Always signed: the file and postParams form the multipart body, while params go into the
		// signed URL.
		String requestURL = getFullRequestUrl(method, params, true);
        String message = null;
        IHTTPRequest httpRequest = new HTTPRequest();
		httpRequest.sendPostFileRequest(requestURL, filePath, fileFormName, postParams, headers);
        int code = httpRequest.getResponseCode();
		if (HttpURLConnection.HTTP_OK == code) {
			message = httpRequest.getResponseMessage();
			if (checkFromResponse) {
				String signature = httpRequest.getHeader(HEADER_AUTHORIZATION);
				if (!serverRequestSigner.checkServerResponseSignature(message, signature,getAuthenticationInfo())) {
					throw new InvalidResponseSignatureException(
							"Invalid response signature");
				}
			}
		}
		return new RequestResponse(code, message);
	}

	public RequestResponse sendSignedRequest(
			final String method, 
			final List params, 
			final List postParams,
			final List headers, 
			final boolean checkFromResponse)
            throws IOException, InvalidResponseSignatureException {
		return sendRequest(method, params, postParams, headers, true,
				checkFromResponse);
	}

	public RequestResponse sendSignedRequest(
			final String method, 
			final List params, 
			final List headers, 
			final boolean checkFromResponse)
            throws IOException, InvalidResponseSignatureException {
		// Same as the overload above but with no body, so it always sends a GET.
		return sendRequest(method, params, null, headers, true,
				checkFromResponse);
	}

	public RequestResponse sendUnsignedRequest(
			final String method, 
			final List params, 
			final List postParams,
			final List headers)
            throws IOException, InvalidResponseSignatureException {
		// Neither signs the URL nor checks the response signature.
		return sendRequest(method, params, postParams, headers, false,false);
	}

	public void setApiAccessToken(String apiAccessToken) {
		this.apiAccessToken = apiAccessToken;
	}

	public void setApiClientId(String apiClientId) {
		this.apiClientId = apiClientId;
	}
	
	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void setSession(String session) {
		this.session = session;
	}

	// ----------------------------------------------------------- Inner class
	// to wrap the results

	public static class RequestResponse {
		/**
		 * HTTP status, or 0 if no response arrived; message holds the body only when the code was
		 * 200 and is null otherwise.
		 */
		private int code;
		private String message;

		public RequestResponse(int code, String message) {
			super();
			this.code = code;
			this.message = message;
		}

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}

	}
}
