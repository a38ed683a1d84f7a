/*
 * Pulls the picture list out of a paginated single-album response, returning null when either the
 * response or its content is missing.
 */
package com.transsion.tecnospot.model.helper;

import com.transsion.tecnospot.model.beans.AlbumResponse;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;

import java.util.List;

/**
 * 
 * This implementation extracts the list from a single album.
 *
 */
public class AlbumListExtractor implements ListExtractor {

	@SuppressWarnings("rawtypes")
	@Override
	public List getList(PaginableServerResponse response) {
		List result = null;
		
		if (response != null) {
			// Content of any type other than AlbumResponse makes this cast throw
			// ClassCastException.
			AlbumResponse responseBody = (AlbumResponse) response.getResponseContent();
			
			if (responseBody != null) {
				result = responseBody.getPictures();
			}
		}		
		
		return result;
	}

}
