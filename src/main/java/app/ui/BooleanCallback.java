/*
 * Receives one true-or-false outcome through onResult.
 */
package app.ui;

public interface BooleanCallback {
  void onResult(boolean result);
}
