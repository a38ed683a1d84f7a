package account2;

import android.content.Context;

import com.google.gson.Gson;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.model.data.CloudConfigRes;

import app.helper.AppHelper;
import app.network.BaseApiCallback;

/**
 * The login screen's cloud config request: the answer is kept where CloudConfigRes reads it
 * ("key_cloud_config" in AccountPrefs), so needRefresh, the code count and the privacy check see
 * it.
 */
public final class ConfigCallback extends BaseApiCallback {
    public final LoginPresenter presenter;

    public ConfigCallback(LoginPresenter presenter, LoginActivity activity) {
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
        if (!presenter.m()) {
            return;
        }
        AppHelper.requestConfig(presenter.getActivity(), this);
    }
}
