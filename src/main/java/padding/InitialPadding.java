/*
 * Immutable value class holding one int per side, compared by value: equals, hashCode and toString
 * all use left, top, right, bottom in that order.
 */
package padding;

public final class InitialPadding {

    public final int left;

    public final int top;

    public final int right;

    public final int bottom;

    public InitialPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof InitialPadding)) {
            return false;
        }
        InitialPadding o = (InitialPadding) other;
        if (this.left != o.left) return false;
        if (this.top != o.top) return false;
        if (this.right != o.right) return false;
        return this.bottom == o.bottom;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so (1,2,3,4) hashes to ((1*31+2)*31+3)*31+4 =
        // 31810.
        int result = Integer.hashCode(this.left);
        result = result * 31 + Integer.hashCode(this.top);
        result = result * 31 + Integer.hashCode(this.right);
        return result * 31 + Integer.hashCode(this.bottom);
    }

    @Override
    public final String toString() {
        return "InitialPadding(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ")";
    }
}
