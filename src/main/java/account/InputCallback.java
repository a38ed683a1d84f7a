/*
 * Callback interface with two no-argument methods, perform and onCancel, both returning nothing.
 */
package account;

public interface InputCallback {
    void perform();
    void onCancel();
}
