/*
 * Extracts the posts of a thread from a paginated ShowThreadResponse, returning null when the
 * response or its body is absent.
 */
package com.transsion.tecnospot.model.helper;

import com.transsion.tecnospot.model.beans.ShowThreadResponse;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;

import java.util.List;

/**
 * 
 * This implementation extracts the postbits list from a ShowThread response
 *
 */
public class ShowThreadListExtractor implements ListExtractor{

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List getList(PaginableServerResponse response) {
		List result = null;
		
		if (response != null) {
			// Casting null succeeds, so a null body reaches the check below; any other type throws
			// ClassCastException.
			ShowThreadResponse responseBody = (ShowThreadResponse) response.getResponseContent();
			
			if (responseBody != null) {
				result = responseBody.getPostbits();
			}
		}
		
		return result;
	}

}
