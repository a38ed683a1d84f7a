/*
 * Flattens a forum-display response into one mixed, never-null list: on the first page the
 * subforum list and forum info lead, followed by sticky then regular threads.
 */
package com.transsion.tecnospot.model.helper;

import com.transsion.tecnospot.model.beans.Forum;
import com.transsion.tecnospot.model.beans.ForumDisplayResponse;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This Implementation of {@link ListExtractor} extracts the list of threads from a Forumdisplay response
 */
public class ForumDisplayListExtractor implements ListExtractor {
	private static final int FIRST_PAGE_NUMBER = 1;


	@SuppressWarnings("rawtypes")
	@Override
	public List getList(PaginableServerResponse response) {
		List result = new ArrayList();


		if (response != null) {

			ForumDisplayResponse responseBody = (ForumDisplayResponse) response.getResponseContent();

			if (responseBody != null) {

				// Page navigation must be present whenever a body exists, as it is read here.
				if (response.getPageNav().getPagenumber() == FIRST_PAGE_NUMBER) {					
					@SuppressWarnings("unchecked")
					List<Forum> list = responseBody.getForumbits();
					
					if(list != null && !list.isEmpty()){
						// Added as one nested element; e.g. page 1 with 3 subforums, forum info, 2
						// sticky and 5 threads yields 1+1+2+5 = 9 entries.
						result.add(list);
					}
					Forum forum = responseBody.getForuminfo();
					if(forum != null){
						result.add(forum);
					}
				}

				List stickyThreads = responseBody.getThreadbitsSticky();

				if (stickyThreads != null) {
					result.addAll(stickyThreads);
				}

				List nonStickyThreads = responseBody.getThreadbits();

				if (nonStickyThreads != null) {
					result.addAll(nonStickyThreads);
				}

			}

		}

		return result;
	}

}
