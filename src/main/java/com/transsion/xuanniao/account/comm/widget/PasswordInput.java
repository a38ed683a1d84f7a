/*
 * A password field with an underline, a show-password eye button and a logo, all found in an
 * inflated layout. The constructor applies the shared hint and underline attributes and sends eye
 * clicks to a PasswordEyeClickListener built with this widget. It forwards focus changes to an
 * optional PasswordFocusListener after updating the underline. Input passes a DigitsOnlyFilter,
 * which also gets this widget, and then a 16-character cap. openEye and needCheck are plain flags
 * that only the setters here change.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.transsion.tecnospot.R;

import account.DigitsOnlyFilter;
import account.PasswordFocusListener;

import app.click.PasswordEyeClickListener;

import styleable.AccountInputStyleable;

public class PasswordInput extends FrameLayout {
    public final AppCompatImageView eyeView;
    public final EditText passwordView;
    public final AppCompatImageView pwdLogo;
    public boolean openEye = false;
    public PasswordFocusListener focusChange;
    public boolean needCheck = false;

    public PasswordInput(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Delegates with defStyleAttr 0, so no default style attribute is applied.
        this(context, attrs, 0);
    }

    public PasswordInput(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.xn_password_input_layout, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AccountInputStyleable.ATTRS);
        //1：提示文字；4：是否显示分割线
        String hint = typedArray.getString(1);
        boolean showLine = typedArray.getBoolean(4, true);
        View line = findViewById(R.id.line);
        line.setVisibility(showLine ? View.VISIBLE : View.INVISIBLE);
        EditText editText = findViewById(R.id.password_view);
        // TextUtils.isEmpty treats null and the empty string alike, so either one leaves the
        // layout's hint in place.
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        typedArray.recycle();
        eyeView = findViewById(R.id.eyeView);
        passwordView = findViewById(R.id.password_view);
        pwdLogo = findViewById(R.id.pwdLogo);
        eyeView.setOnClickListener(new PasswordEyeClickListener(this));
        passwordView.setTypeface(Typeface.SANS_SERIF);
        // The underline changes first; then the listener, if set, hears the new focus state.
        passwordView.setOnFocusChangeListener((v, hasFocus) -> {
            line.setSelected(hasFocus);
            if (focusChange != null) {
                focusChange.onFocusChange(hasFocus);
            }
        });
        // Filters run in array order: the DigitsOnlyFilter sees each edit before the length cap,
        // which keeps at most 16 characters. Pasting 20 accepted characters into an empty field
        // keeps the first 16.
        passwordView.setFilters(new InputFilter[]{new DigitsOnlyFilter(this), new InputFilter.LengthFilter(16)});
    }

    public void setOpenEye(boolean open) {
        // Only records the flag; no view changes here.
        openEye = open;
    }

    public PasswordFocusListener getFocusChange() {
        return focusChange;
    }

    public void setFocusChange(PasswordFocusListener focusChange) {
        this.focusChange = focusChange;
    }

    public void setNeedCheck(boolean need) {
        this.needCheck = need;
    }

    public EditText getEdit() {
        return passwordView;
    }

    public String getText() {
        return passwordView.getText().toString();
    }

    public void setText(String text) {
        passwordView.setText(text);
        Editable etext = passwordView.getText();
        // The cursor goes after the stored text, so input shortened by the filters still gives a
        // valid position.
        passwordView.setSelection(etext.length());
    }

    public void setPwdLogoVisible(int visibility) {
        pwdLogo.setVisibility(visibility);
    }
}
