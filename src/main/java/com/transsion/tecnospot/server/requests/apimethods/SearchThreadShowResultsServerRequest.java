/*
 * Parses one page of thread-search results. Threads are built from response.searchbits with the
 * thread factory. The inherited parse supplies the paging wrapper, and the thread list is then
 * stored as its content. Logging happens only when TSManager reports logging as enabled.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.api.TLog;
import com.transsion.tecnospot.TSManager;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.model.factories.ThreadFactory;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchThreadShowResultsServerRequest extends SearchShowResultsServerRequest {

    private static final String TAG = SearchThreadShowResultsServerRequest.class.getSimpleName();

    private static final String RESPONSE_JSON_FIELD = "response";
    private static final String SEARCHBITS_JSON_FIELD = "searchbits";

    @SuppressWarnings("unchecked")
    @Override
    protected ServerRequestResponse parseOutput(JSONObject output, IHTTPRequest request) throws JSONException {

        if (TSManager.isLoggable())
            TLog.i(TAG, "parseOutput called " + "-----------------------------------------------");
        // Stays null when response or searchbits is missing or null, so an empty search yields
        // null content rather than an empty list.
        List res = null;
        if (output != null && !output.isNull(RESPONSE_JSON_FIELD)) {
            final JSONObject jsonResponse = output.optJSONObject(RESPONSE_JSON_FIELD);
            if (jsonResponse != null && !jsonResponse.isNull(SEARCHBITS_JSON_FIELD)) {
                if (TSManager.isLoggable())
                    TLog.i(TAG, "parseOutput searchbits is not null");
                res = JsonUtil.optModelObjectList(jsonResponse.opt(SEARCHBITS_JSON_FIELD), ThreadFactory.getFactory());
            }
        }

        ServerRequestResponse<List> searchRawRes = new ServerRequestResponse<List>(res, null);
        // The parent reads the PageNav from response and builds the wrapper with null content,
        // which the next line replaces with the thread list.
        ServerRequestResponse<PaginableServerResponse> serverRes = (ServerRequestResponse<PaginableServerResponse>) super.parseOutput(output, request);
        serverRes.getContent().setResponseContent(searchRawRes.getContent());
        return serverRes;
    }

}
