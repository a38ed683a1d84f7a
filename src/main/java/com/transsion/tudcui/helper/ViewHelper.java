package com.transsion.tudcui.helper;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.transsion.tudcui.ViewIds;

/**
 * The password box of the TUDC UI kit's screens (a frame holding the password field and an eye):
 * a tap on the eye shows or hides the password, keeping the cursor at its end.
 */
public class ViewHelper {
    private final View frame;

    public ViewHelper(View frame) {
        this.frame = frame;
    }

    public void setup() {
        if (frame == null) {
            return;
        }
        final EditText password = frame.findViewById(ViewIds.et_password);
        final ImageView eye = frame.findViewById(ViewIds.iv_password_eye);
        if (password == null || eye == null) {
            return;
        }
        eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean show = !eye.isSelected();
                eye.setSelected(show);
                password.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                password.setSelection(password.getText().length());
            }
        });
    }

    public void bind() {
        setup();
    }
}
