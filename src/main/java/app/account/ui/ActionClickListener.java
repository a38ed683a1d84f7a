/*
 * Handles a dialog button press in one of two ways chosen by kind, and primary and secondary hold
 * different types in each case. Kind 0 logs a birthday confirm event if the context in the
 * secondary WeakReference is still alive. It then passes the BirthdayPicker's c value to the
 * person-info presenter's updateBirthday. Any other kind treats primary as a LoginActivity and
 * secondary as an account string, and logs a cancel event.
 */
package app.account.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.login.view.LoginActivity;

import analytics.AnalyticsTracker;
import app.click.PersonInfoClickListener;

import java.lang.ref.WeakReference;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. Only 0 has its own case, and every other value takes the
     * default.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public ActionClickListener(int kind,
                   Object primary,
                   Object secondary
    ) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.kind) {
            case 0: {
                // The context is held weakly. If it has been collected, the analytics event is
                // skipped but the birthday update still runs.
                if (((WeakReference) this.secondary).get()!= null) {
                    CommonUtils.sendBundleString(AnalyticsTracker.getInstance((Context) ((WeakReference) this.secondary).get()), "button", "confirm", "modify_birthday_cl");
                }
                final BirthdayPicker holder = (BirthdayPicker) this.primary;
                final PersonInfoClickListener callback = (PersonInfoClickListener) holder.d;
                // When the picker's d field is null, no birthday update is sent.
                if (callback != null) {
                    ((PersonInfoActivity) callback.target).presenter.updateBirthday((String) holder.c);
                    break;
                }
                break;
            }
            default: {
                final AnalyticsTracker tracker = AnalyticsTracker.getInstance((LoginActivity) this.primary);
                final String account = (String) this.secondary;
                // The cancel event carries two keys: the button value and the account string taken
                // from secondary.
                final Bundle bundle = new Bundle();
                bundle.putString("button", "cancel");
                bundle.putString("account", account);
                tracker.logEvent(bundle, "login_by_tp_button_cl");
            }
        }
    }
}
