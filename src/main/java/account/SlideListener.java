package account;

/**
 * The slide captcha's slider listener: its holder (ui2.BehaviorDialogCallback) hands the slider
 * the dialog, whose picture follows the block and which sends the slide when it is let go.
 */
public interface SlideListener {
}
