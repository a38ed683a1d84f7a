/*
 * Dismisses a notice with a POST to "ajax_dismissnotice", sending the notice id and the caller's
 * page context. The reply is parsed by ApiForumResponseFactory and returned with no error. The
 * class keeps no state, so each call depends only on the values passed to
 * createServerRequestParams.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.factories.ApiForumResponseFactory;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DismissNoticeServerRequest extends ServerRequest {

    private static final String API_METHOD = "ajax_dismissnotice";
    private static final String PARAM_NOTICE_ID = "noticeid";

    public DismissNoticeServerRequest() {
        super(API_METHOD, HTTPMethod.POST);
    }

    /**
     * Adds four form fields in order: noticeid, the constant pair apk=apk, idsOnPage and page. All
     * values are passed as given, with no check.
     */
    public static ServerRequestParams createServerRequestParams(String noticeId, String idsOnPage, String page) {
        List<BasicNameValuePair> getParams = null;
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        Map<String, Object> extraData = null;
        postParams.add(new BasicNameValuePair(PARAM_NOTICE_ID, noticeId));
        postParams.add(new BasicNameValuePair("apk", "apk"));
        postParams.add(new BasicNameValuePair("idsOnPage", idsOnPage));
        postParams.add(new BasicNameValuePair("page", page));

        return new ServerRequestParams(getParams, postParams, extraData);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Only a null error code counts as success.
        return errorCode == null;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject jsonResponse, IHTTPRequest httpRequest) throws JSONException {
        // The content is whatever optModelObject builds from the reply; the error is always null.
        ServerRequestResponse serverRequestResponse = new ServerRequestResponse(
                JsonUtil.optModelObject(jsonResponse, ApiForumResponseFactory.getFactory()), (AppError) null);
        return serverRequestResponse;
    }

}
