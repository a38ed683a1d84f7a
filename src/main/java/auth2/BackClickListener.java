/*
 * Back-button handler for the pre-login screen. While an auth request is pending, it asks the
 * activity for an auth code again, passing true. With no request it finishes the activity.
 */
package auth2;

import android.view.View;

import com.transsion.xuanniao.account.auth.view.PalmPrevActivity;

//返回
public final class BackClickListener implements View.OnClickListener {
    public final PalmPrevActivity activity;
    public BackClickListener(PalmPrevActivity evt) {
        activity = evt;
    }
    @Override
    public void onClick(View view) {
        PalmPrevActivity pp = activity;
        PalmPrevActivity context = activity;
        if (pp.authRequest != null) {
            context.requestAuthCode(true);
        } else {
            context.finish();
        }
    }
}
