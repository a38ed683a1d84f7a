/*
 * Finishes the address form once a save succeeds, and after a login repeats the save that needed
 * it. Which save is repeated depends on whether the presenter holds an existing address.
 */
package app.account.profile;

import com.transsion.xuanniao.account.center.view.EditAddressActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;

import app.network.BaseApiCallback;
import presenter.EditAddressPresenter;

/** An address added or updated: the form closes with RESULT_OK, and the list reloads. */
public final class UpdateAddressCallback extends BaseApiCallback {
    public final EditAddressPresenter presenter;

    public UpdateAddressCallback(EditAddressPresenter presenter, EditAddressActivity activity) {
        super(activity, BaseData.class);
        this.presenter = presenter;
    }

    @Override
    public final void handleResult(Object obj, String json) {
        // If presenter.m() returns false, the result is ignored and the form stays open.
        if (!presenter.m()) {
            return;
        }
        EditAddressActivity activity = presenter.getActivity();
        // The loading dialog is dismissed before the activity finishes, and the result code is set
        // before finish so that the caller receives it.
        activity.dismissDialog();
        activity.setResult(EditAddressActivity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void onPostLogin() {
        if (!presenter.m()) {
            return;
        }
        // After login the form is saved again.
        if (presenter.address != null) {
            // A held address means an edit, so it is updated under its own id. Otherwise the form
            // is sent as a new address. If building or sending the update throws, the stack trace
            // is printed and nothing is retried.
            try {
                account.api.AccountRequests.updateAddress(presenter.getActivity(), presenter.buildRequest(presenter.address.id), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            presenter.addAddress();
        }
    }
}
