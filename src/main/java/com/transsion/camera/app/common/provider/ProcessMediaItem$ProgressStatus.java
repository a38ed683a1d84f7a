/*
 * Maps the two progress kinds to int identifiers and back.
 */
package com.transsion.camera.app.common.provider;

public enum ProcessMediaItem$ProgressStatus {
    INDETERMINATE(1),
    DETERMINATE(2);
    
    private final int identifier;

    ProcessMediaItem$ProgressStatus(int identifier) {
        this.identifier = identifier;
    }

    /**
     * Only 2 yields DETERMINATE. Any other value, such as 1, 0 or -1, falls back to INDETERMINATE,
     * so the result is never null.
     */
    public static ProcessMediaItem$ProgressStatus fromIdentifier(int i) {
        if (i == DETERMINATE.getIdentifier()) {
            return DETERMINATE;
        }
        return INDETERMINATE;
    }

    public int getIdentifier() {
        return this.identifier;
    }
}
