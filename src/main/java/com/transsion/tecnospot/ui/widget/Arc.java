/*
 * Immutable value holding a radius and the start and sweep angles of an arc, with equality,
 * hashing and toString over all three fields.
 */
package com.transsion.tecnospot.ui.widget;

public final class Arc {
    public final float arcStartAngle;
    public final float arcSweepAngle;
    public final float radius;

    /**
     * The constructor takes radius first, matching the order of equals, hashCode and toString.
     */
    public Arc(float radius, float arcStartAngle, float arcSweepAngle) {
        this.radius = radius;
        this.arcStartAngle = arcStartAngle;
        this.arcSweepAngle = arcSweepAngle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Arc)) {
            return false;
        }
        Arc arc = (Arc) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which keeps equals
        // consistent with Float.hashCode.
        if (Float.compare(this.radius, arc.radius) != 0) {
            return false;
        }
        if (Float.compare(this.arcStartAngle, arc.arcStartAngle) != 0) {
            return false;
        }
        return Float.compare(this.arcSweepAngle, arc.arcSweepAngle) == 0;
    }

    @Override
    public final int hashCode() {
        // The result is (h(radius) * 31 + h(start)) * 31 + h(sweep), the usual 31-based
        // combination in field order.
        int hash = (Float.hashCode(this.radius) * 31 + Float.hashCode(this.arcStartAngle)) * 31;
        return Float.hashCode(this.arcSweepAngle) + hash;
    }

    public final float getArcRadius() {
        return this.radius;
    }

    @Override
    public final String toString() {
        return "Arc(radius=" + this.radius + ", arcStartAngle=" + this.arcStartAngle + ", arcSweepAngle=" + this.arcSweepAngle + ")";
    }
}
