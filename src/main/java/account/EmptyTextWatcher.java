/*
 * Text watcher whose three callbacks do nothing, for places that need a TextWatcher but no
 * handling of edits.
 */
package account;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(Editable s) {
        return;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        return;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        return;
    }
}
