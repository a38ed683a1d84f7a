/*
 * Close-button handler for the pre-login screen. A pending auth request is logged as a user
 * cancel, told onCancel and cleared. exitHost then runs whether or not a request existed.
 */
package auth2;

import android.view.View;

import com.transsion.xuanniao.account.auth.view.PalmPrevActivity;
import app.log.PalmUtils;

//关闭
public final class CloseClickListener implements View.OnClickListener {
    public final PalmPrevActivity activity;
    public CloseClickListener(PalmPrevActivity evt) {
        activity = evt;
    }
    @Override
    public void onClick(View view) {
        PalmPrevActivity pp = activity;
        PalmPrevActivity context = activity;
        if (pp.authRequest != null) {
            PalmUtils.logChainInfo("Auth", "预登录页关闭", "用户取消");
            pp.authRequest.onCancel();
            // Nulling the field after onCancel means any later check of authRequest on this
            // activity finds nothing pending.
            pp.authRequest = null;
        }
        PalmPrevActivity.exitHost(context);
    }
}
