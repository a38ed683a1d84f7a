/*
 * Starts the older media picker through startImagePickerSafe as a caller would, with the
 * permissions granted up front. The start runs in a coroutine on the main dispatcher, so its
 * Boolean result can be read once the picker activity has been built from the intent it started.
 * The test then adds a picked picture straight to the selector config and clicks the grid's
 * complete button. The callback must receive the picture as an ImageItem, and the screen must be
 * finishing.
 */
package com.transsion.tecnospot.old_image_picker

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ImageItem
import com.transsion.tecnospot.model.PermissionManagerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import mediatype.ImageMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pickerui.PickerFragment
import java.time.Duration

/**
 * The older media picker (job 70), started by startImagePickerSafe as a caller would: once the
 * screen has taken its arguments the start reports success, a photos-only picker shows the picture
 * selector's grid without the photo / video tabs, and the picker's done button hands the picked
 * picture back to the caller as an ImageItem and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class SelectMediaFileActivityTest {
    @Test
    fun aPhotosOnlyPickerShowsTheGridAndReturnsThePickedPicture() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // What the app's start does for the permission requests.
        PermissionManagerModel.sp = app.getSharedPreferences("permission_request_history", Context.MODE_PRIVATE)
        // Runs the permission model's init on the main dispatcher; the looper idle below lets it
        // run before the picker starts.
        GlobalScope.launch(Dispatchers.Main) { PermissionManagerModel.init(this) }
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        )
        // Clears the selector provider's state before the start, so the config read below is the
        // one this start sets.
        SelectorProviders.getInstance().destroy()
        var returned: List<ImageItem>? = null
        // async gives a Deferred, so the start's Boolean result can be checked after the screen
        // has taken its arguments.
        val started = GlobalScope.async(Dispatchers.Main) {
            SelectMediaFileActivity.startImagePickerSafe(app, ImageMedia, 3) { returned = it }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        val picker = Robolectric.buildActivity(SelectMediaFileActivity::class.java, intent).setup().get()
        // Both must hold: the start coroutine has completed, and the grid fragment has its view.
        waitFor { started.isCompleted && picker.supportFragmentManager.findFragmentByTag("j")?.view != null }

        assertTrue(started.getCompleted())
        val grid = picker.supportFragmentManager.findFragmentByTag("j")
        assertTrue(grid is PickerFragment)
        assertEquals(View.GONE, picker.findViewById<View>(R.id.ll_bottom)!!.visibility)
        val config = SelectorProviders.getInstance().selectorConfig
        // 3 comes from the third argument of startImagePickerSafe.
        assertEquals(3, config.maxSelectNum)

        val media = LocalMedia().apply {
            fileName = "sea.png"
            path = "content://media/external/images/media/7"
            realPath = "/sdcard/DCIM/sea.png"
            mimeType = "image/png"
            width = 640
            height = 480
        }
        // The picture is added to the config's selection directly; no grid cell is tapped.
        config.addSelectResult(media)
        grid!!.requireView().findViewById<View>(com.luck.picture.lib.R.id.ps_complete_select)!!.performClick()
        waitFor { returned != null }

        assertEquals(
            listOf(ImageItem("sea.png", false, (640L shl 32) or 480L, media.path, "/sdcard/DCIM/sea.png")),
            returned,
        )
        assertTrue(picker.isFinishing)
    }

    /**
     * Each round advances the main looper by 250 ms of simulated time and sleeps 20 ms, for up to
     * 10 s of real time.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(20)
        }
    }
}
