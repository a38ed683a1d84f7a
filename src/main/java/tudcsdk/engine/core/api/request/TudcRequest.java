package tudcsdk.engine.core.api.request;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.constant.BuildApkConfig;
import com.telnovel.tudcsdk.midcore.TUDCCenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One call of the TUDC account server: the fields are posted as JSON to the server's path, with
 * the app's id and key and the signed-in ticket (tgt) where there is one, off the main thread.
 * The answer {"code", "msg", "data"} goes to TUDCCenter.requestResult under the request's flag;
 * the data goes on as its JSON text. No answer (no server, no network, no JSON) is code 4098.
 */
public abstract class TudcRequest {
    /** The ticket of the signed-in account, kept from the last answer that carried one. */
    static volatile String tgt;

    private final int flag;
    private final String path;
    final int handle;
    final JSONObject fields = new JSONObject();

    TudcRequest(int flag, String path, int handle) {
        this.flag = flag;
        this.path = path;
        this.handle = handle;
    }

    TudcRequest put(String name, Object value) {
        try {
            fields.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(name, e);
        }
        return this;
    }

    /** Signs the account out on this device: later calls carry no ticket. */
    public static void forgetTicket() {
        tgt = null;
    }

    /** Whether an account is signed in on this device (a ticket is kept). */
    public static boolean hasTicket() {
        return tgt != null;
    }

    public void send() {
        new Thread(this::call, "tudc-" + path).start();
    }

    private void call() {
        int httpCode = 0;
        try {
            String base = BuildApkConfig.getServerUrl();
            if (base == null) {
                throw new IOException("no TUDC server set");
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("appid", Tudcsdk.getUserApp_Id());
            connection.setRequestProperty("appkey", Tudcsdk.getUserApp_Key());
            if (tgt != null) {
                connection.setRequestProperty("tgt", tgt);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(fields.toString().getBytes(StandardCharsets.UTF_8));
            }
            httpCode = connection.getResponseCode();
            InputStream in = httpCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
            }
            JSONObject answer = new JSONObject(body.toString("UTF-8"));
            int code = answer.optInt("code", 4098);
            JSONObject data = answer.optJSONObject("data");
            if (code == 0 && data != null && data.has("tgt")) {
                tgt = data.getString("tgt");
            }
            TUDCCenter.requestResult(handle, flag, code, answer.optString("msg"), httpCode,
                    data == null ? answer.optString("data") : data.toString());
        } catch (IOException | JSONException e) {
            TUDCCenter.requestResult(handle, flag, 4098, String.valueOf(e.getMessage()), httpCode, "");
        }
    }
}
