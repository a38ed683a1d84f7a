package app.click;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;
import app.ui.common.DebouncedClickListener;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.logoff.view.LogoffActivity;
import com.transsion.xuanniao.account.logoff.view.LogoffAssetActivity;
import analytics.AnalyticsTracker;
import app.core.CoreUtils;
import mask.CloudDataQuery;
import gslb.GslbHelper;

/** The logoff screen's button (case 16 of the merged click listener). */
public final class LogoffClickListener extends DebouncedClickListener {

    public final LogoffActivity activity;

    public LogoffClickListener(LogoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        if (view.getId() == R.id.logoffBtn) {
            LogoffActivity logoffActivity = activity;
            AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(logoffActivity.getApplicationContext());
            // Only the event name is logged. The bundle is built but not passed.
            new Bundle().putInt("type", 1);
            analyticsTracker.logEvent(null, "account_quit_button_click");
            // With the agreement box unchecked, a centred long toast is shown only when
            // CloudDataQuery allows logoff. Otherwise the click does nothing visible.
            if (!logoffActivity.agreementBox.isChecked()) {
                if (CloudDataQuery.isLogoffAllowed(logoffActivity)) {
                    Toast toastMakeText = Toast.makeText(logoffActivity.getApplicationContext(), R.string.xn_logout_hint, Toast.LENGTH_LONG);
                    toastMakeText.setGravity(Gravity.CENTER, 0, 0);
                    toastMakeText.show();
                    return;
                }
            } else if (CoreUtils.isNetworkAvailable(logoffActivity)) {
                // With the box checked, the asset check screen opens only when online,
                // carrying the logoff ticket. The options bundle sets the embedding flag
                // to false.
                AnalyticsTracker.getInstance(logoffActivity.getApplicationContext()).logEvent(null, "detect_account_assets_win_show");
                Intent intent14 = new Intent(logoffActivity, (Class<?>) LogoffAssetActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("tran:activity.allowedToBeEmbedded", false);
                intent14.putExtra("ticket", logoffActivity.ticket);
                logoffActivity.startActivity(intent14, bundle);
                return;
            } else {
                // Offline, a no-network dialog is shown and nothing is started.
                GslbHelper.handler.showNoNetworkDialog(logoffActivity);
                return;
            }
        }
    }
}
