/*
 * Holds unrelated static helpers in the companion object of an abstract class whose two instance
 * members are window hooks for subclasses. The only state the helpers keep is the companion fields
 * doneIconCache and logoBitmap, plus oneIdCache, which initDeviceId reads and writes. A few
 * helpers work as groups. spFromDouble, spFromInt and emFromDouble build tagged values through
 * packFloatBits, and isUnspecified, checkSpecified and checkCompatibleUnits later test those tags.
 * skipToChunk and isSupportedWavFile read chunk headers from the same input type, writeHeaders
 * emits the line layout that readHttpResponse parses, and xorByteArrays delegates to xorBytes.
 */
package app.util4

// Members merged into AppUtils that no account-SDK caller uses (the window insets base,
// Compose text units, field arithmetic, media parsing, HTTP cache, OneID ...), moved unchanged.

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.core.graphics.BlendModeCompat
import androidx.media3.common.ParserException

import c6.i_2

import coil3.network.l_2

import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.components.DependencyCycleException
import com.velrenix.networkmonitor.config.NetworkConfigData
import com.velrenix.util.NetworkMonitorConfig
import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils
import com.transsion.sdk.oneid.OneIdClient
import com.transsion.sdk.oneid.PalmAuthCallback
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity

import ads.Info
import ads.identity.AdIdServiceProxy
import ads.identity.BlockingServiceConnection

import analytics.EventTracker

import ds.k0_2
import ds.l0_2

import io.ktor.http.Url

import logging.Logger2

import java.io.IOException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.max
import kotlin.math.min

import m0.a0_2

import org.jsoup.nodes.Node
import org.jsoup.select.NodeFilter.FilterResult

import ph.g_2

import storage.DeviceIdStore

import wp.h0_2
import wp.j0

/**
 * Subclasses must supply configureWindow, while onWindowAttached does nothing by default, so
 * overriding it is optional.
 */
abstract class MergedIntoAppUtils {

    open fun onWindowAttached(window: Window) { }

    /**
     * Receives a style and a dark-content flag for each of the status and navigation bars, and it
     * is up to the implementation how they are applied to the window and view.
     */
    abstract fun configureWindow(
        statusBarStyle: a0_2,
        navigationBarStyle: a0_2,
        window: Window,
        view: View,
        statusBarDarkContentEnabled: Boolean,
        navigationBarDarkContentEnabled: Boolean
    )

    /**
     * Every function here carries JvmStatic, so Java callers can invoke it as a static method on
     * MergedIntoAppUtils.
     */
    companion object {
        // The output keeps the source size and uses ARGB_8888 so that the cut corners can be
        // transparent. The source bitmap is recycled before returning, so callers must not draw or
        // read it afterwards. A radius of 0 yields a plain copy with square corners.
        @JvmStatic
        fun roundBitmap(bitmap: Bitmap, radius: Int): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(output)
            val paint = Paint()
            val rect = Rect(0, 0, width, height)
            val rectF = RectF(rect)
            val roundPx = radius.toFloat()

            paint.isAntiAlias = true
            // Clears the new canvas to fully transparent so that pixels outside the rounded
            // rectangle stay empty.
            canvas.drawARGB(0, 0, 0, 0)

            paint.color = 0xffffffff.toInt()

            // The opaque white rounded rectangle acts as a mask: with SRC_IN, the bitmap drawn
            // next is kept only where the mask already has alpha, so the corners come out
            // transparent.
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bitmap, rect, rect, paint)

