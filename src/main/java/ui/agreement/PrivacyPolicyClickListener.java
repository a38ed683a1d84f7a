/*
 * Handles a tap on the privacy-policy link with the same two-second throttle as the agreement
 * link, kept in the shared SessionRecord timestamp. A handled tap logs agreement_up_ln_cl with
 * link=policy and opens the stored privacy URL in WebViewActivity. When that URL is empty or null,
 * it asks owner.requestPolicy for the "Policy" document.
 */
package ui.agreement;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;


import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.help.view.WebViewActivity;
import com.transsion.xuanniao.account.model.data.PrivacyAgreementMap;

import app.palm.http.SessionRecord;

import analytics.AnalyticsTracker;

import app.ui.common.ClickCallback;

public final class PrivacyPolicyClickListener implements ClickCallback {
  public final SessionRecord owner;
  public final Context context;

  public PrivacyPolicyClickListener(
      SessionRecord owner, UserCenterActivity userCenterActivity) {
    this.owner = owner;
    this.context = userCenterActivity;
  }

  @Override
  public void onClick(View view) {
    long elapsedRealtime = SystemClock.elapsedRealtime();
    SessionRecord sessionRecord = this.owner;
    // ignore clicks within two seconds of the last handled one
    if (elapsedRealtime < sessionRecord.timestamp +
                           2000L) {
      return;
    }
    // Re-reading the clock restarts the window from this handled tap: a tap 1500 ms after it is
    // dropped, and one 2000 ms after it passes.
    sessionRecord.timestamp = SystemClock.elapsedRealtime();
    Context context = this.context;
    AnalyticsTracker tracker = AnalyticsTracker.from(context);
    Bundle bundle = new Bundle();
    bundle.putString("link", "policy");
    tracker.logEvent(bundle, "agreement_up_ln_cl");
    String privacyUrl = PrivacyAgreementMap.getPrivacyUrl(context);
    if (TextUtils.isEmpty(privacyUrl)) {
      this.owner.requestPolicy("Policy");
    } else {
      WebViewActivity.openUrl(
          context, privacyUrl, R.string.xn_privacy_policy);
    }
  }
}
