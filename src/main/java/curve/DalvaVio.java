/*
 * Computes the control points of a smoothed rounded corner and the circular arc at its middle from
 * a corner's width, height and smoothness percentage. All the work happens in the constructor,
 * which fills the five final fields. Each point is given as two distances; the first three have a
 * second distance of zero, and the fourth is offset by p4.
 */
package curve;

public final class DalvaVio {
    public final PointRelativeToVertex firstPoint;
    public final PointRelativeToVertex secondPoint;
    public final PointRelativeToVertex thirdPoint;
    public final PointRelativeToVertex fourthPoint;
    public final Arc arc;

    public DalvaVio(float width, float height, int smoothnessAsPercentage) {
        // Only negative smoothness is rejected; values over 100 are accepted, and arcSectionLength
        // is then capped at height.
        if (smoothnessAsPercentage < 0) {
            throw new IllegalArgumentException("The value for smoothness can never be negative.");
        }
        float roundingLimit = Math.min(width, height);
        float p = smoothnessAsPercentage / 100.0F;
        float arcSectionLength = Math.min(height, (1 + p) * roundingLimit);
        // The first branch is taken when the radius fits within half the height. For example,
        // width 100, height 300 and smoothness 60 give 100 ≤ 150, so angleP is 27° and angleB is
        // 36° (both in radians). A 100 by 100 corner instead gives P = 1, so angleP is 0 and
        // angleB is 90°.
        boolean isOneSlopeZero = roundingLimit <= (height / 2f);
        float P = (roundingLimit - (height / 2f)) / (height / 2f);
        float angleP = (float) (isOneSlopeZero
                ? Math.toRadians(p * 45.0)
                : Math.toRadians(p * 45.0 * (1 - P)));
        float angleB = (float) (isOneSlopeZero
                ? Math.toRadians((1.0 - p) * 90.0)
                : Math.toRadians((1 - (1 - P) * p) * 90.0));
        float angleA = (float) ((Math.toRadians(90.0) - angleB) / 2.0);
        float angleC = angleA;
        float d = (float) Math.tan(angleC / 2) * roundingLimit;
        float sharedA = d;
        float sharedB = sharedA * (float) Math.cos(angleP);
        float sharedC = (float) Math.tan(angleP) * sharedB;
        // Chord length of the circle
        float circleSegmentLength = (float) ((float) Math.sin(angleB / 2) * roundingLimit * Math.sqrt(2.0));
        float p1 = sharedB;
        float p4 = sharedC;
        float extraP3P2 = (arcSectionLength
                - circleSegmentLength
                - (1 + (float) Math.tan(angleP)) * p1) / 3;
        float p2ToP3 = 2 * extraP3P2;
        float p3ToP4 = extraP3P2;

        float firstDistance = Math.min(arcSectionLength, height);
        float p2 = firstDistance - p2ToP3;
        float p3 = p2 - p3ToP4;
        firstPoint = new PointRelativeToVertex(firstDistance, 0f);
        secondPoint = new PointRelativeToVertex(p2, 0f);
        thirdPoint = new PointRelativeToVertex(p3, 0f);
        fourthPoint = new PointRelativeToVertex(p3 - p1, p4);
        arc = new Arc(roundingLimit, angleA, angleB);
    }
}
