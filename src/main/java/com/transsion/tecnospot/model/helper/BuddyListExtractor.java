package com.transsion.tecnospot.model.helper;

import com.transsion.tecnospot.model.beans.Friend;
import com.transsion.tecnospot.model.beans.ProfileBuddylistResponse;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This Implementation of {@link ListExtractor} extracts from the whole {@link ProfileBuddylistResponse} only the list of buddies
 * that are already friends and only prepends before the list the list of new persons that sent the user a friend request
 * if the page is the first page.
 *
 */
public class BuddyListExtractor implements ListExtractor {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List getList(PaginableServerResponse response) {
		List result = null;

		if (response != null && response.getResponseContent() != null) {
			
			ProfileBuddylistResponse responseBody = (ProfileBuddylistResponse) response.getResponseContent();
			// The capacity covers both lists, even though fewer items are added on later pages or
			// when some buddies are still pending.
			int initialSize = 0;
						
			if (responseBody.getBuddylist() != null) {
				initialSize += responseBody.getBuddylist().size();
			}
			
			if (responseBody.getIncominglist() != null) {
				initialSize += responseBody.getIncominglist().size();
			}
			
			ArrayList<Friend> aux = new ArrayList<Friend>(initialSize);
			
			// Incoming requests go first, and only on page one, so they are not repeated on every
			// later page.
			if (responseBody.getIncominglist() != null && response.getPageNav().getPagenumber() == 1) {
				aux.addAll(responseBody.getIncominglist());
			}
			
			if (responseBody.getBuddylist() != null) {
				for (Friend friend : (List<Friend>) responseBody.getBuddylist()) {
					// Buddies not yet confirmed as friends are left out.
					if (friend.isAlreadyFriend()) {
						aux.add(friend);
					}
				}
			} 
			
			result = aux;
			 
		}

		return result;
	}

}
