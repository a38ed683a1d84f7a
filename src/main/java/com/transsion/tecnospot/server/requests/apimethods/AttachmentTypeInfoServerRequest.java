package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.factories.AttachmentTypeInfoResponseFactory;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.server.requests.IServerRequestScheduler;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server request for getting the type of attachments for an album.<br>
 * Method = <code>newattachment_manageattach</code>
 */
public class AttachmentTypeInfoServerRequest extends ServerRequest {

    /**
     * The same method name is used for uploads; this request sends no upload parameter and no
     * files.
     */
    private static final String API_METHOD = "newattachment_manageattach";

    // Request parameters names
    private static final String PARAM_VALUES_PREFIX = "values[";
    private static final String PARAM_CONTENTTYPEID = "contenttypeid";
    private static final String PARAM_ALBUMID = PARAM_VALUES_PREFIX + "albumid]";
    private static final String PARAM_POSTSTARTTIME = "poststarttime";
    private static final String PARAM_POSTHASH = "posthash";

    // ** CONSTRUCTOR *************************************************************

    public AttachmentTypeInfoServerRequest() {
        // Runs at NORMAL priority, unlike the urgent api_init request.
        super(API_METHOD, ServerRequest.HTTPMethod.POST, 0, true, true,
                IServerRequestScheduler.Priority.NORMAL, 10);
    }

    // ** STATIC METHODS **********************************************************

    /**
     * Creates a new server request parameters object need for this request.
     *
     * @param albumId The id of the album to wich the picture belongs.
     * @param posthash The hash used on the forums to avoid duplicated posts.
     * @param poststarttime Unix time when the post was created.
     *
     * @return Returns a new server request parameters required object for this request.
     */
    public static ServerRequestParams createServerRequestParams(int albumId, String poststarttime, String posthash) {
        List urlParameters = new ArrayList();
        // Matches PARAM_CONTENTTYPEID_ALBUM_VALUE in AlbumUploadPictureServerRequest; keep the two
        // in step.
        urlParameters.add(new BasicNameValuePair(PARAM_CONTENTTYPEID, "8"));
        urlParameters.add(new BasicNameValuePair(PARAM_ALBUMID, Integer.toString(albumId)));

        // The start time and hash are sent together or not at all. A null or empty hash drops
        // both.
        if (posthash != null && posthash.length() > 0) {
            urlParameters.add(new BasicNameValuePair(PARAM_POSTSTARTTIME, poststarttime));
            urlParameters.add(new BasicNameValuePair(PARAM_POSTHASH, posthash));
        }

        return new ServerRequestParams(null, urlParameters, null);
    }

    // ** PUBLIC METHODS **********************************************************

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        return errorCode == null;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest request) throws JSONException {

        // The whole json is handed to the factory. This method itself never sets an error.
        return new ServerRequestResponse<>(JsonUtil.optModelObject(json,
                AttachmentTypeInfoResponseFactory.getFactory()), null);
    }
}
