/*
 * Opens the site switch screen against a local server answering member/getSite and checks how
 * sites are grouped and what picking one changes. Before each test, start builds a fresh server
 * whose answer is a two-site list sent as JSON text in data; the second test swaps in a store-only
 * list. Text views are gathered by a recursive walk and filtered to the visible ones. They are
 * then compared in order with the expected headings and countries.
 */
package com.transsion.tecnospot.homeframent.site

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.transsion.lib_domain.CacheUtils
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SiteItem
import com.transsion.tecnospot.model.SpecialModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Site / country switch (job 15): the sites that member/getSite lists, one picked, the app then on it. */
@RunWith(RobolectricTestRunner::class)
class ChangeSiteActivityTest {
    private lateinit var server: ForumApiServer

    /**
     * Builds one site as escaped JSON for use inside the data string. The ISO field is the code
     * upper-cased, so "ke" gives "KE", and the flag is the id as text.
     */
    private fun site(id: Int, country: String, code: String, shop: Boolean) =
        """{\"id\":$id,\"countryCodeIso\":\"${code.uppercase()}\",\"language\":\"en\",\"languages\":[\"en\"],""" +
            """\"flag\":\"$id\",\"benefitFlag\":true,\"mallFlag\":false,\"banner\":\"https://cdn.example/$code.png\",""" +
            """\"countryCode\":\"$code\",\"shop\":$shop,\"description\":\"\",\"country\":\"$country\"}"""

    @Before
    fun start() {
        // The site without a store comes first in the answer, so the grouped order asserted below
        // shows the screen does not keep server order.
        val sites = "[" + site(2, "India", "in", false) + "," + site(1, "Kenya", "ke", true) + "]"
        server = ForumApiServer(mapOf("/member/getSite" to """{"code":0,"data":"$sites"}"""))
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Returns the views themselves, so tests can check their visibility and click them.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun pickedSiteBecomesTheAppsSite() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        var reported: SiteItem? = null
        val intent = Intent(context, ChangeSiteActivity::class.java)
        // Registers a callback keyed by this intent; it stores whatever site the screen reports
        // into reported.
        ChangeSiteActivity.defaultCallback.put(intent, { site: SiteItem? -> reported = site })
        val activity = Robolectric.buildActivity(ChangeSiteActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rl_recyclerview)!!
        waitFor { texts(list).any { it.text == "Kenya" } }

        // The store sites come first, each group under its title.
        assertEquals(listOf("Sites with a store", "Kenya", "Other sites", "India"), texts(list).filter { it.visibility == View.VISIBLE }.map { it.text.toString() })
        texts(list).first { it.text == "Kenya" }.performClick()
        // Waits for the shared SpecialModel to switch to the picked site. Only then are the
        // callback, the cache key current_site_new and the finishing state checked.
        waitFor { SpecialModel.getInstance().siteItem.countryCode == "ke" }

        assertEquals("ke", reported?.countryCode)
        assertEquals("ke", SpecialModel.getInstance().siteItem.countryCode)
        assertEquals("ke", CacheUtils.getInstance(context).getString("current_site_new"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sitesThatAllHaveAStoreAreListedUnderTheirTitle() {
        // Stops the server made by start and replaces it with one answering a single store site,
        // then re-points SpecialModel before the screen is built.
        server.stop()
        server = ForumApiServer(mapOf("/member/getSite" to """{"code":0,"data":"[${site(1, "Kenya", "ke", true)}]"}"""))
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        val intent = Intent(ApplicationProvider.getApplicationContext<Context>(), ChangeSiteActivity::class.java)
        val activity = Robolectric.buildActivity(ChangeSiteActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rl_recyclerview)!!
        waitFor { texts(list).any { it.text == "Kenya" } }

        // Only visible views count, so this also checks that no other-sites heading shows.
        assertEquals(listOf("Sites with a store", "Kenya"), texts(list).filter { it.visibility == View.VISIBLE }.map { it.text.toString() })
    }
}
