package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.client.httprequest.NameValuePair;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;
import com.transsion.tecnospot.server.requests.UploadServerRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Performs the API call to update the user's avatar (profile picture)
 */
public class ProfileUpdateAvatarServerRequest extends UploadServerRequest {

    private static final String API_METHOD  = "profile_updateavatar";

    private static final String PARAM_UPLOAD = "upload";

    /**
     * The file name travels in the attach parameters under "upload". The POST list is an empty
     * list, not null.
     */
    public static ServerRequestParams createServerRequestParams(String fileName) {

        ServerRequestParams params = new ServerRequestParams(null, new ArrayList<NameValuePair>(), null);
        List<NameValuePair> attachParams = new ArrayList<>();
        attachParams.add(new BasicNameValuePair(PARAM_UPLOAD, fileName));
        params.setAttachParameters(attachParams);
        return params;
    }

    public ProfileUpdateAvatarServerRequest() {
        // POST_WITH_FILES makes the base upload request send the attach parameters as files.
        super(API_METHOD, HTTPMethod.POST_WITH_FILES);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Only the update-thanks redirect code counts as success. A null code fails, because
        // equals(null) returns false.
        return ErrorCodes.REDIRECT_UPDATETHANKS.equals(errorCode);
    }

    @Override
    protected ServerRequestResponse<Boolean> parseOutput(JSONObject responseJson, IHTTPRequest httpRequest) throws JSONException {
        // The body is ignored, and the result is always true.
        return new ServerRequestResponse<>(true, null);
    }
}
