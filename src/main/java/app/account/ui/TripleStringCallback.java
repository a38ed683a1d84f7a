/*
 * Callback receiving three strings in one call, in a fixed first, second, third order.
 */
package app.account.ui;

public interface TripleStringCallback {
    void onFieldsEntered(String first, String second, String third);
}
