/*
 * Immutable text motion setting made of a linearity code and a subpixel flag, with two presets:
 * STATIC (2, false) and ANIMATED (1, true).
 */
package textstyle;

public final class TextMotion {
    public static final TextMotion STATIC = new TextMotion(2, false);
    public static final TextMotion ANIMATED = new TextMotion(1, true);
    public final int linearity;
    public final boolean subpixel;

    public TextMotion(int linearity, boolean subpixel) {
        this.linearity = linearity;
        this.subpixel = subpixel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextMotion)) {
            return false;
        }
        TextMotion textMotion = (TextMotion) obj;
        // Equality needs both fields to match, so (1, false) differs from ANIMATED.
        return this.linearity == textMotion.linearity && this.subpixel == textMotion.subpixel;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.subpixel) + (Integer.hashCode(this.linearity) * 31);
    }

    @Override
    public final String toString() {
        // Only the two preset combinations get a name; any other pair, such as (2, true), prints
        // Invalid.
        return equals(STATIC) ? "TextMotion.Static" : equals(ANIMATED) ? "TextMotion.Animated" : "Invalid";
    }
}
