/*
 * Handles the email choice of a bind dialog for a TripartiteListActivity: it logs a click event,
 * reports whether the account already has an email, opens ManageEmailActivity for result and then
 * closes the dialog. BindPhoneClickListener follows the same steps for the phone number.
 */
package app.account.bind;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import account.AccountApi;
import analytics.AnalyticsTracker;
import app.dialog.AlertDialog2;
import com.transsion.xuanniao.account.bind.email.view.ManageEmailActivity;
import com.transsion.xuanniao.account.bind.third.view.TripartiteListActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;

public final class BindEmailClickListener implements View.OnClickListener {
    public final TripartiteListActivity activity;
    public final AlertDialog2 dialog;

    public BindEmailClickListener(TripartiteListActivity activity, AlertDialog2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TripartiteListActivity activity = this.activity;
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("source", "ULT");
        bundle.putString("ti_s_type", "email");
        tracker.logEvent(bundle, "bind_noti_cl");
        AccountRes account = AccountApi.instance.getAccount(activity);
        // TextUtils.isEmpty treats null and an empty string alike, so the reported state is 1 only
        // when an email is set and 0 otherwise.
        AnalyticsTracker.getInstance(activity).reportBindState(!TextUtils.isEmpty(account.email) ? 1 : 0, "ULT", "email");
        Intent intent = new Intent(activity, ManageEmailActivity.class);
        intent.putExtra("accountId", activity.bindState.lastTag);
        // Request code 1002 is handed back with the result; the phone flow uses 1001.
        activity.startActivityForResult(intent, 1002);
        this.dialog.dismiss();
    }
}
