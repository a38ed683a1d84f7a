/*
 * Handles the response to a request for the logged-in apps shown while an account is being logged
 * off, passing results to the presenter's b_3 view cast to LogoffAssetActivity. Each handler
 * returns early when presenter.m() is false. On success the app list is shown and loading stops;
 * on error loading stops, the view gets a null list and a network-unavailable toast appears.
 * onPostLogin reruns presenter.checkLogoff with the retry flag given at construction.
 */
package account.logoff2;

import android.util.Log;

import app.network.BaseApiCallback;
import app.privacy.AccountActivityPresenter;

import okhttp3.Call;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.logoff.view.LogoffAssetActivity;
import com.transsion.xuanniao.account.model.data.LoggedAppRes;

import java.io.IOException;

public final class LoggedAppCallback extends BaseApiCallback {
    public final AccountActivityPresenter presenter;
    /**
     * Passed unchanged to presenter.checkLogoff whenever onPostLogin runs.
     */
    public final boolean retry;

    public LoggedAppCallback(AccountActivityPresenter presenter, LogoffAssetActivity view, boolean retry) {
        super(view, LoggedAppRes.class);
        this.presenter = presenter;
        this.retry = retry;
    }

    @Override
    public final void handleResult(Object bean, String traceId) {
        // The cast comes before the m() guard, so a bean that is not a LoggedAppRes throws even
        // when the guard would have returned.
        LoggedAppRes res = (LoggedAppRes) bean;
        if (!presenter.m()) return;
        Log.d("com.palm.id.log", "getLoggedApp onSuccess: " + res.appInfos.size());
        ((LogoffAssetActivity) presenter.b_3).showLoggedApps(res);
        ((LogoffAssetActivity) presenter.b_3).setLoading(false);
    }

    @Override
    public final void showError(BaseData error, String message) {
        if (!presenter.m()) return;
        ((LogoffAssetActivity) presenter.b_3).setLoading(false);
        ((LogoffAssetActivity) presenter.b_3).showLoggedApps(null);
        presenter.getLogoffAssetActivity().showToast(presenter.getLogoffAssetActivity().getString(R.string.xn_net_unavailable));
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        super.onFailure(call, exception);
    }

    @Override
    public final void onPostLogin() {
        if (!presenter.m()) return;
        presenter.checkLogoff(retry);
    }
}
