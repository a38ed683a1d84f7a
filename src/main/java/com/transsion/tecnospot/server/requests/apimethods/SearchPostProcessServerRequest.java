/*
 * Builds the form params for searching posts within one thread. The call itself and the parsing of
 * the search id come from SearchProcessServerRequest. The fixed values ask for posts (showposts
 * 1), and the search is restricted to the given thread id.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.server.requests.ServerRequestParams;

import java.util.ArrayList;
import java.util.List;

public class SearchPostProcessServerRequest extends SearchProcessServerRequest {

    private static final String KEY_SEARCH_TYPE_PARAM = "search_type";
    private static final String VALUE_SEARCH_TYPE_PARAM = "1";
    private static final String KEY_SHOWPOSTS_PARAM = "showposts";
    private static final String VALUE_SHOWPOSTS_PARAM = "1";
    private static final String KEY_CONTENTTYPEID_PARAM = "contenttypeid";
    private static final String VALUE_CONTENTTYPEID_PARAM = "1";

    private static final String SEARCHTHREADID_TYPE_PARAM = "searchthreadid";
    private static final String KEY_QUERY_PARAM = "query";

	/**
	 * Example: threadId "42" and search "camera" add the fixed search_type, showposts and
	 * contenttypeid pairs, followed by searchthreadid=42 and query=camera, all in the order added.
	 */
	public static ServerRequestParams createRequestParams (String threadId, String search) {
		List urlParam = new ArrayList();
		 urlParam.add(new BasicNameValuePair(KEY_SEARCH_TYPE_PARAM, VALUE_SEARCH_TYPE_PARAM));
		 urlParam.add(new BasicNameValuePair(KEY_SHOWPOSTS_PARAM, VALUE_SHOWPOSTS_PARAM ));
		 urlParam.add(new BasicNameValuePair(KEY_CONTENTTYPEID_PARAM, VALUE_CONTENTTYPEID_PARAM));
		 urlParam.add(new BasicNameValuePair(KEY_SEARCH_TYPE_PARAM, VALUE_SEARCH_TYPE_PARAM));
		 urlParam.add(new BasicNameValuePair(SEARCHTHREADID_TYPE_PARAM, threadId));
		 urlParam.add(new BasicNameValuePair(KEY_QUERY_PARAM, search));

		 // All pairs go in the URL-param slot; the path-param slot and the third slot are null.
		 return new ServerRequestParams(null, urlParam, null);
	}
}
