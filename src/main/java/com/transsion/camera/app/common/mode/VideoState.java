/*
 * Names the states of a video mode, covering preview, recording, pause and saving.
 */
package com.transsion.camera.app.common.mode;

public enum VideoState {
    STATE_UNKNOWN,
    STATE_PREVIEWING,
    STATE_PREVIEW,
    STATE_PRE_RECORDING,
    STATE_RECORDING,
    STATE_PAUSED,
    STATE_PRE_SAVING,
    STATE_SAVING
}
