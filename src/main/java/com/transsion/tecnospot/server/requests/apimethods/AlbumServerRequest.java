package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.beans.AlbumResponse;
import com.transsion.tecnospot.model.beans.PageNav;
import com.transsion.tecnospot.model.factories.AlbumResponseFactory;
import com.transsion.tecnospot.server.requests.PaginableServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches an album's pictures page by page.
 */
public class AlbumServerRequest extends PaginableServerRequest {
    private static final String TAG = "AlbumServerRequest";

    private static final String PARAM_ALBUMID = "albumid";
    private static final String METHOD_NAME = "album_album";
    private static final String PARAM_PER_PAGE = "perpage";

    private static final int ITEMS_PER_PAGE = 10;

    public AlbumServerRequest() {
        super(METHOD_NAME, HTTPMethod.POST);
    }

    /**
     * Create the Server Request Params for the album pictures.
     *
     * @param albumId the album ID.
     * @return the Server Request Params.
     */
    public static ServerRequestParams createAlbumRequestParams(int albumId) {
        // The page size is fixed at 10 and sent as "perpage" next to the album id.
        List spnv = null;
        List apnv = new ArrayList();
        java.util.Map apanv = null;
        apnv.add(new BasicNameValuePair(PARAM_ALBUMID, Integer.toString(albumId)));
        apnv.add(new BasicNameValuePair(PARAM_PER_PAGE, String.valueOf(ITEMS_PER_PAGE)));

        ServerRequestParams srcp = new ServerRequestParams(spnv, apnv, apanv);
        return srcp;
    }

    /**
     * Parse the result for an album requests and returns a PaginableServerResponse.
     *
     * @param json the JSONObject to be parsed.
     * @param httpRequest the HTTP request.
     * @return The ServerRequestResponse built from the result provided in parameter.
     */
    @Override
    protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest httpRequest) throws JSONException {
        AlbumResponse aR = null;
        PageNav pageNav = null;
        // If "response" is missing or JSON null, the album and pageNav stay null, and a response
        // with no error is still returned.
        if (json.isNull(ServerRequest.RESPONSE_JSON_FIELD) == false) {
            JSONObject jsonResponse = json.optJSONObject(ServerRequest.RESPONSE_JSON_FIELD);
            // The factory is given the whole top-level object, not only the "response" part.
            aR = AlbumResponseFactory.getFactory().create(json);
            // Page navigation is read directly from the "response" object.
            pageNav = super.parsePageNav(jsonResponse);
        }
        return new ServerRequestResponse<PaginableServerResponse>(new PaginableServerResponse(aR, pageNav), null);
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
