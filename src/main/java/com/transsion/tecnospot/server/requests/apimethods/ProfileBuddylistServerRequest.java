/*
 * Fetches a page of the user's buddy list through profile_buddylist with a GET. parseOutput
 * returns a PaginableServerResponse that holds a ProfileBuddylistResponse built from the whole
 * JSON. It also holds the PageNav that PaginableServerRequest.parsePageNav reads from
 * response.HTML. Success requires only that no error code is returned.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.beans.PageNav;
import com.transsion.tecnospot.model.beans.ProfileBuddylistResponse;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.model.factories.ProfileBuddylistResponseFactory;
import com.transsion.tecnospot.server.requests.PaginableServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the API call to get the users that are friends of the user
 */

public class ProfileBuddylistServerRequest extends PaginableServerRequest {
    private static final String API_METHOD = "profile_buddylist";

    private static final String HTML_JSON_FIELD = "HTML";

    public ProfileBuddylistServerRequest() {
        super(API_METHOD, HTTPMethod.GET);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Any non-null code marks the call as failed.
        return errorCode == null;
    }

    @Override
    protected ServerRequestResponse<PaginableServerResponse> parseOutput(JSONObject responseJson, IHTTPRequest httpRequest) throws JSONException {
        ProfileBuddylistResponse response = null;

        // The page nav starts as an empty PageNav rather than null, so callers get one even when
        // response or HTML is missing.
        PageNav pageNav = new PageNav();

        if (!responseJson.isNull(RESPONSE_JSON_FIELD)) {
            JSONObject responseObjectJson = responseJson.optJSONObject(RESPONSE_JSON_FIELD);
            // optModelObject hands the factory the top-level JSON, and the cast requires that
            // factory to produce a ProfileBuddylistResponse.
            response = (ProfileBuddylistResponse) JsonUtil.optModelObject(responseJson, ProfileBuddylistResponseFactory
                    .getFactory());

            JSONObject htmlJson = responseObjectJson.optJSONObject(HTML_JSON_FIELD);

            // parsePageNav runs only when HTML is present; otherwise the empty PageNav from above
            // is kept.
            if (htmlJson != null) {
                pageNav = super.parsePageNav(htmlJson);
            }
        }

        return new ServerRequestResponse(new PaginableServerResponse(response, pageNav), null);
    }
}
