/*
 * Drives the screen for linked third-party accounts: it fetches the linked list, requests a token
 * to bind a new account, and unlinks one. Each request shows a loading dialog and checks the
 * network. When online it posts through NetworkProxy with a matching callback. When offline it
 * closes the dialog, shows the no-network dialog and hands the callback a locally built failure.
 * Callbacks write back into tripartites and changed and call the screen's refreshBindStatus; m()
 * tells them whether the screen is still attached.
 */
package account.bind.tripartite;

import android.util.Log;

import app.core.CoreUtils;
import gslb.GslbHelper;
import app.network.BaseApiCallback;
import app.network.NetworkProxy;
import app.util2.AndroidUtils;
import app.util4.AppUtils;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.bind.third.view.TripartiteListActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.ApplyTokenReq;
import com.transsion.xuanniao.account.model.data.TripartiteListRes;

import java.util.ArrayList;
import java.util.HashMap;

public final class TripartitePresenter {

    /** The screen, while it lives. */
    public TripartiteListActivity view;

    /**
     * Holds the linked accounts as last fetched, pruned by TripartiteListCallback and
     * UnbindCallback; it is null before any list reply arrives.
     */
    public ArrayList<TripartiteListRes.Tripartite> tripartites;
    public boolean initialized;
    /**
     * Set to true by UnbindCallback after a successful unlink.
     */
    public boolean changed;
    public String lastTag;

    /**
     * Returns at once when no screen is attached.
     */
    public void requestAuthToken(int thirdType) {
        if (!m()) {
            return;
        }
        final TripartiteListActivity activity = this.getActivity();
        getActivity().showLoadingDialog(activity.getString(R.string.xn_loading_verify_account));
        // The request identifies this app by package name, signature MD5 and device id, and is
        // stamped with the current time in milliseconds.
        ApplyTokenReq applyTokenReq = new ApplyTokenReq();
        applyTokenReq.setPkgName(activity.getPackageName());
        applyTokenReq.setSign(AppUtils.getAppSignatureMd5(activity));
        applyTokenReq.setDeviceId(CoreUtils.getDeviceId(activity));
        applyTokenReq.setApplyTime(System.currentTimeMillis());
        try {
            BaseApiCallback callback = new ApplyTokenCallback(this, activity, thirdType, activity);
            if (CoreUtils.isNetworkAvailable(activity)) {
                NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/app/third-accessor/apply"), applyTokenReq, callback);
                return;
            }
            // On the offline path, a failure with code 1 and the no-network message goes to the
            // callback's postFailure in place of a server reply.
            activity.dismissDialog();
            GslbHelper.handler.showNoNetworkDialog(activity);
            BaseData data = new BaseData();
            data.code = 1;
            data.message = activity.getString(R.string.xn_net_unavailable);
            callback.postFailure(data);
        } catch (Exception e) {
            Log.d("com.example.id.log", Log.getStackTraceString(e));
            if (!m()) {
                return;
            }
            getActivity().dismissDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }

    public TripartitePresenter(int __id, boolean isRetained) {
    }

    /**
     * True while a screen is attached; callbacks check it before touching the activity.
     */
    public boolean m() {
        return view != null;
    }

    public TripartiteListActivity getActivity() {
        return view;
    }

    public void unbind(int thirdType) {
        final TripartiteListActivity activity = this.getActivity();
        getActivity().showLoadingDialog(activity.getString(R.string.xn_loading));
        // The tag is the type as a string, so 7 becomes "7".
        BaseApiCallback callback = new UnbindCallback(this, activity, String.valueOf(thirdType), thirdType);
        HashMap<String, Object> map = new HashMap<>();
        map.put("thirdType", thirdType);
        if (CoreUtils.isNetworkAvailable(activity)) {
            NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/app/account/third-unbind"), map, callback);
            return;
        }
        activity.dismissDialog();
        GslbHelper.handler.showNoNetworkDialog(activity);
        BaseData data = new BaseData();
        data.code = 1;
        data.message = activity.getString(R.string.xn_net_unavailable);
        callback.postFailure(data);
    }

    public void fetchTripartiteList() {
        final TripartiteListActivity activity = this.getActivity();
        getActivity().showLoadingDialog(activity.getString(R.string.xn_loading));
        BaseApiCallback callback = new TripartiteListCallback(this, activity);
        if (CoreUtils.isNetworkAvailable(activity)) {
            // Sends a GET with no parameters; the reply goes to TripartiteListCallback.
            NetworkProxy.getAsync(activity, AndroidUtils.buildAccountUrl("/app/account/third-list"), null, callback);
            return;
        }
        activity.dismissDialog();
        GslbHelper.handler.showNoNetworkDialog(activity);
        BaseData data = new BaseData();
        data.code = 1;
        data.message = activity.getString(R.string.xn_net_unavailable);
        callback.postFailure(data);
    }

    /**
     * Each has* method scans the list for one type code (1 here, then 7, 2 and 8 below) and
     * returns false while the list is null.
     */
    public boolean hasFacebook() {
        if (tripartites != null) {
            int limit = tripartites.size();
            for (int i = 0; i < limit; i++) {
                TripartiteListRes.Tripartite tripartite = tripartites.get(i);
                if (1 == tripartite.thirdType) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasLinkedIn() {
        if (tripartites != null) {
            int limit = tripartites.size();
            for (int i = 0; i < limit; i++) {
                TripartiteListRes.Tripartite tripartite = tripartites.get(i);
                if (7 == tripartite.thirdType) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasGoogle() {
        if (tripartites != null) {
            int limit = tripartites.size();
            for (int i = 0; i < limit; i++) {
                TripartiteListRes.Tripartite tripartite = tripartites.get(i);
                if (2 == tripartite.thirdType) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasVk() {
        if (tripartites != null) {
            int limit = tripartites.size();
            for (int i = 0; i < limit; i++) {
                TripartiteListRes.Tripartite tripartite = tripartites.get(i);
                if (8 == tripartite.thirdType) {
                    return true;
                }
            }
        }
        return false;
    }
}
