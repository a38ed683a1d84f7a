/*
 * Forwards a debounced click on the country-code view (id cc) to the PhoneInput's inputListener by
 * calling its perform method. A click on any other view does nothing, and so does a click while no
 * listener is set.
 */
package app.click;

import android.view.View;
import app.ui.common.DebouncedClickListener;
import com.transsion.tecnospot.R;
import account.CloseCallback;
import com.transsion.xuanniao.account.comm.widget.PhoneInput;

/** The phone input's country code (case 11 of the merged click listener): picks a country. */
public final class PhoneInputClickListener extends DebouncedClickListener {

    public final PhoneInput phoneInput;

    public PhoneInputClickListener(PhoneInput phoneInput) {
        this.phoneInput = phoneInput;
    }

    @Override
    public final void onDebouncedClick(View view) {
        if (view.getId() == R.id.cc) {
            // The listener is read at click time, so setting or clearing it after construction
            // still takes effect.
            CloseCallback closeCallback = phoneInput.inputListener;
            if (closeCallback != null) {
                closeCallback.perform();
            }
        }
    }
}
