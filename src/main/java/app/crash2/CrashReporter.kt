/*
 * Records objects passed with a failure and, when a feature flag is on, forwards the throwable to
 * an error handler and saves a crash report; isTracked later tells callers whether an object was
 * recorded.
 */
package app.crash2

import com.facebook.internal.instrument.InstrumentData
import diagnostics.ErrorHandler
import instrument.InstrumentReport
import sdk.FeatureFlags
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {
    /**
     * Weak keys let recorded objects still be garbage collected.
     */
    @JvmField
    val trackedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun report(t: Throwable?, o: Any) {
        if (enabled) {
            trackedObjects.add(o)
            if (FeatureFlags.isEnabled()) {
                ErrorHandler.handle(t)
                InstrumentReport.create(t, InstrumentData.Type.CrashShield).save()
            }
        }
    }

    @JvmStatic
    fun isTracked(o: Any): Boolean {
        return trackedObjects.contains(o)
    }
}
