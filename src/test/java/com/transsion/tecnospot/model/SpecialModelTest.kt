/*
 * Checks under Robolectric that SpecialModel keeps the chosen site across instances, swaps it for
 * the matching copy when sites load, and adds a remote domain whitelist to its domain list. Each
 * test builds fresh models on the same application context, so a later instance reads back what an
 * earlier one stored. The second test points the shared instance at a local ForumApiServer before
 * refreshing, then polls until the loaded domain appears.
 */
package com.transsion.tecnospot.model

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpecialModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun chosenSiteIsKeptAndRefreshedFromTheLoadedSites() {
        val model = SpecialModel(context)
        // With nothing chosen, a model starts on the global site and the default API base.
        assertEquals(SiteItem.GLOBAL_SITE, model.siteItem)
        assertEquals(SpecialModel.DEFAULT_API_BASE, model.apiBaseUrl)

        model.siteItem = SiteItem.INDIA_SITE
        assertTrue(model.isIndia)

        // A new model (the next start) reads the choice back.
        val next = SpecialModel(context)
        assertEquals(SiteItem.INDIA_SITE, next.siteItem)

        // Loaded sites replace the chosen one by its fresh copy.
        val fresh = SiteItem.INDIA_SITE.copy(shop = true)
        // fresh differs from INDIA_SITE only in shop, so the next assertion passes only if the
        // model took the loaded copy.
        next.onSitesLoaded(listOf(SiteItem.GLOBAL_SITE, fresh))
        assertEquals(fresh, next.siteItem)
        // sitesFlow holds the whole loaded list, both entries.
        assertEquals(2, next.sitesFlow.value!!.sites.size)

        next.siteItem = SiteItem.GLOBAL_SITE
        assertFalse(next.isIndia)
    }

    @Test
    fun theRefreshLoadsTheDomainsIntoTheBuiltInWhiteList() {
        val server = ForumApiServer(mapOf("/forumPlate/appDomainWhitelist" to """{"code":0,"data":["h5.partner.example"]}"""))
        // RemoteApi asks the shared model for the address; this test's model keeps what it loads.
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        val model = SpecialModel(context)
        // The built-in domain is there before any refresh; the partner domain is not.
        assertTrue("api.forum.example" in model.domainList)
        assertFalse("h5.partner.example" in model.domainList)

        model.refresh()
        val until = System.currentTimeMillis() + 10_000
        // refresh answers asynchronously: the loop idles the main looper so posted results are
        // delivered, and gives up after 10 seconds.
        while ("h5.partner.example" !in model.domainList && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        server.stop()
        // A new model reads back the stored list, with the loaded domain and the built-in one
        // together.
        val next = SpecialModel(context)
        assertTrue("h5.partner.example" in next.domainList)
        assertTrue("api.forum.example" in next.domainList)
    }
}
