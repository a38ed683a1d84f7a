/*
 * Returns the visitor messages from a paginated MemberResponse, the same body type
 * FriendListExtractor reads, or null if the response or its body is null.
 */
package com.transsion.tecnospot.model.helper;

import com.transsion.tecnospot.model.beans.MemberResponse;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;

import java.util.List;

/**
 * 
 * This implementation extracts the list from a MemberResponse
 *
 */
public class VisitorMessageListExtractor implements ListExtractor{

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List getList(PaginableServerResponse response) {
		List result = null;
		
		if (response != null){
			// A body that is not a MemberResponse throws ClassCastException here.
			MemberResponse responseBody =  (MemberResponse) response.getResponseContent();
			
			if (responseBody != null) {
				result = responseBody.getVisitorMessages();
			}
		}
		
		return result;
	}

}
