/*
 * Builds the form params for a thread search, sent to search_process through
 * SearchProcessServerRequest. showposts 0 asks for threads rather than posts. One builder adds a
 * forumchoice[] pair for each given forum; the other always sends the single forum id 3.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.model.beans.Forum;
import com.transsion.tecnospot.server.requests.ServerRequestParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchThreadProcessServerRequest extends SearchProcessServerRequest {

	private static final String KEY_SEARCH_TYPE_PARAM = "search_type";
	private static final String VALUE_SEARCH_TYPE_PARAM = "1";
	private static final String KEY_SHOWPOSTS_PARAM = "showposts";
	private static final String VALUE_SHOWPOSTS_PARAM = "0";
	private static final String KEY_CONTENTTYPEID_PARAM = "contenttypeid";
	private static final String VALUE_CONTENTTYPEID_PARAM = "1";

	private static final String KEY_QUERY_PARAM = "query";
	private static final String FORUMCHOICE_ARRAY_PARAM = "forumchoice[]";

	/**
	 * Example: forums with ids 5 and 7 and query "battery" give the fixed pairs, query=battery,
	 * forumchoice[]=5 and forumchoice[]=7. The repeated array-style key is how the list of forums
	 * is sent.
	 */
	public static ServerRequestParams createSearchThreadRequestParams (List<Forum> forums, String query) {
		List urlParam = new ArrayList();
		 urlParam.add(new BasicNameValuePair(KEY_SEARCH_TYPE_PARAM, VALUE_SEARCH_TYPE_PARAM));
		 urlParam.add(new BasicNameValuePair(KEY_SHOWPOSTS_PARAM, VALUE_SHOWPOSTS_PARAM ));
		 urlParam.add(new BasicNameValuePair(KEY_CONTENTTYPEID_PARAM, VALUE_CONTENTTYPEID_PARAM));
		 urlParam.add(new BasicNameValuePair(KEY_QUERY_PARAM, query));

		 // An empty list adds no forumchoice[] pair; a null list throws NullPointerException here.
		 for (Iterator<Forum> iterator = forums.iterator(); iterator.hasNext();) {
			Forum forum = iterator.next();
			urlParam.add(new BasicNameValuePair(FORUMCHOICE_ARRAY_PARAM, forum.getForumid()));
		}

		 return new ServerRequestParams(null, urlParam, null);
	}


	/**
	 * Sends the same fixed pairs and query, but ignores the forums argument and always adds
	 * forumchoice[]=3.
	 */
	public static ServerRequestParams createSearchThreadRequestParams1 (List<Forum> forums, String query) {
		List urlParam = new ArrayList();
		 urlParam.add(new BasicNameValuePair(KEY_SEARCH_TYPE_PARAM, VALUE_SEARCH_TYPE_PARAM));
		 urlParam.add(new BasicNameValuePair(KEY_SHOWPOSTS_PARAM, VALUE_SHOWPOSTS_PARAM ));
		 urlParam.add(new BasicNameValuePair(KEY_CONTENTTYPEID_PARAM, VALUE_CONTENTTYPEID_PARAM));
		 urlParam.add(new BasicNameValuePair(KEY_QUERY_PARAM, query));
		 urlParam.add(new BasicNameValuePair(FORUMCHOICE_ARRAY_PARAM, "3"));

		 return new ServerRequestParams(null, urlParam, null);
	}
}
