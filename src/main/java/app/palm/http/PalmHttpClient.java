/*
 * Sends the account SDK's HTTP requests and turns each response into either a string or a
 * PalmServerException. The three static request methods follow the same flow. Each opens a
 * connection, installs the shared SSL socket factory on HTTPS, sets headers and 30-second
 * timeouts, sends the request, then branches on the status code. A 200 returns the body text; a
 * 301, 302 or 303 is read as an auth callback, and its Location query becomes a small JSON string;
 * any other status throws with a code and message taken from the error body when that body is
 * JSON. getInstance hands out one shared client, whose serverMode picks the host getBaseUrl
 * returns unless a saved server setting overrides it.
 */
package app.palm.http;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;



import com.transsion.palmsdk.PalmConstants;
import com.transsion.palmsdk.exception.PalmServerException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.CoreUtils;
import app.log.PalmUtils;
import gslb.GslbHelper;

/**
 * Request helper of the account SDK. serverMode is the server environment that getBaseUrl picks.
 */
public final class PalmHttpClient {
    /**
     * Created lazily by getInstance; volatile so that the unlocked read there sees a fully
     * constructed client.
     */
    public static volatile PalmHttpClient instance;
    /**
     * Shared by all three request methods and built on the first HTTPS request from
     * SslHelper.createSslContext. While that call returns null the field stays null, the
     * connection keeps its default factory and verifier, and the next HTTPS request tries again.
     */
    public static SSLSocketFactory sslSocketFactory;
    public int serverMode;

    /**
     * Every kind, including the 0 used by getInstance, takes PalmConstants.SERVER_MODE. The flag
     * argument is ignored.
     */
    public PalmHttpClient(int kind, boolean flag) {
        serverMode = PalmConstants.SERVER_MODE;
    }

    /**
     * With this constructor serverMode stays 0, so getBaseUrl falls through to the production host
     * unless the saved server setting is present.
     */
    public PalmHttpClient() {}

