/*
 * Key listener that forwards a released back key to a BackPressTarget.
 */
package ui.keys;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {

    public final BackPressTarget target;

    public BackKeyListener(BackPressTarget target) {
        this.target = target;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release triggers the target, so one press calls onBackPressed once rather than
        // on both down and up; returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            target.onBackPressed();
            return true;
        }
        return false;
    }
}
