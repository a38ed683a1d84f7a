/*
 * Callback interface with one method, perform, which takes no arguments and returns nothing.
 */
package account;

public interface DismissCallback {
    void perform();
}
