/*
 * Builds and sends the POST that saves a CMS article to "cms.content_<nodeId>_view", and parses
 * the reply into a CmsViewResponse. createRequestParams turns the title, message, categories,
 * schedule and flags into ordered form fields. The posthash and poststarttime it needs come from
 * an earlier edit request. The request is sent through the execute of the base class and the
 * instance keeps no state of its own.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.CmsViewResponse;
import com.transsion.tecnospot.model.factories.CmsViewResponseFactory;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CmsViewPostServerRequest extends ServerRequest {

    private static final String PARAM_DO = "do";
    private static final String PARAM_POST_ID = "postid";
    private static final String PARAM_LOGGEDIN_USER = "loggedinuser";
    private static final String PARAM_WYSIWVG = "wysiwyg";
    private static final String PARAM_MESSAGE = "message";
    private static final String PARAM_POSTHASH = "posthash";
    private static final String PARAM_POSTSTARTTIME = "poststarttime";
    /**
     * The %s takes a category id, so "7" gives the field name "cb_category_7".
     */
    private static final String PARAM_CB_CATEGORY_ID = "cb_category_%s";
    /**
     * This name is repeated once per category, so the form carries an array of ids.
     */
    private static final String PARAM_CATEGORY_IDS = "categoryids[]";
    private static final String PARAM_CMS_NODE_TITLE = "cms_node_title";
    private static final String PARAM_COMMENTS_ENABLED = "comments_enabled";
    private static final String PARAM_PUBLISH_DATE = "publishdate";
    /**
     * Filled with "hour" or "minute", giving "publishtime[hour]" and "publishtime[minute]".
     */
    private static final String PARAM_PUBLISH_TIME = "publishtime[%s]";
    private static final String SETPUBLISH_ENABLED = "setpublish";
    private static final String ZERO_VALUE = "0";
    private static final String ONE_VALUE = "1";
    private static final String ON_VALUE = "on";
    private static final String API_METHOD = "cms.content_%s_view";
    /**
     * One formatter is shared by every call. DATE_FORMAT_PATTERN is a compile-time constant, so
     * using it before its declaration still yields "yyyy/MM/dd".
     */
    private static final DateFormat postDateDf = new SimpleDateFormat(
            CmsViewPostServerRequest.DATE_FORMAT_PATTERN);
    private static final String DATE_FORMAT_PATTERN = "yyyy/MM/dd";
    private static final String TIME_HOUR_OPT = "hour";
    private static final String TIME_MINUTE_OPT = "minute";

    public CmsViewPostServerRequest(String nodeId) {
        super(String.format(API_METHOD, nodeId), HTTPMethod.POST);
    }

    /**
     * postId goes into the "postid" field; the edit flow passes the node id here. Fields are added
     * in a fixed order and none are checked for null.
     */
    public static ServerRequestParams createRequestParams(String title, String message, String postId, String postHash,
            List<String> catIds, int postStartTime, Date publishDate, boolean isCommentEnabled,
            boolean isPublishNow) {
        List<BasicNameValuePair> getParams = null;
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        Map<String, Object> extraData = null;
        // loggedinuser and wysiwyg are always "0" and do is always "apply".
        postParams.add(new BasicNameValuePair(PARAM_LOGGEDIN_USER, ZERO_VALUE));
        postParams.add(new BasicNameValuePair(PARAM_POST_ID, postId));
        postParams.add(new BasicNameValuePair(PARAM_DO, "apply"));
        postParams.add(new BasicNameValuePair(PARAM_WYSIWVG, ZERO_VALUE));
        postParams.add(new BasicNameValuePair(PARAM_MESSAGE, message));
        postParams.add(new BasicNameValuePair(PARAM_POSTHASH, postHash));
        postParams.add(new BasicNameValuePair(PARAM_POSTSTARTTIME, String.valueOf(postStartTime)));
        // With no publish date no schedule fields are sent. Otherwise the date is formatted and
        // the hour and minute are sent in local time without zero padding, so 9:05 gives hour "9"
        // and minute "5".
        if (publishDate != null) {
            postParams.add(new BasicNameValuePair(PARAM_PUBLISH_DATE, postDateDf.format(publishDate)));
            postParams.add(new BasicNameValuePair(String.format(PARAM_PUBLISH_TIME, TIME_HOUR_OPT),
                    String.valueOf(publishDate.getHours())));
            postParams.add(new BasicNameValuePair(String.format(PARAM_PUBLISH_TIME, TIME_MINUTE_OPT),
                    String.valueOf(publishDate.getMinutes())));
        }
        // setpublish is always sent: "1" to publish now, "0" otherwise.
        if (isPublishNow) {
            postParams.add(new BasicNameValuePair(SETPUBLISH_ENABLED, ONE_VALUE));
        } else {
            postParams.add(new BasicNameValuePair(SETPUBLISH_ENABLED, ZERO_VALUE));
        }
        // A null list adds nothing. Each id adds two fields, so "7" gives categoryids[]=7 and
        // cb_category_7=on.
        if (catIds != null) {
            for (String catId : catIds) {
                postParams.add(new BasicNameValuePair(PARAM_CATEGORY_IDS, catId));
                postParams.add(new BasicNameValuePair(String.format(PARAM_CB_CATEGORY_ID, catId), ON_VALUE));
            }
        }
        postParams.add(new BasicNameValuePair(PARAM_CMS_NODE_TITLE, title));
        // Comments are sent as "1" when enabled and "0" when not.
        String strComments = isCommentEnabled ? ONE_VALUE : ZERO_VALUE;
        postParams.add(new BasicNameValuePair(PARAM_COMMENTS_ENABLED, strComments));
        extraData = null;
        return new ServerRequestParams(getParams, postParams, extraData);
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject jsonResponse, IHTTPRequest httpRequest) throws JSONException {
        AppError appError = null;
        // The whole reply goes to the factory, and the result is cast to CmsViewResponse.
        CmsViewResponse cmsViewResponse = (CmsViewResponse) JsonUtil.optModelObject(jsonResponse, CmsViewResponseFactory.getFactory());
        ServerRequestResponse serverRequestResponse = new ServerRequestResponse(cmsViewResponse, appError);
        return serverRequestResponse;

    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Only a null error code counts as success.
        return errorCode == null;
    }

}
