/*
 * Sets the caption of one picture and assigns it to an album by POSTing to "album_updatepictures"
 * with form fields named from the picture id. When a post hash is supplied, the hash and its start
 * time go along too. Success is a null code or any code containing "pictures_updated", and the
 * reply body is ignored in favour of true.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.server.requests.IServerRequestScheduler;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumUpdatePicturesServerRequest extends ServerRequest {
    private static final String PARAM_POSTHASH = "posthash";
    private static final String PARAM_POSTSTARTTIME = "poststarttime";
    private static final String PARAM_ALBUMID = "albumid";
    /**
     * Format pattern filled with the picture id and an operation name; for pictureId 42 it yields
     * "pictures[42][caption]" and "pictures[42][album]".
     */
    private static final String PARAM_PICTURE = "pictures[%d][%s]";
    private static final String PARAM_PICTURE_OPERATION_CAPTION = "caption";
    private static final String PARAM_PICTURE_OPERATION_MOVE = "album";

    private static final String API_METHOD = "album_updatepictures";

    private static final String PICTURES_UPDATED_SUCCESS_CODE = "pictures_updated";

    public AlbumUpdatePicturesServerRequest() {
        super(API_METHOD, HTTPMethod.POST, 0, true, true, IServerRequestScheduler.Priority.NORMAL, 10);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // The null check runs first, so contains is never called on null; contains accepts any
        // code that includes the success text, such as one with a prefix.
        return (errorCode == null) || errorCode.contains(PICTURES_UPDATED_SUCCESS_CODE);
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest httpRequest) throws JSONException {
        return new ServerRequestResponse<Boolean>(true, null);
    }

    /**
     * Create the Server Request Params to add a new Picture.
     *
     * @param albumId the album ID.
     * @param pictureId the pictureId in the album.
     * @param caption the caption of the picture.
     * @param poststarttime the poststarttime of the picture.
     * @param posthash the posthash of the picture.
     * @return the Server Request Params.
     */
    public static ServerRequestParams createNewPictureServerRequestParams(int albumId, int pictureId, String caption, String poststarttime, String posthash) {
        List spnv = null;
        List apnv = new ArrayList();
        java.util.Map apanv = null;
        apnv.add(new BasicNameValuePair(PARAM_ALBUMID, Integer.toString(albumId)));
        // Only posthash is tested, so poststarttime is sent as given whenever posthash is
        // non-empty.
        if ((posthash != null) && (posthash.length() > 0)) {
            apnv.add(new BasicNameValuePair(PARAM_POSTSTARTTIME, poststarttime));
            apnv.add(new BasicNameValuePair(PARAM_POSTHASH, posthash));
        }
        apnv.add(new BasicNameValuePair(String.format(PARAM_PICTURE, pictureId, PARAM_PICTURE_OPERATION_CAPTION), caption));
        // The album operation receives the same albumId sent above, so the picture is assigned to
        // the album the request targets.
        apnv.add(new BasicNameValuePair(String.format(PARAM_PICTURE, pictureId, PARAM_PICTURE_OPERATION_MOVE), Integer.toString(albumId)));

        ServerRequestParams srcp = new ServerRequestParams(spnv, apnv, apanv);
        return srcp;
    }
}
