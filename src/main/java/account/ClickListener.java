package account;

/**
 * The slide captcha picture's tap listener: its holder (ui2.BehaviorDialogHolder) hands the
 * picture the dialog, which sends the taps.
 */
public interface ClickListener {
}
