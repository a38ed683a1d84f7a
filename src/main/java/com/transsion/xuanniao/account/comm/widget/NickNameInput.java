/*
 * Provides a nickname text field with an underline and a clear-all control. The constructor reads
 * hint and underline visibility from the shared attributes. It hands clear-all clicks to a
 * ClearNickNameListener built with this widget. A text watcher keeps the control's visibility in
 * step with whether the field holds any text.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.transsion.tecnospot.R;

import account.ClearNickNameListener;

import styleable.AccountInputStyleable;

public class NickNameInput extends FrameLayout {
    public EditText edit;
    public View deleteAll;

    public NickNameInput(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.xn_nickname_input, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AccountInputStyleable.ATTRS);
        //1：提示文字；4：是否显示分割线
        String hint = typedArray.getString(1);
        boolean showLine = typedArray.getBoolean(4, true);
        View line = findViewById(R.id.line);
        line.setVisibility(showLine ? View.VISIBLE : View.INVISIBLE);
        if (hint != null && !hint.isEmpty()) {
            EditText editText = findViewById(R.id.edit);
            editText.setHint(hint);
        }
        typedArray.recycle();
        deleteAll = findViewById(R.id.xn_delete_all);
        deleteAll.setOnClickListener(new ClearNickNameListener(this));
        edit = findViewById(R.id.edit);
        // The line under the field is selected while the field has the focus.
        edit.setOnFocusChangeListener((v, hasFocus) -> line.setSelected(hasFocus));
        // The clear-all button shows while there is text.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting the last character leaves length 0 and hides the control; INVISIBLE
                // keeps its space, so the field does not shift.
                deleteAll.setVisibility(s.length() > 0 ? VISIBLE : INVISIBLE);
            }
        });
    }

    /**
     * Calls only the superclass constructor, so no layout is inflated and edit and deleteAll stay
     * null.
     */
    public NickNameInput(@NonNull Context context) {
        super(context);

    }

    public EditText getEdit() {
        return edit;
    }

    public String getText() {
        return edit.getText().toString();
    }

    /**
     * setText also fires the text watcher, so the clear-all control updates to match the new text.
     */
    public void setText(String text) {
        edit.setText(text);
        Editable etext = edit.getText();
        // The cursor goes after the stored text; an empty string puts it at 0.
        edit.setSelection(etext.length());
    }
}
