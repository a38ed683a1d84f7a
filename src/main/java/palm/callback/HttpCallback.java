/*
 * Delivers the result of an open API HTTP call to a PalmID listener. Success is logged with the
 * request path; failure is logged with its error text passed through redactSecrets. In non-zero
 * verify mode, the JSON body is reduced to its lastVerifyTime field.
 */
package palm.callback;

import app.palm.http.ResponseCallback;
import com.transsion.palmsdk.PalmID;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import static app.log.PalmUtils.logChainInfo;
import static app.log.PalmUtils.logFailure;
import static app.log.PalmUtils.redactSecrets;

public final class HttpCallback implements ResponseCallback {

    public final PalmID.IPalmApiListener listener;

    public final String path;

    //0 返回原始内容，否则返回 lastVerifyTime
    public final int verifyMode;

    public HttpCallback(String url, PalmID.IPalmApiListener callback, int type) {
        this.path = url;
        this.listener = callback;
        this.verifyMode = type;
    }

    @Override
    public void onSuccess(Serializable result) {
        final String content = (String) result;
        logChainInfo("Http", "开放接口调用成功", "路径=" + path);

        if (null != listener) {
            if (0 == verifyMode) {
                listener.onSuccess(content);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // optLong yields 0 when the field is missing or not numeric, so a body of {}
                    // reports "0" rather than failing.
                    String lastVerifyTime = String.valueOf(jsonObject.optLong("lastVerifyTime"));
                    listener.onSuccess(lastVerifyTime);
                } catch (JSONException e) {
                    // Only a body that does not parse as a JSON object reaches here, and it is
                    // reported with code 40104.
                    listener.onFailure(40104, "Invalid response format");
                }
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String error) {
        logFailure("Http", "开放接口调用失败", redactSecrets(error), errorCode);

        if (null != listener) {
            listener.onFailure(errorCode, error);
        }
    }
}
