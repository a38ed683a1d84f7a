/*
 * A Robolectric test of ShowImageActivity. It writes a small PNG to the cache, opens it through
 * the "path" extra, checks that the file name and decoded picture are shown, and checks that the
 * left arrow closes the screen.
 */
package com.transsion.tecnospot.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShowImageActivityTest {

    @Test
    fun showsTheLocalPictureUnderItsFileNameAndBackCloses() {
        val file = File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "beach.png")
        // A 4×3 bitmap with an odd size, so the width checked below can only come from this file.
        // PNG is lossless and ignores the quality of 100.
        file.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShowImageActivity::class.java).putExtra("path", file.path)
        val activity = Robolectric.buildActivity(ShowImageActivity::class.java, intent).setup().get()

        assertEquals("beach.png", activity.findViewById<TextView>(R.id.picname)!!.text.toString())
        val shown = activity.findViewById<ImageView>(R.id.imageView)!!.drawable as BitmapDrawable
        // A width of 4 shows the ImageView holds the decoded file and not some other drawable.
        assertEquals(4, shown.bitmap.width)

        activity.findViewById<ImageView>(R.id.arrow_left)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
