/*
 * Routes debounced clicks on the security-centre rows of a SafeCenterActivity to the matching
 * flow. Each row except logoff first logs an analytics event, then asks the activity's presenter
 * whether a password exists. If one exists, most rows start VerifyPwdActivity for a result,
 * passing a source code, an operation string id, the account id and whether a phone or email is
 * bound. The password row instead opens SetPwdActivity directly. If no password exists, every row
 * logs the set-password tip under the "security" tag and starts nothing.
 */
package app.click;

import android.content.Intent;
import android.view.View;
import app.ui.common.DebouncedClickListener;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.SafeCenterActivity;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;
import com.transsion.xuanniao.account.pwd.view.VerifyPwdActivity;
import analytics.AnalyticsTracker;
import auth.AuthLogger;

/** The security centre's rows (case 6 of the merged click listener). */
public final class SafeCenterClickListener extends DebouncedClickListener {

    /**
     * The activity whose presenter, string resources and activity-start methods every branch uses.
     */
    public final SafeCenterActivity activity;

    public SafeCenterClickListener(SafeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        SafeCenterActivity safeCenterActivity = activity;
        // Branches compare the view id one after another, so an id that matches none of the six
        // rows falls through with no effect.
        if (view.getId() == R.id.phoneL) {
            AnalyticsTracker.getInstance(safeCenterActivity).logEvent(null, "bind_phone_cl");
            // Every security-center entry needs an existing password. Without one, the
            // set-password tip is logged instead. The source code (BP, BE, BC, BT, SC) and
            // the operation string id tell VerifyPwdActivity which flow it is verifying.
            if (safeCenterActivity.presenter.hasPassword()) {
                Intent intent6 = new Intent(safeCenterActivity, (Class<?>) VerifyPwdActivity.class);
                intent6.putExtra("source", "BP");
                // havePhoneOrEmail and accountId are read from the presenter when the row is
                // tapped, so they reflect the account state at that moment, not when the listener
                // was built.
                intent6.putExtra("havePhoneOrEmail", safeCenterActivity.presenter.havePhoneOrEmail());
                intent6.putExtra("operation", R.string.xn_bind_phone);
                intent6.putExtra("accountId", safeCenterActivity.presenter.getAccountId());
                // Request codes in this case: 1001 phone, 1003 email, 1005 emergency
                // contact, 1007 third-party accounts, 1010 logoff.
                safeCenterActivity.startActivityForResult(intent6, 1001);
            } else {
                // The tip string is resolved from resources and handed to AuthLogger.log with the
                // activity as context, and no screen is started in this branch.
                AuthLogger.log(safeCenterActivity, safeCenterActivity.getString(R.string.xn_safe_set_pwd_tips), "security");
            }
        } else if (view.getId() == R.id.emailL) {
            AnalyticsTracker.getInstance(safeCenterActivity).logEvent(null, "bind_mail_cl");
            if (safeCenterActivity.presenter.hasPassword()) {
                Intent intent7 = new Intent(safeCenterActivity, (Class<?>) VerifyPwdActivity.class);
                intent7.putExtra("source", "BE");
                intent7.putExtra("havePhoneOrEmail", safeCenterActivity.presenter.havePhoneOrEmail());
                intent7.putExtra("operation", R.string.xn_bind_email);
                intent7.putExtra("accountId", safeCenterActivity.presenter.getAccountId());
                // Several rows launch the same VerifyPwdActivity class, so a distinct request code
                // is what tells their results apart when they come back to the activity.
                safeCenterActivity.startActivityForResult(intent7, 1003);
            } else {
                AuthLogger.log(safeCenterActivity, safeCenterActivity.getString(R.string.xn_safe_set_pwd_tips), "security");
            }
        } else if (view.getId() == R.id.emergencyContactL) {
            AnalyticsTracker.getInstance(safeCenterActivity).logEvent(null, "emergency_information_cl");
            if (safeCenterActivity.presenter.hasPassword()) {
                Intent intent8 = new Intent(safeCenterActivity, (Class<?>) VerifyPwdActivity.class);
                intent8.putExtra("source", "BC");
                intent8.putExtra("havePhoneOrEmail", safeCenterActivity.presenter.havePhoneOrEmail());
                // Emergency contact uses the generic add-to-account operation string rather than a
                // row-specific one, so only the source code BC marks this flow in the intent.
                intent8.putExtra("operation", R.string.xn_add_to_account);
                intent8.putExtra("accountId", safeCenterActivity.presenter.getAccountId());
                safeCenterActivity.startActivityForResult(intent8, 1005);
            } else {
                AuthLogger.log(safeCenterActivity, safeCenterActivity.getString(R.string.xn_safe_set_pwd_tips), "security");
            }
        } else if (view.getId() == R.id.pwdL) {
            AnalyticsTracker.getInstance(safeCenterActivity).logEvent(null, "modify_password_cl");
            if (safeCenterActivity.presenter.hasPassword()) {
                Intent intent9 = new Intent(safeCenterActivity, (Class<?>) SetPwdActivity.class);
                // Type 2 makes SetPwdActivity change rather than reset the password. It is
                // opened directly, without the VerifyPwdActivity step the other entries
                // use.
                intent9.putExtra("setPwdType", 2);
                // This screen is started with startActivity, not for a result, so no request code
                // comes back to the activity when it closes.
                safeCenterActivity.startActivity(intent9);
            } else {
                AuthLogger.log(safeCenterActivity, safeCenterActivity.getString(R.string.xn_safe_set_pwd_tips), "security");
            }
        } else if (view.getId() == R.id.thirdL) {
            AnalyticsTracker.getInstance(safeCenterActivity).logEvent(null, "add_account_cl");
            if (safeCenterActivity.presenter.hasPassword()) {
                Intent intent10 = new Intent(safeCenterActivity, (Class<?>) VerifyPwdActivity.class);
                intent10.putExtra("source", "BT");
                intent10.putExtra("havePhoneOrEmail", safeCenterActivity.presenter.havePhoneOrEmail());
                intent10.putExtra("operation", R.string.xn_bind_third);
                intent10.putExtra("accountId", safeCenterActivity.presenter.getAccountId());
                safeCenterActivity.startActivityForResult(intent10, 1007);
            } else {
                // Same fallback as the other rows: without a password, the third-party flow cannot
                // be reached from this screen.
                AuthLogger.log(safeCenterActivity, safeCenterActivity.getString(R.string.xn_safe_set_pwd_tips), "security");
            }
        } else if (view.getId() == R.id.logoffL) {
            // Unlike the other entries, logoff records no analytics event.
            if (safeCenterActivity.presenter.hasPassword()) {
                Intent intent11 = new Intent(safeCenterActivity, (Class<?>) VerifyPwdActivity.class);
                intent11.putExtra("source", "SC");
                intent11.putExtra("havePhoneOrEmail", safeCenterActivity.presenter.havePhoneOrEmail());
                intent11.putExtra("operation", R.string.xn_account_logoff);
                intent11.putExtra("accountId", safeCenterActivity.presenter.getAccountId());
                safeCenterActivity.startActivityForResult(intent11, 1010);
            } else {
                AuthLogger.log(safeCenterActivity, safeCenterActivity.getString(R.string.xn_safe_set_pwd_tips), "security");
            }
        }
    }
}
