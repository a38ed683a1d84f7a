package curve;

/**
 * Immutable pair of distances that places one corner point relative to the vertex.
 */
public final class PointRelativeToVertex {
    public final float distanceToFurthestSide;
    public final float distanceToClosestSide;

    public PointRelativeToVertex(float distanceToFurthestSide, float distanceToClosestSide) {
        this.distanceToFurthestSide = distanceToFurthestSide;
        this.distanceToClosestSide = distanceToClosestSide;
    }

    /**
     * Float.equals semantics: NaN equals NaN, while 0.0f and -0.0f are unequal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PointRelativeToVertex)) {
            return false;
        }
        PointRelativeToVertex other = (PointRelativeToVertex) o;
        if (!Float.valueOf(distanceToFurthestSide).equals(other.distanceToFurthestSide)) {
            return false;
        }
        if (!Float.valueOf(distanceToClosestSide).equals(other.distanceToClosestSide)) {
            return false;
        }
        return true;
    }

    /**
     * 31 * hash(furthest) + hash(closest); consistent with equals because both compare through
     * Float's bit representation.
     */
    @Override
    public final int hashCode() {
        int result = Float.hashCode(distanceToFurthestSide) * 31;
        return Float.hashCode(distanceToClosestSide) + result;
    }

    @Override
    public final String toString() {
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.n(
                new StringBuilder("PointRelativeToVertex(distanceToFurthestSide=").append(distanceToFurthestSide)
                        .append(", distanceToClosestSide="), distanceToClosestSide, ')');
    }
}
