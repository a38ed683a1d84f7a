/*
 * Hosts EmotionFragment in a plain FragmentActivity with two emojis that share one small PNG, and
 * checks the grid's layout. It then taps the second emoji and catches what is posted on the
 * default EventBus with a Picked subscriber. The subscriber is registered only around the tap and
 * unregistered in finally, so it does not stay on the shared bus for other tests.
 */
package com.transsion.tecnospot.mvvm.ui.emoji

import android.graphics.Bitmap
import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.transsion.lib_domain.EmotionBean
import com.transsion.tecnospot.R
import json.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * An emoji panel page (EmotionFragment), started in a host activity by its fragment transaction
 * with its set as the app hands it over (JSON): small emojis show eight a row, and a tap on one
 * keeps its picture under the emoji's placeholder name and posts the emoji to the editor.
 */
@RunWith(RobolectricTestRunner::class)
class EmotionFragmentTest {
    /**
     * Collects every EmotionBean posted on the bus while it is registered.
     */
    class Picked {
        val emojis = mutableListOf<EmotionBean>()

        @Subscribe
        fun on(emoji: EmotionBean) {
            emojis.add(emoji)
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun aTappedEmojiIsKeptAndPostedToTheEditor() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picture = File(host.cacheDir, "smile.png").apply {
            // Writes an 8 by 8 yellow PNG, so the fragment has a real picture file to read and
            // store.
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.YELLOW) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val set = listOf(
            EmotionBean(img = picture.path, name = "smile", placeholder = "[smile]", type = "1"),
            EmotionBean(img = picture.path, name = "wink", placeholder = "[wink]", type = "1"),
        )
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, EmotionFragment.newInstance(JsonUtils.toJson(set), false)).commitNow()
        val grid = host.findViewById<RecyclerView>(R.id.rvEmotion)!!
        waitFor { grid.childCount == 2 }
        assertEquals(2, grid.childCount)
        assertEquals(8, (grid.layoutManager as GridLayoutManager).spanCount)

        val picked = Picked()
        EventBus.getDefault().register(picked)
        try {
            grid.getChildAt(1).performClick()
            waitFor { picked.emojis.isNotEmpty() }
            assertEquals(listOf("[wink]"), picked.emojis.map { it.placeholder })
            // The tapped emoji's picture must now sit in the app's files under its placeholder
            // "[wink]" as the name, with some content.
            assertTrue(host.getFileStreamPath("[wink]").length() > 0)
        } finally {
            EventBus.getDefault().unregister(picked)
        }
    }
}
