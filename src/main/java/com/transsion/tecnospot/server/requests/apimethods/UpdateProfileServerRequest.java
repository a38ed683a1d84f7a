/*
 * Posts the user's editable profile fields to profile_updateprofile and turns the reply into a
 * Boolean result. createUpdateProfileRequestParams lays out ten fixed-key pairs.
 * isSuccessErrorCode accepts either no code or the update-thanks redirect. parseOutput then
 * chooses between success and an AppError by looking at the text of the response field.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateProfileServerRequest extends ServerRequest {
    private static final String UPDATE_MODEL = "model";
    private static final String UPDATE_IMEI = "imei";

    public UpdateProfileServerRequest() {
        super("profile_updateprofile", ServerRequest.HTTPMethod.POST);
    }
    private static final String UPDATE_BIRTHDAY = "birthday";
    private static final String UPDATE_BIOGRAPHY = "biography";
    private static final String UPDATE_LOCATION = "location";
    private static final String UPDATE_OCCUPATION = "occupation";
    private static final String UPDATE_COUNTRY = "country";
    private static final String UPDATE_INTERESTS = "interests";
    private static final String UPDATE_NAME = "name";
    private static final String UPDATE_PHONE_NUMBER = "phone";
    
    public static ServerRequestParams createUpdateProfileRequestParams
    (String birthday, String biography, String location, 
     String country, String interests, String occupation, 
     String name, String phoneNumber, String model, String imei) {

        // Every field is sent even when null or empty, in a fixed order: birthday, biography,
        // location, interests, occupation, country, name, phone, model, imei. Interests comes
        // before occupation and country here, which differs from the argument order.
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair(UPDATE_BIRTHDAY, birthday));
        postParams.add(new BasicNameValuePair(UPDATE_BIOGRAPHY, biography));
        postParams.add(new BasicNameValuePair(UPDATE_LOCATION, location));
        postParams.add(new BasicNameValuePair(UPDATE_INTERESTS, interests));
        postParams.add(new BasicNameValuePair(UPDATE_OCCUPATION, occupation));
        postParams.add(new BasicNameValuePair(UPDATE_COUNTRY, country));
        postParams.add(new BasicNameValuePair(UPDATE_NAME, name));
        postParams.add(new BasicNameValuePair(UPDATE_PHONE_NUMBER, phoneNumber));
        postParams.add(new BasicNameValuePair(UPDATE_MODEL, model));
        postParams.add(new BasicNameValuePair(UPDATE_IMEI, imei));
        return new ServerRequestParams(null, postParams,null);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Success means either no error code at all or exactly ErrorCodes.REDIRECT_UPDATETHANKS,
        // compared case-sensitively.
        return errorCode == null || errorCode.equals(ErrorCodes.REDIRECT_UPDATETHANKS);
    }

    @Override
    @SuppressWarnings("MethodMayBeStatic")
    protected ServerRequestResponse parseOutput(JSONObject responseJson,
            IHTTPRequest internalRequest) throws JSONException {
        // A missing or JSON-null response field means success. Otherwise any text not starting
        // with '{' becomes the message of an AppError with a null result. For example, "bad value"
        // yields an error, while "{...}" falls through to TRUE.
        if (!responseJson.isNull("response")) {
            String response = responseJson.optString("response");
            if (!response.startsWith("{") || response.startsWith("[")) {
                return new ServerRequestResponse<Boolean>(null, new AppError(response, null));
            }
        }

        return new ServerRequestResponse<Boolean>(Boolean.TRUE, null);
    }

}
