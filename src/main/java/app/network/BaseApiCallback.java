/*
 * Turns OkHttp results for account API calls into either a parsed success object or a BaseData
 * failure, and delivers either one on the main thread through handleResult or showError, but only
 * while the calling screen is still alive. Before parsing, successful responses on paths listed in
 * cryptPaths have their signature checked and are decrypted. Some server error codes start a
 * recovery instead of a plain failure: 401 refreshes the token, 400301 applies for a new key and
 * 400302 stores a clock offset, and each recovery that succeeds ends in onPostLogin. Code 400000,
 * and a refresh rejected with 400006, log the user out through PostLoginTask. applyKey and
 * refreshToken block on synchronous requests, so they run on whatever thread delivered onResponse.
 */
package app.network;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import account.AccountApi;
import app.core.CoreUtils;
import app.util2.AndroidUtils;
import com.google.gson.Gson;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.ApplyKeyReq;
import com.transsion.xuanniao.account.model.data.CloudConfigRes;
import com.transsion.xuanniao.account.model.data.Config;
import com.transsion.xuanniao.account.model.data.EncryptRes;
import com.transsion.xuanniao.account.model.data.ErrorExtend;
import com.transsion.xuanniao.account.model.data.LoginRes;
import gslb.GslbHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import request.RequestParams;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseApiCallback implements Callback {
    /**
     * Path fragments whose successful responses are signed and encrypted. onResponse matches them
     * with contains on the encoded request path, so a fragment also matches any longer path that
     * includes it. The list is filled in the static initializer.
     */
    public static final ArrayList cryptPaths;
    /**
     * Shared by all instances, so that concurrent 400301 responses start only one applyKey at a
     * time. onResponse claims it with getAndSet(true), and applyKey clears it on each of its exit
     * paths.
     */
    public static final AtomicBoolean keyApplying;
    /**
     * Gson target class for the final response JSON in onResponse.
     */
    public final Class responseType;
    /**
     * Passed as the second argument of handleResult and showError. It stays null when the
     * two-argument constructor is used.
     */
    public String apiPath;
    /**
     * Holds the application context when an Activity was passed, so the callback does not keep the
     * screen strongly reachable; otherwise it holds the given context.
     */
    public final Context context;
    /**
     * Request parameters that onResponse reads only for cryptPaths responses, through dataJson and
     * requestId. It must be set before such a response arrives.
     */
    public RequestParams call;
    /**
     * Soft reference to the calling Activity, or null when the context was not an Activity.
     * isActivityAlive, showError and the logout path of PostLoginTask read it.
     */
    public SoftReference activityRef;
    /**
     * Counts refreshToken attempts by this instance. After three attempts refreshToken does
     * nothing, and this class never resets the count.
     */
    public int refreshCount = 0;
    /**
     * Counts 400302 responses that carried errorExtend. On the second one a failure is also
     * reported and the count returns to 0.
     */
    public int errorExtendCount = 0;

    /**
     * Given an Activity, it keeps the application context plus a soft reference, so delivery can
     * later be skipped once the screen is gone.
     */
    public BaseApiCallback(Context context, String apiPath, Class responseType) {
        this.apiPath = apiPath;
        this.responseType = responseType;
        if (context instanceof Activity) {
            this.context = context.getApplicationContext();
            this.activityRef = new SoftReference((Activity) context);
        } else {
            this.context = context;
        }

    }

    /**
     * Same as the other constructor, except that apiPath stays null.
     */
    public BaseApiCallback(Context context, Class responseType) {
        this.responseType = responseType;
        if (context instanceof Activity) {
            this.context = context.getApplicationContext();
            this.activityRef = new SoftReference((Activity) context);
        } else {
            this.context = context;
        }

    }

    /**
     * Synchronously applies for a new key using the stored public key, key id and device id. With
     * no stored public key it reports code 400 and sends no request. With no network it reports
     * code 1. On success it reaches onPostLogin through postLogin, and a 400 body is parsed and
     * reported. Any other status ends without a report, apart from clearing keyApplying.
     */
    public final void applyKey() {
        Context context = this.context;
        ApplyKeyReq req = new ApplyKeyReq();
        AccountApi configStore = AccountApi.instance;
        String publicKey = configStore.getPublicKey(context);
        req.publicKey1061 = publicKey;
        boolean empty = TextUtils.isEmpty(publicKey);
        BaseData data;
        if (!empty) {
            req.keyId = configStore.getKeyId(context);
            req.deviceId = CoreUtils.getDeviceId(context);
        } else {
            Log.d("com.palm.id.log", "applyKey publicKey1061 = null");
            data = new BaseData();
            data.code = 400;
            data.message = context.getString(R.string.xn_net_unavailable);
            this.postFailure(data);
            // Cleared here because this early return comes before the try, so the finally block
            // below never runs for it.
            keyApplying.set(false);
            return;
        }
        Response response;
        if (CoreUtils.isNetworkAvailable(context)) {
            response = NetworkProxy.postSync(context, AndroidUtils.buildAccountUrl("/sdk/config/apply-key"), req);
        } else {
            if (context instanceof Activity) {
                GslbHelper.handler.showNoNetworkDialog(context);
            }
            response = null;
        }
        try {
            if (response == null) {
                data = new BaseData();
                data.code = 1;
                data.message = context.getString(R.string.xn_net_unavailable);
                this.postFailure(data);
                return;
            }
            if (response.isSuccessful()) {
                Log.d("com.palm.id.log", "applyKey -----> isSuccessful");
                this.postLogin();
            } else if (response.code() == 400) {
                String body = response.body().string();
                Log.d("com.palm.id.log", " applyKey -----> ERROR_PARAM" + body);
                data = new Gson().fromJson(body, BaseData.class);
                Log.d("com.palm.id.log", " applyKey -----> data.code " + data.code);
                this.postFailure(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            int code = response.code();
            data = new BaseData();
            data.code = code;
            data.message = context.getString(R.string.xn_net_unavailable);
            this.postFailure(data);
            Log.d("com.palm.id.log", " applyKey ----->" + e.getMessage());
        } finally {
            // Releases the claim on key applying whatever the outcome, so a later 400301 can start
            // a new attempt.
            keyApplying.set(false);
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }
    }

    /**
     * Drops the failure when the screen is gone. Otherwise it posts showError to the main thread,
     * because showError works on the UI.
     */
    public final void postFailure(BaseData data) {
        if (this.isActivityAlive()) {
            Handler mainHandler = MainHandler.mainHandler;
            // Reports the callback's own apiPath.
            mainHandler.post(() -> {
                Log.d("com.palm.id.log", "postFailed");
                showError(data, apiPath);
            });
        }

    }

    /**
     * Default failure handling, which subclasses may override. It dismisses the dialog of a
     * still-referenced BaseActivity and, when data.message is non-empty, shows the fixed
     * network-unavailable text rather than data.message itself. This is why refreshToken empties
     * the message for 400006: only the dialog is dismissed, and no toast appears.
     */
    public void showError(BaseData data, String error) {
        if (this.activityRef != null) {
            Activity activity = (Activity) this.activityRef.get();
            if (activity != null && activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                baseActivity.dismissDialog();
                if (!TextUtils.isEmpty(data.message)) {
                    baseActivity.showToast(activity.getString(R.string.xn_net_unavailable));
                }
            }
        }
    }

    /**
     * Runs on the main thread with the parsed response, or null for an empty successful body, and
     * with the callback's apiPath.
     */
    public abstract void handleResult(Object result, String message);

    /**
     * Uses the same liveness check and main-thread posting as postFailure.
     */
    public final void postSuccess(Object res) {
        if (this.isActivityAlive()) {
            Handler mainHandler = MainHandler.mainHandler;
            mainHandler.post(() -> handleResult(res, apiPath));
        }

    }

    /**
     * 判断界面是否存活
     */
    public final boolean isActivityAlive() {
        // Without an activity reference (the context was not an Activity), the screen counts as
        // alive as long as a context exists. With a reference, the Activity must still be
        // reachable and must not be finishing.
        if (this.context == null) {
            return false;
        } else {
            if (this.activityRef != null) {
                Activity activity = (Activity) this.activityRef.get();
                if (activity == null) {
                    return false;
                }

                if (activity.isFinishing()) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Runs onPostLogin on the main thread through PostLoginTask in mode 0. It is skipped when the
     * screen is gone.
     */
    public final void postLogin() {
        if (this.isActivityAlive()) {
            Handler mainHandler = MainHandler.mainHandler;
            PostLoginTask task = new PostLoginTask(this, 0);
            mainHandler.post(task);
        }

    }

    /**
     * Synchronously exchanges the stored refresh token for new tokens, at most three times per
     * instance; later calls do nothing and report nothing. On success it saves both tokens,
     * records the refresh time and calls onPostLogin. A 400 with code 400006 logs the user out,
     * and other failures are reported.
     */
    public final void refreshToken() {
        if (this.refreshCount < 3) {
            ++this.refreshCount;
            Log.d("com.palm.id.log", " refreshToken");
            HashMap params = new HashMap();
            AccountApi configStore = AccountApi.instance;
            configStore.loadConfig(this.context);
            Config config = configStore.getConfig();
            // An empty string is sent when no config is stored.
            String refreshToken = "";
            if (config != null) {
                refreshToken = config.refreshToken;
            }
            params.put("refreshToken", refreshToken);
            Response response;
            if (CoreUtils.isNetworkAvailable(this.context)) {
                response = NetworkProxy.postSync(this.context, AndroidUtils.buildAccountUrl("/sdk/login/refresh-token"), params);
            } else {
                if (this.context instanceof Activity) {
                    GslbHelper.handler.showNoNetworkDialog(this.context);
                }
                response = null;
            }

            try {
                if (response == null) {
                    BaseData data = new BaseData();
                    data.code = 1;
                    data.message = this.context.getString(R.string.xn_net_unavailable);
                    this.postFailure(data);
                    return;
                }
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    Log.d("com.palm.id.log", " refreshToken -----> isSuccessful");
                    Gson gson = new Gson();
                    LoginRes.SdkToken token = gson.fromJson(body, LoginRes.SdkToken.class);
                    configStore.saveToken(this.context, token.accessToken, token.refreshToken);
                    // The wall-clock time of this refresh is stored under key_refresh_time in
                    // AccountPrefs, after the tokens are saved.
                    SharedPreferences prefs = this.context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
                    long now = System.currentTimeMillis();
                    prefs.edit().putLong("key_refresh_time", now).apply();
                    this.postLogin();
                    return;
                }

                if (response.code() == 400) {
                    String body = response.body().string();
                    Log.d("com.palm.id.log", " refreshToken -----> ERROR_PARAM" + body);
                    BaseData data = new Gson().fromJson(body, BaseData.class);
                    Log.d("com.palm.id.log", " refreshToken -----> data.code " + data.code);
                    if (data.code == 400006) {
                        data.message = "";
                        this.postFailure(data);
                        // The logout is posted directly rather than through the liveness check, so
                        // it runs even after the screen is gone.
                        Handler mainHandler = MainHandler.mainHandler;
                        PostLoginTask task = new PostLoginTask(this, 1);
                        mainHandler.post(task);
                        return;
                    }

                    this.postFailure(data);
                } else {
                    // Any other non-success status becomes a failure that carries that status as
                    // its code.
                    BaseData data = new BaseData();
                    data.code = response.code();
                    data.message = this.context.getString(R.string.xn_net_unavailable);
                    this.postFailure(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                int code = response.code();
                BaseData data = new BaseData();
                data.code = code;
                data.message = this.context.getString(R.string.xn_net_unavailable);
                this.postFailure(data);
                Log.d("com.palm.id.log", " refreshToken ----->" + e.getMessage());
            } finally {
                if (response != null && response.body() != null) {
                    response.body().close();
                }
            }
        }

    }

    /**
     * Called on the main thread after a successful key apply, a successful token refresh, or each
     * stored time offset.
     */
    public abstract void onPostLogin();

    /**
     * Transport failures report code 1. A socket timeout gets the timeout message, and any other
     * failure gets the network-unavailable message.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        Log.d("com.palm.id.log", call.request().url() + "onFailure IOException response ----->" + e);
        e.printStackTrace();
        BaseData data = new BaseData();
        if (e instanceof SocketTimeoutException) {
            data.code = 1;
            data.message = this.context.getString(R.string.xn_request_timeout);
            this.postFailure(data);
        } else {
            data.code = 1;
            data.message = this.context.getString(R.string.xn_net_unavailable);
            this.postFailure(data);
        }

    }

    /**
     * Dispatches on the HTTP status. A 2xx body is parsed into responseType and passed to
     * postSuccess, after verification and decryption for cryptPaths. A 400 body is decoded as
     * BaseData and its code picks a recovery or a failure. A 401 starts refreshToken, and any
     * other status reports a failure. An exception while reading or parsing is reported with the
     * HTTP status as the code.
     */
    @Override
    public void onResponse(Call call, Response response) {
        Context context = this.context;

        try {
            int code = response.code();
            ResponseBody body = response.body();
            Log.d("com.palm.id.log", "onResponse code ----->" + code);
            boolean successful = response.isSuccessful();
            boolean encrypted = false;
            String responseBodyJson;

            if (successful) {
                String bodyJson = body.string();
                if (bodyJson != null && !"".equals(bodyJson)) {
                    Log.d("com.palm.id.log", call.request().url() + " response -----> success");
                    Gson gson = new Gson();
                    String path = call.request().url().encodedPath();

                    // Responses on these paths are signed and must be decrypted
                    for (int index = 0; index < cryptPaths.size(); ++index) {
                        // For example, a request path /api/sdk/account/get-profile-crypt matches
                        // the fragment /sdk/account/get-profile-crypt.
                        if (path.contains((CharSequence) cryptPaths.get(index))) {
                            encrypted = true;
                            break;
                        }
                    }

                    if (encrypted) {
                        EncryptRes res = gson.fromJson(bodyJson, EncryptRes.class);
                        // A bad signature is reported with the code from the outer body but with
                        // the generic message.
                        if (!res.checkSign()) {
                            BaseData data = gson.fromJson(bodyJson, BaseData.class);
                            data.message = context.getString(R.string.xn_net_unavailable);
                            this.postFailure(data);
                            return;
                        }

                        // dataJson needs the request parameters in this.call. The decrypted JSON
                        // then replaces the raw body for all later parsing.
                        responseBodyJson = res.dataJson(this.call);
                        Log.d("com.palm.id.log", " response -----> checkSign success");
                        // isSafe is checked with the decrypted JSON and this.call.requestId. A
                        // failure is reported in the same way as a bad signature.
                        if (!res.isSafe(responseBodyJson, this.call.requestId)) {
                            Log.d("com.palm.id.log", " response -----> not safe");
                            BaseData data = gson.fromJson(responseBodyJson, BaseData.class);
                            data.message = context.getString(R.string.xn_net_unavailable);
                            this.postFailure(data);
                            return;
                        }
                    } else {
                        Log.d("com.palm.id.log", " response -----> noSign true " + encrypted);
                        responseBodyJson = bodyJson;
                    }

                    Object result = gson.fromJson(responseBodyJson, this.responseType);
                    this.postSuccess(result);
                    return;
                }

                // An empty successful body skips parsing and delivers null to handleResult.
                Log.d("com.palm.id.log", call.request().url() + " response -----> null");
                this.postSuccess(null);
                return;
            }

            if (code == 400) {
                String bodyJson = body.string();
                Log.d("com.palm.id.log", call.request().url() + " response -----> error param" + code + bodyJson);
                BaseData data = new Gson().fromJson(bodyJson, BaseData.class);
                // For 400301, only the caller that flips keyApplying from false to true runs
                // applyKey. Any other caller drops the response without reporting anything.
                if (data.code == 400301) {
                    if (!keyApplying.getAndSet(true)) {
                        this.applyKey();
                    }
                } else if (data.code == 400302) {
                    // Store the offset to the server time and retry
                    ErrorExtend errorExtend = data.errorExtend;
                    // When errorExtend is missing, the 400302 response is dropped and nothing is
                    // reported.
                    if (errorExtend != null) {
                        ++this.errorExtendCount;
                        // diff is server time minus local time. For example, a server time of
                        // 1,000,500,000 ms and a local time of 1,000,000,000 ms give 500,000 ms.
                        // The diff is stored only when its magnitude exceeds
                        // CloudConfigRes.getValidPeriod; otherwise 0 is stored, which clears any
                        // earlier offset.
                        long diff = errorExtend.currentTime - System.currentTimeMillis();
                        long timeDiff;
                        if (Math.abs(diff) > CloudConfigRes.getValidPeriod(context)) {
                            timeDiff = diff;
                        } else {
                            timeDiff = 0L;
                        }

                        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
                        prefs.edit().putLong("key_time_diff", timeDiff).apply();
                        // postLogin runs for every such response. Tracing the counter through 1, 2
                        // (failure shown, reset to 0), then 1 again, the responses alternate
                        // between a silent retry and a retry with an error.
                        this.postLogin();
                        if (this.errorExtendCount > 1) {
                            data.message = context.getString(R.string.xn_net_unavailable);
                            this.postFailure(data);
                            this.errorExtendCount = 0;
                        }
                    }
                } else if (data.code == 400000) {
                    // Logout runs only when an account is logged in; the failure is reported either way.
                    if (context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false)) {
                        Handler mainHandler = MainHandler.mainHandler;
                        PostLoginTask task = new PostLoginTask(this, 1);
                        mainHandler.post(task);
                    }

                    this.postFailure(data);
                } else {
                    this.postFailure(data);
                }

            } else if (code == 401) {
                // The 401 body is read but only logged; refreshToken decides what the caller sees.
                // Once three refreshes are spent, a 401 produces no callback at all.
                responseBodyJson = body.string();
                Log.d("com.palm.id.log", call.request().url() + " response ----->" + code + responseBodyJson);
                this.refreshToken();
            } else {
                responseBodyJson = body.string();
                // A body that Gson cannot turn into BaseData throws here, and the catch then
                // reports the HTTP status instead.
                BaseData data = new Gson().fromJson(responseBodyJson, BaseData.class);
                data.message = context.getString(R.string.xn_net_unavailable);
                Log.d("com.palm.id.log", call.request().url() + " response ----->" + responseBodyJson);
                this.postFailure(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("com.palm.id.log", call.request().url() + "Exception response ----->" + e.getMessage());
            int code = response.code();
            BaseData data = new BaseData();
            data.code = code;
            data.message = this.context.getString(R.string.xn_net_unavailable);
            this.postFailure(data);
        }

    }

    static {
        // Fixes the set of paths treated as encrypted. Adding a fragment here makes onResponse
        // verify and decrypt every successful response whose path contains it.
        ArrayList list = new ArrayList();
        cryptPaths = list;
        list.add("/sdk/login/login-by-password-with-captcha-crypt");
        cryptPaths.add("/sdk/account/get-profile-crypt");
        cryptPaths.add("/sdk/account/update-profile-crypt");
        cryptPaths.add("/sdk/account/bind-phone-email-crypt");
        cryptPaths.add("/app/address/list-crypt");
        cryptPaths.add("/app/address/new-crypt");
        cryptPaths.add("/app/address/update-crypt");
        cryptPaths.add("/sdk/login/login-by-third-crypt");
        cryptPaths.add("/sdk/password/new-crypt");
        cryptPaths.add("/sdk/password/reset-crypt");
        cryptPaths.add("/sdk/password/change-crypt");
        cryptPaths.add("/sdk/password/verify-crypt");
        cryptPaths.add("/sdk/verification/verify-code-crypt");
        cryptPaths.add("/client/token-crypt");
        cryptPaths.add("/sdk/login/finger-bind-crypt");
        cryptPaths.add("/sdk/login/finger-unbind-crypt");
        cryptPaths.add("/sdk/login/login-by-finger-crypt");
        cryptPaths.add("/sdk/verification/acquire-code-crypt");
        cryptPaths.add("/app/device/list-crypt");
        keyApplying = new AtomicBoolean(false);
    }
}
