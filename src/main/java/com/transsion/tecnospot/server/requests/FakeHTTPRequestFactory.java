/*
 * Implements IHTTPRequestFactory without building anything: newHTTPRequestInstance returns null on
 * every call.
 */
package com.transsion.tecnospot.server.requests;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;

public class FakeHTTPRequestFactory implements IHTTPRequestFactory {

    public FakeHTTPRequestFactory() {

    }

    @Override
    public IHTTPRequest newHTTPRequestInstance() {
        return null;
    }
}
