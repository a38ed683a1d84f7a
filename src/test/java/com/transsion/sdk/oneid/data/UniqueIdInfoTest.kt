package com.transsion.sdk.oneid.data

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 130: the OneID SDK's unique id. Built as its caller builds it, it takes the device's OneID
 * from the data service and makes the app's own id, keeps both encrypted in its preferences, and
 * a second build gives the same ids from there.
 */
@RunWith(RobolectricTestRunner::class)
class UniqueIdInfoTest {
    /** The device's data service: its "oneid" property. */
    class DataService : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("value")).apply { if (args?.toList() == listOf("oneid")) addRow(arrayOf(oneId)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            var oneId = "ONE-4711"
        }
    }

    @Test
    fun buildsTheIdsOnceAndKeepsThemEncrypted() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val packages = shadowOf(context.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = "com.obdaza"
            applicationInfo = ApplicationInfo().apply { packageName = "com.obdaza" }
        })
        packages.addOrUpdateProvider(ProviderInfo().apply {
            packageName = "com.obdaza"
            name = "com.transsion.dataservice.provider.DCSProvider"
            authority = "com.transsion.dataservice.provider"
            metaData = Bundle().apply { putString("tran_dcs_version", "1.0.2.1") }
        })
        Robolectric.setupContentProvider(DataService::class.java, "com.transsion.dataservice.provider")

        val first = UniqueIdInfo(context, null)
        assertEquals("ONE-4711", first.tsid)
        assertTrue(first.opid, first.opid.matches(Regex("[0-9a-f]{64}")))
        val prefs = context.getSharedPreferences(context.packageName + "_tcrypto", Context.MODE_PRIVATE)
        val kept = listOf(prefs.getString("oneid", "")!!, prefs.getString("opid", "")!!)
        assertTrue(kept.all { it.isNotEmpty() })
        assertFalse(kept.any { it.contains(first.tsid) || it.contains(first.opid) })

        // Within a day the kept OneID stands, though the data service now gives another.
        DataService.oneId = "ONE-4712"
        val second = UniqueIdInfo(context, null)
        assertEquals(first.tsid, second.tsid)
        assertEquals(first.opid, second.opid)
        assertTrue(second.toString().contains("\"opid\":\"${first.opid}\""))
    }
}
