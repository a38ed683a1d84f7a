package pwdlistener;

import android.app.Activity;
import android.view.View;

import com.transsion.xuanniao.account.pwd.view.SettingVerifyPwdActivity;

/**
 * The clear-all dialog's confirm button: the password (if any) is verified, so the screen closes
 * with RESULT_OK and leaves clearing the data to the settings screen that opened it.
 */
public final class ClearAllClickListener implements View.OnClickListener {
    public final SettingVerifyPwdActivity activity;

    public ClearAllClickListener(SettingVerifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clearDialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
