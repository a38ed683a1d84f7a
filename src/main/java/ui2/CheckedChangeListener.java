/*
 * Reacts to a login agreement checkbox being ticked or cleared, and keeps two agreement checkboxes
 * in the same state. With type 0, ticking also logs an authorize_cl analytics event before the
 * state is copied to the other box. That event carries the stored policy versions, the time and
 * the device language.
 */
package ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.login.view.LoginActivity;

import analytics.AnalyticsTracker;

/**
 * Type 0 mirrors its state onto agreementCheck2, any other type onto agreementCheck.
 * CompoundButton notifies only on a real state change, so the mirroring stops after one round.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int type;
    public final LoginActivity activity;

    public CheckedChangeListener(LoginActivity loginActivity, int type) {
        this.type = type;
        this.activity = loginActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.type) {
            case 0:
                LoginActivity loginActivity = this.activity;
                if (isChecked) {
                    // Calling getClass on the result throws NullPointerException if getInstance
                    // returns null, before any preference is read.
                    AnalyticsTracker.getInstance(loginActivity).getClass();
                    // The external versions come from the preferences file named after the package
                    // and default to the empty string when never stored.
                    SharedPreferences sharedPreferences = loginActivity.getSharedPreferences(loginActivity.getPackageName(), 0);
                    String extPrivacyVersion = sharedPreferences.getString("ext_privacy_policy_version", "");
                    String extAgreementVersion = sharedPreferences.getString("ext_user_agreement_version", "");
                    String extDeveloperVersion = sharedPreferences.getString("ext_developer_policy_version", "");
                    Context applicationContext = loginActivity.getApplicationContext();
                    SharedPreferences accountPrefs = applicationContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance(loginActivity);
                    // Account versions come from AccountPrefs, falling back to the version strings
                    // bundled as resources when no value is stored.
                    String privacyVersion = accountPrefs.getString("privacy_version", applicationContext.getString(R.string.xn_privacy_version));
                    String agreementVersion = accountPrefs.getString("user_agreement_version", applicationContext.getString(R.string.xn_user_agreement_version));
                    Context context = applicationContext;
                    Resources resources = context.getResources();
                    Bundle bundle = new Bundle();
                    bundle.putString("pv", privacyVersion);
                    bundle.putString("uav", agreementVersion);
                    bundle.putString("ext_pv", extPrivacyVersion);
                    bundle.putString("ext_uav", extAgreementVersion);
                    bundle.putString("ext_dpv", extDeveloperVersion);
                    // dt is the tick time in epoch milliseconds.
                    bundle.putLong("dt", System.currentTimeMillis());
                    // lang is added only when resources are available and takes the language of
                    // the first configured locale, such as en when English comes first.
                    if (resources != null) {
                        bundle.putString("lang", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
                    }
                    tracker.logEvent(bundle, "authorize_cl");
                }
                CompoundButton otherCheck = loginActivity.agreementCheck2;
                // When there is no agreementCheck2, nothing is mirrored.
                if (otherCheck != null) {
                    otherCheck.setChecked(isChecked);
                    return;
                }
                return;
            default:
                // Any type other than 0 copies the state onto agreementCheck with no null check
                // and no logging.
                this.activity.agreementCheck.setChecked(isChecked);
                return;
        }
    }
}
