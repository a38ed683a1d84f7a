/*
 * Wraps the editor's input connection so that both delete paths, a soft keyboard's
 * deleteSurroundingText and the DEL key, pass one mention check in sendKeyEvent. Between two
 * deletes, the editor's selected flag and the range manager's last selected range carry the state.
 */
package com.transsion.tecnospot.myview.mentionedittext.listener;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.transsion.lib_domain.entity.Range;
import com.transsion.tecnospot.myview.mentionedittext.MentionEditText;

/**
 * Deletes a mention as a whole: the first delete at its end selects it, the next one removes it.
 */
public class MentionInputConnection extends InputConnectionWrapper {

    private final MentionEditText editText;

    public MentionInputConnection(InputConnection target, boolean mutable, MentionEditText editText) {
        super(target, mutable);
        this.editText = editText;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // A soft keyboard's single delete goes the way of the DEL key.
        if (beforeLength == 1 && afterLength == 0) {
            // Both events go through this class's sendKeyEvent, so the mention check applies; the
            // up event is sent only when the down event returned true.
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            Range range = editText.getRangeManager().getContainingRange(start, end);
            // Only a cursor inside a mention, and not at its start, is caught; a delete at the
            // start removes the character before the mention.
            if (range != null && !editText.isSelected() && start != range.getFrom()) {
                editText.setSelected(true);
                editText.getRangeManager().setLastSelectedRange(range);
                // The whole mention is selected and the event is consumed, so nothing is deleted
                // yet.
                editText.setSelection(range.getTo(), range.getFrom());
                return true;
            }
            // With the flag cleared, the next delete inside a mention selects it again; with it
            // set, this delete reaches super and removes the selection.
            editText.setSelected(false);
        }
        return super.sendKeyEvent(event);
    }
}
