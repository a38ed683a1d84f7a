/*
 * Fetches what a client needs before posting a blog comment. createServerRequestParams puts the
 * blog id in the query. parseOutput reads the post start time and post hash from the response
 * object, the tag flag from the show object, and the title and post length limits from vboptions,
 * then packs them into a HashInfo. If the response object or either hash field is missing, the
 * result carries no data and an unexpected-server-response error instead.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.beans.HashInfo;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogPostCommentServerRequest extends ServerRequest {
    private static final String API_METHOD = "blog.post_comment";

    // Parameters
    private static final String PARAM_BLOGID = "blogid";
    private static final String JSONFIELD_POSTSTARTTIME = "poststarttime";
    private static final String JSONFIELD_POSTHASH = "posthash";
    private static final String TITLEMAXCHARS_JSON_FIELD = "titlemaxchars";
    private static final String POSTMINCHARS_JSON_FIELD = "postminchars";
    private static final String VBOPTIONS_JSON_FIELD = "vboptions";
    private static final String TAG_OPTION_JSON_FIELD = "tag_option";
    /**
     * Fallback limits used when vboptions is absent or lacks the matching field.
     */
    private static final int DEFAULT_TITLEMAXCHARS = 85;
    private static final int DEFAULT_POSTMINCHARS = 3;

    // ** CONSTRUCTOR *************************************************************

    public BlogPostCommentServerRequest() {
        super(API_METHOD, ServerRequest.HTTPMethod.GET);
    }
    
    // ** STATIC METHODS **********************************************************

    /**
     * Creates a new server request parameters object need for this request.
     * 
     * @return Returns a new server request parameters required object for this request.
     */
    public static ServerRequestParams createServerRequestParams(String blogId) {
        // Parameters in url
        List urlParameters = new ArrayList();
        // blogId is added as given, with no check for null or empty.
        urlParameters.add(new BasicNameValuePair(PARAM_BLOGID, blogId));

        return new ServerRequestParams(urlParameters, null, null);
    }

    // ** PUBLIC METHODS **********************************************************

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        return errorCode == null;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest request) throws JSONException {
        HashInfo blogComment = null;
        boolean parsedOutput = false;

        JSONObject jsonResponse = null;
        // isNull is true for a missing key as well as an explicit JSON null, and either case leads
        // to the error result below.
        if (!json.isNull(ServerRequest.RESPONSE_JSON_FIELD)) {
            jsonResponse = json.optJSONObject(ServerRequest.RESPONSE_JSON_FIELD);

            // The show and vboptions objects are read from the top level of the reply, not from
            // inside the response object.
            JSONObject jsonShow = json.optJSONObject(ServerRequest.SHOW_JSON_FIELD);
            JSONObject jsonVBOptions = json.optJSONObject(VBOPTIONS_JSON_FIELD);

            if (jsonResponse != null) {
                // A missing key gives null here.
                String poststarttime = jsonResponse.optString(JSONFIELD_POSTSTARTTIME, null);
                String posthash = jsonResponse.optString(JSONFIELD_POSTHASH, null);
                boolean allowTags = false;

                // allowTags stays false when the show object is absent.
                if (jsonShow != null) {
                    allowTags = JsonUtil.optBoolean(jsonShow, TAG_OPTION_JSON_FIELD);
                }

                int titlemaxchars = DEFAULT_TITLEMAXCHARS;
                int postminchars = DEFAULT_POSTMINCHARS;
                if (jsonVBOptions != null) {
                    // For example, vboptions {"titlemaxchars":100} gives titlemaxchars 100 and
                    // keeps postminchars at its default of 3.
                    titlemaxchars = jsonVBOptions.optInt(TITLEMAXCHARS_JSON_FIELD, DEFAULT_TITLEMAXCHARS);
                    postminchars = jsonVBOptions.optInt(POSTMINCHARS_JSON_FIELD, DEFAULT_POSTMINCHARS);
                }

                // Only the two hash fields decide success, and an empty string still passes this
                // check. The limits and the tag flag always have values through their defaults.
                if (poststarttime != null && posthash != null) {
                    blogComment = new HashInfo(poststarttime, posthash, allowTags, titlemaxchars, postminchars);
                    parsedOutput = true;
                }
            }
        }

        ServerRequestResponse result = null;
        // parsedOutput is false both when there is no response object and when a hash field is
        // missing, and both cases give the same error.
        if (!parsedOutput) {
            result = new ServerRequestResponse<HashInfo>(null,
                    new AppError(ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE));
        } else {
            result = new ServerRequestResponse<HashInfo>(blogComment, null);
        }

        return result;
    }
}
