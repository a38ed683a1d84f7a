/*
 * Exercises four screens around posting against one canned forum server: the #tag picker, the
 * location picker, the category picker and the new topic form. Each test builds its activity with
 * Robolectric, taps rows through tapRow once the async lists fill, and reads results from activity
 * results, the default EventBus or the server's recorded requests. The server lives in the
 * companion object for the whole class, so its base URL is set before each test. The topicExist
 * path has two keys: one that also carries exact parameters, and a bare one used for every other
 * request.
 */
package com.transsion.tecnospot.mvvm.ui.topic

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.transsion.lib_domain.entity.LocationRequest
import com.transsion.lib_domain.entity.TopicSearchResult
import com.transsion.tecnospot.activity.topicpublic.selecttag.SelectTagActivity
import com.transsion.tecnospot.R
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.mvvm.ui.location.ChooseLocationActivity
import com.transsion.tecnospot.mvvm.ui.selectCategories.SelectCategoriesActivity
import event.TopicSearchEvent
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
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
 * The post editor's pickers and the new topic form: a place picked in ChooseLocationActivity (job
 * 67) goes back as "chooseLocation"; the new topic form (job 64, opened by the app's page link)
 * opens the category picker (job 65), shows the subsection picked there and sends the topic with
 * forumPlate/createOrEditTopic; the #tag picker (job 63) resolves each confirmed tag to a topic
 * (forumPlate/topicExist, or createTopic for a new one) and posts them to the editor. A sandbox of its own, since the API's address is read once per
 * sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.lib_net.remote", "com.transsion.tecnospot.mvvm.ui.topic"])
class PublishPickersTest {
    companion object {
        /**
         * Canned answers by path: one place, two top-level sections (only "Phones" has a
         * subsection, id 11), a created topic id of "77", one searchable topic (id "5"), and a
         * created tag topic id of "9".
         */
        private val server = ForumApiServer(
            mapOf(
                "/forumPlate/getLocation" to """{"code":0,"data":{"next_page_token":"","results":[
                    {"business_status":"OPERATIONAL","name":"Harbour Cafe","place_id":"p1","geometry":{"location":{"lat":"6.45","lng":"3.39"}}}]}}""",
                "/forumPlate/getPostsSection" to """{"code":0,"data":[
                    {"id":1,"name":"Phones","order":1,"parentId":0,"status":1,"subSection":[{"id":11,"name":"VIREO","order":1,"parentId":1,"status":1,"subSection":[]}]},
                    {"id":2,"name":"Photography","order":2,"parentId":0,"status":1,"subSection":[]}]}""",
                "/forumPlate/createOrEditTopic" to """{"code":0,"data":"77"}""",
                "/forumPlate/search/getTopics" to """{"code":0,"data":[{"topicId":"5","topicName":"nightscape"}]}""",
                // A known tag answers its topic's id, any other "-1" (to be created).
                "/forumPlate/topicExist " + HttpClient.buildParams("forumPlate", "topicExist").apply { put("topicName", "nightscape") }
                    .entries.joinToString("&") { "${it.key}=${it.value}" } to """{"code":0,"data":"5"}""",
                "/forumPlate/topicExist" to """{"code":0,"data":"-1"}""",
                "/forumPlate/createTopic" to """{"code":0,"data":"9"}""",
            )
        )

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    /**
     * Polls for up to 10 s, sleeping 20 ms and then running pending main-looper work each round.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /** Taps the list's row that shows [name], once the list has it. */
    private fun tapRow(list: RecyclerView, name: String) {
        // Each child is cast to TextView, so this works only for lists whose rows are TextViews
        // themselves; any other row type throws a ClassCastException.
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { (it as TextView).text.toString() == name } }
        // A layout pass is forced each round, because rows exist as children only after the list
        // has laid out. measure(0, 0) measures with unspecified specs.
        waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 1920); row() != null }
        row()!!.performClick()
    }

    /** Opens the new topic form by the app's page link, as a link in the app opens it. */
    private fun openAddTopic(): AddTopicActivity {
        // The args value is a percent-encoded empty JSON array. The link starts the form through
        // the application context, so the form's intent is read from the application's shadow.
        SpecialUtil.handleLink(app, "appnav://pages.example/?isComposePage=false&id=${AddTopicActivity::class.java.name}&args=%5B%5D")
        // Runs the posted work so the start has happened before the intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(AddTopicActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** Receives what the tag picker posts, as the post editor does. */
    class TagsPicked {
        val topics = mutableListOf<TopicSearchResult>()

        @Subscribe
        fun onPicked(event: TopicSearchEvent) {
            synchronized(topics) { topics += event.topics }
        }
    }

    @Test
    fun confirmedTagsResolveToTopicsAndAnUnknownOneIsCreated() {
        val picker = Robolectric.buildActivity(SelectTagActivity::class.java, Intent(app, SelectTagActivity::class.java)).setup().get()
        // Registered before any tap so no post is missed. The finally block unregisters it even
        // when an assertion fails, so the default bus keeps no subscriber from this test.
        val picked = TagsPicked().also { EventBus.getDefault().register(it) }
        try {
            tapRow(picker.findViewById<RecyclerView>(R.id.rv_recycler)!!, "#nightscape")
            picker.findViewById<TextView>(R.id.tv_add_topic)!!.performClick()
            // The buttons take one click a frame (ButterKnife's debouncing).
            shadowOf(Looper.getMainLooper()).idle()
            // The assertion shows that the row tap and the add button together leave
            // "#nightscape#", with the typed tag following it.
            picker.findViewById<EditText>(R.id.et_content)!!.append("bokeh")
            assertEquals("#nightscape#bokeh", picker.findViewById<EditText>(R.id.et_content)!!.text.toString())

            picker.findViewById<TextView>(R.id.tv_confirm)!!.performClick()
            // Confirming resolves the tags over the network and finishes the picker; the wait ends
            // once the picker is finishing.
            waitFor { picker.isFinishing }

            // "nightscape" matched the keyed topicExist answer "5". "bokeh" got "-1", so it was
            // created and took createTopic's "9".
            assertEquals(mapOf("nightscape" to "5", "bokeh" to "9"), synchronized(picked.topics) { picked.topics.associate { it.topicName to it.topicId } })
            assertEquals("bokeh", server.paramsOf("/forumPlate/createTopic")!!["topicName"])
        } finally {
            EventBus.getDefault().unregister(picked)
        }
    }

    @Test
    fun aPickedPlaceGoesBackAsChooseLocation() {
        // The coarse location permission is granted before the picker starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val picker = Robolectric.buildActivity(ChooseLocationActivity::class.java, ChooseLocationActivity.createIntent(app)).setup().get()

        // Tapping the place sets the result straight away; no wait is needed after the tap.
        tapRow(picker.findViewById<RecyclerView>(R.id.recyclerView)!!, "Harbour Cafe")

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The lat and lng strings of the canned place come back unchanged, together with its name.
        assertEquals(LocationRequest("6.45", "3.39", "Harbour Cafe"), shadowOf(picker).resultIntent.getSerializableExtra("chooseLocation"))
    }

    @Test
    fun theCategoryRowOpensThePickerAndShowsThePickedSubsection() {
        val form = openAddTopic()
        form.findViewById<android.view.View>(R.id.category_layout)!!.performClick()
        // The category row starts the picker for a result; the captured request gives both the
        // intent to build the picker from and the one to answer.
        val asked = shadowOf(form).nextStartedActivityForResult
        assertEquals(SelectCategoriesActivity::class.java.name, asked.intent.component!!.className)

        val picker = Robolectric.buildActivity(SelectCategoriesActivity::class.java, asked.intent).setup().get()
        tapRow(picker.findViewById<RecyclerView>(R.id.main_list)!!, "Phones")
        // The subsection list fills only after a top-level row is picked, so "Phones" is tapped
        // first, then its subsection "VIREO".
        tapRow(picker.findViewById<RecyclerView>(R.id.sub_list)!!, "VIREO")
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val picked = shadowOf(picker).resultIntent
        // 11 is the id of that subsection in the canned sections answer.
        assertEquals(11, picked.getIntExtra("id", 0))

        // The picker's result is delivered back to the form, which must show the subsection's
        // name.
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, picked)
        assertEquals("VIREO", form.findViewById<TextView>(R.id.tv_category)!!.text.toString())
    }

    @Test
    fun submittingTheFormSendsCreateOrEditTopicAndOpensTheTopic() {
        val form = openAddTopic()
        // The pictures' uploads are done (their addresses kept) and the category picked.
        form.viewModel.icon = "https://cdn.example/icon.png"
        form.viewModel.background = "https://cdn.example/bg.png"
        form.findViewById<android.view.View>(R.id.category_layout)!!.performClick()
        // A hand-built result with name and id stands in for the picker's answer to the intent
        // that the row click started.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivity, Activity.RESULT_OK,
            Intent().putExtra("name", "VIREO").putExtra("id", 11))
        form.findViewById<EditText>(R.id.et_topic_name)!!.setText("Night shots")
        form.findViewById<EditText>(R.id.et_description)!!.setText("Photos taken after dark")

        form.findViewById<TextView>(R.id.btn_submit)!!.performClick()
        // Submitting is asynchronous; the wait ends once the form has started its next activity.
        waitFor { shadowOf(form).peekNextStartedActivity() != null }

        val sent = JSONObject(server.bodyOf("/forumPlate/createOrEditTopic")!!)
        assertEquals("Night shots", sent.getString("name"))
        assertEquals("Photos taken after dark", sent.getString("description"))
        // The category id 11 is sent as the string "11".
        assertEquals("11", sent.getString("category"))
        assertEquals("https://cdn.example/icon.png", sent.getString("icon"))
        val opened = shadowOf(form).nextStartedActivity
        assertEquals(TopicDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(true, form.isFinishing)
    }
}
