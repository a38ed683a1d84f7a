package app.click;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import app.ui.common.DebouncedClickListener;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity;
import com.transsion.xuanniao.account.bind.phone.view.ManagePhoneActivity;
import analytics.AnalyticsTracker;

/** The phone manage screen's bind button (case 1 of the merged click listener). */
public final class ManagePhoneClickListener extends DebouncedClickListener {

    public final ManagePhoneActivity activity;

    public ManagePhoneClickListener(ManagePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        ManagePhoneActivity managePhoneActivity = activity;
        if (view.getId() == R.id.bindBtn) {
            AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(managePhoneActivity);
            // bind_status is 1 when a phone is already set and 0 otherwise, so one event
            // covers both first binding and changing the number.
            int bindStatus = !TextUtils.isEmpty(managePhoneActivity.phone) ? 1 : 0;
            Bundle bundle = new Bundle();
            bundle.putString("ti_s_type", "phone");
            bundle.putInt("bind_status", bindStatus);
            analyticsTracker.logEvent(bundle, "bind_start");
            Intent intent = new Intent(managePhoneActivity, (Class<?>) BindingPhoneActivity.class);
            intent.putExtra("accountId", managePhoneActivity.accountId);
            managePhoneActivity.startActivityForResult(intent, managePhoneActivity.requestCode);
        }
    }
}
