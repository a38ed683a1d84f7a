package app.verify2;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.TextUtils;

import androidx.compose.foundation.layout.m0_2;
import androidx.compose.foundation.lazy.layout.s0_2;
import androidx.compose.foundation.lazy.staggeredgrid.t_2;

import account.request.AccountRequests;
import app.callback.ActionDispatcher;
import app.util7.TypedDelegate;
import gslb.GslbHelper;
import app.ui2.MultiTypeHandler;
import app.helper2.AppHelper;
import app.network.NetworkProxy;
import usercenter.LogoutRequestCallback;
import usercenter.ProfileCallback;
import usercenter.ProfileUpdateCallback;
import app.util2.AndroidUtils;
import app.verify.VerificationModel;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AcquireCodeReq;
import com.transsion.xuanniao.account.model.data.OptionItem;
import com.transsion.xuanniao.account.model.data.VerifyCodeReq;
import com.transsion.xuanniao.account.verify.view.VerifyEmailActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenter shared by two screens. getView reads the stored activity as VerifyEmailActivity and
 * getActivity reads it as UserCenterActivity, so call each method only from the screen whose cast
 * it uses.
 */
public final class VerifyEmailPresenter extends s0_2 {

    // Verification model in email mode, logout helper in user-center mode.
    public Object repository;

    /**
     * Sent both with requestVerifyCode and with the slide captcha challenge.
     */
    public String captchaTicket;

    public Object slideCaptcha;

    // Verification type in email mode, account requests in user-center mode.
    public Object verificationTypeOrRequests;

    public Object countdownTimer;

    // Email ticket in email mode, account requests in user-center mode.
    public Object requestsOrTicket;

    /**
     * 0 takes the email branch of startSlideCaptcha; any other value takes the user-center branch.
     */
    public final int type;

    public VerifyEmailPresenter(int type) {
        super(6, false);
        this.type = type;
    }

    /**
     * Starts nothing when the limit time has already passed. For example, a limit 45000 ms ahead
     * gives remaining 45000. Any earlier timer gets a() before it is replaced, so only one is
     * held.
     */
    public void startCountdown(long limitTimeStamp) {
        long remaining = limitTimeStamp - System.currentTimeMillis();
        if (remaining > 0) {
            m0_2 timer = (m0_2) this.countdownTimer;
            if (timer != null) {
                timer.a();
            }
            m0_2 newTimer = new m0_2(new TypedDelegate(this, 20));
            this.countdownTimer = newTimer;
            newTimer.b = remaining;
            newTimer.b();
        }
    }

