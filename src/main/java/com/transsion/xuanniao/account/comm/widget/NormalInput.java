/*
 * A plain text field with an underline whose hint, underline visibility and optional maximum
 * length come from the shared account input attributes. The two setters both put the cursor after
 * the new text but measure it differently.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.transsion.tecnospot.R;

import styleable.AccountInputStyleable;

public class NormalInput extends FrameLayout {
    public EditText edit;

    public NormalInput(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.xn_normal_input, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AccountInputStyleable.ATTRS);
        //1：提示文字；4：是否显示分割线
        String hint = typedArray.getString(1);
        boolean showLine = typedArray.getBoolean(4, true);
        View line = findViewById(R.id.line);
        line.setVisibility(showLine ? View.VISIBLE : View.INVISIBLE);
        EditText editText = findViewById(R.id.edit);
        if (hint != null && !hint.isEmpty()) {
            editText.setHint(hint);
        }
        //输入长度限制
        int inputLength = typedArray.getInteger(3, -1);
        // -1 is the default and means no limit; 11 caps input at 11 characters, and 0 would allow
        // none. setFilters replaces any filters set in the layout.
        if (inputLength >= 0) {
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(inputLength);
            editText.setFilters(new InputFilter[]{lengthFilter});
        }
        typedArray.recycle();
        edit = findViewById(R.id.edit);
        // The line under the field is selected while the field has the focus.
        edit.setOnFocusChangeListener((v, hasFocus) -> findViewById(R.id.line).setSelected(hasFocus));

    }

    /**
     * Calls only the superclass constructor: nothing is inflated and edit stays null.
     */
    public NormalInput(@NonNull Context context) {
        super(context);
    }

    public EditText getEdit() {
        return edit;
    }

    public String getText() {
        return edit.getText().toString();
    }

    public void setText(String text) {
        edit.setText(text);
        Editable etext = edit.getText();
        // Measures the text actually stored, so input shortened by a length filter still gives a
        // valid cursor position.
        edit.setSelection(etext.length());
    }

    public void setTextMoveCursorLast(String text) {
        edit.setText(text);
        // Uses the argument's length, so text must be non-null and within any length limit, or the
        // selection falls outside the stored text.
        edit.setSelection(text.length());
    }
}
