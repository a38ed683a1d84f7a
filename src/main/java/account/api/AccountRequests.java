/*
 * Each static method sends one account-server call in the same order. It takes fresh RequestParams
 * from AccountApi.instance, stores them on the callback's call field, and passes them with the
 * payload to CommReq.generateReq. When CoreUtils reports a network, it posts the result with
 * NetworkProxy to a path built by AndroidUtils.buildAccountUrl. Offline, nothing is sent: the
 * activity's dialog is dismissed, the no-network dialog is shown, and the callback gets a failure,
 * so callers see both outcomes through the same callback. The payload is built before the network
 * check, so an exception from generateReq is thrown even when offline.
 */
package account.api;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AddAddressReq;
import com.transsion.xuanniao.account.model.data.CommReq;
import com.transsion.xuanniao.account.model.data.ResetPwdReq;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;
import java.util.HashMap;
import app.core.CoreUtils;
import app.network.BaseApiCallback;
import app.network.NetworkProxy;
import app.account.pwd.EncryptedPwdCallback;
import app.account.pwd.SetPwdCallback;
import account.session.PalmIdConstants;
import app.util2.AndroidUtils;
import gslb.GslbHelper;
import account.AccountApi;
import request.RequestParams;

/**
 * The account SDK's requests of the password and address screens, each posted through
 * NetworkProxy; the type given to the constructor tells the screens' instances apart.
 */
public final class AccountRequests {
    public final int type;

    public AccountRequests(int type) {
        this.type = type;
    }

    public static void createAddress(BaseActivity editAddressActivity, AddAddressReq addAddressReq, BaseApiCallback addressCallback) throws Exception {
        BaseApiCallback addressCallback2 = addressCallback;
        // The callback must hold these params before generateReq runs, because the same object is
        // handed to generateReq and reaches postAsync again through the callback.
        addressCallback2.call = AccountApi.instance.newRequestParams();
        Object generateReq = CommReq.generateReq(editAddressActivity, addressCallback2.call, addAddressReq);
        if (CoreUtils.isNetworkAvailable(editAddressActivity)) {
            Object mediaType = NetworkProxy.MEDIA_TYPE_JSON;
            // Returning here keeps the offline failure below from also firing for a request that
            // was posted.
            NetworkProxy.postAsync(editAddressActivity, AndroidUtils.buildAccountUrl("/app/address/new-crypt"), generateReq, addressCallback2);
            return;
        }
        // On the offline path the dialog is closed before the no-network dialog appears. A
        // BaseData with code 1 and the localized net-unavailable text then goes to postFailure, so
        // the screen handles lost connectivity through its normal failure path.
        editAddressActivity.dismissDialog();
        GslbHelper.handler.showNoNetworkDialog(editAddressActivity);
        BaseData baseData = new BaseData();
        baseData.code = 1;
        baseData.message = editAddressActivity.getString(R.string.xn_net_unavailable);
        addressCallback2.postFailure(baseData);
    }

    public static void verifyPassword(BaseActivity baseActivity, String str, BaseApiCallback baseApiCallback) throws Exception {
        HashMap hashMap = new HashMap();
        hashMap.put("password", str);
        // One timestamp string fills both verifyId in the body and requestId on the params, so the
        // two always match; a clock of 12345 ms gives "12345" in each. Two calls in the same
        // millisecond get the same id.
        String valueOf = String.valueOf(System.currentTimeMillis());
        hashMap.put("verifyId", valueOf);
        RequestParams requestParams = AccountApi.instance.newRequestParams();
        requestParams.requestId = valueOf;
        baseApiCallback.call = requestParams;
        // requestId is set before this call, so it is already on the params when the payload is
        // built.
        Object generateReq = CommReq.generateReq(baseActivity, requestParams, hashMap);
        if (CoreUtils.isNetworkAvailable(baseActivity)) {
            Object mediaType = NetworkProxy.MEDIA_TYPE_JSON;
            NetworkProxy.postAsync(baseActivity, AndroidUtils.buildAccountUrl("/sdk/password/verify-crypt"), generateReq, baseApiCallback);
            return;
        }
        baseActivity.dismissDialog();
        GslbHelper.handler.showNoNetworkDialog(baseActivity);
        BaseData baseData = new BaseData();
        baseData.code = 1;
        baseData.message = baseActivity.getString(R.string.xn_net_unavailable);
        baseApiCallback.postFailure(baseData);
    }

