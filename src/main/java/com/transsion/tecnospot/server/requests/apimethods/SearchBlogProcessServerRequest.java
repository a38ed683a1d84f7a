/*
 * Builds the POST body for a blog search sorted by dateline, descending; sending and parsing come
 * from SearchProcessServerRequest. The blog entry type is read from the configuration held by the
 * authenticator. A null configuration or content types object therefore throws here.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.model.beans.ContentTypes;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchBlogProcessServerRequest extends SearchProcessServerRequest {

	private static final String KEY_SEARCH_TYPE_PARAM = "search_type";
	private static final String VALUE_SEARCH_TYPE_PARAM = "0";

	private static final String KEY_TYPE_PARAM = "type[]";

	private static final String KEY_SORTBY_PARAM = "sortby";
	private static final String VALUE_SORTBY_PARAM = "dateline";

	private static final String KEY_ORDER_PARAM = "order";
	private static final String VALUE_ORDER_PARAM = "descending";

	private static final String KEY_QUERY_PARAM = "query";

	public static ServerRequestParams createRequestParams(String query) {
		List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();
		ContentTypes contentypes = ServicesManager.getAuthenticator()
				.getConfigurationInfo().getContenttypes();

		postParameters.add(new BasicNameValuePair(KEY_SEARCH_TYPE_PARAM,
				VALUE_SEARCH_TYPE_PARAM));

		// When the configuration has no blog entry type, the body carries no type[] pair at all.
		if (!StringUtils.isEmpty(contentypes.getBlogEntry())) {
			postParameters.add(new BasicNameValuePair(KEY_TYPE_PARAM,
					contentypes.getBlogEntry()));
		}

		// Sorting is fixed to dateline with descending order.
		postParameters.add(new BasicNameValuePair(KEY_SORTBY_PARAM,
				VALUE_SORTBY_PARAM));

		postParameters.add(new BasicNameValuePair(KEY_ORDER_PARAM,
				VALUE_ORDER_PARAM));

		// The query is added even when null or empty, unlike in the CMS search builder.
		postParameters.add(new BasicNameValuePair(KEY_QUERY_PARAM, query));

		return new ServerRequestParams(null, postParameters, null);
	}

}
