/*
 * Splits camera modes into photo and video.
 */
package com.transsion.camera.app.common.mode;

public enum ICameraMode$ModeType {
    PHOTO,
    VIDEO
}
