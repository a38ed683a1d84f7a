/*
 * Requests the profile_editprofile method with GET and no parameters, and maps the whole JSON
 * reply to a model object through EditProfileResponseFactory. Only a null error code counts as
 * success.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.factories.EditProfileResponseFactory;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.server.requests.IServerRequestScheduler;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileServerRequest extends ServerRequest {

    private static final String API_METHOD = "profile_editprofile";

    public EditProfileServerRequest() {
        // Unlike the two-argument form, this passes explicit base settings, including NORMAL
        // priority.
        super(API_METHOD, HTTPMethod.GET, 0, true, true, IServerRequestScheduler.Priority.NORMAL, 10);
    }

    public static ServerRequestParams createEditProfileRequestParams() {

        // No data is sent; all three parameter slots are null.
        return new ServerRequestParams(null, null, null);
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject serverOutput, IHTTPRequest httpRequest) throws JSONException {
        // The whole output object, not a nested response field, goes to the factory; the error
        // slot is always null here.
        ServerRequestResponse result = new ServerRequestResponse(
                JsonUtil.optModelObject(serverOutput, EditProfileResponseFactory.getFactory()), null);

        return result;
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        return errorCode == null;
    }
}
