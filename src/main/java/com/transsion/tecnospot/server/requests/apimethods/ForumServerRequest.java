/*
 * Requests forum data by POST and picks one of two server methods by constructor: the no-argument
 * form calls forum and the int form calls forumnew. The reply object is mapped whole through
 * ApiForumResponseFactory, and createForumRequestParams supplies the page number and the apk
 * marker.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.factories.ApiForumResponseFactory;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.server.requests.IServerRequestScheduler;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumServerRequest extends ServerRequest {

    private static final String FORUM_API_METHOD = "forum";

    private static final String NOTIFICATION_API_METHOD = "forumnew";
    public ForumServerRequest() {
        super(FORUM_API_METHOD , HTTPMethod.POST , 0, true , true , IServerRequestScheduler.Priority.NORMAL,10);
    }

    public ForumServerRequest(int pageNumber){
        super(NOTIFICATION_API_METHOD,HTTPMethod.POST,0,true , true ,IServerRequestScheduler.Priority.NORMAL,10);
    }
    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Only a null error code counts as success.
        return errorCode == null ;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject serverOutput, IHTTPRequest httpRequest) throws JSONException {
        ServerRequestResponse result = new ServerRequestResponse(
                JsonUtil.optModelObject(serverOutput, ApiForumResponseFactory.getFactory()), null);

        return result;
    }

    /**
     * The number is sent as its decimal string, e.g. 3 becomes pagenumber=3, and the pairs fill
     * the second of the three parameter slots.
     */
    public static ServerRequestParams createForumRequestParams(int pageNumber) {
        List pairs = new ArrayList();
        pairs.add(new BasicNameValuePair("pagenumber", ""+pageNumber));
        pairs.add(new BasicNameValuePair("apk", "apk"));
        return new ServerRequestParams(null , pairs, null);
    }
}
