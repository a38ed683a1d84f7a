/*
 * Pairs authentication info with configuration info, both set once in the constructor; there are
 * no setters, so changing either means building a new InitData.
 */
package com.transsion.tecnospot.model.beans;

import com.transsion.tecnospot.client.httprequest.AuthenticationInfo;

public class InitData {

	private AuthenticationInfo authenticationInfo;
	private ConfigurationInfo configurationInfo;

	public InitData(AuthenticationInfo authenticationInfo,
			ConfigurationInfo configurationInfo) {
		super();
		this.authenticationInfo = authenticationInfo;
		this.configurationInfo = configurationInfo;
	}

	public AuthenticationInfo getAuthenticationInfo() {
		return authenticationInfo;
	}

	public ConfigurationInfo getConfigurationInfo() {
		return configurationInfo;
	}
	
	
}
