/*
 * Takes the emergency contact list from the account service and gives the security centre's view
 * its first contact. After a login it asks the presenter to fetch the list again.
 */
package app.account.profile;

import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.model.data.EmergencyListRes;

import app.network.BaseApiCallback;

/** The emergency contacts for the security centre; nothing is shown once the screen is gone. */
public final class EmergencyListCallback extends BaseApiCallback {
    public final SafeCenterPresenter presenter;

    public EmergencyListCallback(SafeCenterPresenter presenter, BaseActivity activity) {
        super(activity, EmergencyListRes.class);
        this.presenter = presenter;
    }

    @Override
    public void handleResult(Object data, String dataStr) {
        // b_3 is the presenter's view. When it is null, the result is dropped and emergency keeps
        // its old value.
        if (presenter.b_3 == null) {
            return;
        }
        EmergencyListRes res = (EmergencyListRes) data;
        // A null response, a null list or an empty list all store null. A list of three contacts
        // keeps only the first.
        presenter.emergency = res == null || res.list == null || res.list.isEmpty() ? null : res.list.get(0);
        presenter.b_3.showEmergency(presenter.emergency);
    }

    @Override
    public void onPostLogin() {
        if (presenter.b_3 != null) {
            presenter.fetchSafeInfo();
        }
    }
}
