/*
 * Base class for the thread moderation requests (close, open, spam, stick, unapprove); its builder
 * turns thread ids into tlist form fields.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class InlinemodThreadServerRequest extends ServerRequest {
	
	public InlinemodThreadServerRequest(String apiMethod, HTTPMethod method) {
		super(apiMethod, method);
	}
	
	/**
	 * Builds one field per id, so ["7", "9"] gives tlist[7]=1 and tlist[9]=1; duplicates repeat
	 * the field, and an empty list sends none.
	 */
	public static ServerRequestParams createServerRequestParams(List<String> threadsIds){
		List parameters = new ArrayList();
		for (String threadId:threadsIds){
			parameters.add(new BasicNameValuePair("tlist["+threadId+"]", "1"));
		}
		return new ServerRequestParams((List) null, parameters, (Map) null);
	}
}
