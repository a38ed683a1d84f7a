/*
 * Handles a tap on the help link by logging agreement_up_ln_cl with link=help and starting
 * PrivacyCenterActivity from the stored context. Unlike the agreement and policy listeners it has
 * no two-second throttle, so every tap starts the activity again.
 */
package ui.agreement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.help.view.PrivacyCenterActivity;

import analytics.AnalyticsTracker;

import app.ui.common.ClickCallback;

public final class PrivacyCenterClickListener implements ClickCallback {
  public final Context context;

  public PrivacyCenterClickListener(
      UserCenterActivity userCenterActivity) {
    this.context = userCenterActivity;
  }

  @Override
  public void onClick(View view) {
    Context context = this.context;
    AnalyticsTracker tracker = AnalyticsTracker.from(context);
    Bundle bundle = new Bundle();
    bundle.putString("link", "help");
    tracker.logEvent(bundle, "agreement_up_ln_cl");
    context.startActivity(new Intent(context, PrivacyCenterActivity.class));
  }
}
