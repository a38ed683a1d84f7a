/*
 * Handles a dialog button click inside an activity, with mode choosing the action. Mode 0 and any
 * mode outside 0 to 2 report the "sdk_bing_phone_pop_cl" event and open phone binding. Mode 1 only
 * reports the choice "later". Mode 2 opens password setup with setPwdType 3 and then reports
 * "now". Results come back through the activity's onActivityResult under request code 200 for
 * binding and 9001 for password setup.
 */
package app.auth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import analytics.AnalyticsTracker;
import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;

/**
 * 在 Activity 内弹窗的确认/取消/跳转动作。
 */
public final class ActivityDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int mode;

    public ActivityDialogListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                Activity activity = this.activity;
                AnalyticsTracker.of(activity).report(null, "sdk_bing_phone_pop_cl");
                activity.startActivityForResult(new Intent(activity, (Class<?>) BindingPhoneActivity.class), 200);
                break;
            }
            case 1:
                AnalyticsTracker.of(this.activity).reportChoice("later");
                break;
            case 2: {
                Activity activity = this.activity;
                Intent intent = new Intent(activity, (Class<?>) SetPwdActivity.class);
                intent.putExtra("setPwdType", 3);
                activity.startActivityForResult(intent, 9001);
                AnalyticsTracker.of(activity).reportChoice("now");
                break;
            }
            // Repeats mode 0, so an unexpected mode still leads to phone binding.
            default: {
                Activity activity = this.activity;
                AnalyticsTracker.of(activity).report(null, "sdk_bing_phone_pop_cl");
                activity.startActivityForResult(new Intent(activity, (Class<?>) BindingPhoneActivity.class), 200);
                break;
            }
        }
    }
}
