/*
 * Marker interface extending BaseCallback, and through it ProgressionMarker; adds no methods.
 */
package app.callback2;

public interface ProgressCallback extends BaseCallback {
}
