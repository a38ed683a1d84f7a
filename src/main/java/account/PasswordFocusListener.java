package account;

/** Told when a PasswordInput's field gains or loses the focus. */
public interface PasswordFocusListener {
    void onFocusChange(boolean hasFocus);
}
