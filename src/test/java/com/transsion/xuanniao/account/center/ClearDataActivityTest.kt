package com.transsion.xuanniao.account.center

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.center.view.ClearDataActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Job 124's clear-data step: the kinds of data the device's cloud sync provider keeps are listed
 * (WLAN never), and the user picks those to keep before the logout.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the account screens leave the SDK's sign-in state behind for the tests that follow.
@Config(instrumentedPackages = ["scopeui"])
class ClearDataActivityTest {
    /** The device's cloud sync provider, with three kinds of data, the third WLAN (named by any of the app's strings). */
    class CloudSyncProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("string_id", "category", "sync_state")).apply {
                addRow(arrayOf(R.string.xn_label_list_1.toString(), "1", "true"))
                addRow(arrayOf(R.string.xn_label_list_2.toString(), "2", "true"))
                addRow(arrayOf(R.string.xn_label_list_3.toString(), "3", "false"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun listsTheCloudDataButWlanAndATapChoosesAKind() {
        Robolectric.setupContentProvider(CloudSyncProvider::class.java, "cloud.sync.provider")
        val screen = Robolectric.buildActivity(ClearDataActivity::class.java).setup().get()
        val list = screen.findViewById<ListView>(R.id.listView)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        ShadowLooper.idleMainLooper()
        val labels = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.label)!!.text.toString() }
        assertEquals(listOf(screen.getString(R.string.xn_label_list_1), screen.getString(R.string.xn_label_list_2)), labels)
        assertArrayEquals(intArrayOf(1, 2), screen.itemAdapter.getUnselectedCategories())

        list.performItemClick(list.getChildAt(1), 1, 1)
        assertTrue(list.getChildAt(1).findViewById<CheckBox>(R.id.selectCheck)!!.isChecked)
        assertArrayEquals(intArrayOf(1), screen.itemAdapter.getUnselectedCategories())

        // Scrolling binds the chosen second row to the first kind, which is not chosen.
        screen.itemAdapter.getView(0, list.getChildAt(1), list)
        assertArrayEquals(intArrayOf(1), screen.itemAdapter.getUnselectedCategories())
    }

    @Test
    fun withoutTheProviderNothingIsListed() {
        val screen = Robolectric.buildActivity(ClearDataActivity::class.java).setup().get()
        assertEquals(0, screen.findViewById<ListView>(R.id.listView)!!.adapter.count)
    }
}
