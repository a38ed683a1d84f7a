/*
 * Starts the app as the launcher does, through AppSession, against a local forum API server that
 * answers the config-version, app-config and site-list paths, then walks through it with taps and
 * swipes. The first test goes from the introduction pages through consent and site choice to the
 * home, and checks its tab texts and that its picture is not a single colour. The second opens a
 * link and checks that the consent comes before the activity the link names.
 */
package com.transsion.tecnospot

import com.transsion.tecnospot.activity.LoginCompletedActivity
import com.transsion.tecnospot.activity.MainActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.newactivity.StartPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AppStartTest {

    private lateinit var server: ForumApiServer

    @Before
    fun start() {
        // Runs before any composition in this test, so state left by an earlier test cannot stall
        // Compose here.
        leaveComposeSnapshotManagerUnstarted()
        server = ForumApiServer(
            mapOf(
                "/forumPlate/getAppConfigVersion" to """{"code":0,"data":[{"configType":"AppConfig","version":2}]}""",
                "/forumPlate/getAppConfig" to """{"code":0,"data":[
                    {"id":1,"moduleName":"Home","moduleLocalName":"Home","moduleLocation":1},
                    {"id":5,"moduleName":"Mine","moduleLocalName":"Mine","moduleLocation":1},
                    {"id":11,"moduleName":"For you","moduleLocalName":"For You","moduleLocation":2}]}""",
                "/member/getSite" to """{"code":0,"data":[
                    {"id":1,"country":"United States","countryCode":"us","countryCodeIso":"usa","language":"en","languages":["en"],
                     "flag":1,"benefitFlag":true,"mallFlag":true,"banner":"","shop":true,"description":""},
                    {"id":2,"country":"Nigeria","countryCode":"ng","countryCodeIso":"nga","language":"en","languages":["en"],
                     "flag":2,"benefitFlag":false,"mallFlag":false,"banner":"","shop":false,"description":""}]}""",
            )
        )
        // Set before launch, so the app's first requests already go to this server.
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theLauncherLeadsThroughTheIntroductionTheConsentAndTheSiteToTheHomeAndItsTabs() {
        val app = AppSession.launch()
        assertEquals(StartPageActivity::class.java, app.top.javaClass)
        assertTrue(app.screenText(), app.screenText().startsWith("Welcome to the community"))

        // Three swipes turn the introduction pages to the last one, which holds Get started.
        repeat(3) { app.swipeLeft() }
        assertTrue(app.screenText(), app.click("Get started"))
        // Gives the tap's result app time to start the next activity and settle.
        app.run(Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java, app.top.javaClass)
        assertTrue(app.screenText(), app.click("Agree"))
        app.run(Duration.ofSeconds(3))
        // On a first run the home asks for the site; once it is chosen the home starts anew for it.
        assertTrue(app.screenText(), app.click("United States"))
        app.run(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java, app.top.javaClass)

        val shown = app.screenText().lines()
        assertTrue(shown.toString(), shown.containsAll(listOf("For You", "Home", "Mine")))
        // Its picture shows it too: not one colour (the bar once covered the screen in white).
        val picture = app.picture()
        // Samples every tenth pixel in both directions across the drawn screen.
        val colours = (0 until picture.height step 10).flatMap { y -> (0 until picture.width step 10).map { picture.getPixel(it, y) } }
        // More than one distinct colour among the samples.
        assertTrue(colours.toSet().size > 1)
    }

    @Test
    fun aLinkGoesThroughTheTrampolineToTheComposeHomeWhichOpensWhatItNamesAfterTheConsent() {
        val app = AppSession.launch()
        // The link names LoginCompletedActivity as its id, with isComposePage false.
        app.openLink("app://pages.example/?isComposePage=false&id=com.transsion.tecnospot.activity.LoginCompletedActivity")
        // Fully qualified: the link is taken by the MainActivity of the tecnospot package, not by
        // the activity.MainActivity imported above.
        assertEquals(com.transsion.tecnospot.MainActivity::class.java, app.top.javaClass)

        assertTrue(app.screenText(), app.click("Agree"))
        // The named activity opens only once Agree is tapped.
        assertEquals(LoginCompletedActivity::class.java, app.top.javaClass)
    }
}
