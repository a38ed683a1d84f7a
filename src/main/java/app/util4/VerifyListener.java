/*
 * Outcome callbacks for the check: a ticket on success, onError, or perform when it is stopped.
 */
package app.util4;

public interface VerifyListener {

    void perform();

    void onVerified(String ticket);

    void onError();

}
