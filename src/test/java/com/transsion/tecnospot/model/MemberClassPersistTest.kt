/*
 * Round-trips a member level through kotlinx.serialization JSON and checks that it comes back
 * equal, colours included.
 */
package com.transsion.tecnospot.model

import androidx.compose.ui.graphics.Color
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The member level is stored with the login state (TecnoIdLoginModel.LoggedInInfo.memberClass). */
class MemberClassPersistTest {

    @Test
    fun levelColoursSurviveStoring() {
        val level = MemberClass2(
            id = 3,
            name = "Gold",
            pointsToUpgrade = 500,
            colors = Triple(listOf(Color(0xFF112233), Color(0x80445566)), Color(0xFFFFFFFF), Color(0xFF000000)),
            icon = "icon.png",
            benefits = mapOf("COUPON" to MemberBenefit("COUPON", true, "Coupons", "icon.svg")),
        )

        // The same serializer encodes and decodes, and the equality check below covers every
        // field.
        val text = Json.encodeToString(MemberClass2.serializer(), level)
        val back = Json.decodeFromString(MemberClass2.serializer(), text)

        assertEquals(level, back)
        // Checks colorsV2 of the decoded value: the alpha of its first list's second colour must
        // be 0.18, within 0.01.
        assertEquals(0.18f, back.colorsV2.first[1].alpha, 0.01f)
    }
}
