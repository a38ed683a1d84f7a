/*
 * Computes, once in the constructor, one smoothed corner: an Arc and four control points measured
 * from the vertex. Smoothness is a percentage that stretches the curve to (1 + s) times the capped
 * radius. Once the radius passes half the side, the smoothing is scaled back.
 */
package com.transsion.tecnospot.ui.widget;

public final class DalvaVio {
    public final Arc arc;
    public final PointRelativeToVertex vertex1;
    public final PointRelativeToVertex vertex2;
    public final PointRelativeToVertex vertex3;
    public final PointRelativeToVertex vertex4;

    public DalvaVio(float size, float maxSideLength, int smoothness) {
        // Zero is accepted and gives a plain circular corner: theta is 0, delta is 90°, and
        // lengthC, lengthD and lengthP are all 0.
        if (smoothness < 0) {
            throw new IllegalArgumentException("The value for smoothness can never be negative.");
        }
        float radius = Math.min(size, maxSideLength);
        float smoothRatio = smoothness / 100.0F;
        float one = 1;
        float totalLength = Math.min(maxSideLength, (one + smoothRatio) * radius);
        float two = 2;
        float halfSide = maxSideLength / two;
        boolean isPreferAngleAlpha = radius <= halfSide;
        // How far the radius exceeds half of the side, relative to that half
        float overflow = (radius - halfSide) / halfSide;
        // Example: size 20, side 100 and smoothness 60 give radius 20, totalLength 32, theta 27°,
        // delta 36° and angleCorner 27°. With radius equal to the side, overflow is 1 and the
        // angles match those of zero smoothness.
        float angleTheta = (float) (isPreferAngleAlpha ? Math.toRadians(smoothRatio * 45.0) : Math.toRadians(smoothRatio * 45.0 * (one - overflow)));
        float angleDelta = (float) (isPreferAngleAlpha ? Math.toRadians((1.0 - smoothRatio) * 90.0) : Math.toRadians((one - (one - overflow) * smoothRatio) * 90.0));
        float angleCorner = (float) ((Math.toRadians(90.0) - angleDelta) / 2.0);
        float lengthAlpha = (float) Math.tan(angleCorner / two) * radius;
        double theta = angleTheta;
        float lengthC = lengthAlpha * (float) Math.cos(theta);
        float lengthD = (float) Math.tan(theta) * lengthC;
        // Continuing the example: lengthC ≈ 4.28, lengthD ≈ 2.18 and lengthP ≈ (32 − 8.74 − 6.46)
        // / 3 ≈ 5.60, so the points land at 32, 20.8, 15.2 and (10.92, 2.18).
        float lengthP = (totalLength - (float) ((float) Math.sin(angleDelta / two) * radius * Math.sqrt(2.0))
                - (one + (float) Math.tan(theta)) * lengthC) / 3;
        // Control points measured along the side, starting from the far end of the curve
        float lengthB = Math.min(totalLength, maxSideLength);
        this.vertex1 = new PointRelativeToVertex(lengthB, 0.0f);
        float lengthA = lengthB - two * lengthP;
        this.vertex2 = new PointRelativeToVertex(lengthA, 0.0f);
        float lengthArcStart = lengthA - lengthP;
        this.vertex3 = new PointRelativeToVertex(lengthArcStart, 0.0f);
        this.vertex4 = new PointRelativeToVertex(lengthArcStart - lengthC, lengthD);
        this.arc = new Arc(radius, angleCorner, angleDelta);
    }
}
