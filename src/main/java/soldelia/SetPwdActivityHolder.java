package soldelia;

import callback.PageCallback;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;

/**
 * Holds the SetPwdActivity as a PageCallback and adds no methods of its own.
 */
public final class SetPwdActivityHolder implements PageCallback {
    public final SetPwdActivity activity;

    public SetPwdActivityHolder(SetPwdActivity setPwdActivity) {
        this.activity = setPwdActivity;
    }
}
