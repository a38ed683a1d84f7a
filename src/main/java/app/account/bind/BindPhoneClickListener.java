/*
 * Handles the phone choice of the bind dialog for a TripartiteListActivity. It logs the
 * bind_noti_cl event tagged phone, reports whether a phone number is already set, starts
 * ManagePhoneActivity for result and dismisses the dialog last, after the launch.
 */
package app.account.bind;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import account.AccountApi;
import analytics.AnalyticsTracker;
import app.dialog.AlertDialog2;
import com.transsion.xuanniao.account.bind.phone.view.ManagePhoneActivity;
import com.transsion.xuanniao.account.bind.third.view.TripartiteListActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;

public final class BindPhoneClickListener implements View.OnClickListener {
    public final TripartiteListActivity activity;
    public final AlertDialog2 dialog;

    public BindPhoneClickListener(TripartiteListActivity activity, AlertDialog2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TripartiteListActivity activity = this.activity;
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("source", "ULT");
        bundle.putString("ti_s_type", "phone");
        tracker.logEvent(bundle, "bind_noti_cl");
        AccountRes account = AccountApi.instance.getAccount(activity);
        // Reports 1 only when account.phone is non-empty; TextUtils.isEmpty turns both null and an
        // empty string into 0.
        AnalyticsTracker.getInstance(activity).reportBindState(!TextUtils.isEmpty(account.phone) ? 1 : 0, "ULT", "phone");
        Intent intent = new Intent(activity, ManagePhoneActivity.class);
        // The activity's bindState.lastTag travels to the manage screen as the accountId extra.
        intent.putExtra("accountId", activity.bindState.lastTag);
        // Request code 1001 is handed back with the result; the email listener uses 1002.
        activity.startActivityForResult(intent, 1001);
        this.dialog.dismiss();
    }
}
