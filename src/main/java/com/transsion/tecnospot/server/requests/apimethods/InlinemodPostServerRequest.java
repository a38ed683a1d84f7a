/*
 * Base class for post moderation requests; its builder turns post ids into the plist form fields
 * used by the unapprove-posts and unapprove-attachments requests.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class InlinemodPostServerRequest extends ServerRequest {
	
	public InlinemodPostServerRequest(String apiMethod, HTTPMethod method) {
		super(apiMethod, method);
	}
	
	/**
	 * Each id becomes its own field, so ["4", "9"] gives plist[4]=1 and plist[9]=1, and an empty
	 * list sends no fields.
	 */
	public static ServerRequestParams createServerRequestParams(List<String> postsIds){
		List parameters = new ArrayList();
		for (String postId:postsIds){
			parameters.add(new BasicNameValuePair("plist["+postId+"]", "1"));
		}
		return new ServerRequestParams((List) null, parameters, (Map) null);
	}
}
