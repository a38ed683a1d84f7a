package ui.agreement;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.internal.h;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.model.data.CloudConfigRes;

import app.palm.http.SessionRecord;

import analytics.AnalyticsTracker;

import io.ktor.client.plugins.api.c_2;

public final class AgreementDialogClickListener implements DialogInterface.OnClickListener {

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
        c_2 versionStore =
            c_2.c(userCenterActivity);
        String defaultUserAgreementVersion =
            ((Context) versionStore.d).getString(R.string.xn_user_agreement_version);
        String userAgreementVersion = ((SharedPreferences) versionStore.b_3).getString("user_agreement_version",
                                                                          defaultUserAgreementVersion
        );
        c_2 versionStore2 =
            c_2.c(userCenterActivity);
        String defaultPrivacyVersion =
            ((Context) versionStore2.d).getString(R.string.xn_privacy_version);
        tracker.track("deny", userAgreementVersion, ((SharedPreferences) versionStore2.b_3).getString(
            "privacy_version", defaultPrivacyVersion));
        h holder = (h) this.owner.extra;
        if (holder != null) {
          UserCenterActivity userCenterActivity2 =
              (UserCenterActivity) holder.b_3;
          boolean loginIsForce  =
              userCenterActivity2.getResources().getBoolean(R.bool.sdk_logout_is_force);
          userCenterActivity2.loginPresenter.setForced(loginIsForce);
          return;
        }
        return;
      default:
        UserCenterActivity userCenterActivity3 = (UserCenterActivity) this.owner.value;
        AnalyticsTracker tracker2 = AnalyticsTracker.from(userCenterActivity3);
        c_2 versionStore3 =
            c_2.c(userCenterActivity3);
        String defaultUserAgreementVersion2 =
            ((Context) versionStore3.d).getString(R.string.xn_user_agreement_version);
        String userAgreementVersion2 =
            ((SharedPreferences) versionStore3.b_3).getString("user_agreement_version", defaultUserAgreementVersion2);
        c_2 versionStore4 =
            c_2.c(userCenterActivity3);
        String defaultPrivacyVersion2 =
            ((Context) versionStore4.d).getString(R.string.xn_privacy_version);
        tracker2.track(
            "accept",
            userAgreementVersion2,
            ((SharedPreferences) versionStore4.b_3).getString("privacy_version",
                                                              defaultPrivacyVersion2
            )
        );
        CloudConfigRes.privacyAgree(userCenterActivity3);
        return;
    }
  }
}
