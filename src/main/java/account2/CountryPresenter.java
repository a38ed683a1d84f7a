/*
 * Presenter for the country picker. It holds the view reference, a cache worker and the last
 * CountryData. loadCountries posts a country-list request keyed by the configured app id and the
 * UI language string, and routes the reply to CountryListLoadCallback. m() tells whether the
 * picker is still attached.
 */
package account2;

import android.content.Context;


import app.network.BaseApiCallback;
import app.network.NetworkProxy;
import app.core.CoreUtils;
import app.util2.AndroidUtils;
import app.verify.CacheWorker;
import account.session.PalmIdConstants;
import country.CountryView;
import gslb.GslbHelper;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.login.view.CountrySelectActivity;
import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.model.data.CountryListReq;

public final class CountryPresenter {
    /** The country picker, while it lives (CountrySelectActivity sets and clears it). */
    public Object b_3;
    public CacheWorker cacheWorker;
    public CountryData countryData;

    /**
     * Needs b_3 to hold a CountrySelectActivity, since the value is cast at once; call it only
     * while m() is true.
     */
    public final void loadCountries() {
        CacheWorker cacheWorker = this.cacheWorker;
        CountrySelectActivity activity = (CountrySelectActivity) ((CountryView) this.b_3);
        activity.getClass();
        CountrySelectActivity activity2 = (CountrySelectActivity) ((CountryView) this.b_3);
        BaseApiCallback callback = new CountryListLoadCallback(this, activity2);
        cacheWorker.getClass();
        CountryListReq req = new CountryListReq();
        req.appId = PalmIdConstants.palmIdOption.appId;
        // The language is read from the xn_language string resource, so it follows the locale
        // resources chosen for the activity.
        req.language = ((Context) activity).getResources().getString(R.string.xn_language);
        // When offline, no request is sent: the dialog is dismissed, the no-network dialog is
        // shown, and postFailure gets a BaseData with code 1 and the network-unavailable message.
        if (CoreUtils.isNetworkAvailable((Context) activity)) {
            Object mediaType = NetworkProxy.MEDIA_TYPE_JSON;
            String apiUrl = AndroidUtils.buildAccountUrl("/app/country/list");
            NetworkProxy.postAsync((Context) activity, apiUrl, req, callback);
            return;
        }
        activity.dismissDialog();
        GslbHelper.handler.showNoNetworkDialog(activity);
        BaseData baseData = new BaseData();
        baseData.code = 1;
        baseData.message = ((Context) activity).getString(R.string.xn_net_unavailable);
        callback.postFailure(baseData);
    }

    public CountryPresenter(int i, boolean z) {
    }

    /**
     * True while a picker is attached; both country callbacks check it before they touch the view.
     */
    public final boolean m() {
        return b_3 != null;
    }
}
