/*
 * Handles an account-info response for the pre-login screen. A non-null AccountRes is saved
 * through AccountApi against accountActivity, and onPostLogin does nothing.
 */
package auth2;

import account.AccountApi;
import com.transsion.xuanniao.account.auth.view.PalmPrevActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;
import app.network.BaseApiCallback;

public final class AccountInfoCallback extends BaseApiCallback {
    public final PalmPrevActivity activity;
    public final PalmPrevActivity accountActivity;

    public AccountInfoCallback(PalmPrevActivity requester, PalmPrevActivity ctx, PalmPrevActivity accountAid) {
        super(ctx, null, AccountRes.class);
        activity = requester;
        accountActivity = accountAid;
    }
    @Override
    public final void handleResult(Object obj, String ss) {
        AccountRes accountRes = (AccountRes) obj;
        PalmPrevActivity pp = activity;
        // A null response is ignored. Otherwise the account is saved first, and it is shown on the
        // requesting activity only when loginPresenter.m() returns true.
        if (accountRes != null) {
            AccountApi.instance.saveAccount(accountActivity, accountRes);
            if (pp.loginPresenter.m()) {
                pp.showAccount(accountRes);
            }
        }
    }

    @Override
    public final void onPostLogin() {
    }
}
