/*
 * Parses one page of search results into articles. The article list is built from
 * response.searchbits with the article factory. The inherited parse then supplies the paging
 * wrapper, and the list becomes that wrapper's content, so callers get the articles and the page
 * navigation in one PaginableServerResponse.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import android.util.Log;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.factories.ArticleFactory;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchCmsShowResultsServerRequest extends SearchShowResultsServerRequest {

    private static final String TAG = SearchCmsShowResultsServerRequest.class.getSimpleName();
    private static final String RESPONSE_JSON_FIELD = "response";
    private static final String SEARCHBITS_JSON_FIELD = "searchbits";

    @Override
    protected ServerRequestResponse parseOutput(JSONObject output, IHTTPRequest request) throws JSONException {

        // Stays null when response or searchbits is missing or null, so the wrapper then carries a
        // null list rather than an empty one.
        List res = null;

        if(output != null && !output.isNull(RESPONSE_JSON_FIELD)){
            final JSONObject jsonResponse = output.optJSONObject(RESPONSE_JSON_FIELD);
            if(jsonResponse != null && !jsonResponse.isNull(SEARCHBITS_JSON_FIELD)){
                Log.d(TAG,"parseOutput searchbits is not null");
                res = JsonUtil.optModelObjectList(jsonResponse.opt(SEARCHBITS_JSON_FIELD),ArticleFactory.getFactory());
            }
        }
        ServerRequestResponse<List> articleResponse = new ServerRequestResponse<List>(res,null);
        // The parent parse builds the wrapper with null content and the parsed PageNav; that null
        // content is replaced on the next line.
        ServerRequestResponse<PaginableServerResponse> searchRawRes =
                (ServerRequestResponse<PaginableServerResponse>) super.parseOutput(output,request);
        searchRawRes.getContent().setResponseContent(articleResponse.getContent());
        return  searchRawRes;
    }

}
