/*
 * Posts a reputation action on a thread and maps the reply through VoteCompleteServerFactory. The
 * API method name is "reputation" followed by the caller's suffix. The thread id and apk=apk are
 * supplied as both GET and POST parameters.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.model.factories.VoteCompleteServerFactory;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoteCompleteServerRequest extends ServerRequest {
    private static final String TAG = VoteCompleteServerRequest.class.getName();
    public VoteCompleteServerRequest(String methodName) {
        // Plain concatenation with no separator: a methodName of "abc" yields "reputationabc", and
        // a null suffix yields "reputationnull".
        super("reputation"+methodName, ServerRequest.HTTPMethod.POST);

    }

    public static ServerRequestParams createServerRequestParams(String threadId) {
        List<BasicNameValuePair> postAndGetParams= new ArrayList<BasicNameValuePair>();
        postAndGetParams.add(new BasicNameValuePair("threadid", threadId));
        postAndGetParams.add(new BasicNameValuePair("apk", "apk"));
        // The same list instance fills both the GET and POST slots, so a change made through one
        // is visible through the other.
        return new ServerRequestParams(postAndGetParams, postAndGetParams,null);
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject responseJson, IHTTPRequest internalRequest) throws JSONException {
        return new ServerRequestResponse<>(JsonUtil.optModelObject(responseJson, VoteCompleteServerFactory.getFactory()), null);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Returns false for every code, null included.
        return false;
    }
}
