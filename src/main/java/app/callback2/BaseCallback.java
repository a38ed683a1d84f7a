/*
 * Marker interface extending ProgressionMarker that declares no methods of its own.
 */
package app.callback2;

public interface BaseCallback extends ProgressionMarker {
}
