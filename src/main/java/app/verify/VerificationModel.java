package app.verify;

import android.app.Activity;
import android.util.Log;

import androidx.compose.runtime.c1_2;

import account.AccountApi;

import app.network.BaseApiCallback;
import app.network.NetworkProxy;
import app.primitives.ByteReader;
import app.util2.AndroidUtils;
import app.util4.BehaviorVerifyRequest;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AcquireCodeReq;
import com.transsion.xuanniao.account.model.data.BehaviorReq;
import com.transsion.xuanniao.account.model.data.CommReq;
import com.transsion.xuanniao.account.model.data.VerifyCodeReq;

import account.session.SdkAppConfigHolder;

import connectivity.NetworkHandler;

import java.util.HashMap;

import request.RequestParams;

import strings.StringBuilderHelper;

public final class VerificationModel {

    public final String sceneCode;


    public VerificationModel(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    // Builds a codec string from the profile and level bits read from the stream.
    public static VerificationModel fromStream(ByteReader stream) {
        // The first two bytes are skipped. Profile takes the top 7 bits of the next byte, and
        // level joins that byte's low bit with the top 5 bits of the following one, giving 0 to
        // 63.
        stream.skip(2);
        int byte1 = stream.readByte();
        int profile = byte1 >> 1;
        int byte2 = stream.readByte();
        // For example, bytes 0x0E and 0x30 give profile 7 and level (0 << 5) | 6 = 6.
        int level = ((byte1 & 1) << 5) | ((byte2 >> 3) & 31);
        String codecPrefix;
        // Profiles 4, 5, 7 and 8 map to dvhe, 9 to dvav and 10 to dav1; any other profile returns
        // null.
        if (profile != 4 && profile != 5 && profile != 7 && profile != 8) {
            if (profile == 9) {
                codecPrefix = "dvav";
            } else if (profile != 10) {
                return null;
            } else {
                codecPrefix = "dav1";
            }
        } else {
            codecPrefix = "dvhe";
        }

        StringBuilder sb = c1_2.q(codecPrefix);
        // Profiles below 10 are padded to two digits, so profile 7 appends ".07" and profile 10
        // appends ".10".
        sb.append(profile < 10 ? ".0" : ".");
        sb.append(profile);
        // The separator passed with the level is ".0" below 10, matching the profile padding.
        String string = com.transsion.hubsdk.aosp.trandreamanimation.b.k(level, level < 10 ? ".0" : ".", sb);
        return new VerificationModel(string);
    }

    public void sendBehavior(Activity activity, BehaviorReq req, BehaviorVerifyRequest callback) {
        // The request is stamped before the connectivity check, so it is modified even when
        // nothing is sent.
        req.sceneCode = sceneCode;
        req.clientId = SdkAppConfigHolder.instance.clientId;
        if (!NetworkHandler.isNetworkConnected(activity)) {
            // Only a BaseActivity has a dialog to dismiss; other activities skip that step.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).dismissDialog();
            }
            gslb.GslbHelper.networkHandler.showNoNetworkDialog(activity);
            // Offline failures are reported with code 1 and the localized no-network text, and no
            // request is made.
            BaseData data = new BaseData();
            data.code = 1;
            data.message = activity.getString(R.string.xn_net_unavailable);
            callback.postFailure(data);
            return;
        }
        Object jsonType = NetworkProxy.MEDIA_TYPE_JSON;
        NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/sdk/verification/behavior/verify"), req, callback);
    }

    public void acquireCode(BaseActivity activity, AcquireCodeReq req, BaseApiCallback callback) {
        req.setSceneCode(sceneCode);
        req.setClientId(SdkAppConfigHolder.instance.clientId);
        RequestParams params = AccountApi.instance.newRequestParams();
        // Params are attached to the callback before the request is built, so the callback holds
        // them even if building fails.
        callback.call = params;
        try {
            // The request is built before the connectivity check, so an exception here skips the
            // no-network handling.
            Object req2 = CommReq.generateReq(activity, params, req);
            if (!NetworkHandler.isNetworkConnected(activity)) {
                activity.dismissDialog();
                gslb.GslbHelper.networkHandler.showNoNetworkDialog(activity);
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
     * Unlike acquireCode, exceptions from building the request propagate to the caller.
     */
    public void verifyCode(BaseActivity activity, VerifyCodeReq req, BaseApiCallback callback) throws Exception {
        req.setSceneCode(sceneCode);
        req.setClientId(SdkAppConfigHolder.instance.clientId);
        // The current time in milliseconds serves as the verify id. It is copied into params so
        // the request and params carry the same value.
        req.setVerifyId(String.valueOf(System.currentTimeMillis()));
        RequestParams params = AccountApi.instance.newRequestParams();
        params.verifyId = req.getVerifyId();

        callback.call = params;
        Object req2 = CommReq.generateReq(activity, params, req);
        if (!NetworkHandler.isNetworkConnected(activity)) {
            activity.dismissDialog();
            gslb.GslbHelper.networkHandler.showNoNetworkDialog(activity);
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
        // This sends a plain map rather than a request passed through CommReq.generateReq like the
        // two code calls.
        HashMap map = new HashMap<>();
        map.put("sceneCode", sceneCode);
        map.put("clientId", SdkAppConfigHolder.instance.clientId);
        if (!NetworkHandler.isNetworkConnected(activity)) {
            activity.dismissDialog();
            gslb.GslbHelper.networkHandler.showNoNetworkDialog(activity);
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
