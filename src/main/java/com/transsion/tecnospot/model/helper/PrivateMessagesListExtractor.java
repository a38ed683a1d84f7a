/*
 * Returns the message list from a paginated PrivateMessageListResponse; a null response or a null
 * body gives null, which callers must treat as no list.
 */
package com.transsion.tecnospot.model.helper;

import com.transsion.tecnospot.model.beans.PrivateMessageListResponse;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;

import java.util.List;

/**
 * 
 * This implementation extracts the message list from the private message response
 *
 */
public class PrivateMessagesListExtractor implements ListExtractor{

	@SuppressWarnings({ "rawtypes" })
	@Override
	public List getList(PaginableServerResponse response) {
		List result = null;
		
		if (response != null){
			// The cast throws ClassCastException if the body is not a PrivateMessageListResponse.
			PrivateMessageListResponse responseBody = (PrivateMessageListResponse) response.getResponseContent();
			
			if (responseBody != null) {
				result =  responseBody.getMessagelistbits();
			}
		}
		
		return result;
	}

}
