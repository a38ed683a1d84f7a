package listener;

import android.content.DialogInterface;
import android.content.Intent;

import analytics.AnalyticsTracker;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;

/**
 * The account centre's "set a password first" note before the security centre: 0 sets the
 * password, after which the security centre opens (postPasswordAction 2); 1 only reports "later".
 */
public final class SetPwdDialogListener implements DialogInterface.OnClickListener {
    public final UserCenterActivity activity;
    public final int type;

    public SetPwdDialogListener(UserCenterActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (type == 0) {
            activity.postPasswordAction = 2;
            Intent intent = new Intent(activity, SetPwdActivity.class);
            intent.putExtra("setPwdType", 3);
            activity.startActivityForResult(intent, activity.requestCodeSetPassword);
            AnalyticsTracker.of(activity).reportChoice("now");
        } else {
            AnalyticsTracker.of(activity).reportChoice("later");
        }
    }
}
