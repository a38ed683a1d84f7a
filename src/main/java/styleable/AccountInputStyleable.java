package styleable;

import com.transsion.tecnospot.R;

/**
 * The attributes of the account SDK's input widgets (res/values/account_sdk_inputs.xml, named so
 * that aapt keeps this order): index 0 the text, 1 the hint, 2 the input type, 3 the maximum
 * length, 4 whether the line shows.
 */
public final class AccountInputStyleable {
    public static final int[] ATTRS = R.styleable.XNInput;
    public static final int[] ACCOUNT_INPUT = ATTRS;
    public static final int[] styleable = ATTRS;
    /** LoadingButton: 0 is its text. */
    public static final int[] BUTTON_ATTRS = {android.R.attr.text};
}
