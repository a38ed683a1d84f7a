package net.calnevio.store.ahacomponent;

/**
 * What runs once a permission is answered; it learns whether the permission was granted, and runs
 * on a background thread where it asks to.
 */
public abstract class PermissionCallback implements Runnable {
    public final boolean inBackground;
    protected boolean granted;

    protected PermissionCallback(boolean inBackground) {
        this.inBackground = inBackground;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }
}
