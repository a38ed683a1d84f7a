/*
 * Static registry for the services every request relies on, read through static getters from
 * anywhere, for example by InvalidAccessTokenErrorInterceptor for the authenticator and scheduler.
 * init builds the default set in one call, and each setter replaces a single service, such as a
 * different HTTP request factory. Every field starts null, so each getter returns null until init
 * or the matching setter has run.
 */
package com.transsion.tecnospot.server.requests;

import com.transsion.tecnospot.authentication.Authenticator;
import com.transsion.tecnospot.authentication.IAuthenticator;
import com.transsion.tecnospot.client.httprequest.URIManager;

/**
 * TODO: Can be avoided this static class?
 */

public class RequestServicesManager {

    private static IAuthenticator authenticator = null;
    private static IErrorInterceptor errorInterceptor = null;
    private static IHTTPRequestFactory httpRequestFactory = null;
    private static IServerRequestScheduler serverRequestScheduler = null;
    private static IServerRequestSigner serverRequestSigner = null;
    private static URIManager uriManager = null;

    public static IAuthenticator getAuthenticator() {

        return authenticator;
    }

    public static IErrorInterceptor getErrorInterceptor() {

        return errorInterceptor;
    }

    public static IHTTPRequestFactory getHttpRequestFactory() {

        return httpRequestFactory;
    }

    public static IServerRequestScheduler getServerRequestScheduler() {

        return serverRequestScheduler;
    }

    public static IServerRequestSigner getServerRequestSigner() {

        return serverRequestSigner;
    }

    public static URIManager getURIManager() {

        return uriManager;
    }

    /**
     * Order matters here: the signer is created before the URIManager that receives it. If those
     * two lines were swapped, the first call would hand the URIManager null. Calling init again
     * replaces every service, including any installed earlier through the setters.
     */
    public static void init(Authenticator authenticator, String serverUrl, String signingKey, String clientId) {

        errorInterceptor = new InvalidAccessTokenErrorInterceptor();
        httpRequestFactory = new HTTPRequestFactory();
        RequestServicesManager.authenticator = authenticator;
        serverRequestSigner = new ServerRequestSigner(signingKey);
        uriManager = new URIManager(serverUrl, clientId, serverRequestSigner);
        serverRequestScheduler = new ServerRequestScheduler();
    }

    /**
     * Accepts any IAuthenticator, whereas init takes only the concrete Authenticator.
     */
    public static void setAuthenticator(IAuthenticator authenticator) {

        RequestServicesManager.authenticator = authenticator;
    }

    public static void setErrorInterceptor(IErrorInterceptor errorInterceptor) {

        RequestServicesManager.errorInterceptor = errorInterceptor;
    }

    public static void setHttpRequestFactory(IHTTPRequestFactory httpRequestFactory) {

        RequestServicesManager.httpRequestFactory = httpRequestFactory;
    }

    public static void setServerRequestScheduler(IServerRequestScheduler serverRequestScheduler) {

        RequestServicesManager.serverRequestScheduler = serverRequestScheduler;
    }

    public static void setServerRequestSigner(IServerRequestSigner serverRequestSigner) {

        RequestServicesManager.serverRequestSigner = serverRequestSigner;
    }

    public static void setURIManager(URIManager uriManager) {

        RequestServicesManager.uriManager = uriManager;
    }
}
