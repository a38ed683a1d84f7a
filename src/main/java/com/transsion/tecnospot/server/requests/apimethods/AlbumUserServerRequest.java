/*
 * Builds and parses the paged request that lists one user's albums. createAlbumUserRequestParams
 * supplies the query values (the user id when positive, plus a fixed page size), and the request
 * goes out as a GET. parseOutput turns the reply into a PaginableServerResponse that pairs the
 * album data with its page navigation. It never sets an error, and a reply without a response
 * field yields a paginable response whose album data and page info are both null.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.beans.AlbumUserResponse;
import com.transsion.tecnospot.model.beans.PageNav;
import com.transsion.tecnospot.model.factories.AlbumUserResponseFactory;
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
 * Server request to get a list of albums of a particular user.<br>
 * Method = album_user
 */
public class AlbumUserServerRequest extends PaginableServerRequest {
    private static final String TAG = "AlbumUserServerRequest";

    private static final String METHOD_NAME = "album_user";
    private static final String PARAM_USERID = "userid";
    private static final String PARAM_PER_PAGE = "perpage";
    /**
     * Sent as the perpage value on every call, so each page asks for 10 albums.
     */
    private static final int ITEMS_PER_PAGE = 10;

    // ** CONSTRUCTOR *************************************************************

    public AlbumUserServerRequest() {
        super(METHOD_NAME, ServerRequest.HTTPMethod.GET);

    }

    // ** STATIC METHODS **********************************************************

    /**
     * Creates a new server request parameters object needed for this request.
     *
     * @param userId The id of the user to wich the albums belongs.
     *
     * @return Returns a new server request parameters required object for this request.
     */
    public static ServerRequestParams createAlbumUserRequestParams(int userId) {
        // Parameters in URL
        List urlParameters = new ArrayList();
        // A zero or negative id leaves out the userid parameter entirely, so for example userId 0
        // sends only perpage=10.
        if (userId > 0) {
            urlParameters.add(new BasicNameValuePair(PARAM_USERID, Integer.toString(userId)));
        }
        urlParameters.add(new BasicNameValuePair(PARAM_PER_PAGE, Integer.toString(ITEMS_PER_PAGE)));

        return new ServerRequestParams(urlParameters, null, null);
    }

    // ** PUBLIC METHODS **********************************************************

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        return errorCode == null;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest request) throws JSONException {
        AlbumUserResponse albumUserResponse = null;
        PageNav pageNav = null;
        // isNull is true both for a missing key and for an explicit JSON null, and in either case
        // both results below stay null.
        if (!json.isNull(ServerRequest.RESPONSE_JSON_FIELD)) {
            JSONObject jsonResponse = json.optJSONObject(ServerRequest.RESPONSE_JSON_FIELD);
            // The factory receives the whole reply, while the page navigation below is read from
            // the inner response object only.
            albumUserResponse = AlbumUserResponseFactory.getFactory().create(json);
            pageNav = super.parsePageNav(jsonResponse);
            // A reported page number of 0 or less is raised to 1, so callers always see page
            // numbers starting at 1 when navigation was parsed.
            if (pageNav.getPagenumber() < 1) {
                pageNav.setPagenumber(1);
            }
        }

        PaginableServerResponse paginationServerResponse = new PaginableServerResponse(
                albumUserResponse, pageNav);

        // The error slot is always null here, whatever the reply held.
        return new ServerRequestResponse<PaginableServerResponse>(paginationServerResponse, null);
    }
}