    public static void listAddresses(BaseActivity baseActivity, BaseApiCallback baseApiCallback) throws Exception {
        RequestParams requestParams = AccountApi.instance.newRequestParams();
        baseApiCallback.call = requestParams;
        HashMap hashMap = new HashMap();
        // The body holds only a sign entry whose value is its own key; no filter or paging is sent
        // for the list.
        hashMap.put("sign", "sign");
        Object generateReq = CommReq.generateReq(baseActivity, requestParams, hashMap);
        if (CoreUtils.isNetworkAvailable(baseActivity)) {
            Object mediaType = NetworkProxy.MEDIA_TYPE_JSON;
            NetworkProxy.postAsync(baseActivity, AndroidUtils.buildAccountUrl("/app/address/list-crypt"), generateReq, baseApiCallback);
            return;
        }
        baseActivity.dismissDialog();
        GslbHelper.handler.showNoNetworkDialog(baseActivity);
        BaseData baseData = new BaseData();
        baseData.code = 1;
        baseData.message = baseActivity.getString(R.string.xn_net_unavailable);
        baseApiCallback.postFailure(baseData);
    }

    public static void resetPassword(SetPwdActivity setPwdActivity, ResetPwdReq resetPwdReq, SetPwdCallback setPwdCallback) throws Exception {
        // clientId comes from PalmIdConstants.palmIdOption and overwrites whatever the caller put
        // in resetPwdReq. It is set before generateReq so that it is part of the built payload.
        resetPwdReq.clientId = PalmIdConstants.palmIdOption.clientId;
        setPwdCallback.call = AccountApi.instance.newRequestParams();
        Object generateReq = CommReq.generateReq(setPwdActivity, setPwdCallback.call, resetPwdReq);
        if (CoreUtils.isNetworkAvailable(setPwdActivity)) {
            Object mediaType = NetworkProxy.MEDIA_TYPE_JSON;
            NetworkProxy.postAsync(setPwdActivity, AndroidUtils.buildAccountUrl("/sdk/password/reset-crypt"), generateReq, setPwdCallback);
            return;
        }
        setPwdActivity.dismissDialog();
        GslbHelper.handler.showNoNetworkDialog(setPwdActivity);
        BaseData baseData = new BaseData();
        baseData.code = 1;
        baseData.message = setPwdActivity.getString(R.string.xn_net_unavailable);
        setPwdCallback.postFailure(baseData);
    }

    public static void updateAddress(BaseActivity editAddressActivity, AddAddressReq addAddressReq, BaseApiCallback updateAddressCallback) throws Exception {
        updateAddressCallback.call = AccountApi.instance.newRequestParams();
        // Same flow and request type as createAddress; only the endpoint path differs.
        Object generateReq = CommReq.generateReq(editAddressActivity, updateAddressCallback.call, addAddressReq);
        if (CoreUtils.isNetworkAvailable(editAddressActivity)) {
            Object mediaType = NetworkProxy.MEDIA_TYPE_JSON;
            NetworkProxy.postAsync(editAddressActivity, AndroidUtils.buildAccountUrl("/app/address/update-crypt"), generateReq, updateAddressCallback);
            return;
        }
        editAddressActivity.dismissDialog();
        GslbHelper.handler.showNoNetworkDialog(editAddressActivity);
        BaseData baseData = new BaseData();
        baseData.code = 1;
        baseData.message = editAddressActivity.getString(R.string.xn_net_unavailable);
        updateAddressCallback.postFailure(baseData);
    }

    public static void setNewPassword(SetPwdActivity setPwdActivity, String str, EncryptedPwdCallback encryptedPwdCallback) throws Exception {
        HashMap hashMap = new HashMap();
        // Unlike verifyPassword, the body carries the password alone, with no verifyId and no
        // requestId set on the params.
        hashMap.put("password", str);
        encryptedPwdCallback.call = AccountApi.instance.newRequestParams();
        Object generateReq = CommReq.generateReq(setPwdActivity, encryptedPwdCallback.call, hashMap);
        if (CoreUtils.isNetworkAvailable(setPwdActivity)) {
            Object mediaType = NetworkProxy.MEDIA_TYPE_JSON;
            NetworkProxy.postAsync(setPwdActivity, AndroidUtils.buildAccountUrl("/sdk/password/new-crypt"), generateReq, encryptedPwdCallback);
            return;
        }
        setPwdActivity.dismissDialog();
        GslbHelper.handler.showNoNetworkDialog(setPwdActivity);
        BaseData baseData = new BaseData();
        baseData.code = 1;
        baseData.message = setPwdActivity.getString(R.string.xn_net_unavailable);
        encryptedPwdCallback.postFailure(baseData);
    }
}
