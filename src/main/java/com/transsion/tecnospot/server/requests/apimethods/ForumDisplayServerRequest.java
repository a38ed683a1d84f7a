/*
 * Fetches one page of a forum's thread listing and returns it as a PaginableServerResponse that
 * pairs a ForumDisplayResponse with page navigation. createForumDisplayRequestParams builds the
 * query. parseOutput builds the forum model from the whole output and the navigation from its
 * response field. Only a null error code counts as success.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.client.httprequest.Util;
import com.transsion.tecnospot.model.beans.ForumDisplayResponse;
import com.transsion.tecnospot.model.beans.PageNav;
import com.transsion.tecnospot.model.factories.ForumDisplayResponseFactory;
import com.transsion.tecnospot.server.requests.PaginableServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumDisplayServerRequest extends PaginableServerRequest {

    private static final String TAG = ForumDisplayServerRequest.class.getSimpleName();

    private static final String METHOD_NAME = "forumdisplaynew";

    private static final String RESPONSE_JSON_FIELD = "response";

    private static final String PARAM_FORUM_ID = "forumid";

    private static final String PARAM_FORUMPWDMD5 = "forumpwdmd5";

    private static final int ITEMS_PER_PAGE = 10;

    private static final String PARAM_PER_PAGE = "perpage";


    public ForumDisplayServerRequest() {
        super(METHOD_NAME, ServerRequest.HTTPMethod.GET);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        return errorCode == null;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject serverOutput, IHTTPRequest httpRequest) throws JSONException {
        ForumDisplayResponse forum = null;
        PageNav pageNav = null;

        // When response is missing or JSON null, both parts stay null, yet a
        // PaginableServerResponse is still returned with no error.
        if (!serverOutput.isNull(RESPONSE_JSON_FIELD)) {
            JSONObject response = serverOutput.optJSONObject(RESPONSE_JSON_FIELD);
            // The factory receives the whole output, while the inherited parsePageNav receives
            // only the response object.
            forum = ForumDisplayResponseFactory.getFactory().create(serverOutput);
            pageNav = super.parsePageNav(response);

        }

        ServerRequestResponse result = new ServerRequestResponse(new PaginableServerResponse(forum, pageNav), null);

        return result;
    }

    /**
     * forumid, apk and perpage are always sent. countryid is sent only when non-null and
     * non-empty, so an empty string sends none. The password is sent only when not empty, as the
     * MD5 of the current user id followed by it.
     */
    public static ServerRequestParams createForumDisplayRequestParams(String forumId, String countryId, String password) {
        List pairs = new ArrayList();
        pairs.add(new BasicNameValuePair(PARAM_FORUM_ID, forumId));
        if (countryId != null && !"".equals(countryId)) {
            pairs.add(new BasicNameValuePair("countryid", countryId));
        }
        if (!StringUtils.isEmpty(password)) {
            String forumPwdMD5 = Util.md5(ServicesManager.getAuthenticator().getUserId() + password);

            pairs.add(new BasicNameValuePair(PARAM_FORUMPWDMD5, forumPwdMD5));
        }
        pairs.add(new BasicNameValuePair("apk", "apk"));
        //每页的条目数
        pairs.add(new BasicNameValuePair(PARAM_PER_PAGE, "20"));
        // The pairs fill the first of the three parameter slots.
        return new ServerRequestParams(pairs, null, null);
    }

}
