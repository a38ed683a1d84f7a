/*
 * Converts a subscription listing reply into a ViewSubscriptionResponse by walking response, then
 * HTML, then threadbits, and passing the threadbits value to JsonUtil.optModelObjectList with
 * SubscriptionBasicContentItemFactory. A null reply gives null. If any level on that path is
 * missing, null or not an object, the result is an empty response with threadbits unset.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.ViewSubscriptionResponse;

import org.json.JSONObject;

public class ViewSubscriptionResponseFactory implements ModelFactory{
	
	private static final String RESPONSE_JSON_FIELD = "response";
	
	private static final String HTML_JSON_FIELD = "HTML";
	
	private static final String THREADBITS_JSON_FIELD = "threadbits";
	
	private static ViewSubscriptionResponseFactory factory = new ViewSubscriptionResponseFactory();

	public static ViewSubscriptionResponseFactory getFactory() {
		return factory;
	}
	@Override
	public ViewSubscriptionResponse create(JSONObject response) {
		ViewSubscriptionResponse subsResponse = null;
		if ( response != null ) {
			subsResponse = new ViewSubscriptionResponse();
			// Extract contents
			if ( !response.isNull(RESPONSE_JSON_FIELD) ) {
				JSONObject responseObj = response.optJSONObject(RESPONSE_JSON_FIELD);
				// optJSONObject returns null for a value that is not an object, so this check and
				// the one on HTML end the walk instead of failing.
				if ( responseObj != null ) {
					if ( !responseObj.isNull(HTML_JSON_FIELD) ) {
						JSONObject htmlObj = responseObj.optJSONObject(HTML_JSON_FIELD);
						if ( htmlObj != null ) {
							if ( !htmlObj.isNull(THREADBITS_JSON_FIELD) ) {
								subsResponse.setThreadbits(JsonUtil.optModelObjectList(htmlObj.opt(THREADBITS_JSON_FIELD), 
										SubscriptionBasicContentItemFactory.getFactory()));
							}
						}
					}
				}
			}
		}
		return subsResponse;
	}
}
