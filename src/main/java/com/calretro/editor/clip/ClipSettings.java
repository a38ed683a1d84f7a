/*
 * Marker type with no members; ClipController stores ClipStyle instances through it.
 */
package com.calretro.editor.clip;

public interface ClipSettings {
}
