/*
 * Handles a tap on the user-agreement link. Taps closer than two seconds to the last handled one
 * are dropped, using the timestamp on the shared SessionRecord. A handled tap logs
 * agreement_up_ln_cl with link=agree, then opens the stored agreement URL in WebViewActivity.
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

public final class AgreementClickListener implements ClickCallback {

  public final SessionRecord owner;
  public final Context context;

  public AgreementClickListener(SessionRecord owner, UserCenterActivity userCenterActivity) {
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
    // The stored time is the handled tap's, so a tap arriving 1999 ms later is ignored and one at
    // 2000 ms or more gets through.
    sessionRecord.timestamp = SystemClock.elapsedRealtime();
    Context context2 = this.context;
    AnalyticsTracker tracker = AnalyticsTracker.from(context2);
    Bundle bundle = new Bundle();
    bundle.putString("link", "agree");
    tracker.logEvent(bundle, "agreement_up_ln_cl");
    String agreementUrl = PrivacyAgreementMap.getAgreementUrl(context2);
    // TextUtils.isEmpty covers both null and "", and either case asks the owner for the "usage"
    // document; that is the string PolicyLoadCallback.handleResult tests before it opens the user
    // agreement.
    if (TextUtils.isEmpty(agreementUrl)) {
      this.owner.requestPolicy("usage");
    } else {
      WebViewActivity.openUrl(
          context2, agreementUrl, R.string.xn_user_agreement);
    }
  }
}