    /**
     * Posts body as UTF-8 JSON and returns the response text. The client argument is not read
     * here, and headers must be non-null because its size is read directly.
     */
    public static String postJson(PalmHttpClient client, String url, HashMap headers, String body) throws PalmServerException, IOException, JSONException {
        HttpURLConnection connection = null;
        try {
            try {
                PalmUtils.logChainInfo("Http", "发起POST JSON请求", PalmUtils.sanitizeUrl(url));
                connection = (HttpURLConnection) new URL(url).openConnection();
                // Only HTTPS connections get the custom socket factory and hostname verifier;
                // plain HTTP URLs are sent with no TLS setup here.
                if (connection instanceof HttpsURLConnection) {
                    if (sslSocketFactory == null) {
                        SSLContext sslContext = SslHelper.createSslContext();
                        if (sslContext != null) {
                            sslSocketFactory = sslContext.getSocketFactory();
                        }
                    }
                    if (sslSocketFactory != null) {
                        ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
                        ((HttpsURLConnection) connection).setHostnameVerifier(SslHelper.sslConfig);
                    }
                }
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                connection.setRequestProperty("accept", "*/*");
                // Redirects are not followed, so a 301, 302 or 303 stays visible to this method
                // and its Location header can be parsed below as the auth callback.
                connection.setInstanceFollowRedirects(false);
                if (headers.size() > 0) {
                    for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                        // Entries with a null or empty key or value are skipped rather than sent
                        // as blank headers. A caller header named Content-Type or accept replaces
                        // the default set just above, because it is set later.
                        if (!TextUtils.isEmpty((CharSequence) entry.getKey()) && !TextUtils.isEmpty((CharSequence) entry.getValue())) {
                            connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                        }
                    }
                }
                connection.setRequestMethod("POST");
                connection.setReadTimeout(30000);
                connection.setConnectTimeout(30000);
                connection.setDoInput(true);
                connection.setDoOutput(true);
                // A null body is sent as the empty JSON object, so the server always receives a
                // parseable document.
                if (body == null) {
                    body = "{}";
                }
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(connection.getOutputStream(), Charset.forName("UTF-8"));
                outputStreamWriter.write(body);
                outputStreamWriter.flush();
                outputStreamWriter.close();
                // Writing the body has already sent the request; getResponseCode waits for the
                // status line, bounded by the 30-second read timeout.
                int responseCode = connection.getResponseCode();
                PalmUtils.logInfo("Http", "POST JSON响应码=" + responseCode);
                if (responseCode == 200) {
                    InputStream inputStream = connection.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
                    StringBuilder sb = new StringBuilder();
                    // readLine drops line terminators, so a multi-line body comes back joined
                    // without newlines: a body of "{", newline, "}" returns "{}".
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null) {
                            bufferedReader.close();
                            inputStream.close();
                            return sb.toString();
                        }
                        sb.append(line);
                    }
                } else {
                    String message = "unknown server error";
                    if (responseCode != 301 && responseCode != 302 && responseCode != 303) {
                        // For non-redirect errors the body comes from getErrorStream. When there
                        // is none, the HTTP status itself becomes the exception code, with the
                        // default message.
                        InputStream errorStream = connection.getErrorStream();
                        if (errorStream == null) {
                            throw new PalmServerException(responseCode, message);
                        }
                        BufferedReader errorReader = new BufferedReader(new InputStreamReader(errorStream, Charset.forName("UTF-8")));
                        StringBuilder errorBuilder = new StringBuilder();
                        while (true) {
                            String line = errorReader.readLine();
                            if (line == null) {
                                break;
                            }
                            errorBuilder.append(line);
                        }
                        errorReader.close();
                        String errorBody = errorBuilder.toString();
                        try {
                            JSONObject errorJson = new JSONObject(errorBody);
                            // A JSON "code" field wins over "status", and either one replaces the
                            // HTTP status; optString returns an empty string when "message" is
                            // absent. Example: HTTP 401 with {"code":40055,"message":"x"} throws
                            // code 40055 with "token expired". HTTP 500 with {"error":"y"} throws
                            // 500 with "unknown server error".
                            if (errorJson.has("code")) {
                                responseCode = errorJson.optInt("code", responseCode);
                                message = errorJson.optString("message");
                            } else if (errorJson.has("status")) {
                                responseCode = errorJson.optInt("status", responseCode);
                                message = errorJson.optString("message");
                            }
                            // Checked against whatever responseCode now holds, so the override
                            // applies whether 40055 came from "code", "status" or the HTTP status
                            // itself.
                            if (responseCode == 40055) {
                                message = "token expired";
                            }
                        } catch (Exception ignored) {
                            // error body is not JSON; keep the HTTP code and default message
                        }
                        // Thrown outside the inner try, so a body that fails to parse as JSON
                        // still produces a server exception rather than being swallowed.
                        throw new PalmServerException(responseCode, message);
                    }
                    // redirects carry the auth result as query parameters of the Location header
                    BaseBundle callbackParams = CoreUtils.parseAuthCallbackUrl(connection.getHeaderField("Location"));
                    // A Location header that cannot be parsed, or is missing, yields code 40104
                    // with the default message.
                    if (callbackParams == null) {
                        throw new PalmServerException(40104, "unknown server error");
                    }
                    String code = callbackParams.getString("code", null);
                    String state = callbackParams.getString("state", null);
                    // Without an authorization code the redirect is an error. An errorCode
                    // starting with "400", such as "40012", becomes the exception code; any other
                    // value, or none, falls back to 40104, and error_description is the message. A
                    // value like "400a" makes parseInt throw NumberFormatException, which the
                    // catch below logs and rethrows.
                    if (code == null) {
                        String errorCode = callbackParams.getString("errorCode");
                        throw new PalmServerException(errorCode != null && errorCode.startsWith("400") ? Integer.parseInt(errorCode) : 40104, callbackParams.getString("error_description"));
                    }
                    // JSONObject.put with a null value removes the key, so a redirect carrying
                    // code=abc and no state returns {"code":"abc"}.
                    return new JSONObject().put("code", code).put("state", state).toString();
                }
            } catch (Exception e) {
                // Every exception is rethrown unchanged, and only the logging differs. An unknown
                // host gets a single error line with secrets redacted from its message.
                // PalmServerException is not logged, since it already carries the server's result.
                // Anything else is logged with the exception itself.
                if (e instanceof UnknownHostException) {
                    PalmUtils.logError("Http", "GET请求失败：" + PalmUtils.redactSecrets(e.getMessage()));
                } else if (!(e instanceof PalmServerException)) {
                    PalmUtils.logException(e, "Http", "HTTP请求异常");
                }
                throw e;
            }
        } finally {
            // Runs on every exit, including the returns after the body has been read, so each
            // request's connection is released exactly once.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Appends params as a query string and issues a GET, returning the body text. Unlike postJson
     * and postForm, headers may be null here; status handling matches postJson step for step, and
     * the client argument is not read.
     */
    public static String get(PalmHttpClient client, String url, HashMap headers, Map params) throws PalmServerException, IOException, JSONException {
        HttpURLConnection connection = null;
        try {
            try {
                // A null or empty params map leaves url untouched, so no bare "?" is appended.
                if (params != null) {
                    if (params.size() > 0) {
                        url = url + "?" + CoreUtils.encodeQueryParams(params);
                    }
                }
                // The URL logged here already includes the encoded query string, after passing
                // through sanitizeUrl.
                PalmUtils.logChainInfo("Http", "发起GET请求", PalmUtils.sanitizeUrl(url));
                connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection instanceof HttpsURLConnection) {
                    if (sslSocketFactory == null) {
                        SSLContext sslContext = SslHelper.createSslContext();
                        if (sslContext != null) {
                            sslSocketFactory = sslContext.getSocketFactory();
                        }
                    }
                    if (sslSocketFactory != null) {
                        ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
                        ((HttpsURLConnection) connection).setHostnameVerifier(SslHelper.sslConfig);
                    }
                }
                // The form content type is sent even though a GET writes no body.
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setRequestProperty("accept", "*/*");
                connection.setInstanceFollowRedirects(false);
                if (headers != null && headers.size() > 0) {
                    for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                        if (!TextUtils.isEmpty((CharSequence) entry.getKey()) && !TextUtils.isEmpty((CharSequence) entry.getValue())) {
                            connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                        }
                    }
                }
                connection.setRequestMethod("GET");
                connection.setReadTimeout(30000);
                connection.setConnectTimeout(30000);
                connection.setDoInput(true);
                // No output stream is opened, so this call is what actually sends the request.
                int responseCode = connection.getResponseCode();
                PalmUtils.logInfo("Http", "GET响应码=" + responseCode + "，路径=" + PalmUtils.sanitizeUrl(url));
                if (responseCode == 200) {
                    InputStream inputStream = connection.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null) {
                            bufferedReader.close();
                            inputStream.close();
                            return sb.toString();
                        }
                        sb.append(line);
                    }
                } else {
                    String message = "unknown server error";
                    if (responseCode != 301 && responseCode != 302 && responseCode != 303) {
                        // Redirect statuses skip this branch and fall through to the Location
                        // parsing below.
                        InputStream errorStream = connection.getErrorStream();
                        if (errorStream == null) {
                            throw new PalmServerException(responseCode, message);
                        }
                        BufferedReader errorReader = new BufferedReader(new InputStreamReader(errorStream, Charset.forName("UTF-8")));
                        StringBuilder errorBuilder = new StringBuilder();
                        while (true) {
                            String line = errorReader.readLine();
                            if (line == null) {
                                break;
                            }
                            errorBuilder.append(line);
                        }
                        errorReader.close();
                        String errorBody = errorBuilder.toString();
                        try {
                            JSONObject errorJson = new JSONObject(errorBody);
                            if (errorJson.has("code")) {
                                responseCode = errorJson.optInt("code", responseCode);
                                message = errorJson.optString("message");
                            } else if (errorJson.has("status")) {
                                responseCode = errorJson.optInt("status", responseCode);
                                message = errorJson.optString("message");
                            }
                            if (responseCode == 40055) {
                                message = "token expired";
                            }
                        } catch (Exception ignored) {
                            // error body is not JSON; keep the HTTP code and default message
                        }
                        throw new PalmServerException(responseCode, message);
                    }
                    // redirects carry the auth result as query parameters of the Location header
                    BaseBundle callbackParams = CoreUtils.parseAuthCallbackUrl(connection.getHeaderField("Location"));
                    if (callbackParams == null) {
                        throw new PalmServerException(40104, "unknown server error");
                    }
                    String code = callbackParams.getString("code", null);
                    String state = callbackParams.getString("state", null);
                    // Same outcome as postJson's redirect branch, with the success case tested
                    // first.
                    if (code != null) {
                        return new JSONObject().put("code", code).put("state", state).toString();
                    }
                    String errorCode = callbackParams.getString("errorCode");
                    throw new PalmServerException(errorCode != null && errorCode.startsWith("400") ? Integer.parseInt(errorCode) : 40104, callbackParams.getString("error_description"));
                }
            } catch (Exception e) {
                if (e instanceof UnknownHostException) {
                    PalmUtils.logError("Http", "GET请求失败：" + PalmUtils.redactSecrets(e.getMessage()));
                } else if (!(e instanceof PalmServerException)) {
                    PalmUtils.logException(e, "Http", "HTTP请求异常");
                }
                throw e;
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Posts params as a key=value form body and returns the response text. It takes no client
     * argument, and headers must be non-null because its size is read directly.
     */
    public static String postForm(String url, HashMap headers, Map params) throws PalmServerException, IOException, JSONException {
        HttpURLConnection connection = null;
        try {
            try {
                PalmUtils.logChainInfo("Http", "发起POST请求", PalmUtils.sanitizeUrl(url));
                connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection instanceof HttpsURLConnection) {
                    if (sslSocketFactory == null) {
                        SSLContext sslContext = SslHelper.createSslContext();
                        if (sslContext != null) {
                            sslSocketFactory = sslContext.getSocketFactory();
                        }
                    }
                    if (sslSocketFactory != null) {
                        ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
                        ((HttpsURLConnection) connection).setHostnameVerifier(SslHelper.sslConfig);
                    }
                }
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setRequestProperty("accept", "*/*");
                connection.setInstanceFollowRedirects(false);
                if (headers.size() > 0) {
                    for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                        if (!TextUtils.isEmpty((CharSequence) entry.getKey()) && !TextUtils.isEmpty((CharSequence) entry.getValue())) {
                            connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                        }
                    }
                }
                connection.setRequestMethod("POST");
                connection.setReadTimeout(30000);
                connection.setConnectTimeout(30000);
                connection.setDoInput(true);
                connection.setDoOutput(true);
                StringBuilder sb = new StringBuilder();
                if (params != null) {
                    // Keys and values are joined as given, in the map's iteration order, with no
                    // URL encoding in this method. For example, {a=1, b=x y} becomes a=1&b=x y. A
                    // null params map sends an empty body.
                    for (Map.Entry param : (Set<Map.Entry>) params.entrySet()) {
                        if (sb.length() == 0) {
                            sb.append((String) param.getKey());
                            sb.append("=");
                            sb.append(param.getValue());
                        } else {
                            sb.append("&");
                            sb.append((String) param.getKey());
                            sb.append("=");
                            sb.append(param.getValue());
                        }
                    }
                }
                // PrintWriter over the raw output stream encodes with the platform default
                // charset, unlike the explicit UTF-8 writer in postJson.
                PrintWriter printWriter = new PrintWriter(connection.getOutputStream());
                printWriter.write(sb.toString());
                printWriter.flush();
                printWriter.close();
                int responseCode = connection.getResponseCode();
                PalmUtils.logInfo("Http", "POST响应码=" + responseCode + "，路径=" + PalmUtils.sanitizeUrl(url));
                if (responseCode == 200) {
                    InputStream inputStream = connection.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
                    StringBuilder responseBuilder = new StringBuilder();
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null) {
                            bufferedReader.close();
                            inputStream.close();
                            return responseBuilder.toString();
                        }
                        responseBuilder.append(line);
                    }
                } else {
                    int status = responseCode;
                    String message = "unknown server error";
                    // The redirect test comes first here, but the outcomes match postJson and get.
                    // A code returns the JSON pair; otherwise the exception carries the errorCode
                    // or 40104.
                    if (status == 301 || status == 302 || status == 303) {
                        // redirects carry the auth result as query parameters of the Location header
                        BaseBundle callbackParams = CoreUtils.parseAuthCallbackUrl(connection.getHeaderField("Location"));
                        if (callbackParams == null) {
                            throw new PalmServerException(40104, "unknown server error");
                        }
                        String code = callbackParams.getString("code", null);
                        String state = callbackParams.getString("state", null);
                        if (code != null) {
                            return new JSONObject().put("code", code).put("state", state).toString();
                        }
                        String errorCode = callbackParams.getString("errorCode");
                        throw new PalmServerException(errorCode != null && errorCode.startsWith("400") ? Integer.parseInt(errorCode) : 40104, callbackParams.getString("error_description"));
                    }
                    // Reached only for non-200, non-redirect statuses; a missing error stream
                    // throws the raw HTTP status.
                    InputStream errorStream = connection.getErrorStream();
                    if (errorStream == null) {
                        throw new PalmServerException(responseCode, message);
                    }
                    BufferedReader errorReader = new BufferedReader(new InputStreamReader(errorStream, Charset.forName("UTF-8")));
                    StringBuilder errorBuilder = new StringBuilder();
                    while (true) {
                        String line = errorReader.readLine();
                        if (line == null) {
                            break;
                        }
                        errorBuilder.append(line);
                    }
                    errorReader.close();
                    String errorBody = errorBuilder.toString();
                    try {
                        JSONObject errorJson = new JSONObject(errorBody);
                        // Same mapping as in postJson. A JSON "code" or "status" replaces the HTTP
                        // status, 40055 always gets the message "token expired", and a non-JSON
                        // body keeps the HTTP status with the default message.
                        if (errorJson.has("code")) {
                            responseCode = errorJson.optInt("code", responseCode);
                            message = errorJson.optString("message");
                        } else if (errorJson.has("status")) {
                            responseCode = errorJson.optInt("status", responseCode);
                            message = errorJson.optString("message");
                        }
                        if (responseCode == 40055) {
                            message = "token expired";
                        }
                    } catch (Exception ignored) {
                        // error body is not JSON; keep the HTTP code and default message
                    }
                    throw new PalmServerException(responseCode, message);
                }
            } catch (Exception e) {
                // Every exception is rethrown. Unknown hosts get one redacted error line,
                // PalmServerException is not logged, and other failures are logged with the
                // exception.
                if (e instanceof UnknownHostException) {
                    PalmUtils.logError("Http", "GET请求失败：" + PalmUtils.redactSecrets(e.getMessage()));
                } else if (!(e instanceof PalmServerException)) {
                    PalmUtils.logException(e, "Http", "HTTP请求异常");
                }
                throw e;
            }
        } finally {
            // Releases the connection on success, redirect and failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Double-checked locking keeps later calls lock-free. The second check inside the lock stops
     * two threads that both saw null from each building a client.
     */
    public static PalmHttpClient getInstance() {
        if (instance == null) {
            synchronized (PalmHttpClient.class) {
                if (instance == null) {
                    instance = new PalmHttpClient(0, false);
                }
            }
        }
        return instance;
    }

    public String getBaseUrl() {
        // The app's account server setting ("accountApiServer") goes first, as for the account screens.
        String server = com.transsion.tecnospot.model.SpecialModel.getInstance().prefs.getString("accountApiServer", null);
        if (server != null) {
            return server;
        }
        // Mode 1, 2 and 3 select the dev, test and pre account hosts. Any other value, including
        // the 0 of the no-argument constructor, selects the production host. The chosen host then
        // goes to GslbHelper.resolveUrl with true, whereas the saved setting above is returned as
        // stored, without that call.
        int mode = this.serverMode;
        return GslbHelper.resolveUrl(mode == 1 ? "https://dev-account.service.example"
                : mode == 2 ? "https://test-account.service.example"
                : mode == 3 ? "https://pre-account.service.example" : "https://account.service.example", true);
    }

}
