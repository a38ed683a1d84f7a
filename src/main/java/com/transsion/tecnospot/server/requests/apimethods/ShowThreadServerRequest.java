/*
 * Requests one page of a thread's posts. The constructor chosen decides the API method and HTTP
 * verb: POST showthreadc, GET showthreadc, or POST api_gotonewpost. One param builder sends the
 * thread id, page and sort as URL params; the other sends the thread and post ids as path params.
 * Both add a hashed forum password when one is given. parseOutput builds a ShowThreadResponse with
 * its page navigation, flags the first post of page 1 as the opening post, and stamps every post
 * with its page number.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.client.httprequest.Util;
import com.transsion.tecnospot.model.beans.PageNav;
import com.transsion.tecnospot.model.beans.Post;
import com.transsion.tecnospot.model.beans.ShowThreadResponse;
import com.transsion.tecnospot.model.factories.ShowThreadResponseFactory;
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

/**
 * Represents the Show threads Api Method
 */
public class ShowThreadServerRequest extends PaginableServerRequest {

    private static final String METHOD_NAME = "showthread";

    private static final String TAG = ShowThreadServerRequest.class.getSimpleName();

    private static final String PARAM_THREAD_ID = "threadid";
    private static final String PARAM_P = "p";
    private static final String PARAM_T = "t";
    private static final String PARAM_FORUMPWDMD5 = "forumpwdmd5";
    private static final String PARAM_PAGENUMBER = "pagenumber";

    private static final String JUMP_TO_FUP_METHOD_NAME = "api_gotonewpost";
    private static final String KEY_TOTAL_POSTS = "totalposts";
    private static ShowThreadResponseFactory factory = new ShowThreadResponseFactory();

    public ShowThreadServerRequest() {
        super("showthreadc", HTTPMethod.POST);
    }

    /**
     * The String value is not read; this overload only selects the GET variant.
     */
    public ShowThreadServerRequest(String param) {
        super("showthreadc", HTTPMethod.GET);
    }

    /**
     * The boolean value is not read; this overload only selects the api_gotonewpost method.
     */
    public ShowThreadServerRequest(boolean param) {
        super(JUMP_TO_FUP_METHOD_NAME, HTTPMethod.POST);
    }

    /**
     * Example: threadId "100", an empty password, page "2" and sort 1 give threadid=100, apk=apk,
     * pagenumber=2 and sort=1 as URL params, with no forumpwdmd5 pair.
     */
    public static ServerRequestParams createServerRequestParams(String threadId, String forumPassword, String page, int sort) {
        List urlParam = new ArrayList();
        urlParam.add(new BasicNameValuePair(PARAM_THREAD_ID, threadId));
        urlParam.add(new BasicNameValuePair("apk", "apk"));
        urlParam.add(new BasicNameValuePair(PARAM_PAGENUMBER, page));
        urlParam.add(new BasicNameValuePair("sort", sort + ""));
        if (!StringUtils.isEmpty(forumPassword)) {
            // The MD5 is taken over the signed-in user's id followed by the password, so user id
            // "7" with password "pw" hashes the string "7pw".
            String md5password = Util.md5(ServicesManager.getAuthenticator().getUserId() + forumPassword);
            urlParam.add(new BasicNameValuePair(PARAM_FORUMPWDMD5, md5password));
        }
        return new ServerRequestParams(null, urlParam, null);
    }

    /**
     * These values go in the path-param slot (the first argument) under the keys t and p, not in
     * the URL params; there is no sort pair.
     */
    public static ServerRequestParams createServerRequestParams(String threadId, String postsId, String forumPassword, String page) {
        List urlPathParam = new ArrayList();
        urlPathParam.add(new BasicNameValuePair(PARAM_T, threadId));
        urlPathParam.add(new BasicNameValuePair(PARAM_P, postsId));
        urlPathParam.add(new BasicNameValuePair(PARAM_PAGENUMBER, page));
        if (!StringUtils.isEmpty(forumPassword)) {
            String md5password = Util.md5(ServicesManager.getAuthenticator().getUserId() + forumPassword);
            urlPathParam.add(new BasicNameValuePair(PARAM_FORUMPWDMD5, md5password));
        }
        return new ServerRequestParams(urlPathParam, null, null);
    }

    public static ShowThreadResponseFactory getFactory() {
        return factory;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject output, IHTTPRequest request) throws JSONException {

        ShowThreadResponse showThreadResponse = ShowThreadResponseFactory.getFactory().create(output);

        PageNav pageNav = null;

        // When response is missing or null, pageNav stays null and the per-post adjustments below
        // are skipped.
        if (!output.isNull(ServerRequest.RESPONSE_JSON_FIELD)) {
            pageNav = super.parsePageNav(output.optJSONObject(ServerRequest.RESPONSE_JSON_FIELD));
        }
        // Posts are adjusted only when the thread has at least one post and a page navigation was
        // read; otherwise the response is returned as built.
        if (showThreadResponse != null && showThreadResponse.getPostbits() != null && showThreadResponse.getPostbits().size() > 0 && pageNav != null) {


            // Only the first post on page 1 is the opening post; first posts on later pages are
            // left unflagged.
            if (pageNav.getPagenumber() == 1) {
                Post post = (Post) showThreadResponse.getPostbits().get(0);
                if (post != null) post.setOP(true);
            }

            for (Post post : (List<Post>) showThreadResponse.getPostbits()) {
                // Every post on the page records the page number it came from.
                post.setPage(pageNav.getPagenumber());
            }
        }

        return new ServerRequestResponse<PaginableServerResponse>(new PaginableServerResponse(showThreadResponse, pageNav), null);

    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Only a reply with no error code counts as success.
        return errorCode == null; //no error
    }

    /**
     * Names totalposts as the secondary JSON field that holds the item total for this reply.
     */
    protected String getSecundaryTotalItemsJSONFieldName() {
        return KEY_TOTAL_POSTS;
    }

}
