package pwdlistener;

import android.text.Editable;
import android.text.TextWatcher;

import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;

/**
 * Refreshes the set-password screen's save state as a field changes; the new and confirm fields
 * (showFormat true) also mark the format rule that the new password breaks.
 */
public final class PwdTextWatcher implements TextWatcher {
    public final SetPwdActivity activity;
    public final boolean showFormat;

    public PwdTextWatcher(SetPwdActivity activity, boolean showFormat) {
        this.activity = activity;
        this.showFormat = showFormat;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.refreshSaveState(showFormat);
    }
}
