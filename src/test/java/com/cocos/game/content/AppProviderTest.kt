/*
 * Exercises the apps content provider through the application's ContentResolver, using its
 * manifest authority. An insert returns a row uri, and a query on that uri reads back that row.
 * Update and delete on a row uri act only on that row, even when the selection also matches other
 * rows.
 */
package com.cocos.game.content

import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 177: the game runtime's apps provider, as the app's manifest declares it. */
@RunWith(RobolectricTestRunner::class)
class AppProviderTest {
    private val resolver = ApplicationProvider.getApplicationContext<Application>().contentResolver
    private val apps = Uri.parse("content://com.transsion.tecnospot.appProvider/apps")

    /**
     * Builds one row whose package_name is the name prefixed with "game.", so two rows with the
     * same name also share a package name.
     */
    private fun app(name: String) = ContentValues().apply { put("package_name", "game.$name"); put("name", name) }

    /**
     * Reads the name column of every row the uri selects, ordered by _id, and closes the cursor
     * once done.
     */
    private fun names(uri: Uri = apps) = resolver.query(uri, arrayOf("name"), null, null, "_id")!!.use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }

    @Test
    fun anInsertedAppIsReadBackByItsUri() {
        val row = resolver.insert(apps, app("chess"))!!
        // The returned uri is the collection uri with the new row's id appended, e.g. apps/1.
        assertEquals("$apps/${ContentUris.parseId(row)}", row.toString())
        assertEquals(listOf("chess"), names(row))
        assertEquals("vnd.android.cursor.item/AppProvider.users", resolver.getType(row))
    }

    @Test
    fun aRowsUriNarrowsTheCallersSelectionAndBulkInsertsTellTheirIds() {
        val values = arrayOf(app("chess"), app("go"), app("go"))
        // The ids are read back from the same ContentValues that were passed in, so bulkInsert
        // must write each new row's _id into its values.
        assertEquals(3, resolver.bulkInsert(apps, values))
        val (chess, go, go2) = values.map { Uri.withAppendedPath(apps, it.getAsLong("_id").toString()) }
        assertEquals(listOf("chess", "go", "go"), listOf(chess, go, go2).flatMap { names(it) })

        // Only the row of the uri is touched, although the selection matches both "go" rows.
        assertEquals(1, resolver.update(go, ContentValues().apply { put("name", "weiqi") }, "name=?", arrayOf("go")))
        // The chess row does not match name=go, so nothing is deleted even though go rows exist.
        assertEquals(0, resolver.delete(chess, "name=?", arrayOf("go")))
        assertEquals(1, resolver.delete(go2, null, null))
        assertEquals(listOf("chess", "weiqi"), listOf(chess, go, go2).flatMap { names(it) })
    }
}
