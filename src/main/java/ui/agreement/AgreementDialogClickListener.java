/*
 * Handles a button on the agreement dialog, with the branch fixed at construction by which.
 * Refusal (0) logs a deny event with the stored user-agreement and privacy versions, then logs out
 * through owner.extra. Any other value logs accept with the same versions and records consent
 * through CloudConfigRes.privacyAgree. Both branches cast owner.value to UserCenterActivity and
 * read the versions from the AccountPrefs preferences.
 */
package ui.agreement;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.model.data.CloudConfigRes;

import app.palm.http.SessionRecord;

import analytics.AnalyticsTracker;


public final class AgreementDialogClickListener implements DialogInterface.OnClickListener {

  /**
   * Set when the listener is built: 0 handles refusal, any other value acceptance. It shadows the
   * button index onClick receives, which the switch does not read.
   */
  public final int which;

  public final SessionRecord owner;

  public AgreementDialogClickListener(SessionRecord sessionRecord, int i) {
    this.which = i;
    this.owner = sessionRecord;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    switch (this.which) {
      case 0:
        UserCenterActivity userCenterActivity =
            (UserCenterActivity) this.owner.value;
        AnalyticsTracker tracker = AnalyticsTracker.from(userCenterActivity);
        // Each stored version falls back to its bundled string resource when nothing was saved
        // under its AccountPrefs key, so a version is always reported.
        SharedPreferences versionStore = userCenterActivity.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        String defaultUserAgreementVersion =
            userCenterActivity.getString(R.string.xn_user_agreement_version);
        String userAgreementVersion = versionStore.getString("user_agreement_version",
                                                                          defaultUserAgreementVersion
        );
        SharedPreferences versionStore2 = userCenterActivity.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        String defaultPrivacyVersion =
            userCenterActivity.getString(R.string.xn_privacy_version);
        // Analytics records the choice with both versions, user agreement first and privacy
        // second.
        tracker.track("deny", userAgreementVersion, versionStore2.getString(
            "privacy_version", defaultPrivacyVersion));
        // extra is the screen that a refusal signs out.
        UserCenterActivity userCenterActivity2 = (UserCenterActivity) this.owner.extra;
        // With no extra screen set, the refusal is only tracked and nobody is logged out.
        if (userCenterActivity2 != null) {
          // Whether the logout is forced comes from the sdk_logout_is_force boolean resource.
          boolean loginIsForce  =
              userCenterActivity2.getResources().getBoolean(R.bool.sdk_logout_is_force);
          userCenterActivity2.presenter.logout(loginIsForce);
          return;
        }
        return;
      default:
        UserCenterActivity userCenterActivity3 = (UserCenterActivity) this.owner.value;
        AnalyticsTracker tracker2 = AnalyticsTracker.from(userCenterActivity3);
        SharedPreferences versionStore3 = userCenterActivity3.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        String defaultUserAgreementVersion2 =
            userCenterActivity3.getString(R.string.xn_user_agreement_version);
        String userAgreementVersion2 =
            versionStore3.getString("user_agreement_version", defaultUserAgreementVersion2);
        SharedPreferences versionStore4 = userCenterActivity3.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        String defaultPrivacyVersion2 =
            userCenterActivity3.getString(R.string.xn_privacy_version);
        tracker2.track(
            "accept",
            userAgreementVersion2,
            versionStore4.getString("privacy_version",
                                                              defaultPrivacyVersion2
            )
        );
        // Acceptance is tracked before it is recorded through CloudConfigRes.privacyAgree.
        CloudConfigRes.privacyAgree(userCenterActivity3);
        return;
    }
  }
}
