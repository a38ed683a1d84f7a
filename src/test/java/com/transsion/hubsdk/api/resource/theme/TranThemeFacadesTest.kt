package com.transsion.hubsdk.api.resource.theme

import android.os.Handler
import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The hubsdk's theme facades (job 190) on a device with neither the vendor's Thub core nor its
 * platform theme engine: both pick the SDK's fallback, so no theme is installed or running and
 * a request changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class TranThemeFacadesTest {
    @Test
    fun withoutAThemeEngineNoThemeIsInstalledOrApplied() {
        val manager = TranThemeManager(RuntimeEnvironment.getApplication())
        var status: Int? = null
        manager.install(File("theme.zip"), true, { status = it }, Handler(Looper.getMainLooper()))
        ShadowLooper.idleMainLooper()
        assertNull(status)
        assertNull(manager.getInstalledPackageInfoList())
        assertFalse(manager.isThemeRunning(1))

        val files = TranThemeFilesProvider()
        assertNull(files.getCurrentAppIcon("com.example"))
        assertNull(files.currentFontDescription)
    }
}
