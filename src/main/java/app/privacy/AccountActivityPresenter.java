/*
 * Runs the account logoff screens' network requests through one presenter that keeps the attached
 * screen in b_3. The type field picks the screen the presenter serves. startLogoffFlow runs only
 * the flow for that type, while checkLogoff and submitLogoff each assume one fixed screen. Each
 * request first checks connectivity and shows a no-network dialog or an empty list when offline.
 * Otherwise it marks the screen busy and hands a callback that holds this presenter and the screen
 * to an async request. Exceptions undo the busy state instead of propagating.
 */
package app.privacy;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;
import android.view.View;

import gslb.GslbHelper;
import app.core.CoreUtils;
import app.network.NetworkProxy;
import app.text.StringBuilderHelper;
import app.util2.AndroidUtils;

import account.logoff2.LogoffRequests;
import account.logoff2.LogoffAssetCallback;
import account.logoff2.LogoffCallback;
import account.logoff2.LoggedAppCallback;
import account.logoff2.LoginDeviceListCallback;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.comm.widget.LoadingButton;
import com.transsion.xuanniao.account.logoff.view.LogoffActivity;
import com.transsion.xuanniao.account.logoff.view.LogoffAssetActivity;
import com.transsion.xuanniao.account.model.data.LogoffReq;

/**
 * The logoff screens' presenter (the privacy centre's policy requests moved, unchanged, to
 * PrivacyCenterPresenter). One presenter serves several screens. Each getter casts b_3 to a
 * different activity, so only the getter matching the attached screen may be used, or a ClassCastException follows.
 */
public final class AccountActivityPresenter {
    /** Selects the flow run by {@link #startLogoffFlow()}: 1 for the asset screen, anything else for the logoff screen. */
    public final int type;
    /** The screen, while it lives. */
    public BaseActivity b_3;

    public AccountActivityPresenter(int type) {
        this.type = type;
    }

    /**
     * True while a screen is attached; the catch blocks test it before touching b_3, so a failure
     * after the screen is gone does not reach a null screen.
     */
    public boolean m() {
        return b_3 != null;
    }

    /**
     * z controls whether the screen's loading state is turned on and is passed on to the callback.
     * When offline, the list is cleared with null before the no-network dialog appears.
     */
    public void checkLogoff(boolean z) {
        if (!CoreUtils.isNetworkAvailable(getLogoffAssetActivity())) {
            ((LogoffAssetActivity) this.b_3).showLoggedApps(null);
            GslbHelper.handler.showNoNetworkDialog(getLogoffAssetActivity());
            return;
        }
        try {
            if (z) {
                ((LogoffAssetActivity) this.b_3).setLoading(true);
            }
            LogoffAssetActivity logoffAssetActivity = getLogoffAssetActivity();
            LoggedAppCallback logoffCheckCallback = new LoggedAppCallback(this, getLogoffAssetActivity(), z);
            // Connectivity is checked a second time here. If it fails, the screen is not left
            // waiting: a failure with code 1 and the network-unavailable text is posted to the
            // same callback that a real request would use.
            if (CoreUtils.isNetworkAvailable(logoffAssetActivity)) {
                NetworkProxy.getAsync(logoffAssetActivity, AndroidUtils.buildAccountUrl("/app/account/logoff-check"), null, logoffCheckCallback);
                return;
            }
            logoffAssetActivity.dismissDialog();
            GslbHelper.handler.showNoNetworkDialog(logoffAssetActivity);
            BaseData baseData = new BaseData();
            baseData.code = 1;
            baseData.message = logoffAssetActivity.getString(R.string.xn_net_unavailable);
            logoffCheckCallback.postFailure(baseData);
        } catch (Exception e) {
            Log.d("com.palm.id.log", StringBuilderHelper.startBuilder("getLoginDevices e = ").append(e.getMessage()).toString());
            // Clears the list and the loading state only while a screen is still attached.
            if (m()) {
                ((LogoffAssetActivity) this.b_3).showLoggedApps(null);
                ((LogoffAssetActivity) this.b_3).setLoading(false);
            }
        }
    }

    public LogoffActivity getLogoffActivity() {
        return (LogoffActivity) this.b_3;
    }

    public LogoffAssetActivity getLogoffAssetActivity() {
        return (LogoffAssetActivity) this.b_3;
    }

