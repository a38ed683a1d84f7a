/*
 * Marker type with no methods; LiquidGestureHandler casts its listener to LightRenderer.
 */
package app.liquid;

public interface AnimValueListener {
}
