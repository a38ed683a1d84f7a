/*
 * Passes a debounced click on the getCode view to the SmsCodeInput's smsCodeListener by calling
 * its onCancel method. The listener is read at each click. A click on any other view, or a click
 * while the listener is null, has no effect.
 */
package app.click;

import android.view.View;
import app.ui.common.DebouncedClickListener;
import com.transsion.tecnospot.R;
import account.InputCallback;
import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;

/** The code input's "get code" button (case 12 of the merged click listener). */
public final class SmsCodeInputClickListener extends DebouncedClickListener {

    public final SmsCodeInput smsCodeInput;

    public SmsCodeInputClickListener(SmsCodeInput smsCodeInput) {
        this.smsCodeInput = smsCodeInput;
    }

    @Override
    public final void onDebouncedClick(View view) {
        if (view.getId() == R.id.getCode) {
            InputCallback inputCallback = smsCodeInput.smsCodeListener;
            if (inputCallback != null) {
                inputCallback.onCancel();
            }
        }
    }
}
