/*
 * Handles debounced clicks on the four third-party account rows of a TripartiteListActivity. For
 * the clicked row it asks the activity's bindState whether that provider is already bound. It then
 * logs an analytics event named after the row, with a status bundle. Finally it opens either the
 * unbind dialog, given the provider id and a title string, or the bind dialog, given only the id.
 * Clicks on other views do nothing.
 */
package app.click;

import android.os.Bundle;
import android.view.View;
import app.ui.common.DebouncedClickListener;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.bind.third.view.TripartiteListActivity;
import analytics.AnalyticsTracker;

/** The third-party account rows (case 2 of the merged click listener). */
public final class TripartiteListClickListener extends DebouncedClickListener {

    /**
     * Supplies both the bindState read on each click and the context for analytics, strings and
     * the static dialog helpers.
     */
    public final TripartiteListActivity activity;

    public TripartiteListClickListener(TripartiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        TripartiteListActivity tripartiteListActivity = activity;
        // Provider ids shared with the login screen: 1 Facebook, 2 Google, 7 LINE, 8 VK. A
        // bound provider logs status 1 and offers unbinding; an unbound one logs status 0
        // and offers binding.
        if (view.getId() == R.id.facebookL) {
            // bindState is checked on every click, so a bind or unbind completed after the
            // listener was created changes which dialog the next click opens.
            if (tripartiteListActivity.bindState.hasFacebook()) {
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(tripartiteListActivity);
                Bundle bundle = new Bundle();
                bundle.putInt("status", 1);
                // Both branches of a row log the same event name, so bound and unbound clicks on
                // one row differ only in the status value in the bundle.
                analyticsTracker.logEvent(bundle, "bind_facebook_cl");
                // Only the unbind dialog receives a title string. The bind dialog gets the
                // provider id alone.
                TripartiteListActivity.showUnbindDialog(tripartiteListActivity, 1, tripartiteListActivity.getString(R.string.xn_facebook_title));
            } else {
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(tripartiteListActivity);
                Bundle bundle = new Bundle();
                bundle.putInt("status", 0);
                analyticsTracker.logEvent(bundle, "bind_facebook_cl");
                TripartiteListActivity.showBindDialog(tripartiteListActivity, 1);
            }
        } else if (view.getId() == R.id.googleL) {
            if (tripartiteListActivity.bindState.hasGoogle()) {
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(tripartiteListActivity);
                Bundle bundle = new Bundle();
                bundle.putInt("status", 1);
                analyticsTracker.logEvent(bundle, "bind_google_cl");
                TripartiteListActivity.showUnbindDialog(tripartiteListActivity, 2, tripartiteListActivity.getString(R.string.xn_google_title));
            } else {
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(tripartiteListActivity);
                Bundle bundle = new Bundle();
                bundle.putInt("status", 0);
                analyticsTracker.logEvent(bundle, "bind_google_cl");
                TripartiteListActivity.showBindDialog(tripartiteListActivity, 2);
            }
        } else if (view.getId() == R.id.vkL) {
            // Each row passes one fixed id to both of its dialogs, so the bind and unbind paths
            // for a row always refer to the same provider.
            if (tripartiteListActivity.bindState.hasVk()) {
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(tripartiteListActivity);
                Bundle bundle = new Bundle();
                bundle.putInt("status", 1);
                analyticsTracker.logEvent(bundle, "bind_vk_cl");
                TripartiteListActivity.showUnbindDialog(tripartiteListActivity, 8, tripartiteListActivity.getString(R.string.xn_vk_app_title));
            } else {
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(tripartiteListActivity);
                Bundle bundle = new Bundle();
                bundle.putInt("status", 0);
                analyticsTracker.logEvent(bundle, "bind_vk_cl");
                TripartiteListActivity.showBindDialog(tripartiteListActivity, 8);
            }
        } else if (view.getId() == R.id.lineL) {
            if (tripartiteListActivity.bindState.hasLinkedIn()) {
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(tripartiteListActivity);
                Bundle bundle = new Bundle();
                bundle.putInt("status", 1);
                analyticsTracker.logEvent(bundle, "bind_line_cl");
                TripartiteListActivity.showUnbindDialog(tripartiteListActivity, 7, tripartiteListActivity.getString(R.string.xn_line_app_title));
            } else {
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(tripartiteListActivity);
                Bundle bundle = new Bundle();
                bundle.putInt("status", 0);
                analyticsTracker.logEvent(bundle, "bind_line_cl");
                // This listener changes no state itself. The dialogs receive only the activity and
                // the provider id.
                TripartiteListActivity.showBindDialog(tripartiteListActivity, 7);
            }
        }
    }
}
