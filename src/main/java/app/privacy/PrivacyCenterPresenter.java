/*
 * Fetches the privacy policy for the privacy-centre screen held in b_3. loadPolicy shows a loading
 * dialog and builds type, language and brand parameters. When the network is up, it sends an async
 * GET to the account policy path, and PolicyFetchCallback handles the reply. Offline, it closes
 * the dialog, shows the no-network dialog and feeds the same callback a failure with code 1 and
 * the unavailable-network message, so the callback's failure path runs in both cases. Every access
 * goes through getPrivacyActivity, which casts b_3, so b_3 must hold a PrivacyCenterActivity
 * before loadPolicy runs; m reports whether any screen is attached.
 */
package app.privacy;

import android.os.Build;
import android.text.TextUtils;

import app.core.CoreUtils;
import app.network.NetworkProxy;
import app.util2.AndroidUtils;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.help.view.PrivacyCenterActivity;

import gslb.GslbHelper;

import java.util.HashMap;

/** The privacy centre's presenter: its policy requests (merged into AccountActivityPresenter before). */
public final class PrivacyCenterPresenter {
    /** The screen, while it lives. */
    public BaseActivity b_3;

    public boolean m() {
        return b_3 != null;
    }

    public void loadPolicy(String policy) {
        getPrivacyActivity().showLoadingDialog(getPrivacyActivity().getString(R.string.xn_loading));
        PrivacyCenterActivity privacyActivity = getPrivacyActivity();
        String language = getPrivacyActivity().getString(R.string.xn_language);
        // Requests from the "tech.belraria.id" package are tagged "palmId". All others are tagged
        // "sdk".
        String type = TextUtils.equals(getPrivacyActivity().getPackageName(), "tech.belraria.id") ? "palmId" : "sdk";
        PrivacyCenterActivity privacyActivity2 = getPrivacyActivity();
        PolicyFetchCallback policyFetchCallback = new PolicyFetchCallback(this, privacyActivity2, policy, policy);
        HashMap hashMap = new HashMap();
        hashMap.put("type", type);
        // The plus sign is escaped because replaceAll takes a regular expression; each plus in the
        // locale string becomes a hyphen, so "pt+BR" is sent as "pt-BR".
        hashMap.put("language", language.replaceAll("\\+", "-"));
        hashMap.put("brand", Build.BRAND);
        // The check uses privacyActivity, fetched before the callback was built; both calls read
        // the same b_3 field.
        if (CoreUtils.isNetworkAvailable(privacyActivity)) {
            NetworkProxy.getAsync(privacyActivity, AndroidUtils.buildAccountUrl("/app/policy/get"), hashMap, policyFetchCallback);
            return;
        }
        privacyActivity.dismissDialog();
        GslbHelper.handler.showNoNetworkDialog(privacyActivity);
        BaseData baseData = new BaseData();
        baseData.code = 1;
        baseData.message = privacyActivity.getString(R.string.xn_net_unavailable);
        policyFetchCallback.postFailure(baseData);
    }

    public PrivacyCenterActivity getPrivacyActivity() {
        return (PrivacyCenterActivity) this.b_3;
    }
}
