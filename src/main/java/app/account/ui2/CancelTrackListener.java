/*
 * Sends a cancel-button analytics event when a dialog's cancel button is tapped, choosing the
 * event name by mode: 0 reports the birthday dialog, and any other value reports the nickname
 * dialog.
 */
package app.account.ui2;

import android.content.Context;
import android.content.DialogInterface;

import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils;
import analytics.AnalyticsTracker;

import java.lang.ref.WeakReference;

public final class CancelTrackListener implements DialogInterface.OnClickListener {

    /**
     * A weak reference does not stop the Context from being collected; once it is cleared, get()
     * returns null and no event is sent.
     */
    public final WeakReference reference;
    public final int mode;

    public CancelTrackListener(WeakReference reference, int mode) {
        this.mode = mode;
        this.reference = reference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                if (reference.get() != null) {
                    CommonUtils.sendBundleString(AnalyticsTracker.getInstance((Context) reference.get()), "button",
                            "cancel", "modify_birthday_cl");
                }
                return;
            default:
                if (reference.get() != null) {
                    CommonUtils.sendBundleString(AnalyticsTracker.getInstance((Context) reference.get()), "button",
                            "cancel", "modify_nickname_cl");
                }
                return;

        }
    }
}
