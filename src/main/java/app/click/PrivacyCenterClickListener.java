/*
 * Handles taps on the privacy centre's rows, logging an analytics event for each before acting.
 * The policy and agreement rows open the URL from PrivacyAgreementMap in WebViewActivity, or ask
 * the activity's presenter to load a keyed document when that URL is empty. The FAQ row probes the
 * active network only to log an extra event, then loads "faq" regardless. The activity given to
 * the constructor is kept in target and cast back on every click.
 */
package app.click;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.TextUtils;
import android.view.View;

import app.privacy.PrivacyCenterPresenter;
import app.ui.common.DebouncedClickListener;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.help.view.PrivacyCenterActivity;
import com.transsion.xuanniao.account.help.view.WebViewActivity;
import com.transsion.xuanniao.account.model.data.PrivacyAgreementMap;

import analytics.AnalyticsTracker;

/** The privacy centre's rows: policy, agreement and FAQ (case 13 of the merged click listener). */
public final class PrivacyCenterClickListener extends DebouncedClickListener {

    /**
     * Stored as Object but set only from a PrivacyCenterActivity in the constructor, so the cast
     * in onDebouncedClick holds.
     */
    public final Object target;

    public PrivacyCenterClickListener(PrivacyCenterActivity activity) {
        this.target = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        PrivacyCenterActivity privacyCenterActivity = (PrivacyCenterActivity) this.target;
        if (view.getId() == R.id.privacyPolicyL) {
            AnalyticsTracker.getInstance(privacyCenterActivity).logEvent(null, "pc_privacy_policy_cl");
            String privacyUrl = PrivacyAgreementMap.getPrivacyUrl(privacyCenterActivity);
            // A null or empty URL falls back to the presenter with the key "policy"; any non-empty
            // URL is opened directly under the policy title.
            if (TextUtils.isEmpty(privacyUrl)) {
                PrivacyCenterPresenter accountActivityPresenter = privacyCenterActivity.presenter;
                // getClass() throws NullPointerException here if the activity has no presenter,
                // before loadPolicy is reached.
                accountActivityPresenter.getClass();
                accountActivityPresenter.loadPolicy("policy");
            } else {
                WebViewActivity.openUrl(privacyCenterActivity, privacyUrl, R.string.xn_privacy_policy);
            }
        } else if (view.getId() == R.id.userAgreementL) {
            AnalyticsTracker.getInstance(privacyCenterActivity).logEvent(null, "pc_user_agreement_cl");
            String agreementUrl = PrivacyAgreementMap.getAgreementUrl(privacyCenterActivity);
            // Same fallback as the policy row, but with the key "usage" and the agreement title.
            if (TextUtils.isEmpty(agreementUrl)) {
                PrivacyCenterPresenter accountActivityPresenter2 = privacyCenterActivity.presenter;
                accountActivityPresenter2.getClass();
                accountActivityPresenter2.loadPolicy("usage");
            } else {
                WebViewActivity.openUrl(privacyCenterActivity, agreementUrl, R.string.xn_user_agreement);
            }
        } else if (view.getId() == R.id.faqL) {
            AnalyticsTracker.getInstance(privacyCenterActivity).logEvent(null, "hc_normal_ques_cl");
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; the application context
            // is used for the lookup.
            ConnectivityManager connectivityManager = (ConnectivityManager) privacyCenterActivity.getApplicationContext().getSystemService("connectivity");
            // Stays false when there is no manager, no active network or no capabilities, or when
            // the lookup throws.
            boolean z = false;
            if (connectivityManager != null) {
                try {
                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    if (activeNetwork != null) {
                        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        if (networkCapabilities != null) {
                            // Any one of the four transports counts as connected; for example, a
                            // network offering only Bluetooth transport leaves z false.
                            z = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // Only logged: an offline result does not stop the FAQ load below.
            if (!z) {
                AnalyticsTracker.getInstance(privacyCenterActivity).logEvent(null, "hc_network_invalid_show");
            }
            PrivacyCenterPresenter accountActivityPresenter3 = privacyCenterActivity.presenter;
            accountActivityPresenter3.getClass();
            // Runs whether or not a usable network was found.
            accountActivityPresenter3.loadPolicy("faq");
        }
    }
}
