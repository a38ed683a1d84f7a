/*
 * Base for the search_showresults API call, which pages through the results of a search id. It
 * builds the params (the search id and an optional page number) and accepts a null code or
 * searchnoresults as success. It parses only the page navigation. Subclasses call this parse and
 * then store their own item list or object in the returned PaginableServerResponse.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.beans.PageNav;
import com.transsion.tecnospot.server.requests.PaginableServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SearchShowResultsServerRequest extends PaginableServerRequest {

    private final static String SHOW_RESULTS_METHOD_NAME = "search_showresults";

    private final static String SEARCH_ID = "searchid";
    private final static String ERROR_CODE_NO_RESULTS = "searchnoresults";

    public SearchShowResultsServerRequest() {
        super(SHOW_RESULTS_METHOD_NAME, HTTPMethod.POST);
    }

    private static final String PARAM_PAGENUMBER = "pagenumber";

    /**
     * Example: search id "abc" and page 2 give searchid=abc and pagenumber=2 as URL params; string
     * concatenation turns the page into text.
     */
    public static ServerRequestParams createSearchShowResultsParams(String searchId, int page) {
        List urlParam = new ArrayList();
        urlParam.add(new BasicNameValuePair(SEARCH_ID, searchId));
        urlParam.add(new BasicNameValuePair(PARAM_PAGENUMBER, page + ""));
        return new ServerRequestParams(null, urlParam, null);
    }

    /**
     * Sends the search id only, with no pagenumber pair.
     */
    public static ServerRequestParams createSearchShowResultsParamsNoPage(String searchId) {
        List urlParam = new ArrayList();
        urlParam.add(new BasicNameValuePair(SEARCH_ID, searchId));
        return new ServerRequestParams(null, urlParam, null);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // A search with no hits is not treated as an error; the reply is parsed like any page, and
        // the subclasses then find no searchbits and leave the content null.
        return (errorCode == null) || ERROR_CODE_NO_RESULTS.equals(errorCode);
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject output, IHTTPRequest request) throws JSONException {
        PageNav pageNav = null;

        // When response is missing or null, pageNav stays null. output itself must be non-null,
        // since isNull is called on it directly.
        if (!output.isNull(ServerRequest.RESPONSE_JSON_FIELD)) {
            pageNav = super.parsePageNav(output.optJSONObject(ServerRequest.RESPONSE_JSON_FIELD));
        }

        // Content is null here; each subclass sets it after calling this method.
        return new ServerRequestResponse<PaginableServerResponse>(new PaginableServerResponse(null, pageNav), null);
    }
}
