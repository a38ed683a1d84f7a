/*
 * Abstraction for creating IHTTPRequest objects, so RequestServicesManager can swap the
 * implementation.
 */
package com.transsion.tecnospot.server.requests;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;

public interface IHTTPRequestFactory {

    public IHTTPRequest newHTTPRequestInstance();
}
