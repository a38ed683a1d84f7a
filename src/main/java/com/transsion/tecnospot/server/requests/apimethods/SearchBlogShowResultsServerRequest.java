/*
 * Parses search results as blogs on top of the paging parse from SearchShowResultsServerRequest.
 * It reads response.searchbits into a list of blogs with BlogFactory. It then lets the parent
 * build its paginable response and sets the blog list as that response's content.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import android.util.Log;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.factories.BlogFactory;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchBlogShowResultsServerRequest extends SearchShowResultsServerRequest {
	
	private static final String TAG = SearchBlogShowResultsServerRequest.class.getSimpleName();
	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String SEARCHBITS_JSON_FIELD = "searchbits";
	
	@Override
	protected ServerRequestResponse parseOutput(JSONObject output, IHTTPRequest httpRequest)
			throws JSONException {
		List blogList = null;
		// If output, response or searchbits is missing or JSON null, the list stays null and null
		// is set as content.
		if (output != null && !output.isNull(RESPONSE_JSON_FIELD)) {
			JSONObject outputResponse = output.optJSONObject(RESPONSE_JSON_FIELD);
			if (outputResponse != null && !outputResponse.isNull(SEARCHBITS_JSON_FIELD)) {
				Log.d(TAG, "parseOutput searchbits is not null");
				// optModelObjectList receives the raw value from opt, not a typed JSON array.
				blogList = JsonUtil.optModelObjectList(outputResponse.opt(SEARCHBITS_JSON_FIELD), BlogFactory.getFactory());
			}
		}
		// The wrapper only carries the list to getContent below and is not returned.
		ServerRequestResponse callback = new ServerRequestResponse<>(blogList, (AppError) null);
		// The parent parse runs second; its content must be a PaginableServerResponse, or the cast
		// on the next line throws ClassCastException.
		ServerRequestResponse response = super.parseOutput(output, httpRequest);
		((PaginableServerResponse) response.getContent()).setResponseContent(callback.getContent());
		return response;
	}
}
