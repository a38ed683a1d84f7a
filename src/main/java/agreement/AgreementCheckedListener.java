package agreement;

import android.widget.Button;
import android.widget.CompoundButton;

import upgrade.UpgradeNote;

/** The upgrade note's agreement check box: its confirm button is enabled only while it is checked. */
public final class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final UpgradeNote note;
    public final int kind;

    public AgreementCheckedListener(UpgradeNote note, int kind) {
        this.note = note;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        ((Button) note.d).setEnabled(checked);
    }
}
