package com.transsion.tecnospot.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/**
 * The password fields of the login, registration and reset forms: masked input in the default
 * font, and the rule a new password keeps (letters and digits only, with at least one of each).
 */
public final class PasswordUtils {
    private PasswordUtils() {
    }

    public static void setupPasswordInput(Context context, EditText field) {
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        field.setTypeface(Typeface.DEFAULT);
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public static boolean isPasswordValid(String password) {
        return password != null && password.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]+");
    }
}
