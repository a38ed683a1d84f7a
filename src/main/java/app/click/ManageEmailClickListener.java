package app.click;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import app.ui.common.DebouncedClickListener;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.bind.email.view.BindingEmailActivity;
import com.transsion.xuanniao.account.bind.email.view.ManageEmailActivity;
import analytics.AnalyticsTracker;

/** The email manage screen's bind button (the last case of the merged click listener). */
public final class ManageEmailClickListener extends DebouncedClickListener {

    public final ManageEmailActivity activity;

    public ManageEmailClickListener(ManageEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        ManageEmailActivity manageEmailActivity = activity;
        if (view.getId() == R.id.bindBtn) {
            AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(manageEmailActivity);
            // Same event as the phone screen: bind_status is 1 when an email is already
            // set.
            int bindStatus = !TextUtils.isEmpty(manageEmailActivity.email) ? 1 : 0;
            Bundle bundle = new Bundle();
            bundle.putString("ti_s_type", "email");
            bundle.putInt("bind_status", bindStatus);
            analyticsTracker.logEvent(bundle, "bind_start");
            Intent intent15 = new Intent(manageEmailActivity, (Class<?>) BindingEmailActivity.class);
            intent15.putExtra("accountId", manageEmailActivity.accountId);
            manageEmailActivity.startActivityForResult(intent15, manageEmailActivity.requestCode);
        }
    }
}
