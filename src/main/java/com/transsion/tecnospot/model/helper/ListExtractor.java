package com.transsion.tecnospot.model.helper;

import com.transsion.tecnospot.server.requests.PaginableServerResponse;

import java.util.List;

/**
 * 
 * Extracts the list of which it the valuable
 * information from the {@link PaginableServerResponse}
 * 
 * <p>
 * This interface allows generic functionality to be implemented for a back-end list call
 * without the need of dedicated and effort consuming responses.
 *
 */
public interface ListExtractor {

	/**
	 * Obtains a list of objects from a professional "super bean"
	 * @param response Which envelopes the list required
	 * @return The desired list or <code>null</code> if either, empty response or no list is present
	 */	
	@SuppressWarnings("rawtypes")
	List getList(PaginableServerResponse response);	
}
