/*
 * Checks post drafts two ways under Robolectric: through the editor activity's Compose UI, driven
 * by semantics actions, and directly through the draft DAO. clearDrafts and finish bracket each
 * test: before it, they reset Compose's global snapshot manager, clear the sign-in singletons and
 * delete every stored draft; after it, they tear down every editor opened through open and drain
 * the main looper. The UI test types into the editable nodes, presses Save draft, polls the DAO
 * until a row appears, then reopens that row through PostCommonContentActivity.start and checks
 * that both fields come back.
 */
package com.transsion.tecnospot.ui.post

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.transsion.palmsdk.PalmID
import com.transsion.tecnospot.all
import com.transsion.tecnospot.model.TopicItem
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/** Post drafts (job 58): the editor keeps a draft in PostDraftDatabase and reads it back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PostDraftTest {
    /**
     * A getter, so each use asks PostDraftDatabase for its DAO again rather than holding one.
     */
    private val dao get() = PostDraftDatabase.Companion.getDatabase().draftDao()

    /**
     * Only the title and tid vary; the DAO test shows that a null tid always gives a new row,
     * while a set tid updates the row already held for that post.
     */
    private fun draft(title: String, tid: Long?) = PostDraftEntity(
        date = 1L,
        tid = tid,
        state = PostDraftState(null, false, TopicItem(3, "Travel", 60), title, "", emptyList(), null, emptyList(), null, null),
    )

    /**
     * Every controller that open builds, so finish can destroy them all.
     */
    private val editors = mutableListOf<ActivityController<PostCommonContentActivity>>()

    /**
     * The database lives as long as the test process, so each test starts with no drafts; and with
     * nobody signed in, whatever a test before it left.
     */
    @Before
    fun clearDrafts() = runBlocking {
        resetSnapshotManager()
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        // Deletes each stored draft by id, so the UI test's single() sees only the row that test
        // saved.
        dao.queryList().forEach { dao.deleteById(it.id) }
    }

    // Compose's UI dispatcher outlives a test: leave no frame or task of this one pending.
    @After
    fun finish() {
        // Takes each editor through pause, stop and destroy, then idles the main looper for a
        // second so tasks posted by those steps run now and not during the next test.
        editors.forEach { it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        resetSnapshotManager()
    }

    /** Leaves Compose's global snapshot manager unstarted, as a first composition expects. */
    private fun resetSnapshotManager() {
        // Reaches Compose's GlobalSnapshotManager by class name and sets its started and sent
        // flags back to false by reflection.
        val manager = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager")
        for (flag in listOf("started", "sent")) {
            (manager.getDeclaredField(flag).apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        }
        val observers = Class.forName("androidx.compose.runtime.snapshots.SnapshotKt")
            .getDeclaredField("globalWriteObservers").apply { isAccessible = true }
        // Also drops every global write observer whose class name begins with the manager's name,
        // nested classes included, so no observer the manager registered stays behind.
        observers.set(null, (observers.get(null) as List<*>).filterNot { it!!.javaClass.name.startsWith(manager.name) })
    }

    /**
     * The controller is recorded before setup runs, so finish tears it down too.
     */
    private fun open(intent: Intent?) =
        (if (intent == null) Robolectric.buildActivity(PostCommonContentActivity::class.java) else Robolectric.buildActivity(PostCommonContentActivity::class.java, intent))
            .also { editors += it }.setup().get()

    @Test
    fun theEditorSavesADraftAndOpensItAgain() {
        val editor = open(null)
        settle()
        // fields[0] is the title and fields[1] the content, in the order all yields the editable
        // nodes; the check on the saved draft relies on that order.
        val fields = editable(composeRoot(editor.window.decorView)!!)
        fields[0].setText("Night market")
        fields[1].setText("Lanterns everywhere")
        settle()
        click(composeRoot(editor.window.decorView)!!, "Save draft")
        // The saved row is not there at once, so the DAO is polled for up to ten seconds.
        waitFor { runBlocking { dao.queryList() }.isNotEmpty() }

        val saved = runBlocking { dao.queryList() }.single()
        assertEquals("Night market" to "Lanterns everywhere", saved.state.title to saved.state.content)

        // start is given the saved entity; the intent it launches is taken from the editor's
        // shadow and used to build a second editor.
        PostCommonContentActivity.start(editor, saved)
        val reopened = open(shadowOf(editor).nextStartedActivity)
        waitFor { texts(composeRoot(reopened.window.decorView)!!).contains("Night market") }
        assertEquals(
            listOf("Night market", "Lanterns everywhere"),
            editable(composeRoot(reopened.window.decorView)!!).map { it.config[SemanticsProperties.EditableText].text },
        )
    }

    @Test
    fun newDraftsGetTheirOwnRowsAndADraftOfAPostIsUpdatedInPlace() = runBlocking {
        // Two drafts with a null tid get different ids; two drafts for tid 9 share one id and the
        // second title replaces the first, leaving three rows, in id order First, Second and the
        // updated edit.
        val first = dao.updateOrInsert(draft("First", null))
        val second = dao.updateOrInsert(draft("Second", null))
        assertNotEquals(first, second)

        val ofPost = dao.updateOrInsert(draft("Edit of 9", 9L))
        assertEquals(ofPost, dao.updateOrInsert(draft("Edit of 9, again", 9L)))
        assertEquals(
            listOf("First", "Second", "Edit of 9, again"),
            dao.queryList().sortedBy { it.id }.map { it.state.title },
        )
    }

    private fun settle() = ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

    /**
     * Checks first, then sleeps 20 ms and idles the looper for up to two seconds each round; after
     * ten seconds it returns even if the condition never held, and the caller's next assertion
     * reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            settle()
        }
    }

    /**
     * Searches the view tree depth first and returns the unmerged semantics root of the first
     * Compose root view found, or null if there is none.
     */
    private fun composeRoot(view: View): SemanticsNode? = when {
        view is RootForTest -> view.semanticsOwner.unmergedRootSemanticsNode
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Gathers both display text and editable text, so a field's typed value counts as shown.
     */
    private fun texts(node: SemanticsNode) = all(node).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    /**
     * Any node that offers SetText is treated as an editable field.
     */
    private fun editable(root: SemanticsNode) = all(root).filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    private fun SemanticsNode.setText(text: String) {
        config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    /**
     * single throws unless exactly one clickable node has the text among the texts gathered for
     * it.
     */
    private fun click(root: SemanticsNode, text: String) {
        all(root).single { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).contains(text) }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }
}
