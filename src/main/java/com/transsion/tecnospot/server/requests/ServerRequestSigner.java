/*
 * Builds and checks MD5 signatures for server calls by joining request data with the access token,
 * client id, secret and the apiKey given to the constructor. getServerRequestSignature signs an
 * outgoing call from its method name and arguments. checkServerResponseSignature recomputes the
 * hash of a response body and compares it with the one received.
 */
package com.transsion.tecnospot.server.requests;

import com.transsion.api.TLog;
import com.transsion.tecnospot.client.httprequest.AuthenticationInfo;
import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.Util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServerRequestSigner implements IServerRequestSigner {

    private static final String AMP = "&";
    private static final String EQUAL = "=";
    private static final String API_M = "api_m";
    private static final String TAG = "ServerRequestSigner";
    private String apiKey;

    public ServerRequestSigner(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public boolean checkServerResponseSignature(String content, String contentSignature, AuthenticationInfo authInfo) {
        // The pieces are joined with no separators, in the same order used for request signatures;
        // StringBuffer appends a null piece as the text null.
        String builtServerResponseSignature = Util.md5(new StringBuffer()
                .append(content)
                .append(authInfo.getApiAccessToken())
                .append(authInfo.getApiClientId())
                .append(authInfo.getSecret())
                .append(this.apiKey)
                .toString());

        if (builtServerResponseSignature == null || contentSignature == null) {
            return false;
        }

        Charset utf8 = Charset.forName("UTF-8");
        // Compares the two hash strings as UTF-8 bytes.
        return MessageDigest.isEqual(builtServerResponseSignature.getBytes(utf8),
                contentSignature.getBytes(utf8));
    }

    @Override
    public String getServerRequestSignature(String api_method, List arguments, AuthenticationInfo authInfo) {
        List<BasicNameValuePair> orderedList = new ArrayList<BasicNameValuePair>();

        // The method name goes in as an ordinary api_m pair, so it is sorted in with the arguments
        // and the list is never empty.
        orderedList.add(new BasicNameValuePair(API_M, api_method));

        if (arguments != null) {
            // arguments must hold BasicNameValuePair items, because the comparator reads them as
            // such.
            orderedList.addAll(arguments);
        }

        // The sort is stable and uses names only, so duplicate names keep their given order; for
        // example, method login with arguments b=2 and a=1 gives a=1&api_m=login&b=2.
        Collections.sort(orderedList, (a, b) -> a.getName().compareTo(b.getName()));

        StringBuffer signatureBase = new StringBuffer();

        if (orderedList.size() > 0) {
            for (BasicNameValuePair nvp : orderedList) {
                signatureBase
                        .append(nvp.getName())
                        .append(EQUAL)
                        .append(nvp.getValue())
                        .append(AMP);
            }
            // Drops the trailing ampersand, so the secrets follow the last value directly.
            signatureBase.deleteCharAt(signatureBase.length() - 1);
        }

        TLog.i(TAG, api_method);

        return Util.md5(signatureBase
                .append(authInfo.getApiAccessToken())
                .append(authInfo.getApiClientId())
                .append(authInfo.getSecret())
                .append(this.apiKey)
                .toString());
    }
}
