/*
 * Handles taps in the account centre, logging an analytics event for each row. The personal-info
 * and security rows gate on the account data held in the presenter's countdownTimer, read as an
 * AccountRes. With no data, personal info starts a slide captcha, and security shows a
 * set-password dialog instead of opening SafeCenterActivity. The portrait check sits outside the
 * row chain and either opens a photo picker or previews the current avatar, depending on whether
 * an avatar URL is known.
 */
package app.click;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.SafeCenterActivity;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.help.view.PrivacyCenterActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;

import analytics.AnalyticsTracker;
import app.dialog.AlertDialogBuilder;
import app.dialog.DialogParams;
import app.ui.common.DebouncedClickListener;
import center.UserCenterPresenter;
import listener.SetPwdDialogListener;

/** The account centre's rows and avatar (case 7 of the merged click listener). */
public final class UserCenterClickListener extends DebouncedClickListener {

    public final Object target;

    public UserCenterClickListener(UserCenterActivity activity) {
        this.target = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // Fallback value for the avatar extra when no account data is held by the time the preview
        // intent is built.
        String str = "";
        UserCenterActivity userCenterActivity = (UserCenterActivity) this.target;
        if (view.getId() == R.id.infoL) {
            AnalyticsTracker.getInstance(userCenterActivity).logEvent(null, "uc_personal_info_cl");
            UserCenterPresenter userCenterPresenter = userCenterActivity.presenter;
            // No account data means the captcha runs first, tagged "goPersonInfo"; otherwise the
            // personal info screen opens directly.
            if ((AccountRes) userCenterPresenter.countdownTimer == null) {
                userCenterPresenter.startSlideCaptcha("goPersonInfo");
            } else {
                userCenterActivity.openPersonInfo();
            }
        } else if (view.getId() == R.id.safeCenterL) {
            AnalyticsTracker.getInstance(userCenterActivity).logEvent(null, "uc_account_security_cl");
            UserCenterPresenter userCenterPresenter2 = userCenterActivity.presenter;
            // With no presenter the dialog check is skipped and the security centre opens straight
            // away.
            if (userCenterPresenter2 != null) {
                AccountRes accountRes8 = (AccountRes) userCenterPresenter2.countdownTimer;
                // No account data, or an account that has no password yet
                if (accountRes8 == null
                        || (!TextUtils.isEmpty(accountRes8.xuanniaoId) && !((AccountRes) userCenterPresenter2.countdownTimer).existPassword)) {
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(userCenterActivity);
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "user_center_safe");
                    analyticsTracker.logEvent(bundle, "no_password_show");
                    AlertDialogBuilder alertDialogBuilder5 = new AlertDialogBuilder(userCenterActivity, R.style.dialog_soft_input);
                    String title = userCenterActivity.getString(R.string.xn_set_pwd_note);
                    DialogParams params = alertDialogBuilder5.params;
                    params.title = title;
                    params.message = userCenterActivity.getString(R.string.xn_safe_set_pwd_tips);
                    // The same listener class serves both buttons, told apart by 0 for the
                    // positive button and 1 for the negative.
                    alertDialogBuilder5.setPositiveButton(userCenterActivity.getString(R.string.xn_dialog_set_pwd), new SetPwdDialogListener(userCenterActivity, 0));
                    alertDialogBuilder5.setNegativeButton(userCenterActivity.getString(R.string.xn_not_set_pwd), new SetPwdDialogListener(userCenterActivity, 1));
                    alertDialogBuilder5.show();
                    // Returning here keeps the security centre from opening behind the dialog.
                    return;
                }
            }
            // Reached when the account has a password or an empty xuanniaoId. For example,
            // xuanniaoId "abc" with existPassword true opens the screen, and its result comes back
            // under requestCodeSafeCenter.
            userCenterActivity.startActivityForResult(new Intent(userCenterActivity, SafeCenterActivity.class), userCenterActivity.requestCodeSafeCenter);
        } else if (view.getId() == R.id.privacyCenterL) {
            AnalyticsTracker.getInstance(userCenterActivity).logEvent(null, "uc_privacy_cl");
            userCenterActivity.startActivity(new Intent(userCenterActivity, PrivacyCenterActivity.class));
        }
        // A separate if rather than another else-if; because the ids differ, only a portrait tap
        // enters it.
        if (view.getId() == R.id.portrait) {
            AccountRes accountRes9 = (AccountRes) userCenterActivity.presenter.countdownTimer;
            // Missing account data is treated like an empty avatar URL. In that case the picker
            // opens only if photoHelper.hasPhoto() returns true.
            if (TextUtils.isEmpty(accountRes9 != null ? accountRes9.avatarUrl : "")) {
                AnalyticsTracker.getInstance(userCenterActivity).logEvent(null, "uc_modify_photo_cl");
                if (userCenterActivity.photoHelper.hasPhoto()) {
                    userCenterActivity.photoHelper.openPicker();
                }
            } else {
                // Named, as the personal info screen is.
                Intent intent13 = new Intent().setClassName(userCenterActivity, "com.transsion.xuanniao.account.center.view.PortraitPreviewActivity");
                // The account data is read again here, and its avatar URL is passed under "url",
                // falling back to the empty str if no data is present.
                AccountRes accountRes10 = (AccountRes) userCenterActivity.presenter.countdownTimer;
                intent13.putExtra("url", accountRes10 != null ? accountRes10.avatarUrl : str);
                userCenterActivity.startActivity(intent13);
            }
        }
    }
}
