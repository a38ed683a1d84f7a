/*
 * Receives a single result value through onResult.
 */
package app.result;

public interface ResultCallback {
    void onResult(Object input);
}
