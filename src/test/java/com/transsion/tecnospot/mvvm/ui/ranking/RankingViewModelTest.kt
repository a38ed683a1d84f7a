package com.transsion.tecnospot.mvvm.ui.ranking

import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.mvvm.viewmodel.RankingViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The rankings (job 40): RankingViewModel loads each ranking as the forum API answers it; a
 * ranking the API fails leaves its list unset while the others load. The API's address is read
 * once per sandbox, so this class runs in a sandbox of its own (its own instrumented packages), on
 * one server for its tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.lib_net.remote", "com.transsion.tecnospot.mvvm.ui.ranking"])
class RankingViewModelTest {
    companion object {
        private val server = ForumApiServer(
            mapOf(
                "/forumPlate/topicRanks" to """{"code":0,"data":[{"topicId":3,"topicName":"Night shots","icon":"","background":""}]}""",
                "/member/getNewComers" to """{"code":0,"data":[{"uid":7,"username":"ada","isFollow":0,"threadNum":"4","fansNum":"12","avatar":""}]}""",
                "/member/getPowerUsers" to """{"code":0,"data":[{"uid":8,"username":"lin","isFollow":1,"threadNum":"40","fansNum":"900","avatar":""}]}""",
            )
        )

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    @Before
    fun start() {
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun refreshLoadsEachRankingAndLeavesAFailedOneUnset() {
        val model = RankingViewModel()
        model.refreshAll()
        waitFor { model.topics.value != null && model.comers.value != null && model.powerUsers.value != null }

        assertEquals("Night shots", model.topics.value!!.single().topicName)
        assertEquals("ada", model.comers.value!!.single().username)
        assertEquals(listOf(8 to 1), model.powerUsers.value!!.map { it.uid to it.isFollow })
        // The thread ranking is not served (404), so its list is never set.
        waitFor { server.requests.any { it.first == "/forumPlate/threadRanks" } }
        ShadowLooper.idleMainLooper()
        assertNull(model.threads.value)
    }
}
