/*
 * Holds the immutable settings for one request, copied field by field from a builder when
 * constructed. HttpConnection reads every field while opening the connection. The url is the one
 * field left mutable, because execute overwrites it with the Location of each redirect it follows.
 */
package net.jalvovia;

import android.content.Context;

import com.transsion.http.d.h;

import java.util.LinkedHashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public final class HttpConfig {
    public final h method;
    public final SSLSocketFactory sslSocketFactory;
    public final boolean redirectEnabled;
    public final Context context;
    public final int connectTimeout;
    public String url;
    /**
     * Points back at this same instance.
     */
    public final HttpConfig self;
    /**
     * The builder's map itself is assigned, not copied, so later changes made through the builder
     * show up here.
     */
    public final LinkedHashMap headers;
    public final HostnameVerifier hostnameVerifier;
    public final int readTimeout;

    public HttpConfig(HttpConfigBuilder httpConfigBuilder) {
        this.self = this;
        this.readTimeout = httpConfigBuilder.readTimeout;
        this.connectTimeout = httpConfigBuilder.connectTimeout;
        this.url = httpConfigBuilder.url;
        this.method = httpConfigBuilder.method;
        this.headers = httpConfigBuilder.headers;
        this.redirectEnabled = httpConfigBuilder.redirectEnabled;
        this.context = httpConfigBuilder.context;
        this.sslSocketFactory = httpConfigBuilder.sslSocketFactory;
        this.hostnameVerifier = httpConfigBuilder.hostnameVerifier;
    }
}
