package com.transsion.tecnospot.model.helper;

import com.transsion.tecnospot.server.requests.PaginableServerResponse;

import java.util.List;

/**
 * 
 * This list extractor works for {@link PaginableServerResponse}
 * with the response content
 * being the list for a list request directly (without wrapper)
 *
 */
public class GenericListExtractor implements ListExtractor{

	@SuppressWarnings("rawtypes")
	@Override
	public List getList(PaginableServerResponse response) {
		// The content must itself be a List, otherwise the cast throws ClassCastException.
		return response != null ? (List) response.getResponseContent() : null;
	}

}
