/*
 * A HashMap that fills itself with twelve named integer settings in its constructor, so each new
 * instance starts with its own mutable copy of the same entries. The keys are all distinct, so no
 * put overwrites another.
 */
package com.transsion.camera.app.common.facebeauty.util;

import java.util.HashMap;

class FaceBeautyCustomConfigUtils$1 extends HashMap<String, Integer> {
    public FaceBeautyCustomConfigUtils$1() {
        put("soften", 60);
        put("whiten", 0);
        put("face", 65);
        put("eye", 40);
        put("video_eye", 30);
        put("cuttingface", 10);
        put("nose", 85);
        put("head", 50);
        put("threedimensional", 25);
        put("makeup", 0);
        put("hair", 20);
        put("five_senses", 0);
    }
}
