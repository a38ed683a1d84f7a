/*
 * Lists the scenes in which the preview can be moved, plus an invalid marker.
 */
package com.transsion.camera.app.common.manager;

public enum IScreenManager$PreviewMoveScene {
    PREVIEW_MOVE_SCENE_INVALID,
    PREVIEW_MOVE_SCENE_BY_POP,
    PREVIEW_MOVE_SCENE_BY_MENU_FIRST_4_3,
    PREVIEW_MOVE_SCENE_BY_MENU_FIRST_1_1,
    PREVIEW_MOVE_SCENE_BY_MENU_SECOND_1_1
}
