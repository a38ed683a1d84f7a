/*
 * Returns the friends list from a paginated MemberResponse, or null if the response or its body is
 * missing.
 */
package com.transsion.tecnospot.model.helper;

import com.transsion.tecnospot.model.beans.MemberResponse;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;

import java.util.List;

/**
 * 
 * This implementation extracts the list from a MemberResponse
 *
 *
 */
public class FriendListExtractor implements ListExtractor{

	@SuppressWarnings("rawtypes")
	@Override
	public List getList(PaginableServerResponse response) {
		List result = null;

		if (response != null) {

			// The body must be a MemberResponse, otherwise this cast throws ClassCastException.
			MemberResponse responseBody =  (MemberResponse) response.getResponseContent();

			if (responseBody != null) {
				result = responseBody.getFriends();
			}
		}

		return result;
	}

}
