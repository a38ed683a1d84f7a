/*
 * Reacts to each global layout pass by measuring the window's visible frame and passing a computed
 * value to a j_2 state object through j_2.a. The state's d member supplies the view that is
 * measured. Its b member keeps the last visible height, so a layout that changes nothing does no
 * work. Its c member may hold a holder whose scroll view is scrolled once the keyboard is treated
 * as shown.
 */
package app.keyboard;

import app.pager.ScrollLambda;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.compose.runtime.snapshots.j_2;

import app.ui3.TaggedHolder;

import com.transsion.xuanniao.account.center.view.EditAddressActivity;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final j_2 keyboardState;
    public final FrameLayout rootView;
    public final Activity activity;

    public KeyboardLayoutListener(j_2 keyboardState, FrameLayout rootView, Activity activity) {
        this.keyboardState = keyboardState;
        this.rootView = rootView;
        this.activity = activity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int rootHeight = rootView.getHeight();
        Rect rootVisibleRect = new Rect();
        j_2 state = keyboardState;
        View decorView = (View)state.d;
        decorView.getWindowVisibleDisplayFrame(rootVisibleRect);
        // Despite its name, this is the height of the visible frame: a frame from top 80 to bottom
        // 1280 gives 1200.
        int visibleBottom = rootVisibleRect.bottom - rootVisibleRect.top;
        Rect r1 = new Rect();
        decorView.getWindowVisibleDisplayFrame(r1);
        int bottom = r1.bottom;
        // Only a changed visible height is acted on. Layout passes that leave it equal to the
        // stored value return with no effect.
        if (visibleBottom != state.b) {
            state.b = visibleBottom;
            // Example: a root 2000 tall with 1200 visible gives 800.
            int keyboardHeight = rootHeight - visibleBottom;
            if (activity.isInMultiWindowMode()) {
                // In multi-window mode any positive difference counts, and rootHeight minus
                // keyboardHeight is simply the visible height. Zero or less reports -1.
                if (keyboardHeight > 0) {
                    j_2.a(state, rootHeight - keyboardHeight);
                } else {
                    j_2.a(state, -1);
                }
            } else if (keyboardHeight > rootHeight / 4) {
                // keyboard is treated as shown once it covers more than a quarter of the root
                j_2.a(state, state.a + visibleBottom);
                TaggedHolder tagged = (TaggedHolder)state.c;
                if (tagged != null) {
                    EditAddressActivity editAddressActivity = (EditAddressActivity)tagged.payload;
                    // The scroll is posted to run 200 ms after this pass, with the visible frame's
                    // bottom edge as its argument.
                    editAddressActivity.scrollView.postDelayed(new ScrollLambda(tagged, bottom, 7), 200L);
                }
            } else {
                // With a root 2000 tall the threshold is 500 after integer division, so a visible
                // height of 1900 (difference 100) lands here and reports -1.
                j_2.a(state, -1);
            }
        }
    }
}
