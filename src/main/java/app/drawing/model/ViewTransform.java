/*
 * Mutable scroll offsets, scale and rotation for a view; the constructor takes them in the order
 * x, y, scale, rotation.
 */
package app.drawing.model;

public final class ViewTransform {
    public float rotation;
    public float scale;
    public float scrollX;
    public float scrollY;

    public ViewTransform(float sx, float sy, float s, float r) {
        this.scrollX = sx;
        this.scrollY = sy;
        this.scale = s;
        this.rotation = r;
    }

    @Override
    public final String toString() {
        // Rotation is left out of this text.
        return "scale = " + this.scale + "; scrollX = " + this.scrollX + "; scrollY = " + this.scrollY;
    }
}
