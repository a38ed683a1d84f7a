/*
 * Builds, once at class load, a single pooled Apache HttpClient and runs HEAD, GET and multipart
 * POST requests through it. The static block wires the TLS socket factory, connection pool, socket
 * and connection settings and default timeouts into mHttpClient. Each do method then resolves the
 * target URL from HttpParam, applies that param's own timeouts and headers, executes with a fresh
 * HttpClientContext and returns the raw response. Failures surface only as a null return, with the
 * stack trace printed. The caller owns a returned response and must close it to give its
 * connection back to the pool.
 */
package com.velsatec.misdk.http;

import com.velsatec.misdk.utils.L;
import com.velsatec.misdk.utils.Util;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.nio.charset.CodingErrorAction;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.apache.http.Consts;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGetHC4;
import org.apache.http.client.methods.HttpHeadHC4;
import org.apache.http.client.methods.HttpPostHC4;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * Holds one process-wide pooled HTTP client. Every request from every thread goes through it, each
 * with its own HttpClientContext.
 */
public class HttpCommon {
    private static final String TAG = "HttpCommon";
    /**
     * These fields are assigned in the static block below; the request methods use mHttpClient
     * and, in doHead, mDefaultRequestConfig.
     */
    static SSLContext mSSLContext;
    static SSLConnectionSocketFactory mSSLConnectionSocketFactory;
    static Registry<ConnectionSocketFactory> mRegistry;
    static PoolingHttpClientConnectionManager mDefaultConnectionManager;
    static org.apache.http.config.SocketConfig mSocketConfig;
    static org.apache.http.config.MessageConstraints mMessageConstraints;
    static org.apache.http.config.ConnectionConfig mConnectionConfig;
    static org.apache.http.client.config.RequestConfig mDefaultRequestConfig;
    static CloseableHttpClient mHttpClient;

