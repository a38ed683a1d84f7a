package com.selmerix.aisearch.core.bean

import com.google.gson.annotations.Expose
import com.selmerix.aisearch.core.IKeep

/** The device and app that a log upload comes from (LogUploader fills it). */
class Resource : IKeep {
    @Expose var androidVersion: String? = null
    @Expose var appId: String? = null
    @Expose var brand: String? = null
    @Expose var model: String? = null
    @Expose var appVersion: String? = null
    @Expose var gaid: String? = null
    @Expose var language: String? = null
    @Expose var mcc: String? = null
    @Expose var pkg: String? = null
    @Expose var osVersion: String? = null
    @Expose var sdkVersion: String? = null
}
