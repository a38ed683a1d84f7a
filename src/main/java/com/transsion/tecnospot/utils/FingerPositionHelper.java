package com.transsion.tecnospot.utils;

/**
 * Where the finger last touched the post screen, for a pop-up opened at that height.
 */
public class FingerPositionHelper {

    private static float x;
    private static float y;

    public static void setX(float x) {
        FingerPositionHelper.x = x;
    }

    public static float getY() {
        return y;
    }

    public static void setY(float y) {
        FingerPositionHelper.y = y;
    }
}
