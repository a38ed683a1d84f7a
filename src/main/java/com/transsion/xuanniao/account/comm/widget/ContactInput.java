/*
 * Wraps an inflated contact text field with an underline and a logo button, taking hint and
 * underline visibility from the shared account input attributes. The constructor does all the
 * wiring. The underline is selected while the field has focus. Logo clicks go to a
 * ContactInputClickListener built with this widget. Callers attach the two callbacks through the
 * setters and read or write the field's text through edit.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.transsion.tecnospot.R;

import account.AddressEventListener;
import account.DismissCallback;

import app.click.ContactInputClickListener;

import styleable.AccountInputStyleable;

public class ContactInput extends FrameLayout {
    public EditText edit;
    public AddressEventListener editFocus;
    /**
     * Both callbacks are only stored by this class; no code here invokes them.
     */
    public DismissCallback clickContact;

    public ContactInput(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.xn_contact_input, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AccountInputStyleable.ATTRS);
        //1：提示文字；4：是否显示分割线
        String hint = typedArray.getString(1);
        boolean showLine = typedArray.getBoolean(4, true);
        View line = findViewById(R.id.line);
        line.setVisibility(showLine ? View.VISIBLE : View.INVISIBLE);
        if (hint != null && !hint.isEmpty()) {
            EditText editText = findViewById(R.id.fullNameEdit);
            editText.setHint(hint);
        }
        typedArray.recycle();
        edit = findViewById(R.id.fullNameEdit);
        edit.setOnFocusChangeListener((v, hasFocus) -> findViewById(R.id.line).setSelected(hasFocus));
        // The logo starts INVISIBLE, and an invisible view gets no clicks, so its listener can
        // fire only after something shows the logo.
        findViewById(R.id.logo).setVisibility(INVISIBLE);
        findViewById(R.id.logo).setOnClickListener(new ContactInputClickListener(this));
    }

    /**
     * Calls only the superclass constructor: no layout is inflated and edit stays null, so the
     * text accessors rely on the attribute constructor having run.
     */
    public ContactInput(@NonNull Context context) {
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
        // The cursor goes after the new text, measured on what the field actually stored; an empty
        // string puts it at 0.
        edit.setSelection(etext.length());
    }

    public void setClickContact(DismissCallback clickContact) {
        this.clickContact = clickContact;
    }

    public void setEditFocus(AddressEventListener editFocus) {
        this.editFocus = editFocus;
    }

    public void setStartLogoVisible(int visibility) {
        findViewById(R.id.startLogo).setVisibility(visibility);
    }
}
