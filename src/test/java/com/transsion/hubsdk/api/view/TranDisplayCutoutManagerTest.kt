package com.transsion.hubsdk.api.view

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The hubsdk's facades (job 190) on a device without the vendor's system services: the version
 * check picks the AOSP implementation, which keeps no per-app cutout modes.
 */
@RunWith(RobolectricTestRunner::class)
class TranDisplayCutoutManagerTest {
    @Test
    fun withoutTheVendorsServicesTheAospCutoutModesAreUsed() {
        val manager = TranDisplayCutoutManager()
        manager.putDisplayCutoutModeSettings(mapOf("com.example.game" to 1))
        assertEquals(emptyMap<String, Int>(), manager.displayCutoutModeSettings)
    }
}
