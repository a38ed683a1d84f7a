/*
 * Base for the search_process API call, which starts a search and returns its id; the subclasses
 * shown only add static builders for its params. A reply is successful when its code is "search".
 * parseOutput reads show.searchid into a String response, and SearchCompleteServerRequest uses
 * that string as the search id for the results call.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SearchProcessServerRequest extends ServerRequest {

	private final static String SEARCH_PROCESS_METHOD_NAME = "search_process";
	private final static String SUCCESSFULL_CODE = "search";

	private final static String SEARCH_ID = "searchid";
	private final static String JSON_PROPERTY_SHOW = "show";

	public SearchProcessServerRequest() {
		super(SEARCH_PROCESS_METHOD_NAME, HTTPMethod.POST);
	}

	@Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Putting the constant first makes a null code return false instead of throwing.
        return SUCCESSFULL_CODE.equals(errorCode);
    }

	@Override
	protected ServerRequestResponse parseOutput(JSONObject output, IHTTPRequest request) throws JSONException {
		
		String id = null;
		// getJSONObject throws JSONException when show is missing or is not an object, so such a
		// reply fails parsing instead of producing a response.
		JSONObject jsonSearch = output.getJSONObject(JSON_PROPERTY_SHOW);

		AppError error = null;

		if (jsonSearch != null) {
			id = jsonSearch.getString(SEARCH_ID);
		}

		// A missing id becomes UNEXPECTED_SERVER_RESPONSE_ERROR_CODE; SearchCompleteServerRequest
		// then returns that error and drops its cached process response.
		if (id == null) {
			//send an error
			error = new AppError(ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE);
		}
		ServerRequestResponse res = new ServerRequestResponse<String>(id, error);
		
		
        
        return res;
	}
}
