/*
 * Input filter for a PasswordInput that rejects typed text whose first character is missing from
 * the xn_pwd_digits string resource, but only while the input's needCheck flag is set.
 */
package account;

import android.text.InputFilter;
import android.text.Spanned;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.widget.PasswordInput;

public final class DigitsOnlyFilter implements InputFilter {
    public final PasswordInput input;

    public DigitsOnlyFilter(PasswordInput input) {
        this.input = input;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean keep = true;
        // A deletion passes an empty source, so start equals its length and the edit is kept.
        if (start < source.length()) {
            String character = String.valueOf(source.charAt(start));
            keep = input.getContext().getString(R.string.xn_pwd_digits).contains(character);
        }
        // Null keeps the source as typed and an empty string rejects it; only the first character
        // is checked, so a pasted run is kept or dropped whole.
        return keep || !input.needCheck ? null : "";
    }
}
