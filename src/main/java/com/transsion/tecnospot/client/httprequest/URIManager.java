/*
 * Builds request URLs of the form base + "/api.php?" with method and version parameters. For
 * signed requests it also adds client id, access token and a signature from the
 * IServerRequestSigner, placed before the caller's own parameters.
 */
package com.transsion.tecnospot.client.httprequest;

import com.transsion.tecnospot.server.requests.IServerRequestSigner;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class URIManager {

	private static String API_URL_COMPONENT = "/api.php?";
	private static String API_METHOD_PARAMETER_NAME = "api_m";
	private static String API_VERSION_PARAMETER_NAME = "api_v";
	private static String API_CLIENT_ID_PARAMETER_NAME = "api_c";
	private static String API_ACCESS_TOKEN_PARAMETER_NAME = "api_s";
	private static String API_SIGNATURE_PARAMETER_NAME = "api_sig";
	private static final String EQUAL = "=";
	private static final String AMP = "&";
	
	private String apiVersion;
	private String baseServerURL;
	private IServerRequestSigner signer;

	public URIManager(String baseServerURL, String apiVersion, IServerRequestSigner signer) {
		this.baseServerURL = baseServerURL;
		this.apiVersion = apiVersion;
		this.signer = signer;
	}

	public String buildFullURL(String method,
			AuthenticationInfo authenticationInfo, List params) {
		StringBuilder url = new StringBuilder();

		url.append(this.baseServerURL);
		
		url.append(API_URL_COMPONENT); // '/api.php?'
		url.append(API_METHOD_PARAMETER_NAME).append(EQUAL).append(method); // api_m=<method>
		url.append(AMP).append(API_VERSION_PARAMETER_NAME).append(EQUAL).append(this.apiVersion); // api_v=<version>

		String signature = null;
		if (authenticationInfo != null) {
			// The signature is computed from the method, the params list and the credentials, not
			// from the URL text built so far.
			signature = this.signer.getServerRequestSignature(method, params, authenticationInfo);
			url.append(AMP).append(API_CLIENT_ID_PARAMETER_NAME).append(EQUAL).append(authenticationInfo.getApiClientId()); // api_c
			url.append(AMP).append(API_ACCESS_TOKEN_PARAMETER_NAME).append(EQUAL).append(authenticationInfo.getApiAccessToken()); // api_s
			url.append(AMP).append(API_SIGNATURE_PARAMETER_NAME).append(EQUAL).append(signature); // api_sig
		}
		
		if (params != null) {
			for (BasicNameValuePair nvp : (List<BasicNameValuePair>) params) {
				// Names and values are appended as given, with no URL encoding, so callers must
				// pass text that is already encoded; a null list adds nothing.
				url.append(AMP).append(nvp.getName()).append(EQUAL).append(nvp.getValue());
			}
		}
		
		return url.toString();
	}
	
	public String buildFullURL(String method,
			List params){
		// The cast selects the three-argument overload and yields an unsigned URL.
		return buildFullURL(method, (AuthenticationInfo)null, params);
	}
}
