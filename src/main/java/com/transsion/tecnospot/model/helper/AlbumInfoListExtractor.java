/*
 * Pulls the album list out of a paginated user-albums response, returning null when the response
 * or its content is absent.
 */
package com.transsion.tecnospot.model.helper;

import com.transsion.tecnospot.model.beans.AlbumUserResponse;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;

import java.util.List;

/**
 * 
 * This implementation extracts the list from user albums list 
 *
 */
public class AlbumInfoListExtractor implements ListExtractor{

	@SuppressWarnings("rawtypes")
	@Override
	public List getList(PaginableServerResponse response) {
		List result = null;
		
		if (response != null) {
			// The cast assumes the content is an AlbumUserResponse; other types throw
			// ClassCastException.
			AlbumUserResponse responseBody = (AlbumUserResponse) response.getResponseContent();
			
			if (responseBody != null) {
				result = responseBody.getAlbums();
			}
		}		
		
		return result;
	}

}
