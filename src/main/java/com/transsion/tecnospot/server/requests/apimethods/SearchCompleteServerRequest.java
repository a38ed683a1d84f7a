/*
 * Chains two search calls into one paginable request. A process request yields a search id, then a
 * show-results request fetches the chosen page for that id. Both delegates must be set through
 * setSearchApiMethods before execute runs. The process response is cached, so later pages reuse
 * the same search id and only repeat the results call. An error clears the cache, so the next call
 * starts a new search.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchCompleteServerRequest extends PaginableServerRequest {

    /**
     * Page requested next; asyncExecuteForPage sets it before the base class runs execute, and it
     * starts at 1.
     */
    private int currentPage = 1;
    private SearchProcessServerRequest searchProcessServerRequest;
    private SearchShowResultsServerRequest searchShowResultsServerRequest;
    /**
     * Cached result of the process step; null before the first execute and after a failed one.
     */
    private ServerRequestResponse searchProcessResponse;
    protected String searchId;

    public SearchCompleteServerRequest(){
        super(null, ServerRequest.HTTPMethod.POST);
    }

    @Override
    public void asyncExecuteForPage(int page, IServerRequest.ServerRequestListener listener) {
        currentPage = page;
        super.asyncExecuteForPage(page, listener);
    }

    @Override
    public ServerRequestResponse execute(ServerRequestParams params) throws Exception {
        //only execute search process if there is no search process response yet
        if(searchProcessResponse == null){
            // The process step uses the params stored on this request; the params argument of
            // execute is not passed to it.
            searchProcessResponse = searchProcessServerRequest.execute(super.getServerRequestParams());
        }
        AppError e = searchProcessResponse.getError();
        if(e == null){
            // The process step's content is the search id string read by
            // SearchProcessServerRequest.parseOutput.
            searchId = (String) searchProcessResponse.getContent();
            ServerRequestParams searchShowResulterParams = SearchShowResultsServerRequest.createSearchShowResultsParams(searchId, currentPage);
            ServerRequestResponse res = searchShowResultsServerRequest.execute(searchShowResulterParams);
            return res;
        }
        // Clearing the cache makes the next execute run the process step again instead of
        // returning the same stored error.
        searchProcessResponse = null;
        return new ServerRequestResponse<PaginableServerResponse>(null, e);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Every code passes here, because errors are taken from the delegated responses in
        // execute.
        return true;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject output, IHTTPRequest request) throws JSONException {
        // Results come from the delegated show-results request in execute rather than from parsing
        // here.
        return null;
    }

    /**
     * Must be called before execute, which dereferences both delegates.
     */
    public void setSearchApiMethods(SearchProcessServerRequest searchProcess, SearchShowResultsServerRequest searchShowResults) {
        searchProcessServerRequest = searchProcess;
        searchShowResultsServerRequest = searchShowResults;
    }

}
