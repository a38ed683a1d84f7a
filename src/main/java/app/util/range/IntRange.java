/*
 * Closed int range from start to end, built on IntProgression, which supplies start, end and the
 * step. Membership, equality, hash and text use only the two bounds.
 */
package app.util.range;

public final class IntRange extends IntProgression {
    /**
     * The shared empty value: 1 > 0, so isEmpty() is true.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public final boolean contains(int i) {
        return this.start <= i && i <= this.end;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // Every empty range equals every other empty range whatever its bounds, and hashCode
            // returns -1 for all of them to match.
            return isEmpty() ? ((IntRange) obj).isEmpty() : this.start == ((IntRange) obj).start && this.end == ((IntRange) obj).end;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (this.start * 31) + this.end;
    }

    @Override
    public final boolean isEmpty() {
        return this.start > this.end;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Empty ranges print their raw bounds too, e.g. EMPTY prints "1..0".
        return this.start + ".." + this.end;
    }

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }
}
