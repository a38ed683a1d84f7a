/*
 * Handles the reply to the update-contact request. On success it closes the loading dialog and
 * calls the activity's onSuccess. After a re-login it sends the save again. Unlike the add
 * callback, it logs no analytics event.
 */
package app.account.contact;

import com.transsion.xuanniao.account.bind.contact.view.BindingEmergencyContactActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;

import app.network.BaseApiCallback;

public final class UpdateContactCallback extends BaseApiCallback {
    public final EmergencyContactPresenter presenter;

    public UpdateContactCallback(EmergencyContactPresenter presenter, BindingEmergencyContactActivity activity) {
        super(activity, BaseData.class);
        this.presenter = presenter;
    }

    @Override
    public void handleResult(Object data, String dataStr) {
        BaseData resData = (BaseData) data;
        final EmergencyContactPresenter p = presenter;
        // Once the view is detached, the reply is ignored and no dialog or screen call is made.
        if (!p.m()) {
            return;
        }
        p.getActivity().dismissDialog();
        p.getActivity().onSuccess();
    }

    @Override
    public void onPostLogin() {
        final EmergencyContactPresenter p = presenter;
        if (!p.m()) {
            return;
        }
        p.saveContact();
    }
}
