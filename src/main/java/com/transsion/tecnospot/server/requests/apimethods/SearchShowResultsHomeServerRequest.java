/*
 * Parses one page of home search results. The whole reply is turned into a single object by the
 * global search response factory. The inherited parse supplies the paging wrapper, and its content
 * is then replaced by that object.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.factories.GlobalSearchResponseFactory;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchShowResultsHomeServerRequest extends SearchShowResultsServerRequest {
	@Override
	protected ServerRequestResponse parseOutput(JSONObject output, IHTTPRequest request) throws JSONException {
		// Reads the full output rather than response.searchbits, which the thread, post and
		// article variants use.
		Object response = JsonUtil.optModelObject(output, GlobalSearchResponseFactory.getFactory());
		ServerRequestResponse<Object> searchRawRes = new ServerRequestResponse<Object>(response, null);
		ServerRequestResponse<PaginableServerResponse> serverRes = (ServerRequestResponse<PaginableServerResponse>) super.parseOutput(output, request);
		serverRes.getContent().setResponseContent(searchRawRes.getContent());
		return serverRes;
	}

}
