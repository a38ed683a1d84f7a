package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import lib.guide.core.base.util.LogUtil;

public class HighLight {
    public View view;
    public int padding;
    public int radius;
    public Shape shape = Shape.RECTANGLE;

    public HighLight(View view) {
        this.view = view;
    }

    public static HighLight of(View view) {
        return new HighLight(view);
    }

    public int getPadding() {
        return padding;
    }

    /**
     * @return half of max(width,height)
     */
    public int getMaxHalfSize() {
        if (view != null) {
            // Each side is halved with integer division first, so a 101x40 view gives max(50, 20)
            // = 50. Without a view the result is 0.
            return Math.max(view.getWidth() / 2, view.getHeight() / 2);
        }
        return 0;
    }

    /**
     * 获取高亮的区域
     *
     * @return the location of hight light view
     */
    public RectF getHighLightRect() {
        RectF rectF = new RectF();
        int[] location = new int[2];
        // Screen coordinates, with padding added on every side. A view at (100, 200) sized 50x30
        // with padding 10 gives left 90, top 190, right 160, bottom 240. The view must be non-null
        // here.
        view.getLocationOnScreen(location);
        rectF.left = location[0] - padding;
        rectF.top = location[1] - padding;
        rectF.right = location[0] + view.getWidth() + padding;
        rectF.bottom = location[1] + view.getHeight() + padding;
        LogUtil.info(view.getClass().getSimpleName() + "'s location:" + rectF);
        return rectF;
    }

    public int getRadius() {
        return radius;
    }

    /**
     * @return rectangle ractangle oval
     */
    public Shape getShape() {
        return shape;
    }

    /**
     * @param padding distance between target view and highlight
     * @return this
     */
    public HighLight setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    /**
     * set radius when shape = round_rectangle
     *
     * @return this
     */
    public HighLight setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /**
     * @param shape circle ractangle oval
     * @return this
     */
    public HighLight setShape(Shape shape) {
        this.shape = shape;
        return this;
    }

    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }
}
