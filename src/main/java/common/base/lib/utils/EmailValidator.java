package common.base.lib.utils;

import android.text.TextUtils;
import android.util.Patterns;

/** Whether a text is an email address (the platform's pattern). */
public final class EmailValidator {
    private EmailValidator() {
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
