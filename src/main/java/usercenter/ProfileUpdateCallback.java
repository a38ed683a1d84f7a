package usercenter;

import com.transsion.xuanniao.account.comm.mvpbase.BaseData;

import java.util.HashMap;

import app.network.BaseApiCallback;
import center.UserCenterPresenter;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;

/**
 * The account centre's profile update: once the server takes the values, the profile is fetched
 * again, so the screen shows what the server keeps.
 */
public final class ProfileUpdateCallback extends BaseApiCallback {
    public final UserCenterPresenter presenter;
    public final HashMap<String, Object> values;

    public ProfileUpdateCallback(UserCenterPresenter presenter, UserCenterActivity activity, HashMap<String, Object> values) {
        super(activity, BaseData.class);
        this.presenter = presenter;
        this.values = values;
    }

    @Override
    public final void handleResult(Object result, String apiPath) {
        if (!presenter.hasView()) {
            return;
        }
        presenter.getActivity().dismissDialog();
        presenter.startSlideCaptcha("update");
    }

    @Override
    public final void onPostLogin() {
        if (!presenter.hasView()) {
            return;
        }
        presenter.requestWithParams(values, null, false);
    }
}
