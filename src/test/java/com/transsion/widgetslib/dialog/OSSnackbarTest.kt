/*
 * Robolectric tests for a snackbar, a preference and a blur view from the OS widget library, each
 * created in a plain activity. The snackbar tests advance the paused main looper's clock to see
 * the dialog hide after its duration. They also read the static mOSSnackbar, which tracks the
 * snackbar on screen. The blur tests lay a DynamicBlurView out at 81 by 40 with a downsample
 * factor of 4 and read pixels from the bitmap it blurs into.
 */
package com.transsion.widgetslib.dialog

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.os.Looper
import com.transsion.tecnospot.R
import com.transsion.widgetslib.blur.view.DynamicBlurView
import com.transsion.widgetslib.preference.OSPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Job 196: the OS widget library's snackbar, shown by a host screen, its preference and blur view. */
@RunWith(RobolectricTestRunner::class)
class OSSnackbarTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun aSnackbarShowsItsMessageAtTheBottomAndGoesAfterItsDuration() {
        val snackbar = OSSnackbar.make(activity, R.string.app_name, 2000)
        snackbar.show2()
        val dialog = snackbar.mDialog!!
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.app_name), dialog.mTextView.text.toString())

        // At 1999 ms, one short of the 2000 ms duration, the dialog still shows; 2 ms more pass
        // the deadline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999))
        assertTrue(dialog.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2))
        assertFalse(dialog.isShowing)
        // Dismissal also clears the static reference to the shown snackbar.
        assertNull(OSSnackbar.mOSSnackbar)
    }

    @Test
    fun aNewSnackbarTakesTheShownOnesPlace() {
        val first = OSSnackbar.createSnackbar(activity, "Saved", 5000).apply { show2() }
        // Idles so the first snackbar's show work has run before the second one replaces it.
        shadowOf(Looper.getMainLooper()).idle()
        val second = OSSnackbar.createSnackbar(activity, "Deleted", 5000).apply { show2() }
        assertFalse(first.mDialog!!.isShowing)
        assertTrue(second.mDialog!!.isShowing)
        assertSame(second, OSSnackbar.mOSSnackbar)
    }

    @Test
    fun aPreferenceWithoutRoundedCornersReportsNoRadius() {
        val preference = OSPreference(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.os_corner_radius, "12px")
            .addAttribute(R.attr.os_press_color, "#ff112233").build())
        // With no corner type set there is no rounding, so the radius is 0 even though
        // os_corner_radius is 12px.
        assertEquals(0f, preference.getCornerRadiusPx())
        preference.setCornersType(1)
        // After a corner type is set, the 12px attribute is reported as 12.
        assertEquals(12f, preference.getCornerRadiusPx())
        // 0xff112233 is a Long literal in Kotlin, so toInt gives the signed ARGB int that the
        // getter returns.
        assertEquals(0xff112233.toInt(), preference.getPressMaskColor())
    }

    @Test
    fun aBlurViewBlursWhatLiesUnderItAtItsDownsampledSize() {
        val under = View(activity).apply { setBackgroundColor(Color.BLUE) }
        val blur = DynamicBlurView(activity).setBlurredView(under).setDownsampleFactor(4)
        blur.layout(0, 0, 81, 40)
        val bitmap = blur.updateBlur().blurredBitmap
        // Downsampling 81 by 40 by 4 gives 21 by 10: 81/4 = 20.25 rounds up to 21, and 40/4 is
        // exact.
        assertEquals(21 to 10, bitmap.width to bitmap.height)
        // (20, 9) is the bitmap's bottom-right pixel, so the blue reaches all the way to the edge.
        assertEquals(Color.BLUE, bitmap.getPixel(20, 9))
    }

    @Test
    fun aBlurViewLeavesClearWhatItsViewLeavesClear() {
        val blur = DynamicBlurView(activity).setBlurredView(View(activity)).setDownsampleFactor(4)
        blur.layout(0, 0, 81, 40)
        // A view with no background draws nothing, so the blurred pixel stays transparent.
        assertEquals(Color.TRANSPARENT, blur.updateBlur().blurredBitmap.getPixel(20, 9))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aBlurViewStillShowsTheBlurOnItsSecondDraw() {
        val under = View(activity).apply { setBackgroundColor(Color.BLUE) }
        val blur = DynamicBlurView(activity).setBlurredView(under).setDownsampleFactor(4)
        blur.layout(0, 0, 81, 40)
        blur.draw(Canvas(Bitmap.createBitmap(81, 40, Bitmap.Config.ARGB_8888)))
        val second = Bitmap.createBitmap(81, 40, Bitmap.Config.ARGB_8888)
        // The second draw into a fresh bitmap must still paint blue at its center, (40, 20).
        blur.draw(Canvas(second))
        assertEquals(Color.BLUE, second.getPixel(40, 20))
    }
}
