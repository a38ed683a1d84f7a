package com.transsion.tecnospot.client.httprequest;

/**
 * One named request parameter or header.
 */
public interface NameValuePair {

	String getName();

	String getValue();
}
