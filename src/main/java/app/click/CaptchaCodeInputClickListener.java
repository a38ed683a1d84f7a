package app.click;

import android.view.View;
import app.ui.common.DebouncedClickListener;
import com.transsion.tecnospot.R;
import account.ActionCallback;
import com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput;

/** The captcha input's image (case 9 of the merged click listener): asks for a new captcha. */
public final class CaptchaCodeInputClickListener extends DebouncedClickListener {

    public final CaptchaCodeInput captchaCodeInput;

    public CaptchaCodeInputClickListener(CaptchaCodeInput captchaCodeInput) {
        this.captchaCodeInput = captchaCodeInput;
    }

    @Override
    public final void onDebouncedClick(View view) {
        if (view.getId() == R.id.captcha) {
            ActionCallback actionCallback = captchaCodeInput.captchaListener;
            if (actionCallback != null) {
                actionCallback.perform();
            }
        }
    }
}
