/*
 * Immutable horizontal scale and skew pair for text; Default holds scale 1 and skew 0.
 */
package textstyle;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

public final class TextGeometricTransform {
    public static final TextGeometricTransform Default = new TextGeometricTransform(1.0f, 0.0f);
    public final float scaleX;
    public final float skewX;

    public TextGeometricTransform(float scaleX, float skewX) {
        this.scaleX = scaleX;
        this.skewX = skewX;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextGeometricTransform)) {
            return false;
        }
        TextGeometricTransform textGeometricTransform = (TextGeometricTransform) obj;
        // Both fields use primitive float comparison, so a NaN field never equals anything and
        // 0.0f equals -0.0f.
        if (!(this.scaleX == textGeometricTransform.scaleX)) {
            return false;
        }
        // The three-way expression is 0 only when the two skewX values are ==, the same test used
        // for scaleX.
        return (this.skewX > textGeometricTransform.skewX ? 1 : (this.skewX == textGeometricTransform.skewX ? 0 : -1)) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.skewX) + (Float.hashCode(this.scaleX) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TextGeometricTransform(scaleX=");
        sb.append(this.scaleX);
        sb.append(", skewX=");
        return a_2.n(sb, this.skewX, ')');
    }
}
