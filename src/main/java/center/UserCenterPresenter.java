/*
 * Drives the user centre screen's account calls through the view held by BasePresenter, read back
 * as UserCenterActivity: a profile fetch, a profile update, logout and the menu rows. The request
 * objects sit in untyped fields and are cast to AccountRequests where used. Each call hands its
 * answer to a callback object that gets this presenter and the screen. When sending throws, the
 * call dismisses the screen's dialog and shows the network-unavailable toast.
 */
package center;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.compose.foundation.lazy.layout.BasePresenter;

import account.request.AccountRequests;
import gslb.GslbHelper;
import app.core.CoreUtils;
import app.network.NetworkProxy;
import usercenter.LogoutRequestCallback;
import usercenter.ProfileCallback;
import usercenter.ProfileUpdateCallback;
import app.util2.AndroidUtils;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.OptionItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The SDK's user centre presenter (ClickListener's case 7 names it): its members stood, merged
 * under type 1, in app/verify2/VerifyEmailPresenter, and moved here unchanged. getActivity reads
 * the stored activity as UserCenterActivity.
 */
public final class UserCenterPresenter extends BasePresenter {

    // Logout helper.
    public Object repository;

    // Account requests.
    public Object verificationTypeOrRequests;

    public Object countdownTimer;

    // The cloud config helper, made on the first refresh with a usable network.
    public Object configHelper;

    // Account requests.
    public Object requestsOrTicket;

    /**
     * Read only by startSlideCaptcha's switch, which has just a default case, so every value takes
     * the same path.
     */
    public final int type;

    public UserCenterPresenter(int type) {
        super(6, false);
        this.type = type;
    }

    /**
     * Fetches the profile, passing str twice to ProfileCallback, only when the active network has
     * a Wi-Fi, cellular, VPN or Ethernet transport. With no ConnectivityManager, no such network,
     * or a throwing check, it returns with no dialog or toast.
     */
    public final void startSlideCaptcha(String str) {
        switch (this.type) {
            default:
                ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getApplicationContext().getSystemService("connectivity");
                if (connectivityManager != null) {
                    try {
                        Network activeNetwork = connectivityManager.getActiveNetwork();
                        if (activeNetwork == null) {
                            break;
                        }
                        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        if (networkCapabilities == null) {
                            break;
                        }
                        // A network with only other transports, such as Bluetooth, counts as none.
                        if (!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                    // The dialog shows only after the check passes. A null requestsOrTicket makes
                    // getClass throw below, and the catch then takes the dialog down and shows the
                    // toast.
                    getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
                    try {
                        AccountRequests accountRequests = (AccountRequests) this.requestsOrTicket;
                        UserCenterActivity activity = getActivity();
                        ProfileCallback profileCallback = new ProfileCallback(this, getActivity(), str, str);
                        accountRequests.getClass();
                        AccountRequests.getProfile(activity, profileCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                        getActivity().dismissDialog();
                        getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
                    }
                }
                break;
        }
    }

    /**
     * Sends map as the profile update and also gives it to ProfileUpdateCallback. No dialog is
     * shown here, yet a throw dismisses the screen's dialog and shows the toast.
     */
    public void requestWithParams(HashMap<String, Object> map, String str, boolean flag) {
        // Returns without sending anything or touching any dialog when view is null.
        if ((BaseActivity) this.view == null) {
            return;
        }
        try {
            AccountRequests accountRequests = (AccountRequests) this.requestsOrTicket;
            UserCenterActivity activity = getActivity();
            ProfileUpdateCallback profileUpdateCallback = new ProfileUpdateCallback(this, getActivity(), map);
            accountRequests.getClass();
            AccountRequests.updateProfile(activity, map, profileUpdateCallback);
        } catch (Exception e) {
            e.printStackTrace();
            getActivity().dismissDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }

    /**
     * With skipRequest the screen logs out at once, with no dialog and no server call. Otherwise
     * the loading dialog shows and the logout endpoint gets an asynchronous GET with no
     * parameters.
     */
    public void logout(boolean skipRequest) {
        if (skipRequest) {
            ((UserCenterActivity) (BaseActivity) this.view).logout();
            return;
        }
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_logout_now));
        UserCenterActivity activity = getActivity();
        UserCenterActivity userCenterActivity = getActivity();
        LogoutRequestCallback logoutRequestCallback = new LogoutRequestCallback(this, userCenterActivity);
        if (CoreUtils.isNetworkAvailable(activity)) {
            Object mediaType = NetworkProxy.MEDIA_TYPE_JSON;
            NetworkProxy.getAsync(activity, AndroidUtils.buildAccountUrl("/sdk/login/logout"), null, logoutRequestCallback);
            return;
        }
        // Offline, the dialog comes down and the no-network dialog shows. A BaseData with code 1
        // and the network-unavailable message then goes to the same callback, so this case also
        // ends in its failure path.
        activity.dismissDialog();
        GslbHelper.handler.showNoNetworkDialog(activity);
        BaseData baseData = new BaseData();
        baseData.code = 1;
        baseData.message = activity.getString(R.string.xn_net_unavailable);
        logoutRequestCallback.postFailure(baseData);
    }

    /**
     * getClass() throws NullPointerException when view is null. requestWithParams checks view
     * first; the other callers do not.
     */
    public UserCenterActivity getActivity() {
        UserCenterActivity userCenterActivity = (UserCenterActivity) (BaseActivity) this.view;
        userCenterActivity.getClass();
        return userCenterActivity;
    }

    /**
     * Returns a one-row list holding the logout option (optionType 1) when
     * verificationTypeOrRequests is set, and null otherwise. A set value that is not
     * AccountRequests makes the cast throw ClassCastException.
     */
    public ArrayList<OptionItem> buildMenuItems() {
        if ((AccountRequests) this.verificationTypeOrRequests != null) {
            UserCenterActivity activity = getActivity();
            ArrayList<OptionItem> arrayList = new ArrayList<>();
            OptionItem optionItem = new OptionItem();
            optionItem.optionType = 1;
            optionItem.optionName = activity.getString(R.string.xn_logout);
            arrayList.add(optionItem);
            return arrayList;
        }
        return null;
    }
}
