/*
 * Collects request settings as plain public fields with no checks, then gets passed to the
 * HttpConfig constructor. Unset fields stay null, zero or false, and a zero timeout makes
 * HttpURLConnection wait without limit.
 */
package net.jalvovia;

import android.content.Context;

import com.transsion.http.d.h;

import java.util.LinkedHashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public final class HttpConfigBuilder {
    public String url;
    public h method;
    public SSLSocketFactory sslSocketFactory;
    public HostnameVerifier hostnameVerifier;
    public LinkedHashMap headers;
    public int connectTimeout;
    public int readTimeout;
    public boolean redirectEnabled;
    public boolean retryEnabled;
    public Context context;
}
