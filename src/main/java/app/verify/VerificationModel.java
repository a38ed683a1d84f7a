/*
 * Sends the account verification requests: behaviour challenge setup and check, acquiring and
 * checking a code, and fetching a captcha. Each request is tagged with the scene code given at
 * construction and the client id from the global option. It is then posted asynchronously to an
 * account URL, and the outcome goes to the supplied callback. When the device is offline,
 * sendBehavior and the three later methods show the no-network dialog and report a code 1 failure
 * instead of posting, and initBehavior passes that case to sendBehavior.
 */
package app.verify;

import android.app.Activity;
import android.util.Log;

import account.AccountApi;

import app.core.CoreUtils;
import app.network.BaseApiCallback;
import app.network.NetworkProxy;
import app.util2.AndroidUtils;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AcquireCodeReq;
import com.transsion.xuanniao.account.model.data.BehaviorReq;
import com.transsion.xuanniao.account.model.data.CommReq;
import com.transsion.xuanniao.account.model.data.VerifyCodeReq;

import account.session.PalmIdConstants;

import gslb.GslbHelper;

import java.util.HashMap;

import request.RequestParams;

import app.text.StringBuilderHelper;

public final class VerificationModel {

    /**
     * Sent with every request this model makes; it is set once and shared by all five methods.
     */
    public final String sceneCode;


    public VerificationModel(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    /**
     * Asks for a behaviour challenge (a BehaviorRes: the slide's pictures, or a ticket when no
     * check is needed); offline, sendBehavior reports the failure without a request.
     */
    public void initBehavior(Activity activity, BehaviorReq req, BaseApiCallback callback) {
        // Writes into the caller's request object, so a reused BehaviorReq keeps this model's
        // scene and client id afterwards.
        req.sceneCode = sceneCode;
        req.clientId = PalmIdConstants.palmIdOption.clientId;
        if (!CoreUtils.isNetworkAvailable(activity)) {
            sendBehavior(activity, req, callback);
            return;
        }
        NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/sdk/verification/behavior/init"), req, callback);
    }

    public void sendBehavior(Activity activity, BehaviorReq req, BaseApiCallback callback) {
        req.sceneCode = sceneCode;
        req.clientId = PalmIdConstants.palmIdOption.clientId;
        if (!CoreUtils.isNetworkAvailable(activity)) {
            // Only a BaseActivity can have its progress dialog dismissed; a plain Activity skips
            // that step and still gets the dialog and failure below.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).dismissDialog();
            }
            GslbHelper.handler.showNoNetworkDialog(activity);
            // Code 1 with the localized no-network message marks this local failure, reported
            // through postFailure; no request is made.
            BaseData data = new BaseData();
            data.code = 1;
            data.message = activity.getString(R.string.xn_net_unavailable);
            callback.postFailure(data);
            return;
        }
        Object jsonType = NetworkProxy.MEDIA_TYPE_JSON;
        NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/sdk/verification/behavior/verify"), req, callback);
    }

    /**
     * Tags the request, pairs it with fresh RequestParams and posts the wrapped body. If building
     * or posting throws, the exception is logged under the VerificationModel tag and the method
     * returns without calling the callback.
     */
    public void acquireCode(BaseActivity activity, AcquireCodeReq req, BaseApiCallback callback) {
        req.setSceneCode(sceneCode);
        req.setClientId(PalmIdConstants.palmIdOption.clientId);
        RequestParams params = AccountApi.instance.newRequestParams();
        // The params are stored on callback.call before the body is built, so they are set even
        // when the offline path reports failure.
        callback.call = params;
        try {
            // generateReq builds the posted body from the params and the plain request; it runs
            // before the network check, so building happens even offline.
            Object req2 = CommReq.generateReq(activity, params, req);
            if (!CoreUtils.isNetworkAvailable(activity)) {
                activity.dismissDialog();
                GslbHelper.handler.showNoNetworkDialog(activity);
                BaseData data = new BaseData();
                data.code = 1;
                data.message = activity.getString(R.string.xn_net_unavailable);
                callback.postFailure(data);
                return;
            }
            Object jsonType = NetworkProxy.MEDIA_TYPE_JSON;
            NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/sdk/verification/acquire-code-crypt"), req2, callback);
        } catch (Exception exception) {
            Log.e("VerificationModel", StringBuilderHelper.createWithText("acquireCodeCrypt error: ").append(exception.getMessage()).toString());
        }
    }

    /**
     * Unlike acquireCode, this method lets exceptions from building the request reach the caller.
     */
    public void verifyCode(BaseActivity activity, VerifyCodeReq req, BaseApiCallback callback) throws Exception {
        req.setSceneCode(sceneCode);
        req.setClientId(PalmIdConstants.palmIdOption.clientId);
        // The verify id is the current time in milliseconds as a decimal string, e.g. a clock
        // reading of 1234 gives "1234". It is also copied into params.requestId, so the request
        // and its params carry the same id.
        req.setVerifyId(String.valueOf(System.currentTimeMillis()));
        RequestParams params = AccountApi.instance.newRequestParams();
        params.requestId = req.getVerifyId();

        callback.call = params;
        Object req2 = CommReq.generateReq(activity, params, req);
        if (!CoreUtils.isNetworkAvailable(activity)) {
            activity.dismissDialog();
            GslbHelper.handler.showNoNetworkDialog(activity);
            BaseData data = new BaseData();
            data.code = 1;
            data.message = activity.getString(R.string.xn_net_unavailable);
            callback.postFailure(data);
            return;
        }
        Object jsonType = NetworkProxy.MEDIA_TYPE_JSON;
        NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/sdk/verification/verify-code-crypt"), req2, callback);
    }

    public void acquireCaptcha(BaseActivity activity, BaseApiCallback callback) {
        // The captcha request has no typed body; a map holding the two tagging fields is posted as
        // is.
        HashMap map = new HashMap<>();
        map.put("sceneCode", sceneCode);
        map.put("clientId", PalmIdConstants.palmIdOption.clientId);
        if (!CoreUtils.isNetworkAvailable(activity)) {
            activity.dismissDialog();
            GslbHelper.handler.showNoNetworkDialog(activity);
            BaseData data = new BaseData();
            data.code = 1;
            data.message = activity.getString(R.string.xn_net_unavailable);
            callback.postFailure(data);
            return;
        }
        Object jsonType = NetworkProxy.MEDIA_TYPE_JSON;
        NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/sdk/verification/acquire-captcha"), map, callback);
    }
}
