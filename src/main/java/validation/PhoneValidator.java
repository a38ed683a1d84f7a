package validation;

import android.text.TextUtils;

/** Checks a phone number typed without its country code. */
public final class PhoneValidator {
    private PhoneValidator() {
    }

    /** True for at least 3 ASCII digits and nothing else, the shape the account input takes for a phone number. */
    public static boolean isValid(String phone) {
        return !TextUtils.isEmpty(phone) && phone.length() >= 3 && phone.matches("[0-9]+");
    }
}
