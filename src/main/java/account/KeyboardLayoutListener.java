/*
 * Global layout listener that reads the bottom edge of the window's visible display frame. When
 * that edge differs from the value stored in the AccountInput's count field, it stores the new
 * edge and repositions the popup anchored to lineView. Nothing happens while lineView is null.
 */
package account;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.transsion.xuanniao.account.comm.widget.AccountInput;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AccountInput accountInput;

    public KeyboardLayoutListener(AccountInput accountInput) {
        this.accountInput = accountInput;
    }

    @Override
    public void onGlobalLayout() {
        if (accountInput.lineView != null) {
            Rect outRect = new Rect();
            accountInput.getWindowVisibleDisplayFrame(outRect);
            int usableViewHeight = outRect.bottom;
            // Comparing with the stored edge skips repositioning on layout passes where the
            // visible area did not change.
            if (usableViewHeight != accountInput.count) {
                accountInput.count = usableViewHeight;
                accountInput.updatePopupPosition(accountInput.lineView);
            }
        }
    }
}
