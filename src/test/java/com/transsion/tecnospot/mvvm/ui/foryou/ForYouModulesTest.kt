/*
 * Starts MainActivity with an app config whose For-You row holds a phones module with two child
 * series and a chat room module. Each test taps one module and checks the activity started for it.
 * module() finds a module view by its label, and started() reads the shadow application's queue of
 * started activities. For the phone page the test also builds the started activity and reads its
 * tabs. The chat room test first clears the stored account and sets up a fresh signed-in PalmID,
 * since the room is entered only after a login.
 */
package com.transsion.tecnospot.mvvm.ui.foryou

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.MainActivity
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.message.detail.NewPrivateMessageActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.Prefs.Companion.accountConfigs
import com.transsion.tecnospot.model.Prefs.Companion.update
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.model.user.UserLoginModel
import com.transsion.tecnospot.mvvm.ui.phone.PhoneActivity
import com.transsion.tecnospot.utils.UserUtils
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Job 31, the For-You tab's modules (the row under its banner): the phone module opens the phone
 * page, one tab a phone series; the AV chat room module enters the room once the account is logged
 * in. The MVVM client reads the API's address once per sandbox (ApiConfig), hence a sandbox of its
 * own and one server for the class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.lib_net.remote", "com.transsion.tecnospot.mvvm.ui.phone"])
class ForYouModulesTest {
    companion object {
        /**
         * by lazy builds the server on first use, in the first start(), and keeps it for the whole
         * class.
         */
        private val server by lazy {
            // Module 31's children become the phone page's two tabs; module 32's moduleUrl and
            // moduleLocalName come back as the chat intent's extras.
            ForumApiServer(mapOf(
                "/forumPlate/getAppConfigVersion" to """{"code":0,"data":[{"configType":"AppConfig","version":2}]}""",
                "/forumPlate/getAppConfig" to """{"code":0,"data":[
                    {"id":1,"moduleName":"Home","moduleLocalName":"Home","moduleLocation":1},
                    {"id":11,"moduleName":"For you","moduleLocalName":"For You","moduleLocation":2},
                    {"id":31,"moduleName":"TECNO","moduleLocalName":"Phones","moduleLocation":3,"children":[
                        {"id":5,"moduleName":"Vireo","moduleLocalName":"VIREO"},{"id":6,"moduleName":"Lumen","moduleLocalName":"LUMEN"}]},
                    {"id":32,"moduleName":"AVChatRoom","moduleLocalName":"Live room","moduleLocation":3,"moduleUrl":"room-1"}]}""",
                "/forumPlate/getPlateForyou" to """{"code":0,"data":[]}""",
                "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
                "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada","level":1}}""",
                "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            ))
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        UserUtils.setGdprAgreed(app, true)
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun forYou(manager: FragmentManager): ForYouFragment2? = manager.fragments.firstNotNullOfOrNull {
        it as? ForYouFragment2 ?: if (it.isAdded) forYou(it.childFragmentManager) else null
    }

    /** The module named [name] in the home's For-You row, once it shows. */
    private fun module(home: MainActivity, name: String): View? {
        // Null until the For-You fragment and its binding exist, which idleUntil treats as not yet
        // shown.
        val row = forYou(home.supportFragmentManager)?.getBinding()?.smallRecyclerView ?: return null
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        row.layout(0, 0, 1080, 400)
        // Picks the first row child that is a ViewGroup with a direct TextView child whose text
        // equals name, such as "Phones"; deeper labels are not searched.
        return (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull { v ->
            (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).any { (g.getChildAt(it) as? TextView)?.text == name } } == true
        }
    }

    private fun started(target: Class<*>): Intent? {
        while (true) {
            // Each pass removes one start from the shadow queue; starts for other activities are
            // dropped on the way, and an empty queue gives null.
            val next = shadowOf(app).nextStartedActivity ?: return null
            if (next.component?.className == target.name) return next
        }
    }

    @Test
    fun thePhoneModuleOpensThePhonePageWithATabASeries() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { module(home.get(), "Phones") != null }
        module(home.get(), "Phones")!!.performClick()
        val intent = started(PhoneActivity::class.java)!!

        val page = Robolectric.buildActivity(PhoneActivity::class.java, intent).setup()
        val tabs = page.get().requireViewById<TabLayout>(R.id.tabLayout)
        idleUntil { tabs.tabCount == 2 }
        // The page title is the module's moduleLocalName, and each tab shows its child's
        // moduleLocalName.
        assertEquals("Phones", page.get().requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(listOf("VIREO", "LUMEN"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        page.pause().stop().destroy()
        home.pause().stop().destroy()
    }

    @Test
    fun theChatRoomModuleEntersTheRoomOnceLoggedIn() {
        // Clears PalmID's static instance, both models' lazy holders and the stored main account,
        // then makes a signed-in PalmID, so the module has to go through a new login.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        UserLoginModel.lazyInstance.reset()
        runBlocking { app.accountConfigs.update { copy(mainAccountInfo = null) } }
        PalmID.createInstance(app, PalmAuthParam.Builder().build(), SignedInAccount())
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { module(home.get(), "Live room") != null }
        module(home.get(), "Live room")!!.performClick()
        var chat: Intent? = null
        // Keeps the first matching intent once found; started() has already taken it from the
        // queue, so asking again would give null.
        idleUntil { chat = chat ?: started(NewPrivateMessageActivity::class.java); chat != null }

        // The room's moduleUrl "room-1" is passed as the uid extra and its moduleLocalName as the
        // name.
        assertEquals("room-1", chat!!.getStringExtra("uid"))
        assertEquals("Live room", chat!!.getStringExtra("name"))
        home.pause().stop().destroy()
    }
}
