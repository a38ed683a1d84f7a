package styleable;

/** The attributes that the account SDK's inputs read from their layouts. */
public final class AccountInputStyleable {
    /** LoadingButton: 0 is its text. */
    public static final int[] BUTTON_ATTRS = {android.R.attr.text};
}
