package click;

import android.view.View;

import com.transsion.xuanniao.account.auth.view.PalmAuthActivity2;

/**
 * The scopes page's agree button: the checked scopes go to the account server's confirm.
 */
public final class AgreeClickListener implements View.OnClickListener {
    public final PalmAuthActivity2 activity;

    public AgreeClickListener(PalmAuthActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.postAuthorizeConfirm(activity.scopeRequest.collectEnabled(), true);
    }
}
