/*
 * Stand-in for GSYVideoPlayer's render settings (not served by the registry): this stand-in's
 * player draws on a surface view (Android's VideoView), never on a texture.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int TEXTURE = 0;
    public static final int SUFRACE = 1;

    public static int getRenderType() {
        return SUFRACE;
    }
}
