/*
 * Pulls the search hits from a paginated GlobalSearchResponse, yielding null when the response or
 * its body is null.
 */
package com.transsion.tecnospot.model.helper;

import com.transsion.tecnospot.model.beans.GlobalSearchResponse;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;

import java.util.List;

public class GlobalSearchResponseListExtractor implements ListExtractor {

	@SuppressWarnings("rawtypes")
	@Override
	public List getList(PaginableServerResponse response) {
		List result = null;

		if (response != null) {
			// A body of another type makes this cast throw ClassCastException.
			GlobalSearchResponse responseBody = (GlobalSearchResponse) response.getResponseContent();
			
			if (responseBody != null) {
				result = responseBody.getSearchBits();
			}
		}

		return result;
	}

}
