package com.transsion.tecnospot.myview.mentionedittext.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.transsion.tecnospot.myview.mentionedittext.MentionEditText;

/**
 * Keeps the editor's ranges in step with its text: an edit inside a mention drops it, an edit
 * before it moves it.
 */
public class MentionTextWatcher implements TextWatcher {

    private final MentionEditText editText;

    public MentionTextWatcher(MentionEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        editText.rangeManager.onTextChange(start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
