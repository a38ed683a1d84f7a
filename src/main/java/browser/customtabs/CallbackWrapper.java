/*
 * Gives callbacks identity by their binder, so two wrappers around different objects for the same
 * binder are equal and hash alike, as hash-based collections need.
 */
package browser.customtabs;

import browser.customtabs2.CustomTabsCallback;

public final class CallbackWrapper {
    public final CustomTabsCallback callback;

    public CallbackWrapper(CustomTabsCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CallbackWrapper)) {
            return false;
        }
        return ((CallbackWrapper) obj).callback.asBinder().equals(callback.asBinder());
    }

    @Override
    public int hashCode() {
        return callback.asBinder().hashCode();
    }

}
