package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.AuthenticationInfo;
import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.beans.InitData;
import com.transsion.tecnospot.model.factories.ConfigurationInfoFactory;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server request for performing vbulletin application initialization.
 * <br/> Method = api_init
 */
public class ApiInitServerRequest extends ServerRequest {
    public static String INIT_API_METHOD = "api_init";
    public static final String API_CLIENT_ID_JSON_FIELD = "apiclientid";
    public static final String API_ACCESSTOKEN_JSON_FIELD = "apiaccesstoken";
    public static final String SECRET_JSON_FIELD = "secret";
    private static final String DBSESSIONHASH_JSON_FIELD = "dbsessionhash";


    public static String CLIENT_NAME_PARAMETER = "clientname";
    public static String CLIENT_VERSION_PARAMETER = "clientversion";
    public static String PLATFORM_NAME_PARAMETER = "platformname";
    public static String PLATFORM_VERSION_PARAMETER = "platformversion";
    public static String UNIQUE_ID_PARAMETER = "uniqueid";

    // ** CONSTRUCTOR *************************************************************

    /**
     * Constructor.
     */
    public ApiInitServerRequest() {
        // Scheduled at URGENT_PRIORITY, while AttachmentTypeInfoServerRequest uses NORMAL
        // priority.
        super(INIT_API_METHOD, ServerRequest.HTTPMethod.POST, 1,
                false, false, ServerRequest.URGENT_PRIORITY, 10);

    }

    // ** STATIC METHODS **********************************************************

    /**
     * Creates a new server request parameters object with some mandatory parameters
     * need for this request.
     *
     * @param clientName Identifier for the software client.
     * @param clientVersion Version of the software client.
     * @param platformName Identifier for the software platform.
     * @param platformVersion Version of the software platform.
     * @param uniqueId Installation id.
     *
     * @return Returns a new server request parameters required object for this request.
     */
    public static ServerRequestParams createServerRequestParams(String clientName, String clientVersion,
                                                                String platformName, String platformVersion,
                                                                String uniqueId) {
        // Parameters in body
        List postParameters = new ArrayList();
        // All five values are added unconditionally, in this order, and none is checked here.
        postParameters.add(new BasicNameValuePair(CLIENT_NAME_PARAMETER, clientName));
        postParameters.add(new BasicNameValuePair(CLIENT_VERSION_PARAMETER, clientVersion));
        postParameters.add(new BasicNameValuePair(PLATFORM_NAME_PARAMETER, platformName));
        postParameters.add(new BasicNameValuePair(PLATFORM_VERSION_PARAMETER, platformVersion));
        postParameters.add(new BasicNameValuePair(UNIQUE_ID_PARAMETER, uniqueId));

        return new ServerRequestParams(null, postParameters, null);
    }

    // ** PUBLIC METHODS **********************************************************

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        return errorCode == null;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest request) throws JSONException {
        ServerRequestResponse response = null;

        // These keys are read from the top level of the json, not under "response". A missing key
        // gives null here.
        String apiClientId = json.optString(API_CLIENT_ID_JSON_FIELD, null);
        String apiAccessToken = json.optString(API_ACCESSTOKEN_JSON_FIELD, null);
        String secret = json.optString(SECRET_JSON_FIELD, null);
        String dbSessionHash = json.optString(DBSESSIONHASH_JSON_FIELD, null);


        // Built even when every credential is null. No error is raised in this method for missing
        // fields.
        AuthenticationInfo authInfo = new AuthenticationInfo(apiClientId, apiAccessToken, secret, dbSessionHash);
        // The configuration is parsed from the same top-level json object.
        response = new ServerRequestResponse(new InitData(authInfo, ConfigurationInfoFactory.getFactory().create(json)),
                null);

        return response;
    }
}
