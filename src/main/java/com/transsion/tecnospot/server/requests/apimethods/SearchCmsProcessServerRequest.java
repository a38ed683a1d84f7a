/*
 * Builds the POST body for a content search sorted by views, descending; sending and parsing come
 * from SearchProcessServerRequest. createPopularRequestParams runs the same search with no query.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchCmsProcessServerRequest extends SearchProcessServerRequest {

	private static final String KEY_SEARCH_TYPE_PARAM = "search_type";
	private static final String VALUE_SEARCH_TYPE_PARAM = "0";

	private static final String KEY_TYPE_PARAM = "type[]";
	private static final String VALUE_TYPE_PARAM = "18"; // CMS

	private static final String KEY_SORTBY_PARAM = "sortby";
	private static final String VALUE_SORTBY_PARAM = "views";

	private static final String KEY_ORDER_PARAM = "order";
	private static final String VALUE_ORDER_PARAM = "descending";

	private static final String KEY_QUERY_PARAM = "query";

	public static ServerRequestParams createPopularRequestParams() {
		// Null makes the builder leave out the query field, so only the fixed type, sort and order
		// fields are sent.
		return createRequestParams(null);
	}

	public static ServerRequestParams createRequestParams(String query) {
		List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();

		// Field order is fixed: search_type, type[], sortby, order, then query when present.
		postParameters.add(new BasicNameValuePair(KEY_SEARCH_TYPE_PARAM,
				VALUE_SEARCH_TYPE_PARAM));

		postParameters.add(new BasicNameValuePair(KEY_TYPE_PARAM,
				VALUE_TYPE_PARAM));

		postParameters.add(new BasicNameValuePair(KEY_SORTBY_PARAM,
				VALUE_SORTBY_PARAM));

		postParameters.add(new BasicNameValuePair(KEY_ORDER_PARAM,
				VALUE_ORDER_PARAM));

		// A null or empty query adds no query field.
		if (!StringUtils.isEmpty(query)) {
			postParameters.add(new BasicNameValuePair(KEY_QUERY_PARAM, query));
		}

		return new ServerRequestParams(null, postParameters, null);
	}
}
