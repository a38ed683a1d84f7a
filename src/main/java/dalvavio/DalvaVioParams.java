/*
 * Derives the geometry of one smoothed corner from a rectangle's smaller side, a radius and a
 * smoothness. The constructor records maxSize, clamps the radius, then calls setSmoothness.
 * setSmoothness computes every derived field (extent, arc angle, control-line angle, offsets and
 * control lengths) from the current radius. setRadius alone only re-clamps the radius, so the
 * derived fields stay stale until setSmoothness runs again.
 */
package dalvavio;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public final class DalvaVioParams {

    private static final float THETA_MAX = 45F;
    private static final float ARC_ANGLE_MAX = 90F;

    /** 整个圆角矩形的最大尺寸,矩形宽高二者的最小值 */
    public final float maxSize;

    /** 理想的圆角半径.如果圆角过于大,会被自动调整,详见{@link #maxSize}. */
    public float radius;

    /** 平滑度, 0~1, 0时为普通圆角 */
    public float smoothness;

    /** 圆角延伸的长度 */
    public float extent;

    /** 圆弧的起始角度 */
    public float arcAngle;

    /** 控制点与边缘线的夹角 */
    public float angle;//奇异点角度

    /** X方向上的偏移 */
    public float offsetX;

    /** Y方向上的偏移 */
    public float offsetY;

    /** 圆角曲线上的偏移量 */
    public float curveOffset;

    /** 控制点到切点的线段(控制直线)长度 */
    public float controlLength;

    public DalvaVioParams(@NonNull RectF rectF, float _radius, float _smoothness) {
        maxSize = Math.min(rectF.width(), rectF.height());
        setRadius(_radius);
        setSmoothness(_smoothness);
    }

    public float getRadius() {
        return radius;
    }

    public float getSmoothness() {
        return smoothness;
    }

    /**
     * 设置圆角半径.
     */
    public void setRadius(float _radius) {
        // A 200x100 rect gives maxSize 100, so a requested radius of 80 becomes 50.
        radius = Math.min(_radius, maxSize / 2F);
    }

    /**
     * 设置平滑度.由于设置平滑度的时候需要半径作为参照,
     * 所以如果你需要同时修改半径和平滑度的话, 应该优先调用{@link #setRadius(float)}再设置平滑度
     * @param _smoothness 平滑度, 区间[0, 1]; 为0时,呈现为普通的线性圆角;为1时呈现出边缘直线挺括的圆角;
     */
    public void setSmoothness(float _smoothness) {
        this.smoothness = Math.max(0F, Math.min(_smoothness, 1F));

        //延伸长度 r*(1+p),不超过最大尺寸的一半
        extent = Math.min(maxSize / 2F, radius * (smoothness + 1));

        //圆角半径超过最大尺寸的四分之一时,随半径增大逐渐减弱平滑效果
        if (radius > maxSize / 4F) {
            // transitionValue falls linearly from 1 at radius maxSize/4 to 0 at maxSize/2. With
            // maxSize 100, radius 40 and smoothness 0.6 it is 1-15/25 = 0.4, giving arcAngle
            // 90*(1-0.24) = 68.4 and angle 10.8; at radius 50 the corner is a plain 90 degree arc.
            float transitionValue = 1 - (radius - maxSize / 4F) / (maxSize / 4F);
            arcAngle = ARC_ANGLE_MAX * (1 - smoothness * transitionValue);
            angle = THETA_MAX * smoothness * transitionValue;
        } else {
            // With maxSize 100, radius 20 and smoothness 0.6: extent = min(50, 32) = 32, arcAngle
            // = 36 and angle = 27.
            arcAngle = ARC_ANGLE_MAX * (1 - smoothness);
            angle = THETA_MAX * smoothness;
        }

        //以下均为圆角的必要参数计算
        double tanAngle = Math.tan(Math.toRadians(angle));
        // This holds radius times tan(angle/2), not a bare tangent. It makes offsetX
        // r·tan(angle/2)·cos(angle) and offsetY r·tan(angle/2)·sin(angle), both 0 at smoothness 0.
        double tanAngleMiddle = radius * Math.tan(Math.toRadians(angle) / 2);
        double tanArcAngleMiddle = radius * Math.sin(Math.toRadians(arcAngle) / 2);

        double arcSecantLength = Math.pow(2, 0.5) * tanArcAngleMiddle;

        float angleAuxiliary = (float) (Math.cos(Math.toRadians(angle)) * tanAngleMiddle);
        offsetX = angleAuxiliary;
        offsetY = (float) (angleAuxiliary * tanAngle);

        //控制点的距离 = (长延伸长度 - 圆弧划分出的弦长 - 圆弧起点直线的长度) / 3,这样三条直线看起来等分
        float controlLengthMax = (float) ((extent - arcSecantLength - (tanAngle + 1) * angleAuxiliary) / 3);

        curveOffset = controlLengthMax;
        // The control length spans two of the three equal segments, and the curve offset spans
        // one.
        controlLength = controlLengthMax * 2;
    }

}
