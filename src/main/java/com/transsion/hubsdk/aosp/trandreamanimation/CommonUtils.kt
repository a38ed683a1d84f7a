package com.transsion.hubsdk.aosp.trandreamanimation

import analytics.AnalyticsTracker
import android.os.Bundle

/**
 * The account screens' one-parameter analytics event (a key and its value under an event name);
 * the other helpers an optimiser merged into this object stand apart, out of the build.
 */
object CommonUtils {
    @JvmStatic
    fun sendBundleString(logger: AnalyticsTracker, key: String?, value: String?, eventName: String?) {
        val bundle = Bundle()
        bundle.putString(key, value)
        logger.logEvent(bundle, eventName)
    }
}
