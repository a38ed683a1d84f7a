/*
 * Checks that the store's keys collection tracks the saved entries: taking a name off the list
 * deletes its value, leaving the other, and adding a name that has no value leaves the list
 * unchanged.
 */
package hyperion.interstore.impl

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The crypto store's key list names exactly the stored keys. */
@RunWith(RobolectricTestRunner::class)
class TranStorePrefsTest {
    @Test
    fun aNameTakenOffTheListLosesItsValueAndANameWithoutOneIsNotKept() = runBlocking {
        val store = TranStorePrefs(ApplicationProvider.getApplicationContext(), "KeyListTest.hap")
        store.saveBytes("a", byteArrayOf(1, 2))
        store.saveBytes("b", byteArrayOf(3))
        // Keys are listed in the order they were saved.
        assertEquals(listOf("a", "b"), store.keys.toList())

        store.keys.remove("a")
        assertNull(store.loadBytes("a"))
        assertArrayEquals(byteArrayOf(3), store.loadBytes("b"))

        // "ghost" was never saved, so the list still holds only "b".
        store.keys.add("ghost")
        assertEquals(listOf("b"), store.keys.toList())
    }
}
