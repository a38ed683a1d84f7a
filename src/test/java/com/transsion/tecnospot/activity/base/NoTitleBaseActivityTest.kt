/*
 * Tests of BaseMvvmNoTitleActivity through a minimal subclass, Screen. Screen uses the
 * activity_my_topic layout and a bare view model. One test checks the layout's own title bar; the
 * other sets each uiChange event in turn and checks the screen's response: a toast, loading shown
 * and then hidden, another activity started, and the screen finishing. findViewsWithTextOf tells
 * whether any visible view shows a given text.
 */
package com.transsion.tecnospot.activity.base

import android.view.View
import android.widget.TextView
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel
import com.transsion.tecnospot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The screens without the shared title bar: their own layout's title bar (title, back), and what
 * their view model asks of them (a toast, the loading state, another screen, closing).
 */
@RunWith(RobolectricTestRunner::class)
class NoTitleBaseActivityTest {
    /**
     * Adds nothing to BaseViewModel, so only the base's uiChange events drive the screen.
     */
    class Model : BaseViewModel()

    /** A screen of the base, with a layout that carries a back button and a title. */
    class Screen : BaseMvvmNoTitleActivity<Model>() {
        /**
         * Returns the title string itself, which the title TextView must show.
         */
        override fun getTitleResId() = "My posts"
        override fun getLayoutId() = R.layout.activity_my_topic
        override fun onBindViewModel() = Model::class.java
        override fun initViewObservable() {}
        override fun initView() {}
        override fun initData() {}
    }

    /**
     * Only a target class for startActivityEvent. Robolectric records the start without running
     * it.
     */
    class Other : android.app.Activity()

    @Test
    fun theScreensTitleBarShowsItsTitleAndItsBackButtonClosesIt() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        assertEquals("My posts", screen.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        /**
         * Some layouts have no tv_right; ?: counts a missing view as hidden.
         */
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_right)?.visibility ?: View.GONE)
        screen.findViewById<View>(R.id.iv_back)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theViewModelsRequestsAreShownAndDone() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        val ui = screen.mViewModel.uiChange
        ui.toastEvent.value = "Saved"
        // Read right after the assignment with no looper run, so the toast must be shown as soon
        // as the value is set.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        ui.loadingEvent.value = true
        // The loading view only appears after the main looper runs.
        ShadowLooper.idleMainLooper()
        assertTrue(screen.window.decorView.findViewsWithTextOf("Loading…"))
        ui.contentEvent.value = true
        assertTrue(!screen.window.decorView.findViewsWithTextOf("Loading…"))
        // The map's classKey entry names the class to open; no other extras are given.
        ui.startActivityEvent.value = mapOf(BaseViewModel.ParamKeys.classKey to Other::class.java)
        assertEquals(Other::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        ui.finishEvent.value = Unit
        assertTrue(screen.isFinishing)
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches a view whose text contains the given text, ignoring case. Only
     * a match whose own visibility is VISIBLE counts, so a hidden loading view reads as false.
     */
    private fun View.findViewsWithTextOf(text: String): Boolean {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.any { it.visibility == View.VISIBLE }
    }
}
