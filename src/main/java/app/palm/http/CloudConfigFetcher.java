/*
 * Posts device info to the client's base URL plus /app/cloud/config and stores the reply in
 * SharedPreferences. fetch builds the headers and form body, posts them, and hands any non-empty
 * reply to saveConfig. saveConfig keeps the whole JSON, and it also keeps the configMap of the
 * first entry whose type is 17, together with a save timestamp. Every failure is logged and
 * swallowed, so callers learn the outcome only from the preferences.
 */
package app.palm.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.core.CoreUtils;
import app.log.PalmUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CloudConfigFetcher {
    public final Context context;

    public CloudConfigFetcher(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void saveConfig(SharedPreferences prefs, String response) {
        try {
            JSONObject root = new JSONObject(response);
            JSONArray configs = root.getJSONArray("cloudClientConfigs");

            SharedPreferences.Editor editor = prefs.edit();
            // Nothing staged here is written until apply runs after the loop, so a parse error in
            // any entry also drops the raw response.
            editor.putString("cloudClientConfigs", response);

            for (int i = 0; i < configs.length(); i++) {
                JSONObject item = configs.getJSONObject(i);
                if (item.getInt("type") == 17) {
                    JSONObject palm = item.getJSONObject("configMap");
                    editor.putString("palm_app_array", palm.toString())
                            .putLong("palm_update_time", System.currentTimeMillis());
                    // Only the first matching entry is saved; if none matches, the earlier
                    // palm_app_array and palm_update_time stay unchanged.
                    break;
                }
            }

            editor.apply();
            PalmUtils.logChainInfo("Config", "云控配置保存成功", null);
        } catch (Exception e) {
            PalmUtils.logException(e, "Config", "云控配置解析失败");
        }
    }

    public void fetch(SharedPreferences prefs) {
        try {
            HashMap deviceInfo = CoreUtils.getDeviceInfo(context);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Client-ID", "YOUR_CLIENT_ID");
            PalmHttpClient client = PalmHttpClient.getInstance();
            String response;
            try {
                response = PalmHttpClient.postForm(client.getBaseUrl() + "/app/cloud/config", headers, deviceInfo);
            } catch (Exception e) {
                PalmUtils.logException(e, "Http", "获取Palm应用云控配置失败");
                response = null;
            }
            // A failed POST sets response to null, so a network error and an empty body both end
            // here with only a warning.
            if (TextUtils.isEmpty(response)) {
                PalmUtils.logWarn("Config", "云控配置响应为空");
                return;
            }
            saveConfig(prefs, response);
        } catch (Exception e) {
            PalmUtils.logException(e, "Config", "云控配置拉取失败");
        }
    }
}
