/*
 * Receives a permission request's outcome and is stored on the requesting fragment.
 */
package app.helper2;

public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
