/*
 * Sends the logoff screens' two account-server requests, each only when the network is available.
 * Offline, both take the same path: the activity's dialog closes, the no-network dialog opens, and
 * the callback's postFailure gets a BaseData with code 1 and the net-unavailable text. Callers
 * therefore handle being offline like any other failed request.
 */
package account.logoff2;

import java.util.HashMap;

import account.AccountApi;
import app.core.CoreUtils;
import app.network.BaseApiCallback;
import app.network.NetworkProxy;
import app.util2.AndroidUtils;
import gslb.GslbHelper;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.logoff.view.LogoffActivity;
import com.transsion.xuanniao.account.model.data.CommReq;
import com.transsion.xuanniao.account.model.data.LogoffReq;

/**
 * The logoff screens' requests: the signed-in devices and the logoff with a ticket (moved, unchanged
 * but for their calls, from the merged AppHelper.kt and AccountUtils).
 */
public final class LogoffRequests {

    public static void requestDeviceList(LogoffActivity activity, LoginDeviceListCallback f) throws Exception {
        // The callback keeps the same fresh RequestParams that CommReq uses to build the body
        // around an empty object; any exception from building the body reaches the caller before
        // the network check.
        f.call = AccountApi.instance.newRequestParams();
        Object request = CommReq.generateReq(activity, f.call, new Object());
        if (CoreUtils.isNetworkAvailable(activity)) {
            NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/app/device/list-crypt"), request, f);
            return;
        }
        activity.dismissDialog();
        GslbHelper.handler.showNoNetworkDialog(activity);
        BaseData baseData = new BaseData();
        baseData.code = 1;
        baseData.message = activity.getString(R.string.xn_net_unavailable);
        f.postFailure(baseData);
    }

    public static void logoffTicket(BaseActivity activity, LogoffReq logoffReq, BaseApiCallback baseApiCallback) {
        // Unlike the device list, this sends only the ticket and its type in a plain map, with no
        // RequestParams or CommReq wrapping.
        HashMap map = new HashMap();
        map.put("ticket", logoffReq.ticket);
        map.put("ticketType", logoffReq.ticketType);
        if (CoreUtils.isNetworkAvailable(activity)) {
            NetworkProxy.getAsync(activity, AndroidUtils.buildAccountUrl("/app/account/logoff-ticket"), map, baseApiCallback);
            return;
        }
        activity.dismissDialog();
        GslbHelper.handler.showNoNetworkDialog(activity);
        BaseData baseData = new BaseData();
        baseData.code = 1;
        baseData.message = activity.getString(R.string.xn_net_unavailable);
        baseApiCallback.postFailure(baseData);
    }
}
