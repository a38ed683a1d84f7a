package com.calretro.editor;

/**
 * What a touch on the picture editor's canvas does: nothing, draw a pen line, paint a mosaic, or
 * move the edges of the crop frame.
 */
public enum EditMode {
    NONE,
    DOODLE,
    MOSAIC,
    CLIP
}
