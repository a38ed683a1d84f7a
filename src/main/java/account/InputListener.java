package account;

/**
 * Told when the account input's country code is tapped (AccountInput.setInputListener).
 */
public interface InputListener {
    void perform();
}
