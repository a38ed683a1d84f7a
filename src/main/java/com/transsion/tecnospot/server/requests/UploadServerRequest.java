/*
 * Sends a request that may carry file uploads: a new IHTTPRequest from the RequestServicesManager
 * factory is dispatched by the request's HTTP method and returned to the caller. GET sends only
 * the query parameters, and POST adds the request's post parameters. POST_WITH_FILES sends
 * attachments, images and post parameters asynchronously and reports through the request's
 * listener.
 */
package com.transsion.tecnospot.server.requests;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;

import java.io.IOException;
import java.util.List;

public abstract class UploadServerRequest extends ServerRequest {

	public UploadServerRequest(String api_method, HTTPMethod httpMethod) {
		super(api_method, httpMethod);
	}

	public UploadServerRequest(String api_method, HTTPMethod httpMethod,
							   int readTimeoutMilis, boolean authenticationNeeded,
							   boolean apiKeyNeeded, IServerRequestScheduler.Priority priority,
							   int maxRetries) {
		super(api_method, httpMethod, readTimeoutMilis,
				authenticationNeeded, apiKeyNeeded, priority, maxRetries);
	}

	@Override
	protected IHTTPRequest sendRequestToServer(String url,
			List queryParameters,
			ServerRequestParams serverRequestParams) throws IOException {
		IHTTPRequest httpRequest = RequestServicesManager.getHttpRequestFactory()
				.newHTTPRequestInstance();

		// Send the request
		switch (getHTTPRequestMethod()) {
		case GET:
			httpRequest.sendGetRequest(url, queryParameters);
			break;

		case POST:
			// Without request params, the POST body is null.
			httpRequest.sendPostRequest(url, (serverRequestParams != null) ? serverRequestParams
					.getPostParameters() : null, queryParameters);
			break;
		case POST_WITH_FILES:
			// This branch needs non-null serverRequestParams, and the listener must be an
			// IHTTPRequest.PostFileListener or null, or the cast fails.
			List nameValuePairs = serverRequestParams
					.getPostParameters();

			httpRequest.sendPostFileRequestAsync(url, serverRequestParams
					.getAttachParameters(), serverRequestParams
					.getImageParameters(), nameValuePairs,queryParameters, (IHTTPRequest.PostFileListener) getServerRequestListener());

			break;
		// Any other method sends nothing and returns the unused request instance.
		default:
			break;
		}

		// Return the result
		return httpRequest;

	}

}
