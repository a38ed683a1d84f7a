package com.luck.picture.lib.picturepre

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.calretro.editor.EditMode
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.home.TopicImgBean
import com.transsion.tecnospot.mediafile.SelectMediaFileActivity
import com.transsion.tecnospot.model.PermissionManagerModel
import com.transsion.tecnospot.ui.post.PostCommonContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The picture editor (jobs 57, 69): the media picker's edit button opens PictureEditActivity on
 * the selection; a pen stroke drawn on the canvas is in the picture that done saves, and the
 * edited selection goes back to the picker, which hands the edited path on to the post editor.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureEditActivityTest {

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    private class Opened(val picker: SelectMediaFileActivity, val started: Intent, val editor: PictureEditActivity) {
        val page get() = editor.editItems[0]
        val canvas get() = page.pictureEditView
        fun click(id: Int) = editor.findViewById<View>(id)!!.performClick()
    }

    /** The picker as the publish button opens it, the picture picked, then the preview's edit button. */
    private fun openEditorOn(picture: Bitmap): Opened {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val file = File(app.cacheDir, "picked.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val media = LocalMedia().apply {
            path = file.path
            realPath = file.path
            mimeType = "image/png"
            width = picture.width
            height = picture.height
        }
        // What the app's start does for the permission requests.
        PermissionManagerModel.sp = app.getSharedPreferences("permission_request_history", Context.MODE_PRIVATE)
        GlobalScope.launch(Dispatchers.Main) { PermissionManagerModel.init(this) }
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        )
        // The picker's configs are held statically; an earlier test's must not answer for this one.
        SelectorProviders.getInstance().destroy()
        val picker = Robolectric.buildActivity(SelectMediaFileActivity::class.java).setup().get()
        waitFor { SelectorProviders.getInstance().selectorConfig?.onEditMediaEventListener != null }
        val config = SelectorProviders.getInstance().selectorConfig
        config.selectedResult.add(media)
        config.onEditMediaEventListener.onStartMediaEdit(null, media, Crop.REQUEST_EDIT_CROP)
        val started = shadowOf(picker).nextStartedActivityForResult
        assertEquals(50, started.requestCode)
        val editor = Robolectric.buildActivity(PictureEditActivity::class.java, started.intent).setup().get()
        waitFor { editor.editItems[0].pictureEditView != null }
        return Opened(picker, started.intent, editor)
    }

    /** Presses done and reads back the picture that the editor saved for the picker. */
    private fun done(opened: Opened): Pair<LocalMedia, Bitmap> {
        opened.click(R.id.tv_done)
        assertTrue(opened.editor.isFinishing)
        assertEquals(50, shadowOf(opened.editor).resultCode)
        val edited = shadowOf(opened.editor).resultIntent.getParcelableArrayListExtra<LocalMedia>("data")!![0]
        assertTrue(edited.isCut)
        return edited to File(edited.cutPath).inputStream().use { BitmapFactory.decodeStream(it) }
    }

    @Test
    fun aStrokeDrawnInTheEditorReachesThePostEditorAsTheEditedPicture() {
        val opened = openEditorOn(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        val canvas = opened.canvas
        assertEquals("1/1", opened.editor.tvTitle.text.toString())

        opened.click(R.id.rb_doodle)
        assertEquals(EditMode.DOODLE, canvas.getMode())
        assertEquals(View.VISIBLE, opened.editor.tvDone.visibility)
        // A line across the middle of the picture.
        val y = canvas.b.contentRect.centerY()
        val left = canvas.b.contentRect.left + canvas.b.contentRect.width() / 4
        val right = canvas.b.contentRect.right - canvas.b.contentRect.width() / 4
        touch(canvas, MotionEvent.ACTION_DOWN, left, y)
        touch(canvas, MotionEvent.ACTION_MOVE, (left + right) / 2, y)
        touch(canvas, MotionEvent.ACTION_MOVE, right, y)
        touch(canvas, MotionEvent.ACTION_UP, right, y)

        val (edited, saved) = done(opened)
        assertEquals(200, saved.width)
        assertEquals(100, saved.height)
        // Drawn over in the pen's red where the line went, white where it did not.
        assertEquals(Color.WHITE, saved.getPixel(100, 10))
        assertNotEquals(Color.WHITE, saved.getPixel(100, 50))
        assertEquals(255, Color.red(saved.getPixel(100, 50)))

        // The picker takes the edited selection and opens the post editor on the edited picture.
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(opened.picker).receiveResult(opened.started, 50, shadowOf(opened.editor).resultIntent)
        val post = shadowOf(app).nextStartedActivity
        assertEquals(PostCommonContentActivity::class.java.name, post.component!!.className)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val images = post.getSerializableExtra("data") as ArrayList<TopicImgBean>
        assertEquals(edited.cutPath, images[0].path)
    }

    @Test
    fun anUndoneStrokeIsGoneAndACutTurnedClipIsWhatIsSaved() {
        // Red above, white below.
        val picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            android.graphics.Canvas(this).drawRect(0f, 0f, 200f, 50f, android.graphics.Paint().apply { color = Color.RED })
        }
        val opened = openEditorOn(picture)
        val canvas = opened.canvas
        val content = canvas.b.contentRect
        opened.click(R.id.rb_doodle)
        touch(canvas, MotionEvent.ACTION_DOWN, content.left + 5, content.bottom - 5)
        touch(canvas, MotionEvent.ACTION_MOVE, content.right - 5, content.bottom - 5)
        touch(canvas, MotionEvent.ACTION_UP, content.right - 5, content.bottom - 5)
        opened.click(R.id.btn_undo)

        // The clip's right edge dragged to the middle, then a quarter turn to the left.
        opened.click(R.id.btn_clip)
        assertEquals(EditMode.CLIP, canvas.getMode())
        assertEquals(View.INVISIBLE, opened.editor.tvDone.visibility)
        val frame = canvas.b.clipState.frame
        val x = frame.right
        val y = frame.centerY()
        touch(canvas, MotionEvent.ACTION_DOWN, x, y)
        touch(canvas, MotionEvent.ACTION_MOVE, x - frame.width() / 2, y)
        touch(canvas, MotionEvent.ACTION_UP, x - frame.width() / 2, y)
        opened.click(R.id.ib_clip_rotate)
        opened.click(R.id.ib_clip_done)
        assertEquals(EditMode.DOODLE, canvas.getMode())
        assertEquals(View.VISIBLE, opened.editor.tvDone.visibility)

        val (_, saved) = done(opened)
        // The left half, 100 x 100, turned: its red top is now on the left.
        assertEquals(100, saved.width)
        assertEquals(100, saved.height)
        assertEquals(Color.RED, saved.getPixel(20, 50))
        assertEquals(Color.WHITE, saved.getPixel(80, 50))
        // No trace of the undone stroke along the bottom edge (now the right).
        assertEquals(Color.WHITE, saved.getPixel(97, 50))
    }
}
