/*
 * Requests the first page of subscriptions via subscription_viewsubscription and maps the reply
 * through ViewSubscriptionResponseFactory. Paging and sorting are fixed constants. The only caller
 * choice is typeid, which picks the folder and the search type together.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.model.factories.ViewSubscriptionResponseFactory;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewSubscriptionServerRequest extends ServerRequest {
    private static final String API_METHOD = "subscription_viewsubscription";

    /**
     * perpage, sortfield and sortorder are always sent as 20, lastpost and desc. Each call
     * therefore asks for 20 items sorted by lastpost in descending order.
     */
    private static final String PARAM_PERPAGE = "perpage";

    private static final String PARAM_PERPAGE_VALUE = "20";

    private static final String PARAM_SORTFIELD = "sortfield";

    private static final String PARAM_SORTFIELD_VALUE = "lastpost";

    private static final String PARAM_SORTORDER = "sortorder";

    private static final String PARAM_SORTORDER_VALUE = "desc";

    private static final String PARAM_FOLDERID = "folderid";

    /**
     * These are public so callers can pass them as typeid; "all" is also the fallback for
     * unrecognised values.
     */
    public static final String PARAM_SEARCHFORUM_VALUE = "forum";

    public static final String PARAM_SEARCHALL_VALUE = "all";

    public static final String PARAM_SEARCHBLOG_VALUE = "blog";

    private static final String PARAM_SEARCHTYPE = "searchType";

    private static final String PARAM_PAGENUMBER = "pagenumber";

    private static final String PARAM_PAGENUMBER_VALUE = "1";

    public ViewSubscriptionServerRequest() {
        super(API_METHOD, HTTPMethod.POST);
    }

    public static ServerRequestParams createRequestParams(String typeid) {
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair(PARAM_PERPAGE, PARAM_PERPAGE_VALUE));
        postParams.add(new BasicNameValuePair(PARAM_SORTFIELD, PARAM_SORTFIELD_VALUE));
        postParams.add(new BasicNameValuePair(PARAM_SORTORDER, PARAM_SORTORDER_VALUE));
        postParams.add(new BasicNameValuePair("apk", "apk"));
        // A typeid of "forum", "blog" or "content" is sent unchanged as both folderid and
        // searchType. Any other value, null included, sends "all" for both. For example, "blog"
        // gives folderid=blog and searchType=blog, while "xyz" gives folderid=all and
        // searchType=all.
        if (PARAM_SEARCHFORUM_VALUE.equals(typeid) || PARAM_SEARCHBLOG_VALUE.equals(typeid)
                || "content".equals(typeid)) {
            postParams.add(new BasicNameValuePair(PARAM_FOLDERID, typeid));
            postParams.add(new BasicNameValuePair(PARAM_SEARCHTYPE, typeid));
        } else {
            postParams.add(new BasicNameValuePair(PARAM_FOLDERID, PARAM_SEARCHALL_VALUE));
            postParams.add(new BasicNameValuePair(PARAM_SEARCHTYPE, PARAM_SEARCHALL_VALUE));
        }
        return new ServerRequestParams(null, postParams, null);
    }

    @SuppressWarnings("MethodMayBeStatic")
    @Override
    protected ServerRequestResponse parseOutput(JSONObject responseJson,
            IHTTPRequest internalRequest) throws JSONException {
        return new ServerRequestResponse<>(JsonUtil.optModelObject(
                responseJson, ViewSubscriptionResponseFactory.getFactory()), null);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Only an absent error code counts as success.
        return errorCode == null;
    }

}
