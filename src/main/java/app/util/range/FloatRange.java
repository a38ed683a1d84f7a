/*
 * Holds a single float bound and formats it as 0.0..value, treating any value that fails 0.0 <=
 * value as empty.
 */
package app.util.range;

public final class FloatRange {
    public final float value;

    public FloatRange(float value) {
        this.value = value;
    }

    public final Comparable getValue() {
        return Float.valueOf(this.value);
    }

    public final boolean isEmpty() {
        // The negated <= makes NaN empty too: -1.5f and NaN give true, 0.0f gives false.
        return !(0.0f <= this.value);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof FloatRange) {
            // Any two empty instances are equal whatever their values, e.g. FloatRange(-1f) equals
            // FloatRange(NaN); hashCode returns -1 for every empty one to match.
            if (isEmpty() && ((FloatRange) obj).isEmpty()) {
                return true;
            }
            FloatRange floatRange = (FloatRange) obj;
            if (this.value == floatRange.value) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (Float.hashCode(0.0f) * 31) + Float.hashCode(this.value);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "0.0.." + this.value;
    }
}
