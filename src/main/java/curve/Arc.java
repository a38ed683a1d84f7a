/*
 * Holds the radius and the two angles of the circular arc that rounds a corner, as a value object:
 * every field is final and set once, and equality, hashing and text all come from the three
 * floats.
 */
package curve;

/**
 * Immutable arc of a rounded corner. DalvaVio passes its start and sweep angles in radians, as
 * returned by Math.toRadians.
 */
public final class Arc {
    /**
     * Radius of the circle the arc lies on; DalvaVio sets it to the smaller of the corner's width
     * and height.
     */
    public final float radius;
    public final float arcStartAngle;
    public final float arcSweepAngle;

    public Arc(float radius, float arcStartAngle, float arcSweepAngle) {
        this.radius = radius;
        this.arcStartAngle = arcStartAngle;
        this.arcSweepAngle = arcSweepAngle;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Arc)) {
            return false;
        }
        Arc other = (Arc) o;
        // Comparing through Float.equals rather than == makes NaN equal to NaN and tells 0.0 from
        // -0.0, which keeps equals consistent with the Float.hashCode values used in hashCode.
        if (!Float.valueOf(radius).equals(other.radius)) {
            return false;
        }
        if (!Float.valueOf(arcStartAngle).equals(other.arcStartAngle)) {
            return false;
        }
        if (!Float.valueOf(arcSweepAngle).equals(other.arcSweepAngle)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = androidx.privacysandbox.ads.adservices.java.internal.a_2.b(Float.hashCode(radius) * 31, 31,
                arcStartAngle);
        return Float.hashCode(arcSweepAngle) + result;
    }

    @Override
    public final String toString() {
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.n(new StringBuilder("Arc(radius=").append(radius)
                .append(", arcStartAngle=").append(arcStartAngle).append(", arcSweepAngle="), arcSweepAngle, ')');
    }
}
