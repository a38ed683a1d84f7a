/*
 * Holds the client id, access token, secret and session that RequestHelper copies for each signed
 * request and passes to URIManager and the request signer. Client id and secret are fixed at
 * construction, while the token and session can be replaced through setters.
 */
package com.transsion.tecnospot.client.httprequest;

/**
 * 封装签名所需的相关参数
 *
 */
public class AuthenticationInfo {

	private String apiClientId;
	private String apiAccessToken;
	private String secret;
	private String session;
	
	
	public AuthenticationInfo(String apiClientId, String apiAccessToken, String secret, String session) {
		this.apiClientId = apiClientId;
		this.apiAccessToken = apiAccessToken;
		this.secret = secret;
		this.session = session;
	}
	
	public String getApiAccessToken() {
		return apiAccessToken;
	}

	public String getApiClientId() {
		return apiClientId;
	}

	public String getSecret() {
		return secret;
	}
	
	public String getSession() {
		return session;
	}	

	public void setApiAccessToken(String apiAccessToken) {
		this.apiAccessToken = apiAccessToken;
	}
	
	public void setSession(String session) {
		this.session = session;
	}
	
	@Override
	public String toString() {
		// Lists client id, token and secret, but not session.
		return "AuthenticationInfo [apiClientId=" + apiClientId
				+ ", apiAccessToken=" + apiAccessToken + ", secret=" + secret
				+ "]";
	}
	
	
	
}
