/*
 * Round-trips JSON through JsonUtils: a list of two objects parses to an ArrayList of Item, one
 * item survives toJson and fromJson, and getString and getInt read single fields.
 */
package json

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsonUtilsTest {

    /**
     * views defaults to 0, which the second object keeps since it omits the field.
     */
    class Item { var tid: String? = null; var views: Int = 0 }

    @Test
    fun parsesListsAndReadsFieldsOfTheDataString() {
        val list = JsonUtils.parseList("""[{"tid":"1","views":3},{"tid":"2"}]""", Item::class.java)
        assertTrue(list is ArrayList<*>)
        assertEquals(listOf("1", "2"), list.map { it.tid })
        assertEquals(3, list[0].views)

        val item = JsonUtils.fromJson(JsonUtils.toJson(list[0]), Item::class.java)
        assertEquals("1", item.tid)

        // A number field reads back as its text, "12".
        assertEquals("12", JsonUtils.getString("""{"aid":12}""", "aid"))
        // A missing field or text that is no JSON object reads as empty, not as an error.
        assertEquals("", JsonUtils.getString("""{"aid":12}""", "pid"))
        assertEquals("", JsonUtils.getString("not json", "aid"))
        // Null text reads as 0 for an integer field.
        assertEquals(0, JsonUtils.getInt(null, "pm"))
    }
}
