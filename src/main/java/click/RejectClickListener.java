package click;

import android.view.View;

import com.transsion.xuanniao.account.auth.view.PalmAuthActivity2;

import java.util.HashMap;

/**
 * The scopes page's reject button: no scope is granted, which the confirm takes as the user's
 * cancel.
 */
public final class RejectClickListener implements View.OnClickListener {
    public final PalmAuthActivity2 activity;

    public RejectClickListener(PalmAuthActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.postAuthorizeConfirm(new HashMap<>(), false);
    }
}