    public final void startSlideCaptcha(String str) {
        switch (this.type) {
            case 0:
                // Created once and reused for later slide challenges.
                if (this.slideCaptcha == null) {
                    this.slideCaptcha = new t_2(getView(), (VerificationModel) this.repository, new ActionDispatcher(this, 20));
                }
                ((t_2) this.slideCaptcha).b("SLIDE", this.captchaTicket);
                break;
            default:
                // Goes on only with an active network whose transport is Wi-Fi (1), cellular (0),
                // VPN (4) or Ethernet (3). Otherwise, or if the lookup throws, it breaks out with
                // no dialog or toast. A null ConnectivityManager also does nothing.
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
                        if (!networkCapabilities.hasTransport(1) && !networkCapabilities.hasTransport(0) && !networkCapabilities.hasTransport(4) && !networkCapabilities.hasTransport(3)) {
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                    // The loading dialog appears only after the network check passes. The catch
                    // below dismisses it if issuing the request throws.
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

    public void requestWithParams(HashMap<String, Object> map, String str, boolean flag) {
        // Returns without sending anything or touching any dialog when b_3 is null.
        if ((BaseActivity) this.b_3 == null) {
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

    public void logout(boolean skipRequest) {
        // With skipRequest set, the session ends locally without contacting the server.
        if (skipRequest) {
            ((UserCenterActivity) (BaseActivity) this.b_3).logout();
            return;
        }
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_logout_now));
        AppHelper appHelper = (AppHelper) this.repository;
        UserCenterActivity activity = getActivity();
        UserCenterActivity userCenterActivity = getActivity();
        LogoutRequestCallback logoutRequestCallback = new LogoutRequestCallback(this, userCenterActivity);
        appHelper.getClass();
        // Offline path: it closes the loading dialog, shows the no-network dialog and hands the
        // callback a failure with code 1 and the unavailable message. The callback's failure
        // handling then runs as it would for a failed request.
        if (MultiTypeHandler.isNetworkConnected(activity)) {
            Object mediaType = NetworkProxy.MEDIA_TYPE_JSON;
            NetworkProxy.getAsync(activity, AndroidUtils.buildAccountUrl("/sdk/login/logout"), null, logoutRequestCallback);
            return;
        }
        activity.dismissDialog();
        GslbHelper.handler.showNoNetworkDialog(activity);
        BaseData baseData = new BaseData();
        baseData.code = 1;
        baseData.message = activity.getString(R.string.xn_net_unavailable);
        logoutRequestCallback.postFailure(baseData);
    }

    public UserCenterActivity getActivity() {
        UserCenterActivity userCenterActivity = (UserCenterActivity) (BaseActivity) this.b_3;
        // getClass on a null reference throws NullPointerException here, before any caller uses
        // the activity.
        userCenterActivity.getClass();
        return userCenterActivity;
    }

    public void loadCaptcha() {
        ((VerificationModel) this.repository).acquireCaptcha(getView(), new EmailCaptchaCallback(this, getView()));
    }

    public void requestVerifyCode() {
        getView().showLoadingDialog(getView().getString(R.string.xn_loading));
        AcquireCodeReq acquireCodeReq = new AcquireCodeReq();
        acquireCodeReq.setCaptchaCode(((VerifyEmailActivity) (BaseActivity) this.b_3).getCaptchaText());
        acquireCodeReq.setCaptchaTicket(this.captchaTicket);
        acquireCodeReq.setEmail(((VerifyEmailActivity) (BaseActivity) this.b_3).getEmailText());
        acquireCodeReq.verificationType = (String) this.verificationTypeOrRequests;
        ((VerificationModel) this.repository).acquireCode(getView(), acquireCodeReq, new EmailAcquireCodeCallback(this, getView()));
    }

    public VerifyEmailActivity getView() {
        VerifyEmailActivity verifyEmailActivity = (VerifyEmailActivity) (BaseActivity) this.b_3;
        verifyEmailActivity.getClass();
        return verifyEmailActivity;
    }

    /**
     * Returns null rather than an empty list when no requests object is held. The only item is
     * logout, with option type 1.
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

    public void verifyCode() {
        // When no ticket is held in memory, falls back to the one stored under "ems_ticket". If
        // that is empty too, the code error tip is shown, tagged with the captcha text.
        if (TextUtils.isEmpty((String) this.requestsOrTicket)) {
            VerifyEmailActivity view = getView();
            String string = view.getApplicationContext().getSharedPreferences("AccountPrefs", 0).getString("ems_ticket", "");
            this.requestsOrTicket = string;
            if (TextUtils.isEmpty(string)) {
                VerifyEmailActivity verifyEmailActivity = (VerifyEmailActivity) (BaseActivity) this.b_3;
                verifyEmailActivity.errorTip.setErrorText(verifyEmailActivity.getString(R.string.xn_code_error));
                verifyEmailActivity.errorTip.setVisibility(0);
                verifyEmailActivity.errorTip.setTag(R.id.smsCodeInput, verifyEmailActivity.getCaptchaText());
            }
        }
        getView().showLoadingDialog(getView().getString(R.string.xn_loading_verify_account));
        VerifyCodeReq verifyCodeReq = new VerifyCodeReq();
        verifyCodeReq.setEmail(((VerifyEmailActivity) (BaseActivity) this.b_3).getEmailText());
        verifyCodeReq.setTicket((String) this.requestsOrTicket);
        // Trimmed so leading or trailing spaces in the input are not sent.
        verifyCodeReq.setVerificationCode(((VerifyEmailActivity) (BaseActivity) this.b_3).codeInput.getText().trim());
        // A throw while issuing the request closes the loading dialog and shows the
        // network-unavailable toast.
        try {
            ((VerificationModel) this.repository).verifyCode(getView(), verifyCodeReq, new EmailVerifyCodeCallback(this, getView()));
        } catch (Exception e) {
            e.printStackTrace();
            getView().dismissDialog();
            getView().showToast(getView().getString(R.string.xn_net_unavailable));
        }
    }
}
