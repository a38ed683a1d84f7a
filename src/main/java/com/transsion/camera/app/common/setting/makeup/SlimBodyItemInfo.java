/*
 * Holds body slimming settings (a preset mode, per-area ints and two state strings) with Gson
 * conversion to and from JSON and a one-line toString. The class has an implicit no-arg
 * constructor, so Gson runs the field initializers. As a result, state strings absent from the
 * JSON stay "" rather than null.
 */
package com.transsion.camera.app.common.setting.makeup;

import com.google.gson.Gson;

import java.io.Serializable;

public class SlimBodyItemInfo implements Serializable {
    /**
     * Some values overlap: PRESET_CLOSE and PRESET_SKIP_FLASE are both 0, and PRESET_AI and
     * PRESET_SKIP_TRUE are both 1. A bare int therefore cannot tell which group it came from.
     */
    public static final int PRESET_AI = 1;
    public static final int PRESET_CLOSE = 0;
    public static final int PRESET_CUSTOM = 5;
    public static final int PRESET_FAKE = -1;
    public static final int PRESET_NOT_PROCESS = 6;
    public static final int PRESET_RESET = 4;
    public static final int PRESET_SEXY = 2;
    public static final int PRESET_SKIP_FLASE = 0;
    public static final int PRESET_SKIP_TRUE = 1;
    public static final int PRESET_STANDARD = 3;
    public int armSlim;
    public int bellySlim;
    public int bodySlim;
    public int buttPlump;
    public int chestPlump;
    public String contrastState = "";
    public int featureId;
    public int headShrink;
    public int legLengthen;
    public int legSlim;
    public int presetMode;
    public int shoulderSlim;
    public String switchState = "";
    public int waistSlim;
    public int waistUpper;

    public static String toJson(SlimBodyItemInfo slimBodyItemInfo) {
        return new Gson().toJson(slimBodyItemInfo);
    }

    /**
     * Unlike MakeUpItemInfo.toObject, this does not catch malformed JSON, so Gson's exception
     * reaches the caller.
     */
    public static SlimBodyItemInfo toObject(String json) {
        return new Gson().fromJson(json, SlimBodyItemInfo.class);
    }

    /**
     * Lists presetMode, featureId and the eleven body-area values, and leaves out contrastState
     * and switchState.
     */
    @Override
    public String toString() {
        return "SBItemData:," + "presetMode = " + this.presetMode + ",featureId = " + this.featureId + ",bodySlim = " + this.bodySlim + ",headShrink = " + this.headShrink + ",chestPlump = " + this.chestPlump + ",waistSlim = " + this.waistSlim + ",buttPlump = " + this.buttPlump + ",legLengthen = " + this.legLengthen + ",shoulderSlim = " + this.shoulderSlim + ",legSlim = " + this.legSlim + ",bellySlim = " + this.bellySlim + ",armSlim = " + this.armSlim + ",waistUpper = " + this.waistUpper;
    }
}
