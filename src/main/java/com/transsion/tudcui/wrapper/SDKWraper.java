/*
 * Each call of ticketToToken starts its own thread. That thread POSTs the ticket as JSON, reads
 * the whole reply, parses it into a Token, then posts one Runnable to the main looper that picks
 * the outcome. The listener is called exactly once, on the main thread, and is dereferenced there,
 * so it must not be null.
 */
package com.transsion.tudcui.wrapper;

import android.os.Handler;
import android.os.Looper;

import com.telnovel.tudcsdk.constant.BuildApkConfig;
import com.transsion.tudcui.bean.Account;
import com.transsion.tudcui.bean.Token;
import com.transsion.tudcui.listeners.RetriveTokenListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import json.JsonUtils;

/**
 * The TUDC UI kit's call of the account server that the SDK does not make: a login's service
 * ticket (st) is exchanged for the account's open id and token (ticket/token, answered as a
 * {@link Token}). On success the account is saved, then the listener is told on the main thread.
 */
public class SDKWraper {
    /**
     * Bound to the main looper, so results reach the listener on the UI thread whichever thread
     * made the call.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SDKWraper() {
    }

    public static void ticketToToken(final String ticket, final RetriveTokenListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Token answer = null;
                String error = "";
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(BuildApkConfig.getServerUrl() + "ticket/token").openConnection();
                    // 15 seconds each for connecting and for reading, so a dead server makes the
                    // listener wait about half a minute.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        // The body is {"st": ticket}; JSONObject escapes the ticket.
                        out.write(new JSONObject().put("st", ticket).toString().getBytes(StandardCharsets.UTF_8));
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        // read returns -1 at the end of the stream, which ends the loop; with a
                        // non-empty buffer it never returns 0.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            body.write(buffer, 0, n);
                        }
                    }
                    answer = JsonUtils.fromJson(body.toString("UTF-8"), Token.class);
                } catch (Exception e) {
                    // A network failure, an HTTP error status (getInputStream throws on one) or a
                    // parse failure all leave answer null; a null message becomes the text "null".
                    error = String.valueOf(e.getMessage());
                } finally {
                    // Disconnects on success and failure alike.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // Copies into finals so the main-thread Runnable can read them.
                final Token token = answer;
                final String message = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (token == null) {
                            // Local failures carry the fixed code 4098 and the exception message;
                            // server refusals below carry the server's own code and desc.
                            listener.onFail(4098, message);
                        } else if (token.getCode() != Token.SUCCESS_CODE || token.getResultMap() == null) {
                            listener.onFail(token.getCode(), token.getDesc());
                        } else {
                            Token.ResultMapBean result = token.getResultMap();
                            // Saved before the listener runs, so a listener that reads Account
                            // sees the new token and open id.
                            Account.getInstance().save(result.getToken(), result.getOpenid());
                            listener.onSuccess(result.getOpenid(), result.getToken());
                        }
                    }
                });
            }
        }, "tudc-ticket").start();
    }
}
