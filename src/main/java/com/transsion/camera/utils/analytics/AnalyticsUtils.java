/*
 * Defines the analytics value objects for camera events: a motion-snap record, an AR capture
 * record and an AR video record. Each holds public final fields that its constructor sets once,
 * and each implements Serializable so it can be passed or stored whole. The video record extends
 * the capture record, keeping its six string fields and adding a voice type and a record time. A
 * log tag and a country value read once at class initialization are shared as static constants.
 */
package com.transsion.camera.utils.analytics;

import com.transsion.camera.utils.SystemUtils;

import logging.Logger;

import java.io.Serializable;

public abstract class AnalyticsUtils {
    public static final Logger.LogTag logger = new Logger.LogTag("AnalyticsUtils");

    /**
     * Set once when the class is initialized, so later changes to the underlying setting never
     * reach this field.
     */
    public static final String oobeCountry = SystemUtils.get("persist.sys.oobe_country","");

    public static AnalyticsUtils getInstance() {
        return null;
    }

    /**
     * Five numeric values for one motion-snap event, fixed at construction.
     */
    public static class MotionSnapInfo implements Serializable {
        public final int mSnapButtonValue;
        public final int mSnapType;
        public final int mSnapTriggerMode;
        public final int mBanding;
        public final float mMainFreq;

        public MotionSnapInfo(int snapButtonValue, int snapType, int snapTriggerMode, int banding, float mainFreq) {
            this.mSnapButtonValue = snapButtonValue;
            this.mSnapType = snapType;
            this.mSnapTriggerMode = snapTriggerMode;
            this.mBanding = banding;
            this.mMainFreq = mainFreq;
        }

        @Override
        public String toString() {
            return "MotionCaptureInfo{" +
                    "mSnapButtonValue='" + mSnapButtonValue + '\'' +
                    ", mSnapType=" + mSnapType +
                    ", mSnapTriggerMode=" + mSnapTriggerMode +
                    ", mBanding=" + mBanding +
                    ", mMainFreq=" + mMainFreq +
                    '}';
        }
    }

    /**
     * Every field is a String, so numeric values such as the camera id or size are passed in
     * already formatted.
     */
    public static class AR3XCaptureInfo implements Serializable{
        public final String moduleId;
        public final String cameraId;
        public final String background;
        public final String express;
        public final String effect;
        public final String size;


        public AR3XCaptureInfo(String moduleId, String cameraId, String background,
                               String express, String effect, String size){
            this.moduleId = moduleId;
            this.cameraId = cameraId;
            this.background = background;
            this.express = express;
            this.effect = effect;
            this.size = size;
        }

        @Override
        public String toString(){
            return "moduleId = " + moduleId + "," + "cameraId = " + cameraId +
                    ","  + "background = " + background + "," + "express = " + express
                    + "," +"effect = " + effect + ","+"size = " + size + ".";
        }

    }

    /**
     * Reuses the parent constructor for the six shared fields and adds only the voice type and the
     * recording time.
     */
    public static class AR3XVideoInfo extends AR3XCaptureInfo {
        public final String magicVoiceType;
        public final float recordTime;
        public AR3XVideoInfo(String moduleId, String cameraId, String background, String express,
                             String effect, String size, String magicVoiceType, float recordTime){
            super(moduleId, cameraId, background, express, effect, size);
            this.magicVoiceType = magicVoiceType;
            this.recordTime = recordTime;
        }

        @Override
        public String toString(){
            // Writes the parent fields out again instead of calling super.toString(), so the text
            // ends with the two extra fields and then one period.
            return "moduleId = " + moduleId + "," + "cameraId = " + cameraId +
                    ","  + "background = " + background + "," + "express = " + express
                    + "," +"effect = " + effect + ","+"size = " + size + ","+
                    "magicVoiceType = " + magicVoiceType + "," + "recordTime = " + recordTime + ".";
        }
    }

}
