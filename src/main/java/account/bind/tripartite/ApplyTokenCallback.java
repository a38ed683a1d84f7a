/*
 * Handles the server reply to a token request for binding a third-party account, then opens the
 * browser authorization page. TripartitePresenter.requestAuthToken builds this callback and posts
 * the request. On success, handleResult stores the type and token on the screen, builds the
 * authBind URL from the environment host and launches it with an ACTION_VIEW intent. Each override
 * first checks that the presenter still holds a screen.
 */
package account.bind.tripartite;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import gslb.GslbHelper;
import app.network.BaseApiCallback;
import account.session.PalmIdConstants;
import app.util4.AppUtils;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.bind.third.view.TripartiteListActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.ApplyTokenRes;

public final class ApplyTokenCallback extends BaseApiCallback {
    public final TripartitePresenter presenter;
    public final int thirdType;
    public final TripartiteListActivity activity;

    /**
     * The first activity goes to the base callback and the second is kept in the field; the
     * presenter passes the same screen for both.
     */
    public ApplyTokenCallback(TripartitePresenter presenter, TripartiteListActivity activity, int thirdType, TripartiteListActivity activity1) {
        super(activity, ApplyTokenRes.class);
        this.presenter = presenter;
        this.thirdType = thirdType;
        this.activity = activity1;
    }

    @Override
    public final void showError(BaseData res, String tag) {
        final TripartitePresenter presenter = this.presenter;
        // The base error handling runs only while the presenter holds a screen.
        if (!presenter.m()) {
            return;
        }
        super.showError(res, tag);
    }

    @Override
    public final void handleResult(Object t, String tag) {
        final ApplyTokenRes res = (ApplyTokenRes) t;
        final TripartitePresenter presenter = this.presenter;
        if (!presenter.m()) {
            return;
        }
        presenter.getActivity().dismissDialog();
        if (res != null) {
            final TripartiteListActivity activity = presenter.getActivity();
            final int thirdType = this.thirdType;
            final String token = res.getToken();
            // Type and token are stored on the screen before the launch, so they stay set even if
            // no browser opens.
            activity.thirdType = thirdType;
            activity.thirdToken = token;
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Chrome is preferred when installed; otherwise the system picks any app that
                // handles the URL.
                if (AppUtils.isChromeInstalled(activity)) {
                    intent.setPackage("com.android.chrome");
                }
                StringBuilder sb = new StringBuilder();
                // An environment value of 1 or 2 selects the test host and 3 the pre-release host;
                // any other value, 0 included, selects the production host. For example, 3 yields
                // the pre-auth address, which then passes through GslbHelper.resolveUrl.
                int customEnv = AppUtils.defaultRadius;
                String baseHost;
                if (customEnv != 1 && customEnv != 2) {
                    if (customEnv == 3) {
                        baseHost = "https://pre-auth-account.example";
                    } else {
                        baseHost = "https://auth-account.example";
                    }
                } else {
                    baseHost = "https://test-auth-account.example";
                }
                intent.setData(Uri.parse(sb
                        .append(GslbHelper.resolveUrl(baseHost, true))
                        .append("/auth-page/authBind?actionType=1&authType=")
                        .append(thirdType)
                        .append("&authToken=")
                        .append(token)
                        .append("&clientId=")
                        .append(PalmIdConstants.palmIdOption.clientId)
                        .append("&pkgName=")
                        .append(activity.getPackageName())
                        .toString()));
                activity.startActivity(intent);
            } catch (Exception e) {
                // Reached when building or launching the intent throws, for example when
                // startActivity finds no app to handle it.
                activity.showToast(activity.getString(R.string.xn_browser_unavailable));
                Log.d("com.example.id.log", Log.getStackTraceString(e));
            }
        } else {
            // A null reply body is shown as a network failure.
            presenter.getActivity().showToast(activity.getString(R.string.xn_net_unavailable));
        }
    }

    @Override
    public final void onPostLogin() {
        final TripartitePresenter presenter = this.presenter;
        if (!presenter.m()) {
            return;
        }
        // When the base callback calls onPostLogin, the token request is sent again for the same
        // type.
        presenter.requestAuthToken(thirdType);
    }
}
