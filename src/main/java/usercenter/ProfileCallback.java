package usercenter;

import com.transsion.xuanniao.account.model.data.AccountRes;

import account.AccountApi;
import app.network.BaseApiCallback;
import center.UserCenterPresenter;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;

/**
 * The account centre's profile request: the fetched account is kept and shown; type is what
 * follows the showing ("goPersonInfo" opens the personal info).
 */
public final class ProfileCallback extends BaseApiCallback {
    public final UserCenterPresenter presenter;
    public final String type;
    public final String retryType;

    public ProfileCallback(UserCenterPresenter presenter, UserCenterActivity activity, String type, String retryType) {
        super(activity, null, AccountRes.class);
        this.presenter = presenter;
        this.type = type;
        this.retryType = retryType;
    }

    @Override
    public final void handleResult(Object result, String apiPath) {
        if (!presenter.hasView()) {
            return;
        }
        UserCenterActivity activity = presenter.getActivity();
        activity.dismissDialog();
        // A null answer keeps the account already shown.
        if (result != null) {
            presenter.countdownTimer = result;
            AccountApi.instance.saveAccount(activity, (AccountRes) result);
        }
        activity.updateProfileView((AccountRes) presenter.countdownTimer, type);
    }

    @Override
    public final void onPostLogin() {
        if (!presenter.hasView()) {
            return;
        }
        presenter.startSlideCaptcha(retryType);
    }
}
