/*
 * Starts MainActivity against a ForumApiServer whose app config lists a Home and a For you module
 * and whose recommended list holds two posts. It then polls until the ForYouFragment2 found in the
 * fragment tree shows both titles. forYou() searches the tree, and titles() lays the fragment's
 * list out at a fixed size and reads its rows. The loop only idles the main looper and checks
 * again, for at most 30 seconds. A server is made for each test and stopped after it.
 */
package com.transsion.tecnospot.mvvm.ui.foryou

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.MainActivity
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.utils.UserUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Job 31: the View home (activity.MainActivity) puts ForYouFragment2 under the "For you" module of
 * its home tab (homeframent.HomeFragment); the fragment shows the recommended posts' first page.
 * The MVVM client reads the API's address once per sandbox (ApiConfig), hence a sandbox of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.lib_net.remote", "com.transsion.tecnospot.mvvm.ui.foryou"])
class ForYouFragment2Test {
    private val server = ForumApiServer(mapOf(
        "/forumPlate/getAppConfigVersion" to """{"code":0,"data":[{"configType":"AppConfig","version":2}]}""",
        "/forumPlate/getAppConfig" to """{"code":0,"data":[
            {"id":1,"moduleName":"Home","moduleLocalName":"Home","moduleLocation":1},
            {"id":11,"moduleName":"For you","moduleLocalName":"For You","moduleLocation":2}]}""",
        "/forumPlate/getPlateForyou" to """{"code":0,"data":[{"tid":"9","threadType":"1","subject":"Night shots","author":"ada"},{"tid":"10","threadType":"1","subject":"Battery tips","author":"bo"}]}""",
    ))

    @After
    fun stop() = server.stop()

    private fun forYou(manager: FragmentManager): ForYouFragment2? = manager.fragments.firstNotNullOfOrNull {
        // Searches depth first: a ForYouFragment2 is returned as it is, and any other fragment is
        // searched through its children only once added, since reading childFragmentManager of a
        // fragment with no host throws.
        it as? ForYouFragment2 ?: if (it.isAdded) forYou(it.childFragmentManager) else null
    }

    private fun titles(tab: Fragment?): List<String> {
        // Null when the fragment is not found or has no binding yet, which the polling loop treats
        // as no titles.
        val list = (tab as? ForYouFragment2)?.getBinding()?.mainRecyclerView ?: return emptyList()
        // An exact 1080 by 1920 measure and layout makes the list create its rows without a
        // window; rows with no tvTitle are skipped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle)?.text?.toString() }
    }

    @Test
    fun theHomesForYouTabShowsTheRecommendedPosts() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        UserUtils.setGdprAgreed(ApplicationProvider.getApplicationContext<Context>(), true)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val end = System.currentTimeMillis() + 30_000
        while (titles(forYou(home.get().supportFragmentManager)).size < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(listOf("Night shots", "Battery tips"), titles(forYou(home.get().supportFragmentManager)))
        // Tears the activity down through pause, stop and destroy once the check is done.
        home.pause().stop().destroy()
    }
}
