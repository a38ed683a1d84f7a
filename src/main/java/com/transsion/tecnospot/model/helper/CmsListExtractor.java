/*
 * Returns the content entries of a paginated CmsListResponse, or null when the response or its
 * body is null.
 */
package com.transsion.tecnospot.model.helper;

import com.transsion.tecnospot.model.beans.CmsListResponse;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;

import java.util.List;

public class CmsListExtractor implements ListExtractor{

	@SuppressWarnings("rawtypes")
	@Override
	public List getList(PaginableServerResponse response) {		
		
		if (response != null) {
			// The cast requires the body to be a CmsListResponse, otherwise ClassCastException.
			CmsListResponse responseBody = (CmsListResponse) response.getResponseContent();
			
			if (responseBody != null) {
				return responseBody.getContents();
			}
		}
		
		
		
		return null;
	}

}
