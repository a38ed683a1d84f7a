/*
 * Carries out the choice made in a third-party account dialog. When the button is pressed, the
 * stored platform selection is unbound or sent off for an auth token, depending on the stored
 * action.
 */
package app.account.bind;

import android.content.DialogInterface;

import com.transsion.xuanniao.account.bind.third.view.TripartiteListActivity;

/** The third-party list's bind and unbind confirmations (DialogChoiceListener's actions 0 and 1). */
public final class TripartiteChoiceListener implements DialogInterface.OnClickListener {
    /**
     * 0 unbinds and 1 binds the selected platform.
     */
    public final int action;
    /**
     * The owner must be a TripartiteListActivity, because onClick casts it unchecked.
     */
    public final Object owner;
    public final int selection;

    public TripartiteChoiceListener(Object owner, int selection, int action) {
        this.action = action;
        this.owner = owner;
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The pressed button (which) is ignored. Any action other than 0 or 1 does nothing.
        switch (this.action) {
            case 0:
                ((TripartiteListActivity) this.owner).bindState.unbind(this.selection);
                return;
            case 1:
                ((TripartiteListActivity) this.owner).bindState.requestAuthToken(this.selection);
                return;
        }
    }
}
