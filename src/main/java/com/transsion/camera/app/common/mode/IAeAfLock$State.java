/*
 * Lists lock states, from unlocked to exposure, focus and white balance all locked.
 */
package com.transsion.camera.app.common.mode;

public enum IAeAfLock$State {
    UNLOCK,
    AE_LOCK,
    AF_LOCK,
    AE_AF_LOCK,
    AE_AF_AWB_LOCK
}
