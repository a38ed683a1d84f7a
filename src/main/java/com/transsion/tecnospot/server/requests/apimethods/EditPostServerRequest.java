/*
 * Builds the GET request that fetches what a client needs before editing an existing post, and
 * turns the reply into a HashInfo. createServerRequestParams assembles the query pairs. After the
 * server answers, isSuccessErrorCode accepts only a missing error code, and parseOutput reads the
 * post start time and hash, the forum and limit settings, and the thread prefix options.
 * parseOutput yields a HashInfo only when both the start time and the hash are present; any other
 * reply becomes an AppError with the unexpected-response code.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.client.httprequest.Util;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.beans.HashInfo;
import com.transsion.tecnospot.model.beans.ThreadPrefixOptionGroup;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.model.factories.ThreadPrefixOptionGroupFactory;
import com.transsion.tecnospot.model.factories.ThreadPrefixOptionGroupOptionFactory;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditPostServerRequest extends ServerRequest {

    /**
     * Server method name passed to the base constructor; the other string constants are JSON keys
     * read from the reply or parameter names sent with the request.
     */
    private static final String API_METHOD = "editpost_editpost";

    private static final String TAG_OPTION_JSON_FIELD = "tag_option";

    private static final String PREFIX_OPTIONS_JSON_FIELD = "prefix_options";
    private static final String OPTGROUP_LABEL_JSON_FIELD = "optgroup_label";

    private static final String FORUMINFO_JSON_FIELD = "foruminfo";

    private static final String PREFIX_REQUIRED_JSON_FIELD = "prefixrequired";

    private static final String VBOPTIONS_JSON_FIELD = "vboptions";

    private static final String TITLEMAXCHARS_JSON_FIELD = "titlemaxchars";

    private static final String POSTMINCHARS_JSON_FIELD = "postminchars";

    private static final String MAXTAGS_JSON_FIELD = "maxtags";

    /**
     * These three fallbacks are kept when the vboptions object or one of its fields is missing,
     * e.g. a reply without titlemaxchars gives a HashInfo with a title limit of 85.
     */
    private static final int DEFAULT_TITLEMAXCHARS = 85;

    private static final int DEFAULT_POSTMINCHARS = 3;

    private static final int DEFAULT_MAXTAGS = 25;

    /**
     * Keys read inside the response object; both must be present for parseOutput to succeed.
     */
    private static final String JSONFIELD_POSTSTARTTIME = "poststarttime";

    private static final String JSONFIELD_POSTHASH = "posthash";

    private static final String PARAM_FORUMPWDMD5 = "forumpwdmd5";

    private static final String PARAM_POSTID = "postid";

    public EditPostServerRequest() {
        // Uses the two-argument base constructor, so every instance calls the same method with
        // GET.
        super(API_METHOD, HTTPMethod.GET);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Only a null code is reported as success; any code the server sends is treated as
        // failure.
        return errorCode == null;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject serverOutput, IHTTPRequest httpRequest) throws JSONException {
        // Stays null unless the reply holds a start time and a hash; the final check replaces it
        // with an error result.
        ServerRequestResponse<HashInfo> result = null;

        // Set only once a HashInfo has been built, so every path that skips that step falls
        // through to the error at the end.
        boolean outputOK = false;
        String startTime = null;
        String hash = null;
        int titleMaxChars = DEFAULT_TITLEMAXCHARS;
        int postMinchars = DEFAULT_POSTMINCHARS;
        int maxtags = DEFAULT_MAXTAGS;
        boolean tagOptions = false;
        boolean prefixRequired = false;

        if (!serverOutput.isNull(RESPONSE_JSON_FIELD)) {
            JSONObject response = serverOutput.optJSONObject(RESPONSE_JSON_FIELD);
            // show and vboptions are read from the top-level output, not from inside response, and
            // either may be absent.
            JSONObject show = serverOutput.optJSONObject(SHOW_JSON_FIELD);
            JSONObject vboptions = serverOutput.optJSONObject(VBOPTIONS_JSON_FIELD);

            if (response != null) {
                // Passing null as the fallback makes a missing key give null, which the check
                // below treats as failure.
                startTime = response.optString(JSONFIELD_POSTSTARTTIME, null);
                hash = response.optString(JSONFIELD_POSTHASH, null);
                JSONObject foruminfo = response.optJSONObject(FORUMINFO_JSON_FIELD);
                if (foruminfo != null) {
                    // prefixRequired stays false when foruminfo is absent.
                    prefixRequired = JsonUtil.optBoolean(foruminfo, PREFIX_REQUIRED_JSON_FIELD);
                }

                if (show != null)
                    tagOptions = JsonUtil.optBoolean(show, TAG_OPTION_JSON_FIELD);

                if (vboptions != null) {
                    // Each limit falls back to its default on its own, so a vboptions holding only
                    // maxtags still yields 85 and 3 for the other two.
                    titleMaxChars = vboptions.optInt(TITLEMAXCHARS_JSON_FIELD, DEFAULT_TITLEMAXCHARS);
                    postMinchars = vboptions.optInt(POSTMINCHARS_JSON_FIELD, DEFAULT_POSTMINCHARS);
                    maxtags = vboptions.optInt(MAXTAGS_JSON_FIELD, DEFAULT_MAXTAGS);
                }

                // Both values are required; with either one missing, no HashInfo is built and the
                // error result is returned, even if the limits were read.
                if (startTime != null && hash != null) {
                    HashInfo hashInfo = new HashInfo(startTime, hash, tagOptions, titleMaxChars,
                            postMinchars, prefixRequired, maxtags);

                    // Prefix options are optional: when the key is absent or JSON null,
                    // setPrefixOptionGroups is not called here.
                    if (!response.isNull(PREFIX_OPTIONS_JSON_FIELD)){

                        //if the first prefix option has a label field the options are groups,
                        //otherwise all prefix options belong to a single group
                        JSONArray prefixArray = response.optJSONArray(PREFIX_OPTIONS_JSON_FIELD);
                        if (prefixArray != null){
                            // optJSONObject(0) returns null for an empty array or for a first
                            // entry that is not an object, so both cases take the single-group
                            // branch.
                            JSONObject prefixOption = prefixArray.optJSONObject(0);
                            if (prefixOption == null ||  prefixOption.isNull(OPTGROUP_LABEL_JSON_FIELD)) {
                                // Wraps the whole array as the options of one unlabelled group; an
                                // empty array still produces that one group.
                                List<ThreadPrefixOptionGroup> tmpLst = new ArrayList<ThreadPrefixOptionGroup>();
                                ThreadPrefixOptionGroup tmpVal = new ThreadPrefixOptionGroup();
                                tmpVal.setOptions(JsonUtil.optModelObjectList(response.opt(PREFIX_OPTIONS_JSON_FIELD), ThreadPrefixOptionGroupOptionFactory.getFactory()));
                                tmpLst.add(tmpVal);
                                hashInfo.setPrefixOptionGroups(tmpLst);
                            } else {
                                // Entries carry their own labels, so the group factory builds one
                                // ThreadPrefixOptionGroup per entry, e.g. two labelled entries
                                // give two groups.
                                hashInfo.setPrefixOptionGroups(JsonUtil.optModelObjectList(response.opt(PREFIX_OPTIONS_JSON_FIELD), ThreadPrefixOptionGroupFactory.getFactory()));
                            }
                        } else {
                            // A lone prefix option may arrive as an object instead of an array; it
                            // becomes the only option of the only group.
                            JSONObject prefixObject = response.optJSONObject(PREFIX_OPTIONS_JSON_FIELD);
                            if (prefixObject != null) {
                                List<ThreadPrefixOptionGroup> tmpLst = new ArrayList<ThreadPrefixOptionGroup>();
                                ThreadPrefixOptionGroup tmpVal = new ThreadPrefixOptionGroup();
                                List options = new ArrayList();
                                options.add(ThreadPrefixOptionGroupOptionFactory.getFactory().create(prefixObject));
                                tmpVal.setOptions(options);
                                tmpLst.add(tmpVal);
                                hashInfo.setPrefixOptionGroups(tmpLst);
                            }

                        }

                    }

                    result = new ServerRequestResponse<HashInfo>(hashInfo, null);

                    outputOK = true;
                }
            }

        }

        if (!outputOK) {
            // Covers a missing or null response field, a response that is not an object, and a
            // missing start time or hash.
            result = new ServerRequestResponse<HashInfo>(null, new AppError(ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE));
        }

        return result;
    }

    /**
     * postId and deviceModel are always added, even when null. The forum password is sent only
     * when StringUtils.isEmpty rejects it, hashed as the MD5 of the current user id followed by
     * the password, e.g. user id 42 and password pw give the MD5 of 42pw.
     */
    public static ServerRequestParams createServerRequestParams(String postId, String forumPassword, String deviceModel) {
        List pairs = new ArrayList();
        pairs.add(new BasicNameValuePair(PARAM_POSTID, postId));
        pairs.add(new BasicNameValuePair("devicemodel", deviceModel));
        //apk参数
        pairs.add(new BasicNameValuePair("apk", "apk"));

        if (!StringUtils.isEmpty(forumPassword)) {
            String forumPwdMD5 = Util.md5(ServicesManager.getAuthenticator().getUserId() + forumPassword);

            pairs.add(new BasicNameValuePair(PARAM_FORUMPWDMD5, forumPwdMD5));
        }

        // The pairs fill the first of the three parameter slots; the other two are left null.
        return new ServerRequestParams(pairs, null, null);
    }

}
