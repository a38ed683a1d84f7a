package upgrade;

import android.content.DialogInterface;

/** The upgrade note's dismissal: the next showing builds it again. */
public final class UpgradeDismissListener implements DialogInterface.OnDismissListener {
    public final UpgradeNote note;

    public UpgradeDismissListener(UpgradeNote note) {
        this.note = note;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        note.b = null;
    }
}
