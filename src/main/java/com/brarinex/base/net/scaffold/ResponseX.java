/*
 * Parsed server envelope holding desc, responseCode and data text; fromJson builds it from a JSON
 * string, and isSuccess accepts codes 200 and 0.
 */
package com.brarinex.base.net.scaffold;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseX {
    public String desc;
    /**
     * -1 marks a missing code, so a null or empty input gives a non-success instance.
     */
    public int responseCode = -1;
    public String data;

    public boolean isSuccess(){
        return (responseCode == 200 || responseCode == 0);
    }

    public static ResponseX fromJson(String json) throws JSONException {
        ResponseX res = new ResponseX();
        if (!TextUtils.isEmpty(json)){
            JSONObject resObj = new JSONObject(json);
            res.desc = resObj.optString("desc","");
            res.responseCode = resObj.optInt("responseCode",-1);
            if (resObj.has("data")){
                // A nested object or array under data is kept as its JSON text.
                res.data = resObj.optString("data");
            }
        }
        return res;
    }

    @Override
    public String toString() {
        return "ResponseX{" +
                "desc='" + desc + '\'' +
                ", responseCode=" + responseCode +
                ", data=" + data +
                '}';
    }
}
