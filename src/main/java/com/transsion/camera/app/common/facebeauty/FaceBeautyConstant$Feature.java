/*
 * Ties each face beauty feature to a fixed int, read through the public value field.
 */
package com.transsion.camera.app.common.facebeauty;

public enum FaceBeautyConstant$Feature {
    SKINSOFTEN(257),
    FACESTEREO(264),
    SKINCOLOR(265),
    FACE_THINNER(266),
    HEAD_SMALLER(267),
    EYE_LARGER(268),
    MANDIBULAR_THINNER(269),
    NOSE_THINNER(270),
    MTK_ZOOM_FLAG(283),
    SKIN_BEAUTY(284),
    SKINTYPE(285),
    SETAIGEARPARAM_FLAG(287),
    ROTATION(511),
    GENDER(510);

    /**
     * This is separate from the ordinal: SKINSOFTEN has ordinal 0 but value 257, and ROTATION
     * (511) is declared before GENDER (510).
     */
    public final int value;

    FaceBeautyConstant$Feature(int value) {
        this.value = value;
    }
}
