/*
 * Face beauty values that convert to and from JSON with Gson, building a fresh Gson on each call.
 * Field names become the JSON keys.
 */
package com.transsion.camera.app.common.setting.makeup;

import com.google.gson.Gson;

import java.io.Serializable;

public class FaceBeautyItemsInfo implements Serializable {
    public int eye;
    public int face;
    public int featureId;
    public int soften;
    public int whiten;

    public FaceBeautyItemsInfo(int featureId, int soften, int whiten, int face, int eye) {
        this.featureId = featureId;
        this.soften = soften;
        this.whiten = whiten;
        this.face = face;
        this.eye = eye;
    }

    public static String toJson(FaceBeautyItemsInfo faceBeautyItemsInfo) {
        return new Gson().toJson(faceBeautyItemsInfo);
    }

    /**
     * Malformed JSON throws from Gson because nothing catches it here. Keys missing from the JSON
     * leave their int fields at 0.
     */
    public static FaceBeautyItemsInfo toObject(String json) {
        return new Gson().fromJson(json, FaceBeautyItemsInfo.class);
    }
}
