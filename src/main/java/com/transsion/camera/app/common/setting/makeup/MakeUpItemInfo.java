/*
 * Describes one makeup style in a final class with final fields: its feature, path, style, tag,
 * style number, keys and per-key intensities. It converts to and from JSON with Gson. toObject is
 * the lenient reader: empty input and parse errors both give null, and errors are logged, so
 * callers check for null instead of catching. toString builds a multi-line dump for logs.
 */
package com.transsion.camera.app.common.setting.makeup;

import android.text.TextUtils;

import com.google.gson.Gson;

import logging.Logger;

import java.io.Serializable;
import java.util.Arrays;

public final class MakeUpItemInfo implements Serializable {
    /**
     * Static, so Gson leaves it out of the JSON and it is not part of the instance state.
     */
    public static final Logger.LogTag logTag = new Logger.LogTag("MakeUpItemInfo");
    public final String feature;
    public final float[] intensityArray;
    public final boolean isContrast;
    public final String[] keyArray;
    public final String path;
    public final String style;
    public final int styleNumber;
    public final String tag;

    /**
     * The arrays are stored as passed, without copying, so the final fields fix the references but
     * not the array contents.
     */
    public MakeUpItemInfo(boolean isContrast, int styleNumber, String feature, String path, String style, String[] keyArray, String tag, float[] intensityArray) {
        this.isContrast = isContrast;
        this.styleNumber = styleNumber;
        this.feature = feature;
        this.path = path;
        this.style = style;
        this.keyArray = keyArray;
        this.tag = tag;
        this.intensityArray = intensityArray;
    }

    public static String toJson(MakeUpItemInfo makeUpItemInfo) {
        return new Gson().toJson(makeUpItemInfo);
    }

    public static MakeUpItemInfo toObject(String json) {
        // TextUtils.isEmpty covers both null and "", so both return null before any Gson is built.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        try {
            return gson.fromJson(json, MakeUpItemInfo.class);
        } catch (Exception e) {
            // Any exception, including a syntax error from malformed text, is logged with the raw
            // input and turned into a null result.
            Logger.error(logTag, "fromJson: " + json + ", exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * Puts each field on its own line, prints a null intensity array as "null", and leaves out
     * isContrast and keyArray.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("MakeUpItemInfo:");
        stringBuilder.append("\n styleNumber = ");
        stringBuilder.append(this.styleNumber);
        stringBuilder.append("\n feature = ");
        stringBuilder.append(this.feature);
        stringBuilder.append("\n path = ");
        stringBuilder.append(this.path);
        stringBuilder.append("\n style = ");
        stringBuilder.append(this.style);
        stringBuilder.append("\n tag = ");
        stringBuilder.append(this.tag);
        stringBuilder.append("\n intensityArray = ");
        float[] intensities = this.intensityArray;
        if (intensities == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(Arrays.toString(intensities));
        }
        return stringBuilder.toString();
    }
}
