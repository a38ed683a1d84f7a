package app.account.profile;

import android.content.Context;

import com.google.gson.Gson;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.model.data.CloudConfigRes;

import app.helper.AppHelper;
import app.network.BaseApiCallback;
import center.UserCenterPresenter;

/**
 * The account centre's cloud config request: the answer is kept where CloudConfigRes reads it
 * ("key_cloud_config" in AccountPrefs), so needRefresh and the privacy check see it.
 */
public final class RefreshCallback extends BaseApiCallback {
    public final UserCenterPresenter presenter;

    public RefreshCallback(UserCenterPresenter presenter, UserCenterActivity activity) {
        super(activity, null, CloudConfigRes.class);
        this.presenter = presenter;
    }

    @Override
    public final void handleResult(Object result, String apiPath) {
        if (result == null) {
            return;
        }
        context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).edit()
                .putString("key_cloud_config", new Gson().toJson(result)).apply();
    }

    @Override
    public final void onPostLogin() {
        if (!presenter.hasView()) {
            return;
        }
        AppHelper.requestConfig(presenter.getActivity(), this);
    }
}
