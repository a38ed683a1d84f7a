package com.transsion.tecnospot.ui.widget;

/**
 * Two distances that place a control point relative to the corner vertex. DalvaVio fills these
 * with the distance along the side and a cross offset.
 */
public final class PointRelativeToVertex {
    public final float distanceToClosestSide;
    public final float distanceToFurthestSide;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PointRelativeToVertex)) {
            return false;
        }
        PointRelativeToVertex pointRelativeToVertex = (PointRelativeToVertex) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals consistent with hashCode.
        if (Float.compare(this.distanceToFurthestSide, pointRelativeToVertex.distanceToFurthestSide) != 0) {
            return false;
        }
        if (Float.compare(this.distanceToClosestSide, pointRelativeToVertex.distanceToClosestSide) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (Float.hashCode(this.distanceToFurthestSide) * 31) + Float.hashCode(this.distanceToClosestSide);
    }

    @Override
    public final String toString() {
        return "PointRelativeToVertex(distanceToFurthestSide=" + this.distanceToFurthestSide + ", distanceToClosestSide=" + this.distanceToClosestSide + ")";
    }

    /**
     * The parameters come in furthest-then-closest order, the reverse of the field declarations.
     */
    public PointRelativeToVertex(float distanceToFurthestSide2, float distanceToClosestSide2) {
        this.distanceToFurthestSide = distanceToFurthestSide2;
        this.distanceToClosestSide = distanceToClosestSide2;
    }

    /** The distance along the side, from the corner's vertex. */
    public final float getX() {
        return this.distanceToFurthestSide;
    }

    /** The distance across, in from the side. */
    public final float getY() {
        return this.distanceToClosestSide;
    }
}
