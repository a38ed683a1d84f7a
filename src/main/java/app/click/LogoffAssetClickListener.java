package app.click;

import android.view.View;
import app.ui.common.DebouncedClickListener;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.logoff.view.LogoffAssetActivity;
import analytics.AnalyticsTracker;

/** The logoff asset screen's button (case 17 of the merged click listener). */
public final class LogoffAssetClickListener extends DebouncedClickListener {

    public final LogoffAssetActivity activity;

    public LogoffAssetClickListener(LogoffAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        LogoffAssetActivity logoffAssetActivity = activity;
        if (view.getId() == R.id.btn_text) {
            AnalyticsTracker.getInstance(logoffAssetActivity.getApplicationContext()).logEvent(null, "detect_account_assets_win_next");
            logoffAssetActivity.presenter.startLogoffFlow();
        }
    }
}
