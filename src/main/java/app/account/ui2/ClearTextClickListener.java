/*
 * Empties the holder's text field when the attached view is clicked, by setting its text to an
 * empty string.
 */
package app.account.ui2;

import android.view.View;
import android.widget.EditText;

import input.InputViewHolder;

public final class ClearTextClickListener implements View.OnClickListener {

    /**
     * editText is cast to EditText on every click, so it must hold one.
     */
    public final InputViewHolder holder;

    public ClearTextClickListener(InputViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((EditText) holder.editText).setText("");
    }
}
