/*
 * Posts a comment to a blog and turns the server's error reply into an AppError.
 * createServerRequestParams places the message and blog id in the POST body. getAppErrorCode
 * defers to the base class first and only searches the post-preview error list inside
 * response.content when that finds nothing. isSuccessErrorCode accepts no code or either of two
 * comment-thanks redirect codes, and parseOutput then reports TRUE without reading the body.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import android.text.TextUtils;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlogPostPostCommentServerRequest extends ServerRequest {
    private static final String API_METHOD = "blog.post_postcomment";

    private static final String PARAM_MESSAGE = "message";
    private static final String PARAM_BLOGID = "blogid";

    // ** CONSTRUCTOR *************************************************************

    /**
     * Constructor.
     */
    public BlogPostPostCommentServerRequest() {
        super(API_METHOD, ServerRequest.HTTPMethod.POST);
    }

    // ** STATIC METHODS **********************************************************

    /**
     * Creates a new server request parameters object with some mandatory parameters
     * need for this request.
     * 
     * @param message The comment message for the blog post.
     * @param blogid The id of the blog.
     *
     * @return Returns a new server request parameters required object for this request.
     */
    public static ServerRequestParams createServerRequestParams(String message, String blogid) {
        // Parameters in body
        List postParameters = new ArrayList();
        postParameters.add(new BasicNameValuePair(PARAM_MESSAGE, message));
        postParameters.add(new BasicNameValuePair(PARAM_BLOGID, blogid));

        return new ServerRequestParams(null, postParameters, null);
    }

    // ** PUBLIC METHODS **********************************************************

    @Override
    protected AppError getAppErrorCode(JSONObject json) {
        // A non-null result from the base check is returned unchanged, and the nested search below
        // is skipped.
        AppError result = super.getAppErrorCode(json);

        if (result == null) { // General error not detected
            String rootErrorCode = null;
            String rootErrorMsg = null;
            Map<String, String> errorsMessages = null;
            JSONObject jsonResponse = json.optJSONObject(ServerRequest.RESPONSE_JSON_FIELD);
            if (jsonResponse != null) {
                JSONObject jsonContent = jsonResponse.optJSONObject("content");
                if (jsonContent != null) {
                    JSONObject jsonPostPreview = jsonContent.optJSONObject(ServerRequest.POST_PREVIEW_JSON_FIELD);
                    JSONObject jsonErrorList = null;
                    if (jsonPostPreview != null) {
                        jsonErrorList = jsonPostPreview.optJSONObject(ServerRequest.ERROR_LIST_JSON_FIELD);
                    }

                    // The errors entry must be a JSONArray. Any other type leaves errorsMessages
                    // null, so only a non-empty rootErrorCode can still produce an error.
                    if (jsonErrorList != null && (jsonErrorList.opt("errors") instanceof JSONArray)) {
                        errorsMessages = new HashMap<String, String>();

                        // Each item may be an array or an object whose error-message field holds
                        // the details.
                        for (int i = 0; i < ((JSONArray) jsonErrorList.opt("errors")).length(); i++) {
                            Object jsonErrorsListItem = ((JSONArray) jsonErrorList.opt("errors")).opt(i);
                            if (jsonErrorsListItem instanceof JSONArray) {
                                // A two-element array is read as field name then message code. For
                                // example, ["title","tooshort"] as the first item sets
                                // rootErrorCode "title" and rootErrorMsg "tooshort".
                                if (((JSONArray) jsonErrorsListItem).length() == 2) {
                                    String fieldName = ((JSONArray) jsonErrorsListItem).optString(0);
                                    String errorMessageCode = ((JSONArray) jsonErrorsListItem).optString(1);
                                    // Only the first error found becomes the root, and later items
                                    // never overwrite it.
                                    if (rootErrorCode == null) {
                                        rootErrorCode = fieldName;
                                        rootErrorMsg = errorMessageCode;
                                    }
                                } else {
                                    // For any other length only the first element is used, as the
                                    // code with no message.
                                    String errorMessageCode = ((JSONArray) jsonErrorsListItem).optString(0);
                                    if (rootErrorCode == null) {
                                        rootErrorCode = errorMessageCode;
                                    }
                                }
                            } else if (jsonErrorsListItem instanceof JSONObject) {
                                Object jsonErrorObject = ((JSONObject) jsonErrorsListItem).opt(ServerRequest.ERROR_MESSAGE_JSON_FIELD);
                                // The object form's error-message value is read with the same two
                                // array shapes, or as a plain string.
                                if (jsonErrorObject instanceof JSONArray) {
                                    if (((JSONArray) jsonErrorObject).length() == 2) {
                                        String fieldName = ((JSONArray) jsonErrorObject).optString(0);
                                        String errorMessageCode = ((JSONArray) jsonErrorObject).optString(1);
                                        if (rootErrorCode == null) {
                                            rootErrorCode = fieldName;
                                            rootErrorMsg = errorMessageCode;
                                        }
                                    } else {
                                        String errorMessageCode = ((JSONArray) jsonErrorObject).optString(0);
                                        if (rootErrorCode == null) {
                                            rootErrorCode = errorMessageCode;
                                        }
                                    }
                                } else if (jsonErrorObject instanceof String) {
                                    String errorMessageCode = (String) jsonErrorObject;
                                    // Only string-form errors go into the map, each with a null
                                    // value. Array-form errors only feed the root code and
                                    // message.
                                    errorsMessages.put(errorMessageCode, null);
                                    if (rootErrorCode == null) {
                                        rootErrorCode = errorMessageCode;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // At least one string-form error gives a map-based AppError. Otherwise a non-empty
            // root code gives a single-code error, and if neither applies the result stays null.
            if (errorsMessages != null && !errorsMessages.isEmpty()) {
                result = new AppError(errorsMessages, rootErrorCode, rootErrorMsg, null);
            } else if (!TextUtils.isEmpty(rootErrorCode)) {
                result = new AppError(rootErrorCode, rootErrorMsg, null);
            }
        }

        return result;
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // The two redirect codes are compared ignoring case and count as success alongside a null
        // code.
        return errorCode == null ||
                ErrorCodes.REDIRECT_BLOG_COMMENTTHANKS_ERROR_CODE.equalsIgnoreCase(errorCode) ||
                ErrorCodes.REDIRECT_BLOG_COMMENTTHANKS_MODERATE_ERROR_CODE.equalsIgnoreCase(errorCode);
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest request) throws JSONException {
        // The body is not read, and TRUE is the only value this returns.
        return new ServerRequestResponse<Boolean>(Boolean.TRUE, null);
    }
}
