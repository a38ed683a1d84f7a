/*
 * Loads one page of a CMS content item with a GET to "cms.content_<id>_view_<page>". It returns
 * the parsed content together with the paging data for its comments, wrapped in a
 * PaginableServerResponse. The content is built from the whole JSON reply by
 * CmsViewResponseFactory. The paging data comes from
 * response.layout.content.comment_block.node_comments through the base class's parsePageNav.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.CmsViewResponse;
import com.transsion.tecnospot.model.beans.PageNav;
import com.transsion.tecnospot.model.factories.CmsViewResponseFactory;
import com.transsion.tecnospot.server.requests.PaginableServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CmsViewServerRequest extends PaginableServerRequest {

    private static final String COMMENT_BLOCK_JSON_FIELD = "comment_block";
    private static final String NODE_COMMENTS_JSON_FIELD = "node_comments";
    private static final String CONTENT_JSON_FIELD = "content";
    private static final String LAYOUT_JSON_FIELD = "layout";
    /**
     * The page is part of the method name, so id "42" and page 2 give "cms.content_42_view_2".
     */
    private static final String API_METHOD = "cms.content_%s_view_%d";
    private static final String PARAM_PAGE = "page";

    public CmsViewServerRequest(String contentId, int page) {
        super(String.format(API_METHOD, contentId, page), HTTPMethod.GET);
    }

    /**
     * No GET or POST fields are needed; the id and page are in the method name.
     */
    public static ServerRequestParams createRequestParams() {
        List<BasicNameValuePair> getParams = null;
        List<BasicNameValuePair> postParams = null;
        Map<String, Object> extraData = null;
        return new ServerRequestParams(getParams, postParams, extraData);
    }

    /**
     * Tells the paging base class which parameter name carries the page number.
     */
    @Override
    protected String getPageRequestParameter() {
        return PARAM_PAGE;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject jsonResponse, IHTTPRequest httpRequest) throws JSONException {
        AppError appError = null;
        CmsViewResponse cmsViewResponse = null;
        PageNav pageNav = null;
        // jsonResponse must be non-null. If its response field is missing or null, both content
        // and page nav stay null but a response is still built.
        if (!jsonResponse.isNull(RESPONSE_JSON_FIELD)) {
            // The factory gets the full reply, not just the response field.
            cmsViewResponse = CmsViewResponseFactory.getFactory().create(jsonResponse);

            JSONObject serverResponseData = jsonResponse.optJSONObject(RESPONSE_JSON_FIELD);
            if (serverResponseData != null) {
                JSONObject layoutData = serverResponseData.optJSONObject(LAYOUT_JSON_FIELD);
                if (layoutData != null) {
                    JSONObject contentData = layoutData.optJSONObject(CONTENT_JSON_FIELD);
                    if (contentData != null) {
                        JSONObject commentBlockData = contentData.optJSONObject(COMMENT_BLOCK_JSON_FIELD);
                        if (commentBlockData != null) {
                            JSONObject nodeCommentsData = commentBlockData.optJSONObject(NODE_COMMENTS_JSON_FIELD);
                            // A missing level anywhere on the path leaves pageNav null while the
                            // content is still returned.
                            if (nodeCommentsData != null) {
                                pageNav = super.parsePageNav(nodeCommentsData);
                            }
                        }
                    }
                }
            }
        }
        // The response is always wrapped, even when both parts are null; the error is always null
        // here.
        ServerRequestResponse serverRequestResponse = new ServerRequestResponse(
                new PaginableServerResponse(cmsViewResponse, pageNav), appError);
        return serverRequestResponse;
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        return errorCode == null;
    }

}