            bitmap.recycle()
            return output
        }

        @JvmField
        var logoBitmap: Bitmap? = null

        // Filled on the first getDoneIcon call and returned as is on later calls.
        @JvmField
        var doneIconCache: ImageVector? = null

        // Builds a 24 by 24 dp check mark on a 24 by 24 viewport with a solid black fill, and
        // caches it so later calls skip the path construction.
        @JvmStatic
        fun getDoneIcon(): ImageVector {
            val cached = doneIconCache
            if (cached != null) return cached
            val builder = ImageVector.Builder(
                "Filled.Done",
                24.0f.dp,
                24.0f.dp,
                24.0f,
                24.0f,
                autoMirror = false
            )
            val fill = SolidColor(Color.Black)
            val pathData = ArrayList<PathNode>(32)
            // Tracing the points: start at (9,16.2), go to (4.8,12), take a relative step to
            // (3.4,13.4), go to (9,19), then (21,7), take a relative step to (19.6,5.6), and
            // return to (9,16.2). Close then seals the outline into a filled tick.
            pathData.add(PathNode.MoveTo(9.0f, 16.2f))
            pathData.add(PathNode.LineTo(4.8f, 12.0f))
            pathData.add(PathNode.RelativeLineTo(-1.4f, 1.4f))
            pathData.add(PathNode.LineTo(9.0f, 19.0f))
            pathData.add(PathNode.LineTo(21.0f, 7.0f))
            pathData.add(PathNode.RelativeLineTo(-1.4f, -1.4f))
            pathData.add(PathNode.LineTo(9.0f, 16.2f))
            pathData.add(PathNode.Close)
            builder.addPath(pathData, fill = fill)
            val icon = builder.build()
            doneIconCache = icon
            return icon
        }

        // Uses the min and max of the selection, so a backwards selection from 5 to 2 still yields
        // characters 2 to 4. A collapsed selection gives an empty string.
        @JvmStatic
        fun getSelectedText(value: TextFieldValue): AnnotatedString {
            return value.annotatedString.subSequence(
                value.selection.min,
                value.selection.max
            )
        }

        // The Double is narrowed to Float before packing, so precision beyond Float is lost.
        // spFromInt uses the same tag, 4294967296L, which sets bit 32; emFromDouble uses
        // 8589934592L, which sets bit 33.
        @JvmStatic
        fun spFromDouble(value: Double): Long = packFloatBits(4294967296L, value.toFloat())

        @JvmStatic
        fun spFromInt(value: Int): Long = packFloatBits(4294967296L, value.toFloat())

        @JvmStatic
        fun emFromDouble(value: Double): Long = packFloatBits(8589934592L, value.toFloat())

        // Returns up to range characters starting at the selection end, clamped to the text.
        // Example: for "hello world" with the cursor at 5 and range 3, this is subSequence(5, 8),
        // which is " wo". With range 20 the end clamps to 11.
        @JvmStatic
        fun getTextAfterSelection(value: TextFieldValue, range: Int): AnnotatedString {
            val text = value.annotatedString
            val start = value.selection.max
            val end = value.selection.max
            val sum = end + range
            // On Int overflow the end falls back to the text length
            val limit = if (((range xor sum) and (end xor sum)) < 0) text.text.length else sum
            return text.subSequence(
                start,
                min(
                    limit,
                    text.text.length
                )
            )
        }

        // Returns up to range characters ending at the selection start. Example: with the cursor
        // at 5 and range 10, diff is -5, max clamps it to 0, and the result is characters 0 to 4.
        @JvmStatic
        fun getTextBeforeSelection(value: TextFieldValue, range: Int): AnnotatedString {
            val text = value.annotatedString
            val selection = value.selection.min
            val diff = selection - range
            // On Int overflow the start falls back to 0
            val before = max(0, if (((selection xor diff) and (range xor selection)) < 0) 0 else diff)
            return text.subSequence(
                before,
                value.selection.min,
            )
        }

        // Looks only at bits 32 to 39, where packFloatBits puts its tag. A value with no tag bits
        // in that byte counts as unspecified, whatever its lower 32 bits hold.
        @JvmStatic
        fun isUnspecified(packed: Long): Boolean = (packed and 0xff00000000L) == 0L

        // Puts typeBits in the upper half and the raw Float bits in the lower 32 bits; for
        // example, packFloatBits(4294967296L, 1f) is 0x13F800000. The mask matters for negative
        // floats: -1f has raw bits 0xBF800000, a negative Int whose sign extension would otherwise
        // set every upper bit and overwrite the tag.
        @JvmStatic
        fun packFloatBits(typeBits: Long, value: Float): Long {
            return typeBits or (value.toRawBits().toLong() and 0xffffffffL)
        }

        // Null in gives null out. Only the listed modes have a PorterDuff counterpart, and PLUS
        // and MODULATE appear there as ADD and MULTIPLY. Any other BlendModeCompat value returns
        // null, so callers need a fallback.
        @JvmStatic
        fun toPorterDuffMode(compat: BlendModeCompat?): PorterDuff.Mode? {
            if (compat == null) {
                return null
            }
            return when (compat) {
                BlendModeCompat.CLEAR -> PorterDuff.Mode.CLEAR
                BlendModeCompat.SRC -> PorterDuff.Mode.SRC
                BlendModeCompat.DST -> PorterDuff.Mode.DST
                BlendModeCompat.SRC_OVER -> PorterDuff.Mode.SRC_OVER
                BlendModeCompat.DST_OVER -> PorterDuff.Mode.DST_OVER
                BlendModeCompat.SRC_IN -> PorterDuff.Mode.SRC_IN
                BlendModeCompat.DST_IN -> PorterDuff.Mode.DST_IN
                BlendModeCompat.SRC_OUT -> PorterDuff.Mode.SRC_OUT
                BlendModeCompat.DST_OUT -> PorterDuff.Mode.DST_OUT
                BlendModeCompat.SRC_ATOP -> PorterDuff.Mode.SRC_ATOP
                BlendModeCompat.DST_ATOP -> PorterDuff.Mode.DST_ATOP
                BlendModeCompat.XOR -> PorterDuff.Mode.XOR
                BlendModeCompat.PLUS -> PorterDuff.Mode.ADD
                BlendModeCompat.MODULATE -> PorterDuff.Mode.MULTIPLY
                BlendModeCompat.SCREEN -> PorterDuff.Mode.SCREEN
                BlendModeCompat.OVERLAY -> PorterDuff.Mode.OVERLAY
                BlendModeCompat.DARKEN -> PorterDuff.Mode.DARKEN
                BlendModeCompat.LIGHTEN -> PorterDuff.Mode.LIGHTEN
                else -> null
            }
        }

        // Treats a 0 entry as a free slot, and the input array itself is never modified. Examples:
        // [a, checked] comes back as the same array; [a, 0, 0] becomes a copy [a, checked, 0]; [a,
        // b] becomes [a, b, checked].
        @JvmStatic
        fun withCheckedState(states: IntArray): IntArray {
            for (i in states.indices) {
                if (states[i] == android.R.attr.state_checked) {
                    // Already has the checked state
                    return states
                }
                if (states[i] == 0) {
                    // Insert the checked state
                    val newStates = states.clone()
                    newStates[i] = android.R.attr.state_checked
                    return newStates
                }
            }
            // Create a new array with space for the checked state
            val newStates = Arrays.copyOf(states, states.size + 1)
            newStates[states.size] = android.R.attr.state_checked
            return newStates
        }

        // Works on a mutated icon, so the tint does not spread to other drawables sharing its
        // state. A stateful tint list is collapsed to the single color it gives for the layout's
        // drawable state followed by the icon's own. A null tint list clears the tint, and a null
        // mode leaves the current mode in place.
        @JvmStatic
        fun applyTint(
            layout: TextInputLayout,
            endIconView: CheckableImageButton,
            endIconTintList: ColorStateList?,
            endIconTintMode: PorterDuff.Mode?
        ) {
            var icon = endIconView.drawable
            if (icon != null) {
                icon = icon.mutate()
                if (endIconTintList != null && endIconTintList.isStateful) {
                    val layoutState = layout.drawableState
                    val iconState = endIconView.drawableState
                    val length = layoutState.size
                    // The layout states come first and the icon states follow, so layout [focused]
                    // and icon [pressed] give [focused, pressed].
                    val mergedState = Arrays.copyOf(layoutState, layoutState.size + iconState.size)
                    System.arraycopy(iconState, 0, mergedState, length, iconState.size)
                    icon.setTintList(
                        ColorStateList.valueOf(
                            endIconTintList.getColorForState(mergedState, endIconTintList.defaultColor)
                        )
                    )
                } else {
                    icon.setTintList(endIconTintList)
                }
                if (endIconTintMode != null) {
                    icon.setTintMode(endIconTintMode)
                }
            }
            // mutate may return a different instance, and the view is updated only in that case.
            if (endIconView.drawable !== icon) {
                endIconView.setImageDrawable(icon)
            }
        }

        // Does nothing unless the icon exists and the tint list is stateful. In that case it
        // resolves the color the same way as applyTint, always sets the mutated drawable back on
        // the view, and leaves the tint mode untouched.
        @JvmStatic
        fun applyEndIconTint(
            layout: TextInputLayout,
            endIconView: CheckableImageButton,
            endIconTintList: ColorStateList?
        ) {
            val icon = endIconView.drawable
            if (endIconView.drawable != null && endIconTintList != null && endIconTintList.isStateful) {
                val layoutState = layout.drawableState
                val iconState = endIconView.drawableState
                val length = layoutState.size
                val mergedState = Arrays.copyOf(layoutState, layoutState.size + iconState.size)
                System.arraycopy(iconState, 0, mergedState, length, iconState.size)
                val defaultColor = endIconTintList.getColorForState(mergedState, endIconTintList.defaultColor)
                val iconMutated = icon.mutate()
                iconMutated.setTintList(ColorStateList.valueOf(defaultColor))
                endIconView.setImageDrawable(iconMutated)
            }
        }

        // Focus and accessibility importance follow either kind of listener, while clickable and
        // pressable follow only a click listener. With neither listener, the button is marked
        // unimportant for accessibility.
        @JvmStatic
        fun updateClickableState(button: CheckableImageButton, listener: View.OnLongClickListener?) {
            val clickable = button.hasOnClickListeners()
            val longClickable = listener != null
            val clickableOrLongClickable = clickable || longClickable
            button.setFocusable(clickableOrLongClickable)
            button.setClickable(clickable)
            button.setPressable(clickable)
            button.setLongClickable(longClickable)
            button.setImportantForAccessibility(
                if (clickableOrLongClickable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
            )
        }

        // Adds up the lengths first so the result is allocated only once. Each step compares
        // against Int.MAX_VALUE minus the next size before adding, so the total cannot wrap; for
        // example, a running total of Int.MAX_VALUE - 3 plus an array of 4 throws
        // GeneralSecurityException. Called with no arguments, it returns an empty array.
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun concatByteArrays(vararg byteArrays: ByteArray): ByteArray {
            var sumLength: Int = 0
            for (byteArray in byteArrays) {
                if (sumLength > Int.MAX_VALUE - byteArray.size) {
                    throw GeneralSecurityException("exceeded size limit")
                }
                sumLength += byteArray.size
            }
            val result = ByteArray(sumLength)
            var pos = 0
            for (byteArray in byteArrays) {
                System.arraycopy(byteArray, 0, result, pos, byteArray.size)
                pos += byteArray.size
            }
            return result
        }

        // Expects x and y to hold at least 12 words and z at least 24, with every word read as
        // unsigned 32-bit. After the ob.h.M call, the inline code writes the full 12-word product
        // of x[6..11] and y[6..11] into z[12..23]. It then combines the halves through ob.h and
        // ve.d_2 calls, choosing between them with the two results of ob.h.p.
        @JvmStatic
        fun multiplyFieldElements(x: IntArray, y: IntArray, z: IntArray) {
            ob.h.M(x, y, z)

            // Masking with 0xffffffffL reads each Int as unsigned, so a word of -1 becomes
            // 4294967295 rather than a negative Long.
            val y6 = y[6].toLong() and 0xffffffffL
            val y7 = y[7].toLong() and 0xffffffffL
            val y8 = y[8].toLong() and 0xffffffffL
            val y9 = y[9].toLong() and 0xffffffffL
            val y10 = y[10].toLong() and 0xffffffffL
            val y11 = y[11].toLong() and 0xffffffffL

            val x6 = x[6].toLong() and 0xffffffffL
            // The first row multiplies x[6] by each y word and carries the high 32 bits of each
            // 64-bit partial product into the next; z[18] receives the final carry. Example: if
            // x6*y6 were 2^33 + 5, z[12] would get 5 and 2 would be added to x6*y7.
            var zc = x6 * y6
            z[12] = zc.toInt()
            zc = x6 * y7 + (zc ushr 32)
            z[13] = zc.toInt()
            zc = x6 * y8 + (zc ushr 32)
            z[14] = zc.toInt()
            zc = x6 * y9 + (zc ushr 32)
            z[15] = zc.toInt()
            zc = x6 * y10 + (zc ushr 32)
            z[16] = zc.toInt()
            zc = x6 * y11 + (zc ushr 32)
            z[17] = zc.toInt()
            z[18] = (zc ushr 32).toInt()

            // Row i adds x[6+i] times y into z[12+i..18+i], one word higher than the row before,
            // so the last row (i = 5) ends at z[23]. The accumulator cannot overflow, because a
            // word product plus two words is at most 2^64 - 1.
            var zOff = 12
            for (i in 1 until 6) {
                val xi = x[6 + i].toLong() and 0xffffffffL
                zc = xi * y6 + (z[zOff + 1].toLong() and 0xffffffffL)
                z[zOff + 1] = zc.toInt()
                zc = xi * y7 + (z[zOff + 2].toLong() and 0xffffffffL) + (zc ushr 32)
                z[zOff + 2] = zc.toInt()
                zc = xi * y8 + (z[zOff + 3].toLong() and 0xffffffffL) + (zc ushr 32)
                z[zOff + 3] = zc.toInt()
                zc = xi * y9 + (z[zOff + 4].toLong() and 0xffffffffL) + (zc ushr 32)
                z[zOff + 4] = zc.toInt()
                zc = xi * y10 + (z[zOff + 5].toLong() and 0xffffffffL) + (zc ushr 32)
                z[zOff + 5] = zc.toInt()
                zc = xi * y11 + (z[zOff + 6].toLong() and 0xffffffffL) + (zc ushr 32)
                z[zOff + 6] = zc.toInt()
                z[zOff + 7] = (zc ushr 32).toInt()
                zOff++
            }

            val c18 = ob.h.f(z, z)
            val c24 = ob.h.e(18, 12, ob.h.e(0, 6, 0, z, z) + c18, z, z) + c18

            val dx = IntArray(6)
            val dy = IntArray(6)
            // neg is true when the two ob.h.p results differ, and it chooses between ve.d_2.q and
            // ve.d_2.q0 for folding tt into z.
            val neg = ob.h.p(x, x, dx) != ob.h.p(y, y, dy)

            val tt = IntArray(12)
            ob.h.M(dx, dy, tt)

            ve.d_2.s(24, z, c24 + (if (neg) ve.d_2.q(12, 6, tt, z) else ve.d_2.q0(12, 6, tt, z)), 18)
        }

        // On R and later, setPath accepts any path. On Q, an IllegalArgumentException from
        // setConvexPath is swallowed. Below Q, the path is passed only when Path.isConvex reports
        // it convex.
        @JvmStatic
        fun setOutlineConvexPath(outline: Outline, path: Path) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                outline.setPath(path)
                return
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    @Suppress("DEPRECATION")
                    outline.setConvexPath(path)
                } catch (e: IllegalArgumentException) {
                    // Ignore.
                }
                return
            }

            if (path.isConvex) {
                @Suppress("DEPRECATION")
                outline.setConvexPath(path)
            }
        }

        // Reads headers in a loop and returns the first one whose field a equals chunkType. Every
        // other header is logged and skipped by 8 plus its field b, with one more byte when b is
        // odd; for example, b = 5 skips 14. A skip above Int.MAX_VALUE ends the loop with
        // ParserException, because input.k takes an Int.
        @JvmStatic
        @Throws(ParserException::class)
        fun skipToChunk(chunkType: Int, input: g6.o_2, scratch: n5.p_2): i_2 {
            var chunkHeader = i_2.b(input, scratch)
            var id: Int
            while (true) {
                id = chunkHeader.a
                if (id == chunkType) {
                    return chunkHeader
                }
                Log.w("WavHeaderReader", "Ignoring unknown WAV chunk: $id")
                val size = chunkHeader.b
                var bytesToSkip = 8L + size
                // Chunks are padded to an even size
                if (size % 2L != 0L) {
                    bytesToSkip = 9L + size
                }
                if (bytesToSkip > 2147483647L) {
                    break
                }
                input.k(bytesToSkip.toInt())
                chunkHeader = i_2.b(input, scratch)
            }
            throw ParserException.createForUnsupportedContainerFeature("Chunk is too large (~2GB+) to skip; id: $id")
        }

        // Expects x to hold at least 12 words and zz at least 24. After ob.h.V, the inline code
        // fills zz[12..23] from x[6..11] and then combines the halves through ob.h and ve.d_2
        // calls.
        @JvmStatic
        fun squareFieldElement(x: IntArray, zz: IntArray) {
            ob.h.V(x, zz)

            val x0 = x[6].toLong() and 0xffffffffL

            var c = 0
            var j = 5
            var k = 12
            // Squares of the upper words, stored shifted right by one bit
            do {
                val xVal = x[j + 6].toLong() and 0xffffffffL
                val p = xVal * xVal
                // j runs from 5 down to 1 while k runs 12, 10, ..., 4, so x[11] lands in zz[23]
                // and zz[22], and x[7] in zz[15] and zz[14]. c carries the lowest bit of each
                // higher square into bit 31 of the next lower word, so the pairs read as one
                // number shifted right.
                zz[k + 11] = (p ushr 33).toInt() or (c shl 31)
                zz[k + 10] = (p ushr 1).toInt()
                c = p.toInt()
                k -= 2
                j--
            } while (j > 0)

            // The square of x[6] is not halved: its low word goes straight to zz[12], and its bit
            // 32 becomes bit 0 of zz[13]. Its upper word, halved, and the bit last shifted out
            // through c are added into t1.
            val p0 = x0 * x0
            zz[12] = p0.toInt()

            val x1 = x[7].toLong() and 0xffffffffL
            val zz14 = zz[14].toLong() and 0xffffffffL
            val t1 = x1 * x0 + (((c shl 31).toLong() and 0xffffffffL) or (p0 ushr 33))
            val w1 = t1.toInt()
            // From here each output word is (w shl 1) combined with the top bit of the previous w.
            // This is a one-bit left shift across zz[13..23] that doubles the cross products added
            // in and restores the halved squares.
            zz[13] = (w1 shl 1) or ((p0 ushr 32).toInt() and 1)

            val x2 = x[8].toLong() and 0xffffffffL
            val zz15 = zz[15].toLong() and 0xffffffffL
            val zz16 = zz[16].toLong() and 0xffffffffL
            val t2 = x2 * x0 + (zz14 + (t1 ushr 32))
            val w2 = t2.toInt()
            zz[14] = (w2 shl 1) or (w1 ushr 31)
            val c1 = CommonUtils.multiplyAdd(x2, x1, t2 ushr 32, zz15)
            val s16 = zz16 + (c1 ushr 32)

            val x3 = x[9].toLong() and 0xffffffffL
            val s17 = (zz[17].toLong() and 0xffffffffL) + (s16 ushr 32)
            val zz18 = zz[18]
            val t3 = x3 * x0 + (c1 and 0xffffffffL)
            val w3 = t3.toInt()
            zz[15] = (w2 ushr 31) or (w3 shl 1)
            val c2 = CommonUtils.multiplyAdd(x3, x1, t3 ushr 32, s16 and 0xffffffffL)
            val c3 = CommonUtils.multiplyAdd(x3, x2, c2 ushr 32, s17 and 0xffffffffL)
            val s18 = (zz18.toLong() and 0xffffffffL) + (s17 ushr 32) + (c3 ushr 32)

            val x4 = x[10].toLong() and 0xffffffffL
            val s19 = (zz[19].toLong() and 0xffffffffL) + (s18 ushr 32)
            val p20 = (zz[20].toLong() and 0xffffffffL) + (s19 ushr 32)
            val t4 = x4 * x0 + (c2 and 0xffffffffL)
            val w4 = t4.toInt()
            zz[16] = (w4 shl 1) or (w3 ushr 31)
            val c4 = CommonUtils.multiplyAdd(x4, x1, t4 ushr 32, c3 and 0xffffffffL)
            val c5 = CommonUtils.multiplyAdd(x4, x2, c4 ushr 32, s18 and 0xffffffffL)
            val c6 = CommonUtils.multiplyAdd(x4, x3, c5 ushr 32, s19 and 0xffffffffL)
            val s20 = p20 + (c6 ushr 32)

            val x5 = x[11].toLong() and 0xffffffffL
            val s21 = (zz[21].toLong() and 0xffffffffL) + (s20 ushr 32)
            val p22 = (zz[22].toLong() and 0xffffffffL) + (s21 ushr 32)
            val t5 = x5 * x0 + (c4 and 0xffffffffL)
            val w5 = t5.toInt()
            zz[17] = (w4 ushr 31) or (w5 shl 1)
            val c8 = CommonUtils.multiplyAdd(x5, x1, t5 ushr 32, c5 and 0xffffffffL)
            val c9 = CommonUtils.multiplyAdd(x5, x2, c8 ushr 32, c6 and 0xffffffffL)
            val c10 = CommonUtils.multiplyAdd(x5, x3, c9 ushr 32, s20 and 0xffffffffL)
            val c11 = CommonUtils.multiplyAdd(x5, x4, c10 ushr 32, s21 and 0xffffffffL)
            val s22 = p22 + (c11 ushr 32)

            val w6 = c8.toInt()
            zz[18] = (w5 ushr 31) or (w6 shl 1)
            val w7 = c9.toInt()
            zz[19] = (w6 ushr 31) or (w7 shl 1)
            val w8 = c10.toInt()
            zz[20] = (w7 ushr 31) or (w8 shl 1)
            val w9 = c11.toInt()
            zz[21] = (w8 ushr 31) or (w9 shl 1)
            val w10 = s22.toInt()
            zz[22] = (w9 ushr 31) or (w10 shl 1)
            // The last word takes in the final carry from s22 before the shift, and takes the top
            // bit of w10 as bit 0.
            zz[23] = ((zz[23] + (s22 ushr 32).toInt()) shl 1) or (w10 ushr 31)

            val c18 = ob.h.f(zz, zz)
            val c24 = ob.h.e(18, 12, ob.h.e(0, 6, 0, zz, zz) + c18, zz, zz) + c18

            val dx = IntArray(6)
            // The result of ob.h.p is not used here, and the ve.d_2.q0 branch is always taken.
            ob.h.p(x, x, dx)
            val tt = IntArray(12)
            ob.h.V(dx, tt)

            ve.d_2.s(24, zz, ve.d_2.q0(12, 6, tt, zz) + c24, 18)
        }

        // Returns the drawable untouched when tintList is null, even if tintMode is set. Otherwise
        // it mutates the drawable, so callers must use the returned instance in place of the
        // argument.
        @JvmStatic
        fun tintDrawable(drawable: Drawable?, tintList: ColorStateList?, tintMode: PorterDuff.Mode?): Drawable? {
            // Skip null Drawables. This can happen if someone sets a background tint on a View which
            // doesn't have a background Drawable.
            if (drawable == null) {
                return null
            }

            var drawable = drawable
            if (tintList != null) {
                drawable = drawable.mutate()
                drawable.setTintList(tintList)

                if (tintMode != null) {
                    drawable.setTintMode(tintMode)
                }
            }

            return drawable
        }

        // Uses the same tag mask as isUnspecified and reports through h3.i_2.a when either value
        // has no tag. It then compares the tags extracted by h3.n_2.b and, when they differ,
        // reports both names.
        @JvmStatic
        fun checkCompatibleUnits(a: Long, b: Long) {
            if ((a and 0xff00000000L) == 0L || (b and 0xff00000000L) == 0L) {
                h3.i_2.a("Cannot perform operation for Unspecified type.")
            }
            if (!h3.o_2.a(h3.n_2.b(a), h3.n_2.b(b))) {
                h3.i_2.a(
                    "Cannot perform operation for " + h3.o_2.b(h3.n_2.b(a)) +
                            " and " + h3.o_2.b(h3.n_2.b(b))
                )
            }
        }

        // The single-value form of the first check in checkCompatibleUnits.
        @JvmStatic
        fun checkSpecified(value: Long) {
            if ((value and 0xff00000000L) == 0L) {
                h3.i_2.a("Cannot perform operation for Unspecified type.")
            }
        }

        // Reads one header into an 8-byte scratch and rejects it unless its field a is one of the
        // two accepted ids. It then reads the next 4 bytes into scratch.a, rewinds with F(0), and
        // compares g() with the one accepted form value, logging a mismatch. Nothing later in the
        // input is checked.
        @JvmStatic
        fun isSupportedWavFile(input: g6.o_2): Boolean {
            val scratch = n5.p_2(8)
            val id = i_2.b(input, scratch).a
            // "RIFF" or "RF64"
            if (id != 1380533830 && id != 1380333108) {
                return false
            }
            input.a(0, 4, scratch.a)
            scratch.F(0)
            val formType = scratch.g()
            // "WAVE"
            if (formType != 1463899717) {
                n5.a_2.o("WavHeaderReader", "Unsupported form type: $formType")
                return false
            }
            return true
        }

        // If either side is null, the other is returned unchanged. A size of -1 falls back to the
        // foreground's intrinsic size, then the background's. A layer larger than the background
        // shrinks to fit with its ratio kept: a 200 by 100 foreground on a 100 by 100 background
        // has ratio 2 and becomes 100 by 50, while 50 by 200 has ratio 0.25 and becomes 25 by 100.
        @JvmStatic
        fun createLayeredDrawable(background: Drawable?, foreground: Drawable?, width: Int, height: Int): Drawable? {
            if (background == null) {
                return foreground
            }
            if (foreground == null) {
                return background
            }
            var layerWidth = width
            var layerHeight = height
            if (layerWidth == -1) {
                layerWidth = foreground.intrinsicWidth
                if (layerWidth == -1) {
                    layerWidth = background.intrinsicWidth
                }
            }
            if (layerHeight == -1) {
                layerHeight = foreground.intrinsicHeight
                if (layerHeight == -1) {
                    layerHeight = background.intrinsicHeight
                }
            }
            // Shrink the foreground to fit into the background, keeping its aspect ratio
            if (layerWidth > background.intrinsicWidth || layerHeight > background.intrinsicHeight) {
                val ratio = layerWidth.toFloat() / layerHeight
                if (ratio >= background.intrinsicWidth.toFloat() / background.intrinsicHeight) {
                    layerWidth = background.intrinsicWidth
                    layerHeight = (layerWidth / ratio).toInt()
                } else {
                    layerHeight = background.intrinsicHeight
                    layerWidth = (ratio * layerHeight).toInt()
                }
            }
            // The foreground is layer 1, drawn centered at the computed size over the background,
            // which keeps the full bounds.
            val layered = LayerDrawable(arrayOf(background, foreground))
            layered.setLayerSize(1, layerWidth, layerHeight)
            layered.setLayerGravity(1, Gravity.CENTER)
            return layered
        }

        // Maps the values 0 to 6 to scale types, skipping 4. A 4, or any value not listed, falls
        // back to CENTER.
        @JvmStatic
        fun toScaleType(value: Int): ImageView.ScaleType = when (value) {
            0 -> ImageView.ScaleType.FIT_XY
            1 -> ImageView.ScaleType.FIT_START
            2 -> ImageView.ScaleType.FIT_CENTER
            3 -> ImageView.ScaleType.FIT_END
            5 -> ImageView.ScaleType.CENTER_CROP
            6 -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.CENTER
        }

        // Builds one g_2 node per component, filed by ph.h keys for each interface the component
        // provides. It then removes nodes with no dependents until none are left to remove. If the
        // removal count reaches the component count, it returns. Otherwise, the leftover nodes
        // that both depend on others and have dependents are put into DependencyCycleException.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun detectDependencyCycles(components: ArrayList<*>) {
            val dependencyGraph = HashMap<ph.h, MutableSet<g_2>>(components.size)
            val size = components.size
            var processed = 0
            var index = 0
            while (index < size) {
                val component = components[index] as ph.c_2
                index++
                val node = g_2(component)
                for (anInterface in component.b as Set<ph.p_2>) {
                    // Components whose field e is 0 are filed under flag false and must be unique
                    // there, so a second one throws. All others are filed under flag true and may
                    // share a key.
                    val isValue = component.e == 0
                    val key = ph.h(anInterface, !isValue)
                    if (!dependencyGraph.containsKey(key)) {
                        dependencyGraph[key] = HashSet()
                    }
                    val nodes = dependencyGraph[key]!!
                    if (nodes.isNotEmpty() && isValue) {
                        throw IllegalArgumentException("Multiple components provide $anInterface.")
                    }
                    nodes.add(node)
                }
            }

            // Link every node to the providers of its direct dependencies
            for (nodes in dependencyGraph.values) {
                for (node in nodes) {
                    for (dependency in node.a.c as Set<ph.i_2>) {
                        // Only dependencies whose c is 0 create edges, and the key flag is true
                        // when b is 2, matching how providers were filed; a dependency with no
                        // provider is skipped. Field b of a node collects the providers it depends
                        // on, and field c collects the nodes that depend on it.
                        if (dependency.c == 0) {
                            val providers = dependencyGraph[ph.h(dependency.a, dependency.b == 2)] ?: continue
                            for (provider in providers) {
                                node.b.add(provider)
                                provider.c.add(node)
                            }
                        }
                    }
                }
            }

            val allNodes = HashSet<g_2>()
            for (nodes in dependencyGraph.values) {
                allNodes.addAll(nodes)
            }
            // Starts from nodes that nothing depends on. Removing a node frees each dependency
            // whose dependents set becomes empty. Example: if A depends on B and B on A, neither
            // starts with an empty set, processed stays 0, and both end up in the exception.
            val roots = HashSet<g_2>()
            for (node in allNodes) {
                if (node.c.isEmpty()) {
                    roots.add(node)
                }
            }
            while (roots.isNotEmpty()) {
                val node = roots.iterator().next()
                roots.remove(node)
                processed++
                for (dependency in node.b as HashSet<g_2>) {
                    dependency.c.remove(node)
                    if (dependency.c.isEmpty()) {
                        roots.add(dependency)
                    }
                }
            }
            if (processed == components.size) {
                return
            }
            val cycle = ArrayList<ph.c_2>()
            for (node in allNodes) {
                if (node.c.isNotEmpty() && node.b.isNotEmpty()) {
                    cycle.add(node.a)
                }
            }
            throw DependencyCycleException(cycle)
        }

        // Arrays of different lengths return false at once, before any element is read.
        @JvmStatic
        fun arraysEqual(x: IntArray, y: IntArray): Boolean {
            if (x.size != y.size) {
                return false
            }

            // Compares every element so the time does not depend on the contents
            var result = true
            for (i in x.size - 1 downTo 0) {
                result = result and (x[i] == y[i])
            }
            return result
        }

        // builder.i receives a new h0_2 filled from url.i by l8.a_2.p, not url.i itself, and
        // builder.j is derived from that new object.
        @JvmStatic
        fun copyUrlInto(builder: j0, url: j0) {
            builder.d = url.d
            builder.a = url.a
            builder.f(url.c)
            builder.e(url.h_2)
            builder.e = url.e
            builder.f = url.f
            val parameters = h0_2(3)
            l8.a_2.p(parameters, url.i)
            builder.i = parameters
            builder.j = im.b(parameters)
            builder.g = url.g
            builder.b = url.b
        }

        // Converts any value to a string, trims characters up to and including space, and cuts at
        // the last dot. Examples: " 12.7 " gives 12, while "1.2.3" becomes "1.2", which fails and
        // yields 0. Null becomes "" and also yields 0, as does any number too large for Int.
        @JvmStatic
        fun toInt(value: Any?): Int = try {
            val valueT = value?.toString()?.trim { it <= ' ' } ?: ""
            if (valueT.contains(".")) valueT.let { it.substring(0, it.lastIndexOf(".")) }.toInt() else valueT.toInt()
        } catch (e: Exception) {
            0
        }

        // Follows the same rules as toInt but over the Long range, so "9999999999.9" gives
        // 9999999999 where toInt would return 0.
        @JvmStatic
        fun toLong(value: Any?): Long = try {
            val valueT = value?.toString()?.trim { it <= ' ' } ?: ""
            if (valueT.contains(".")) valueT.let { it.substring(0, it.lastIndexOf(".")) }.toLong() else valueT.toLong()
        } catch (e: Exception) {
            0L
        }

        // Null gives an empty string, and so does a toString that throws.
        @JvmStatic
        fun numberToString(number: Number?): String {
            return try {
                number?.toString() ?: ""
            } catch (e: Exception) {
                ""
            }
        }

        // Sends a fixed event shape in which only event_extra carries the argument and the other
        // text fields are empty. Rate and channel are read from NetworkMonitorConfig.config on
        // each call, so a change there applies to the next report.
        @JvmStatic
        fun reportGeneralData(extraValue: String) {
            val bundle = Bundle().apply {
                putString("event_type", "2")
                putString("event_key", "hipush_event")
                putString("event_value", "")
                putString("event_extra", extraValue)
                putString("event_code", "")
                putString("event_message", "")
                putString("event_stack", "")
            }
            val config: NetworkConfigData = NetworkMonitorConfig.config
            val customRate = config.customRate
            val customChannel = config.customChannel
            EventTracker.track("general_data_collection", bundle, customRate, customChannel)
        }

        // Does nothing once oneIdCache is non-empty. On O and later, it first tries a name-based
        // UUID from the package name followed by ANDROID_ID, which repeats for the same app on the
        // same device. An empty or failing lookup falls back to a random UUID. The chosen id is
        // saved through DeviceIdStore, and a failed save is only logged.
        @JvmStatic
        fun initDeviceId(context: Context) {
            if (TextUtils.isEmpty(oneIdCache)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val androidId: String?
                    try {
                        androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                        if (!TextUtils.isEmpty(androidId)) {
                            oneIdCache = UUID.nameUUIDFromBytes((context.packageName + androidId).toByteArray()).toString()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (TextUtils.isEmpty(oneIdCache)) {
                    oneIdCache = UUID.randomUUID().toString()
                }
                try {
                    DeviceIdStore.getInstance(context).saveDeviceId(oneIdCache)
                } catch (e: Exception) {
                    Logger2.error(Log.getStackTraceString(e))
                }
            }
        }

        // Throws IllegalStateException on the main thread. If the Play Store package is missing,
        // getPackageInfo throws NameNotFoundException before any bind is tried. The service is
        // unbound in finally whether the read succeeds or throws. A failed bind or a null binder
        // ends in IOException.
        @JvmStatic
        fun getAdvertisingIdInfo(context: Context): Info {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw IllegalStateException("Cannot be called from the main thread")
            }
            context.packageManager.getPackageInfo("com.android.vending", 0)
            val connection = BlockingServiceConnection(2)
            val intent = Intent("com.google.android.gms.ads.identifier.service.START")
            intent.setPackage("com.google.android.gms")
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    val service = connection.binderWithTimeout
                    if (service != null) {
                        val adInfo = AdIdServiceProxy(1)
                        adInfo.binder = service
                        val id = adInfo.advertisingIdAlt
                        adInfo.isAdTrackingLimitedAlt
                        return Info(id, 16)
                    }
                } finally {
                    context.unbindService(connection)
                }
            }
            throw IOException("Google Play connection failed")
        }

        // Walks the tree depth-first without recursion, calling visitor.o when a node is reached
        // and visitor.s when it is left, with depth counted from root. Children are entered before
        // siblings.
        @JvmStatic
        fun traverseNodeTree(visitor: tv.q_2, root: Node) {
            qv.b.m0(root)
            var node: Node? = root
            var depth = 0
            while (node != null) {
                val parent = node.parentNode()
                val origSize = parent?.childNodeSize() ?: 0
                val next = node.nextSibling()
                visitor.o(node, depth)
                // The visitor may have removed or replaced the node
                if (parent != null && node.parentNode() == null) {
                    // If the parent lost a child, the node was removed: the walk moves to the
                    // saved next sibling, or up to the parent when there was none. If the count is
                    // unchanged, the node was replaced, and the node now at the same sibling index
                    // is used.
                    if (origSize != parent.childNodeSize()) {
                        if (next == null) {
                            depth--
                            node = parent
                            continue
                        }
                        node = next
                        continue
                    }
                    node = parent.childNode(node.siblingIndex())
                }

                // Descend into child nodes:
                if (node.childNodeSize() > 0) {
                    node = node.childNode(0)
                    depth++
                    continue
                }

                // No more children, go back up and find the next sibling:
                while (node!!.nextSibling() == null && depth > 0) {
                    visitor.s(node, depth)
                    node = node.parentNode()
                    depth--
                }
                // The climb stops at depth 0, so root gets its visitor.s call here, and the walk
                // ends right after it.
                visitor.s(node, depth)
                if (node === root) {
                    break
                }
                node = node.nextSibling()
            }
        }

        // filter must be an m0.v_2, or the cast throws ClassCastException. The walk stops at the
        // first sv.n_2 node for which rv.c_2.e(node.H()) is false, sets the AtomicBoolean from
        // b_3, and returns STOP. Otherwise every node is visited, none is removed, and CONTINUE is
        // returned.
        @JvmStatic
        fun filterNodes(filter: tv.p_2, root: org.jsoup.nodes.b): FilterResult {
            var node: Node? = root
            var depth = 0

            while (node != null) {
                val hasText = (filter as m0.v_2).b_3 as AtomicBoolean
                var result = if (node is sv.n_2 && !rv.c_2.e(node.H())) {
                    hasText.set(true)
                    FilterResult.STOP
                } else {
                    FilterResult.CONTINUE
                }

                if (result == FilterResult.STOP) return result

                // Descend into child nodes:
                if (result == FilterResult.CONTINUE && node.childNodeSize() > 0) {
                    node = node.childNode(0)
                    depth++
                    continue
                }

                // No more children, go back up and find the next sibling:
                while (node!!.nextSibling() == null && depth > 0) {
                    // The tail of this filter always continues
                    val tailResult = FilterResult.CONTINUE
                    if (result == FilterResult.CONTINUE || result == FilterResult.SKIP_CHILDREN) {
                        if (tailResult == FilterResult.STOP) return tailResult
                        result = tailResult
                    }
                    val parent = node.parentNode()
                    depth--
                    if (result == FilterResult.REMOVE) node.remove()
                    result = tailResult
                    node = parent
                }

                val tailResult = FilterResult.CONTINUE
                if (result == FilterResult.CONTINUE || result == FilterResult.SKIP_CHILDREN) {
                    if (tailResult == FilterResult.STOP) return tailResult
                    result = tailResult
                }

                // The walk stops at root instead of moving on to root's siblings, so only root's
                // subtree is filtered.
                if (node === root) return result
                // Bump to next sibling:
                val next = node.nextSibling()
                if (result == FilterResult.REMOVE) node.remove()
                node = next
            }

            return FilterResult.CONTINUE
        }

        // Any other drawable, null included, gives null. A ColorDrawable yields a list with one
        // color for every state.
        @JvmStatic
        fun getColorStateListFrom(drawable: Drawable?): ColorStateList? {
            return if (drawable is ColorDrawable) {
                // ColorDrawable backed color state list
                ColorStateList.valueOf(drawable.color)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable is ColorStateListDrawable) {
                // ColorStateListDrawable (only available on Q+) backed color state list
                drawable.colorStateList
            } else {
                null
            }
        }

        // Reads in the order writeHeaders emits: code, sent time, received time, a header count,
        // then that many header lines. Only the name is trimmed, so "Content-Type: text/html"
        // keeps the value " text/html". Repeated names append to one list. A line without a colon
        // throws IllegalArgumentException.
        @JvmStatic
        fun readHttpResponse(source: l0_2): coil3.network.n_2 {
            val code = source.E(Long.MAX_VALUE).toInt()
            val sentRequestAtMillis = source.E(Long.MAX_VALUE).toLong()
            val receivedResponseAtMillis = source.E(Long.MAX_VALUE).toLong()

            // Header lines are "name:value", names are stored lower-cased
            val header = LinkedHashMap<String, MutableList<String>>()
            val headerCount = source.E(Long.MAX_VALUE).toInt()
            for (i in 0 until headerCount) {
                val line = source.E(Long.MAX_VALUE)

                val colon = line.indexOf(':')
                require(colon != -1) { "Unexpected header: $line" }
                val name = line.substring(0, colon).trim()
                val value = line.substring(colon + 1)
                header.getOrPut(name.lowercase()) { ArrayList() }.add(value)
            }

            return coil3.network.n_2(
                code,
                sentRequestAtMillis,
                receivedResponseAtMillis,
                l_2(kotlin.collections.w_2.i0(header)),
                null,
                null,
            )
        }

        // Writes three numbers and a count, each followed by writeByte(10), then one name:value
        // line per value. The count totals values, not names: {a: [1, 2], b: [3]} writes 3
        // followed by three lines. Lines follow the map's entry order.
        @JvmStatic
        fun writeHeaders(response: coil3.network.n_2, sink: k0_2) {
            sink.m0(response.a.toLong())
            sink.writeByte(10)
            sink.m0(response.b_3)
            sink.writeByte(10)
            sink.m0(response.c)
            sink.writeByte(10)
            val entries = response.d.a.entries
            var count = 0
            for (entry in entries) {
                count += entry.value.size
            }
            sink.m0(count.toLong())
            sink.writeByte(10)
            for (entry in entries) {
                for (value in entry.value) {
                    sink.M(entry.key)
                    sink.M(":")
                    sink.M(value)
                    sink.writeByte(10)
                }
            }
        }

        // XORs len bytes of a, starting at aOffset, with the first len bytes of b into a new
        // array. Example: a = [1, 2, 3], aOffset 1, len 2, b = [3, 3] gives [2 xor 3, 3 xor 3],
        // which is [1, 0]. A negative len is rejected.
        @JvmStatic
        fun xorBytes(a: ByteArray, aOffset: Int, len: Int, b: ByteArray): ByteArray {
            require(len >= 0 && a.size - len >= aOffset && b.size - len >= 0) {
                "That combination of buffers, offsets and length to xor " + "result in out-of-bond accesses."
            }
            val ret = ByteArray(len)
            for (idx in 0 until len) {
                ret[idx] = (a[idx + aOffset].toInt() xor b[idx].toInt()).toByte()
            }
            return ret
        }

        // XOR两个字节缓冲区中存储的N个字节并将其直接存储到目标字节缓冲区中。
        @JvmStatic
        fun xorBuffers(dst: ByteBuffer, aInput: ByteBuffer, bInput: ByteBuffer, len: Int) {
            // Uses relative get and put, so reading starts at each buffer's current position and
            // all three positions advance by len. The check runs first, so a rejected call moves
            // no position.
            if (len < 0 || aInput.remaining() < len || bInput.remaining() < len || dst.remaining() < len) {
                throw IllegalArgumentException("That combination of buffers, offsets and length to xor "
                        + "result in out-of-bond accesses.")
            }
            for (i in 0 until len) {
                dst.put((aInput.get().toInt() xor bInput.get().toInt()).toByte())
            }
        }

        // Requires equal lengths, then runs xorBytes over all of x, so two empty arrays give an
        // empty result.
        @JvmStatic
        fun xorByteArrays(x: ByteArray, y: ByteArray): ByteArray {
            require(x.size == y.size) { "The lengths of x and y should match." }
            return xorBytes(x, 0, x.size, y)
        }

        @JvmStatic
        fun parseUrl(urlString: String): Url {
            val builder = j0()
            wp.k0_2.b(builder, urlString)
            return builder.b()
        }

        // Only categories 5 and 6 are recognised. Any other value throws IllegalArgumentException
        // naming that value.
        @JvmStatic
        fun getQteslaName(securityCategory: Int): String {
            return when (securityCategory) {
                5 -> "qTESLA-p-I"
                6 -> "qTESLA-p-III"
                else -> throw IllegalArgumentException("unknown security category: $securityCategory")
            }
        }
    }
}
