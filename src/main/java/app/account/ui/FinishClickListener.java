/*
 * Click handler that closes the portrait preview by calling finish() on the
 * PortraitPreviewActivity given at construction, whichever view was clicked; it keeps no other
 * state.
 */
package app.account.ui;

import android.view.View;

import com.transsion.xuanniao.account.center.view.PortraitPreviewActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final PortraitPreviewActivity activity;

    public FinishClickListener(PortraitPreviewActivity portraitPreviewActivity) {
        this.activity = portraitPreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
