/*
 * Listener interface with one method, onVisibilityChanged, taking a single boolean.
 */
package account;

public interface VisibilityListener {
    void onVisibilityChanged(boolean b);
}
