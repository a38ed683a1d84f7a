/*
 * Handles a pick in the gender dialog. It closes the dialog, stores the new value on the
 * GenderPicker and logs a confirm click. It asks the PersonInfoActivity presenter to update the
 * gender only when the pick differs from selection and a callback is set.
 */
package app.account.bind;

import android.content.DialogInterface;

import analytics.AnalyticsTracker;
import app.account.ui.GenderPicker;
import app.click.PersonInfoClickListener;
import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    /**
     * The gender dialog (the third-party list's actions 0 and 1 moved to TripartiteChoiceListener).
     */
    public final int action;
    public final Object owner;
    public final int selection;

    public DialogChoiceListener(Object owner, int selection, int action) {
        this.action = action;
        this.owner = owner;
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The switch has only a default branch, so every action value takes this path.
        switch (this.action) {
            default:
                dialog.dismiss();
                GenderPicker state = (GenderPicker) this.owner;
                // three options, chosen index shifted by one
                state.a = (which + 1) % 3;
                CommonUtils.sendBundleString(AnalyticsTracker.getInstance((PersonInfoActivity) state.c), "button",
                        "confirm", "modify_sexual_cl");
                int gender = state.a;
                // selection is the value fixed at construction; picking it again skips the update.
                if (gender != this.selection) {
                    PersonInfoClickListener callback = (PersonInfoClickListener) state.d;
                    if (callback != null) {
                        ((PersonInfoActivity) callback.target).presenter.updateGender(gender);
                    }
                }
                return;
        }
    }
}