    static {
        try {
            mSSLContext = SSLContext.getInstance("TLS");
            // default trust managers of the platform
            mSSLContext.init(null, null, null);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        // Checks the server name against the certificate with this HttpClient's browser-compatible
        // rules, under which a wildcard name may cover more than one subdomain level.
        mSSLConnectionSocketFactory = new SSLConnectionSocketFactory(mSSLContext, SSLConnectionSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        // Maps URI schemes to socket factories; a request whose scheme is neither http nor https
        // fails inside execute and so yields null.
        mRegistry = RegistryBuilder.<ConnectionSocketFactory>create()
                .register("http", PlainConnectionSocketFactory.getSocketFactory()).register("https", mSSLConnectionSocketFactory).build();
        mDefaultConnectionManager = new PoolingHttpClientConnectionManager(mRegistry);
        // Turns off Nagle's algorithm so small requests go out at once, and enables TCP keep-alive
        // and address reuse on every pooled socket.
        mSocketConfig = org.apache.http.config.SocketConfig.custom().setTcpNoDelay(true).setSoKeepAlive(true).setSoReuseAddress(true).build();
        // A response with more than 200 headers, or a header line over 2000 characters, fails to
        // parse and surfaces as a null response.
        mMessageConstraints = org.apache.http.config.MessageConstraints.custom().setMaxHeaderCount(200).setMaxLineLength(2000).build();
        // Header bytes that are malformed or unmappable in UTF-8 are dropped instead of failing
        // the response.
        mConnectionConfig = org.apache.http.config.ConnectionConfig.custom().setMessageConstraints(mMessageConstraints)
                .setMalformedInputAction(CodingErrorAction.IGNORE)
                .setUnmappableInputAction(CodingErrorAction.IGNORE)
                .setCharset(Consts.UTF_8).build();
        mDefaultConnectionManager.setDefaultSocketConfig(mSocketConfig);
        mDefaultConnectionManager.setDefaultConnectionConfig(mConnectionConfig);
        // Both limits are 20, so one host may take the whole pool; a 21st concurrent request waits
        // up to the connection request timeout for a free connection.
        mDefaultConnectionManager.setMaxTotal(20);
        mDefaultConnectionManager.setDefaultMaxPerRoute(20);

        // Fallback of HttpParam.DEFAULT_TIMEOUT milliseconds for connect, read and pool lease;
        // each do method replaces these timeouts per request.
        mDefaultRequestConfig = org.apache.http.client.config.RequestConfig.custom()
                .setSocketTimeout(HttpParam.DEFAULT_TIMEOUT)
                .setConnectTimeout(HttpParam.DEFAULT_TIMEOUT)
                .setConnectionRequestTimeout(HttpParam.DEFAULT_TIMEOUT)
                .setStaleConnectionCheckEnabled(true)
                .build();
        // Failed requests are not retried, connections are reused without user-token tracking, no
        // Accept-Encoding header is added and bodies are not decompressed, and proxy and similar
        // settings come from JVM system properties.
        mHttpClient = HttpClients.custom().setConnectionManager(mDefaultConnectionManager)
                .setDefaultRequestConfig(mDefaultRequestConfig)
                .disableAutomaticRetries()
                .disableConnectionState()
                .disableContentCompression()
                .useSystemProperties().build();
    }


    /**
     * Sends a HEAD request and returns its response, or null when no URL resolves or execute
     * throws an IOException.
     */
    public static CloseableHttpResponse doHead(HttpParam param) {
        // getURL already falls back to the built URI, so null after both lookups means neither an
        // explicit URL nor a host was set.
        String url = param.getURL();
        if (url == null) {
            URI uri = param.getURI();
            if (uri != null) {
                url = uri.toString();
            }
        }
        if (url == null) {
            L.e("url not exist");
            return null;
        }
        HttpResult result = new HttpResult();
        HttpHeadHC4 httpHead = new HttpHeadHC4(url);
        // Copies the shared defaults, including the stale connection check, and replaces only the
        // three timeouts with the values from param.
        RequestConfig requestConfig = RequestConfig.copy(mDefaultRequestConfig)
                .setConnectTimeout(param.mConnectTimeout)
                .setSocketTimeout(param.mReadTimeout)
                .setConnectionRequestTimeout(param.mRequestTimeout)
                .build();
        httpHead.setConfig(requestConfig);

        if (param != null) {
            List<NameValuePair> headers = param.getHeaders();
            if (headers != null) {
                // Headers are added, not set, so a repeated name is sent once per entry, in
                // insertion order.
                for (NameValuePair lNameValuePair : headers) {
                    httpHead.addHeader(lNameValuePair.getName(), lNameValuePair.getValue());
                }
            }
        }
        CloseableHttpResponse response = null;
        try {
            response = mHttpClient.execute(httpHead, HttpClientContext.create());
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Sends a GET with the same URL and header handling as doHead, logging timestamps before and
     * after execute.
     */
    public static CloseableHttpResponse doGet(HttpParam param) {
        String url = param.getURL();
        if (url == null) {
            URI uri = param.getURI();
            if (uri != null) {
                url = uri.toString();
            }
        }
        if (url == null) {
            L.e("url not exist");
            return null;
        }
        HttpResult result = new HttpResult();
        HttpGetHC4 httpGet = new HttpGetHC4(url);
        // Built from an empty config rather than from mDefaultRequestConfig, so only these three
        // timeouts are set on this request.
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectTimeout(param.mConnectTimeout)
                .setSocketTimeout(param.mReadTimeout)
                .setConnectionRequestTimeout(param.mRequestTimeout)
                .build();
        httpGet.setConfig(requestConfig);
        if (param != null) {
            List<NameValuePair> headers = param.getHeaders();
            if (headers != null) {
                for (NameValuePair lNameValuePair : headers) {
                    httpGet.addHeader(lNameValuePair.getName(), lNameValuePair.getValue());
                }
            }
        }
        L.e("response start--  " + Util.getNowDate(System.currentTimeMillis()));
        CloseableHttpResponse response = null;
        try {
            response = mHttpClient.execute(httpGet, HttpClientContext.create());
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        L.e("response end--  " + Util.getNowDate(System.currentTimeMillis()));
        return response;
    }

    /**
     * Sends a multipart POST built from the param's forms and files; returns null when no URL
     * resolves or execute throws an IOException.
     */
    public static CloseableHttpResponse doPost(HttpParam param) {
        String url = param.getURL();
        if (url == null) {
            URI uri = param.getURI();
            if (uri != null) {
                url = uri.toString();
            }
        }
        if (url == null) {
            L.e("url not exist");
            return null;
        }
        HttpResult result = new HttpResult();
        HttpPostHC4 httpPost = new HttpPostHC4(url);
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectTimeout(param.mConnectTimeout)
                .setSocketTimeout(param.mReadTimeout)
                .setConnectionRequestTimeout(param.mRequestTimeout)
                .build();
        httpPost.setConfig(requestConfig);
        if (param != null) {
            List<NameValuePair> headers = param.getHeaders();
            if (headers != null) {
                for (NameValuePair lNameValuePair : headers) {
                    httpPost.addHeader(lNameValuePair.getName(), lNameValuePair.getValue());
                }
            }
        }
        if (param != null) {

            MultipartEntityExt multipartEntity = new MultipartEntityExt();
            multipartEntity.setCallback(param.getHttpCallback());
            multipartEntity.setUrl(param.getURL());
            multipartEntity.setParam(param);
            List<NameValuePair> forms = param.getForms();
            if (forms != null) {
                for (NameValuePair lNameValuePair : forms) {
                    try {
                        // Each form field becomes a UTF-8 text part under its name.
                        multipartEntity.addPart(lNameValuePair.getName(), new StringBody(lNameValuePair.getValue(), Consts.UTF_8));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            List<NameValuePair> files = param.getFiles();
            if (files != null) {
                for (NameValuePair lNameValuePair : files) {
                    // The pair's value is taken as a file path; FileBody reads the file when the
                    // entity is written during execute, not here.
                    multipartEntity.addPart(lNameValuePair.getName(), new FileBody(new File(lNameValuePair.getValue())));
                }
            }
            // Only a positive length attaches the body: with no forms and no files the length is
            // 0, and the POST goes out with no entity.
            long l = multipartEntity.getContentLength();
            L.e("multipart length = " + l);
            if (l > 0) {
                httpPost.setEntity(multipartEntity);

            }
        }
        L.e("response start--  " + Util.getNowDate(System.currentTimeMillis()));
        CloseableHttpResponse response = null;
        try {
            response = mHttpClient.execute(httpPost, HttpClientContext.create());
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        L.e("response end--  " + Util.getNowDate(System.currentTimeMillis()));
        return response;
    }
}