    /**
     * type 1 submits the logoff from the asset screen, and any other value loads the login device
     * list on the logoff screen. Every path in the default branch returns, so it never falls
     * through into case 1.
     */
    public void startLogoffFlow() {
        boolean z = false;
        boolean hasTransport;
        switch (this.type) {
            default:
                // The device is treated as online only if the active network has a Wi-Fi,
                // cellular, VPN or Ethernet transport. A null manager, network or capabilities, or
                // an exception, leaves z false.
                ConnectivityManager connectivityManager = (ConnectivityManager) getLogoffActivity().getApplicationContext().getSystemService("connectivity");
                if (connectivityManager != null) {
                    try {
                        Network activeNetwork = connectivityManager.getActiveNetwork();
                        if (activeNetwork != null) {
                            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                            if (networkCapabilities != null) {
                                hasTransport = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                                z = hasTransport;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    z = false;
                }
                // When offline this branch shows no dialog; it passes null to showDeviceList, as
                // the exception path below also does.
                if (z) {
                    try {
                        // The loading dialog is shown before the request is issued.
                        getLogoffActivity().showLoadingDialog(getLogoffActivity().getString(R.string.xn_loading));
                        LogoffRequests.requestDeviceList(getLogoffActivity(), new LoginDeviceListCallback(this, getLogoffActivity()));
                        return;
                    } catch (Exception e2) {
                        Log.d("com.palm.id.log", StringBuilderHelper.startBuilder("getLoginDevices e = ").append(e2.getMessage()).toString());
                        if (m()) {
                            ((LogoffActivity) this.b_3).showDeviceList(null);
                            return;
                        }
                        return;
                    }
                } else {
                    ((LogoffActivity) this.b_3).showDeviceList(null);
                    return;
                }
            // The asset screen signals progress by swapping its logoff button's text for the
            // spinner instead of using a dialog, and the catch below swaps them back.
            case 1:
                if (!CoreUtils.isNetworkAvailable(getLogoffAssetActivity())) {
                    GslbHelper.handler.showNoNetworkDialog(getLogoffAssetActivity());
                    return;
                }
                try {
                    LoadingButton loadingButton = ((LogoffAssetActivity) this.b_3).logoffButton;
                    loadingButton.text.setVisibility(View.INVISIBLE);
                    loadingButton.loading.setVisibility(View.VISIBLE);
                    LogoffReq logoffReq = new LogoffReq();
                    String str = ((LogoffAssetActivity) this.b_3).ticket;
                    // A missing ticket is logged and sent as an empty string rather than null.
                    if (str == null) {
                        Log.d("com.palm.id.log", "LogoffActivity-getTicket: ticket is null");
                        str = "";
                    }
                    logoffReq.ticket = str;
                    logoffReq.ticketType = "pwd";
                    LogoffRequests.logoffTicket(getLogoffAssetActivity(), logoffReq, new LogoffAssetCallback(this, getLogoffAssetActivity()));
                    return;
                } catch (Exception e3) {
                    LoadingButton loadingButton2 = ((LogoffAssetActivity) this.b_3).logoffButton;
                    loadingButton2.text.setVisibility(View.VISIBLE);
                    loadingButton2.loading.setVisibility(View.INVISIBLE);
                    getLogoffAssetActivity().showToast(getLogoffAssetActivity().getString(R.string.xn_net_unavailable));
                    return;
                }
        }
    }

    /**
     * Sends the same logoff request as case 1, but from the logoff screen with a LogoffCallback.
     * Progress shows in a loading dialog. The catch dismisses the dialog and shows a
     * network-unavailable toast.
     */
    public void submitLogoff() {
        if (!CoreUtils.isNetworkAvailable(getLogoffActivity())) {
            GslbHelper.handler.showNoNetworkDialog(getLogoffActivity());
            return;
        }
        try {
            getLogoffActivity().showLoadingDialog(getLogoffActivity().getString(R.string.xn_logoff_now));
            LogoffReq logoffReq = new LogoffReq();
            String str = ((LogoffActivity) this.b_3).ticket;
            if (str == null) {
                Log.d("com.palm.id.log", "LogoffActivity-getTicket: ticket is null");
                str = "";
            }
            logoffReq.ticket = str;
            logoffReq.ticketType = "pwd";
            LogoffRequests.logoffTicket(getLogoffActivity(), logoffReq, new LogoffCallback(this, getLogoffActivity()));
        } catch (Exception e) {
            getLogoffActivity().dismissDialog();
            getLogoffActivity().showToast(getLogoffActivity().getString(R.string.xn_net_unavailable));
        }
    }
}
