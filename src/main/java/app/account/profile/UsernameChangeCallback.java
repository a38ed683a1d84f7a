/*
 * Handles the reply to a username change sent by PersonInfoPresenter.updateUsername. Each reply is
 * logged as a "modify_id_result" event. On success, the cached account takes the new name, its
 * remaining change count drops to 0, the screen redraws, the username dialog closes, and
 * sendPalmIdChange is called. Two server codes get their own handling; all other errors go to the
 * base class. Replies that arrive after the screen is gone are dropped.
 */
package app.account.profile;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import app.account.ui.UsernameDialog;

import analytics.AnalyticsTracker;
import app.dialog.AlertDialog2;
import app.network.BaseApiCallback;
import app.notify.PalmIdNotifier;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.comm.widget.AccountIdInput;
import com.transsion.xuanniao.account.comm.widget.FormatView;
import com.transsion.xuanniao.account.model.data.AccountRes;

public final class UsernameChangeCallback extends BaseApiCallback {
    public final PersonInfoPresenter presenter;
    public UsernameChangeCallback(PersonInfoPresenter presenter, PersonInfoActivity act) {
        super(act, BaseData.class);
        this.presenter = presenter;

    }

    @Override
    public final void onPostLogin() {
        PersonInfoPresenter presenter1 = presenter;
        if (!presenter1.m()) {
            return;
        }
        // Repeats the request with presenter.username, which still holds the name sent the first
        // time.
        presenter1.updateUsername();
    }

    @Override
    public final void showError(BaseData data, String info) {
        PersonInfoPresenter presenter1 = presenter;
        if (!presenter1.m()) {
            return;
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(presenter1.getActivity());
        // The numeric code becomes the reason text, e.g. the offline path's code 1 is logged as
        // "1".
        String reason = String.valueOf(data.code);
        Bundle bundle = new Bundle();
        bundle.putInt("ti_i_result", 0);
        if (!TextUtils.isEmpty(reason)) {
            bundle.putString("reason", reason);
        }
        tracker.logEvent(bundle, "modify_id_result");
        if (data.code == 400202) { // unable to modify
            presenter1.getActivity().dismissDialog();
            presenter1.getActivity().showToast(presenter1.getActivity().getString(R.string.xn_cannot_modify));
            return;
        }
        if (data.code == 400001) { // reset the ID input and mark it as invalid
            presenter1.getActivity().dismissDialog();
            PersonInfoActivity act = presenter1.getActivity();
            // Uses the account's current username when the presenter has an account, and an empty
            // string otherwise.
            act.dialogHelper.e(act, act.presenter.accountRes != null ? act.presenter.accountRes.username : "");
            UsernameDialog v = act.dialogHelper;
            if (v != null) {
                ((FormatView) v.e).setError(0);
                ((Button) v.d).setEnabled(false);
                v.f = ((AccountIdInput) v.b).getText();
            }
            return;
        }
        // Only codes other than 400202 and 400001 reach the base error handling; those two return
        // after their own UI work.
        super.showError(data, info);
    }

    @Override
    public final void handleResult(Object object, String info) {
        PersonInfoPresenter presenter1 = presenter;
        if (!presenter1.m()) {
            return;
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(presenter1.getActivity());
        Bundle bundle = new Bundle();
        bundle.putInt("ti_i_result", 1);
        // isEmpty("") is true, so the success event carries no reason.
        if (!TextUtils.isEmpty("")) {
            bundle.putString("reason", "");
        }
        tracker.logEvent(bundle, "modify_id_result");
        presenter1.getActivity().dismissDialog();
        AccountRes res = presenter1.accountRes;
        // Updates the cached account locally rather than fetching it again; the 0 in
        // usernameModifyRemainTimes is what showAccount receives.
        res.username = presenter1.username;
        res.usernameModifyRemainTimes = 0;
        presenter1.getActivity().showAccount(res);
        PersonInfoActivity ac = presenter1.getActivity();
        UsernameDialog v = ac.dialogHelper;
        Dialog dialog = (AlertDialog2) v.a;
        // The dialog is closed only if it exists and is still showing, so a dialog the user
        // already closed is left alone.
        if (dialog != null && dialog.isShowing()) {
            ((AlertDialog2) v.a).dismiss();
        }
        Uri.parse("content:///setting");
        // Called last, after the local account and the dialog are updated.
        PalmIdNotifier.sendPalmIdChange(ac, null);
    }
}
