/*
 * A GET request for "country_list" that turns the answer into a list of country name strings, with
 * no error part.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The countries the forum has sites for: the names of the "countries" array of the answer, as
 * the home screen's country list shows them.
 */
public class CountryListServerRequest extends ServerRequest {
    private static final String METHOD_NAME = "country_list";

    public CountryListServerRequest() {
        super(METHOD_NAME, HTTPMethod.GET);
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject responseJson, IHTTPRequest httpRequest) throws JSONException {
        ArrayList<String> countries = new ArrayList<>();
        // A missing or non-array "countries" gives null here and so an empty list.
        JSONArray array = responseJson.optJSONArray("countries");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                countries.add(array.optString(i));
            }
        }
        return new ServerRequestResponse<ArrayList<String>>(countries, null);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Only a null code is accepted as success; any code string, even an empty one, is not.
        return errorCode == null;
    }
}
