/*
 * Returns the blog entries carried by a paginated BlogListResponse, or null if the response or its
 * body is null.
 */
package com.transsion.tecnospot.model.helper;

import com.transsion.tecnospot.model.beans.BlogListResponse;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;

import java.util.List;

public class BlogListExtractor implements ListExtractor{

	@SuppressWarnings("rawtypes")
	@Override
	public List getList(PaginableServerResponse response) {		
		
		if (response != null) {
			BlogListResponse responseBody = (BlogListResponse) response.getResponseContent();
			
			if (responseBody != null) {
				// Early return; reaching the final line means one of the two null checks failed.
				return responseBody.getBlogbits();
			}
		}
		
		
		
		return null;
	}

}
