/*
 * Client for the push registration server: builds request bodies, posts them through HttpComm and
 * reports success as a boolean. The base address is looked up on every call, from the
 * "pushApiServer" preference when it is set and from the built-in constant otherwise, so a changed
 * preference applies to the next request.
 */
package com.transsion.gcm;

import com.transsion.gcm.http.HttpComm;
import com.transsion.gcm.http.HttpProperty;
import com.transsion.gcm.http.HttpResponse;
import com.transsion.gcm.protocol.Node;
import com.transsion.tecnospot.model.SpecialModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerDefault {
    private final static String SERVER_ADDRESS = "http://push.example/GcmServer/";

    /** The push server: under the app's push service setting ("pushApiServer"), else its own. */
    private static String serverAddress() {
        String server = SpecialModel.getInstance().prefs.getString("pushApiServer", null);
        return server != null ? server + "/GcmServer/" : SERVER_ADDRESS;
    }

    public boolean register(String imei, String packageName, String iid, String gcmToken) {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("imei", imei);
            jsonBody.put("iid", iid);
            jsonBody.put("gcmToken", gcmToken);
            jsonBody.put("packageName", packageName);
            String body = jsonBody.toString();

            ArrayList<HttpProperty> headers = new ArrayList<>();
            headers.add(new HttpProperty("Content-Type", "application/json"));
            // Sent as a raw JSON body. A null response, which covers any I/O failure including
            // error statuses, or any status other than 200 yields false.
            HttpResponse res = HttpComm.HttpPost(serverAddress() + "register", null, body, headers);
            if (res != null && res.status == 200) {
                return true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each Node becomes a {"key","value"} object in a JSON array. The array is sent as the "topic"
     * part of a multipart form alongside packageName, and a node that fails to serialize is left
     * out.
     */
    public boolean topic(String topic, String packageName, ArrayList<Node> formdata) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < formdata.size(); i++) {
            Node node = formdata.get(i);
            try {
                JSONObject object = new JSONObject();
                object.put("key", node.key);
                object.put("value", node.value);
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ArrayList<HttpProperty> forms = new ArrayList<>();
        forms.add(new HttpProperty("packageName", packageName));
        forms.add(new HttpProperty("topic", array.toString()));

        ArrayList<HttpProperty> headers = new ArrayList<>();
        // The forms overload of HttpPost replaces this Content-Type with its multipart one,
        // because forms is non-null here.
        headers.add(new HttpProperty("Content-Type", "application/json"));

        HttpResponse res = HttpComm.HttpPost(serverAddress() + "topic/" + topic, null, forms, headers);
        if (res != null && res.status == 200) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for every key.
     */
    public boolean config(String key) {
        return false;
    }
}
