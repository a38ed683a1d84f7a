/*
 * Marks whether a setting applies to photo, video or both.
 */
package com.transsion.camera.app.common.setting;

public enum ICameraSetting$SettingType {
    PHOTO,
    VIDEO,
    PHOTO_AND_VIDEO
}
