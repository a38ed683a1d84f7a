/*
 * Gives each processing mode a fixed int identifier that differs from its ordinal.
 */
package com.transsion.camera.app.common.provider;

public enum ProcessMediaItem$ProcessMode {
    ULTRAHD(1),
    NORMAL(0);
    
    /**
     * ULTRAHD is 1 and NORMAL is 0, the reverse of their ordinals 0 and 1, so the ordinal cannot
     * stand in for this value.
     */
    private final int identifier;

    ProcessMediaItem$ProcessMode(int identifier) {
        this.identifier = identifier;
    }

    public int getIdentifier() {
        return this.identifier;
    }
}
