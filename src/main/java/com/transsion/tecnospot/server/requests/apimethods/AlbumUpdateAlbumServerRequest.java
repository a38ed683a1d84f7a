/*
 * Saves an album's title, description and type with a POST to "album_updatealbum" and reports
 * success as true. The reply content is never read, so only the error code decides the outcome.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumUpdateAlbumServerRequest extends ServerRequest {
    /**
     * Code the server returns after an add or edit; isSuccessErrorCode accepts it alongside a null
     * code.
     */
    private static final String ALBUM_ADDED_EDITED_SUCCESS_CODE = "album_added_edited";

    private static final String PARAM_TITLE = "title";
    private static final String PARAM_DESCRIPTION = "description";
    private static final String PARAM_ALBUMTYPE = "albumtype";

    private static final String METHOD_NAME = "album_updatealbum";

    public AlbumUpdateAlbumServerRequest() {
        super(METHOD_NAME, HTTPMethod.POST);
    }

    /**
     * Create the Server Request Params to update the album.
     *
     * @param title the title of the album.
     * @param description the description of the album.
     * @param albumtype the type of the album.
     * @return the Server Request Params.
     */
    public static ServerRequestParams createAlbumUpdateAlbumRequestParams(String title, String description, String albumtype) {
        // Only application parameters are filled; the system list and the third map stay null.
        List spnv = null;
        List apnv = new ArrayList();
        java.util.Map apanv = null;
        apnv.add(new BasicNameValuePair(PARAM_TITLE, title));
        apnv.add(new BasicNameValuePair(PARAM_DESCRIPTION, description));
        apnv.add(new BasicNameValuePair(PARAM_ALBUMTYPE, albumtype));

        ServerRequestParams srcp = new ServerRequestParams(spnv, apnv, apanv);
        return srcp;
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // The comparison is exact and case-sensitive, unlike the report request's
        // equalsIgnoreCase.
        return (errorCode == null) || ALBUM_ADDED_EDITED_SUCCESS_CODE.equals(errorCode);
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest httpRequest) throws JSONException {
        // The JSON is ignored and every parsed reply yields true.
        return new ServerRequestResponse<Boolean>(true, null);
    }
}
