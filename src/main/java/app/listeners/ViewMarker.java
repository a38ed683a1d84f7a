/*
 * Declares no methods, serving only as a type tag for implementing classes.
 */
package app.listeners;

public interface ViewMarker {
}
