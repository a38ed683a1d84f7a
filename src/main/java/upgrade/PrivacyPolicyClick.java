/*
 * Opens the privacy policy in the in-app web view when the upgrade note's link is tapped, titled
 * with the privacy policy string.
 */
package upgrade;

import android.view.View;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.help.view.WebViewActivity;
import com.transsion.xuanniao.account.model.data.PrivacyAgreementMap;

import app.ui.common.ClickCallback;

/** The upgrade note's privacy policy link. */
public final class PrivacyPolicyClick implements ClickCallback {
    public final UpgradeNote note;

    public PrivacyPolicyClick(UpgradeNote note) {
        this.note = note;
    }

    @Override
    public final void onClick(View view) {
        // The note's screen is read at tap time and must be a UserCenterActivity, or the cast
        // throws; it hosts the web view and gives the policy address.
        UserCenterActivity activity = (UserCenterActivity) note.c;
        WebViewActivity.openUrl(activity, PrivacyAgreementMap.getPrivacyUrl(activity), R.string.xn_privacy_policy);
    }
}
