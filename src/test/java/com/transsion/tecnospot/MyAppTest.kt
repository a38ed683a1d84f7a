/*
 * Checks that the Application Robolectric creates has, after its onCreate, set MyApp.instance to
 * itself, set the logger's minimum severity to Error and set up a singleton image loader with a
 * memory cache.
 */
package com.transsion.tecnospot

import androidx.test.core.app.ApplicationProvider
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import coil3.SingletonImageLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyAppTest {

    @Test
    fun onCreateSetsUpInstanceLoggerAndImageLoader() {
        val app = ApplicationProvider.getApplicationContext<MyApp>()

        assertSame(app, MyApp.instance)
        assertEquals(Severity.Error, Logger.config.minSeverity)
        assertNotNull(SingletonImageLoader.get(app).memoryCache)
    }
}
