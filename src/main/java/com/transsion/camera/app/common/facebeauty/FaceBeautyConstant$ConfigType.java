/*
 * Names the face beauty config types and parses text into them, accepting several aliases for each
 * type.
 */
package com.transsion.camera.app.common.facebeauty;

public enum FaceBeautyConstant$ConfigType {
    C,
    B_common,
    B_southasia,
    A,
    D;

    /**
     * Matching is exact and case-sensitive because a string switch uses equals. For example "2",
     * "brown" or "B_common" give B_common, and "3", "5" or "6" give B_southasia. "Brown", "" and
     * null all give null, so callers must handle a null result.
     */
    public static FaceBeautyConstant$ConfigType parseConfigType(String value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case "brown":
            case "B_common":
            case "2":
                return B_common;
            case "black":
            case "A":
            case "4":
                return A;
            case "3":
            case "B_southasia":
            case "5":
            case "6":
                return B_southasia;
            case "white":
            case "C":
            case "1":
                return C;
            case "D":
                return D;
            default:
                return null;
        }
    }
}
