package com.transsion.tecnospot.utils;

import com.transsion.tecnospot.server.requests.ServerRequestParams;

import org.apache.http.message.BasicNameValuePair;

/**
 * Moves a request to another site: the parameter named by the request's country key (fixedMap)
 * that still holds the old country code is given the new one.
 */
public class HandleData {

    public static void parseUrl(ServerRequestParams params, String fixedMap, String oldCountryCode,
            String newCountryCode) {
        if (params == null || fixedMap == null || oldCountryCode == null
                || !oldCountryCode.equals(params.getParameter(fixedMap))) {
            return;
        }
        params.replaceInsideGetParameters(new BasicNameValuePair(fixedMap, newCountryCode));
    }
}
