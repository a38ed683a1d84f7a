/*
 * Implements IHTTPRequestFactory by returning a new HTTPRequest on each call, so no two callers
 * share an instance; RequestServicesManager.init installs it.
 */
package com.transsion.tecnospot.server.requests;

import com.transsion.tecnospot.client.httprequest.HTTPRequest;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;

public class HTTPRequestFactory implements IHTTPRequestFactory {

    public HTTPRequestFactory() {

    }

    @Override
    public IHTTPRequest newHTTPRequestInstance() {
        return new HTTPRequest();
    }
}
