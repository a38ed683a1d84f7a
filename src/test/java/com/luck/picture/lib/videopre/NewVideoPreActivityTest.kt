package com.luck.picture.lib.videopre

import android.view.View
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.event.VideoSelectEvent
import com.transsion.tecnospot.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The picture selector's video preview: it plays the first picked video, and its confirm hands
 * that video on to the screen that opened the picker, then closes.
 */
@RunWith(RobolectricTestRunner::class)
class NewVideoPreActivityTest {
    private var picked: VideoSelectEvent? = null

    @Subscribe
    fun onPicked(event: VideoSelectEvent) {
        picked = event
    }

    @Test
    fun confirmHandsThePreviewedVideoOn() {
        val video = LocalMedia().apply {
            path = "/sdcard/DCIM/clip.mp4"
            realPath = path
            mimeType = "video/mp4"
        }
        // The picker's selection, as the picker keeps it while it is open.
        val picker = SelectorConfig()
        picker.addSelectResult(video)
        SelectorProviders.getInstance().addSelectorConfigQueue(picker)
        EventBus.getDefault().register(this)
        try {
            val activity = Robolectric.buildActivity(NewVideoPreActivity::class.java).setup().get()
            activity.findViewById<View>(R.id.tv_right)!!.performClick()
            assertSame(video, picked!!.localMedia)
            assertTrue(activity.isFinishing)
        } finally {
            EventBus.getDefault().unregister(this)
            SelectorProviders.getInstance().destroy()
        }
    }
}
