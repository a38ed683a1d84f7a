/*
 * Reports an album picture by POSTing its album id, attachment id and a reason to
 * "album_sendemail". The server signals success through its report-thanks redirect code rather
 * than a null code. parseOutput then ignores the JSON and returns TRUE.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumReportSendEmailServerRequest extends ServerRequest {
    private static final String PARAM_ALBUMID = "albumid";
    /**
     * The picture id travels under the field name "attachmentid".
     */
    private static final String PARAM_PICTUREID = "attachmentid";
    private static final String PARAM_REASON = "reason";

    private static final String API_METHOD = "album_sendemail";

    public AlbumReportSendEmailServerRequest() {
        super(API_METHOD, HTTPMethod.POST);
    }

    public static ServerRequestParams createServerRequestParams(String albumId, String pictureId, String reason) {
        List spnv = null;
        List apnv = new ArrayList();
        java.util.Map apanv = null;
        apnv.add(new BasicNameValuePair(PARAM_ALBUMID, albumId));
        apnv.add(new BasicNameValuePair(PARAM_PICTUREID, pictureId));
        apnv.add(new BasicNameValuePair(PARAM_REASON, reason));

        ServerRequestParams srcp = new ServerRequestParams(spnv, apnv, apanv);
        return srcp;
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Calling equalsIgnoreCase on the constant means a null errorCode yields false instead of
        // throwing, and differences in letter case are tolerated.
        return ErrorCodes.REDIRECT_REPORTTHANKS_ERROR_CODE.equalsIgnoreCase(errorCode);
    }
    
    
    @Override
    protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest httpRequest) throws JSONException {
        // The reply body is not read; the outcome rests entirely on the error code check.
        return new ServerRequestResponse<Boolean>(Boolean.TRUE, null);
    }
}
