package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.beans.AlbumPictureResponse;
import com.transsion.tecnospot.model.beans.PageNav;
import com.transsion.tecnospot.model.factories.AlbumPictureResponseFactory;
import com.transsion.tecnospot.server.requests.PaginableServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one album picture together with its paginated comment area.
 */
public class AlbumPictureServerRequest extends PaginableServerRequest {
    private static final String TAG = "AlbumPictureServerRequest";

    private static final String PICTURECOMMENT_COMMENTAREA_JSON_FIELD = "picturecomment_commentarea";
    private static final String RESPONSE_JSON_FIELD = "response";
    private static final String PARAM_ALBUMID = "albumid";
    private static final String PARAM_PICTUREID = "attachmentid";

    private static final String METHOD_NAME = "album_picture";

    public AlbumPictureServerRequest() {
        super(METHOD_NAME, HTTPMethod.POST);
    }

    /**
     * Create the Server Request Params for the pictures.
     *
     * @param albumId the album ID.
     * @param pictureId the picture ID in the album.
     * @return the Server Request Params.
     */
    public static ServerRequestParams createAlbumPictureRequestParams(int albumId, int pictureId) {
        // Album and picture ids go in the app parameter list as decimal strings. The system list
        // and the third list stay null.
        List spnv = null;
        List apnv = new ArrayList();
        java.util.Map apanv = null;
        apnv.add(new BasicNameValuePair(PARAM_ALBUMID, Integer.toString(albumId)));
        apnv.add(new BasicNameValuePair(PARAM_PICTUREID, Integer.toString(pictureId)));

        ServerRequestParams srcp = new ServerRequestParams(spnv, apnv, apanv);
        return srcp;
    }

    /**
     * Parse the result for an album Picture requests.
     *
     * @param json the JSONObject to be parsed.
     * @param httpRequest the HTTP request.
     * @return The ServerRequestResponse build from the result provided in parameter.
     */
    @Override
    protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest httpRequest) throws JSONException {
        AlbumPictureResponse aPIR = null;
        PageNav pageNav = null;
        // If "response" is missing or JSON null, both the picture and pageNav stay null. A
        // response with no error is still returned.
        if (json.isNull(RESPONSE_JSON_FIELD) == false) {
            JSONObject jsonResponse = json.optJSONObject(RESPONSE_JSON_FIELD);
            // Page navigation is read from picturecomment_commentarea inside "response", while the
            // factory is given the whole top-level object.
            JSONObject jsonCommentPageNav = jsonResponse.optJSONObject(PICTURECOMMENT_COMMENTAREA_JSON_FIELD);
            aPIR = AlbumPictureResponseFactory.getFactory().create(json);
            pageNav = super.parsePageNav(jsonCommentPageNav);
        }
        // Always wraps the result in a PaginableServerResponse, even when both parts are null.
        return new ServerRequestResponse<PaginableServerResponse>(new PaginableServerResponse(aPIR, pageNav), null);
    }

    /**
     * @return true if you consider the ErrorCode provided in parameter as a success, and thus returning a result to the calling Activity. You should indicate here all the valid ErrorCodes.
     */
    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Only an absent error code counts as success.
        return errorCode == null;
    }
}
