/*
 * Roles an optimiser merged into TaggedDispatcher from unrelated callbacks (countdowns, menus,
 * media pickers, layout helpers, a Base64 writer, an avatar upload's HTTP callback, a gesture
 * detector ...). TaggedDispatcher keeps the personal info screen's avatar-saved callback. These
 * stand on obfuscated and missing names and stay on the staging list.
 */
package app.pool3

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.n_2
import androidx.appcompat.widget.x3_2
import androidx.compose.animation.core.p_2
import androidx.compose.animation.core.y_2
import androidx.compose.foundation.lazy.layout.l1_2
import androidx.compose.ui.node.SortedSet
import androidx.compose.ui.node.d0
import androidx.recyclerview.widget.q0_2
import androidx.recyclerview.widget.q1_2
import androidx.recyclerview.widget.r0_2
import androidx.recyclerview.widget.u_2
import app.bindemail.BindEmailPresenter
import clicks.ClickCallback
import com.facebook.internal.GamingAction
import com.transsion.xuanniao.account.bind.email.view.BindingEmailActivity
import com.transsion.xuanniao.account.center.view.UserCenterActivity
import com.transsion.xuanniao.account.verify.view.VerifyAccountActivity
import com.transsion.xuanniao.account.login.view.CountrySelectActivity
import com.transsion.widgetslib.widget.shadow.SpringFloatingOvalButton
import compat.StorageMode
import countdown.CountdownCallback
import fonts.FontCallback
import app.helper.AppHelper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.SubMenuBuilder
import motion.BindingPhoneBase
import picker.MediaPickFragment
import app.result.ResultCallback
import runtime.RuntimeComponent
import runtime.ServiceRuntime
import sdk.SdkSettings
import selection.SelectListener
import springs.SpringListener
import tasks.TaggedRunnable
import trace.TraceLog
import units.PackedUnit
import units.UnitType
import app.verify2.VerifyEmailPresenter
import web.DialogHosts
import web.UriBuilder

/**
 * Multi-purpose callback whose behaviour is selected by [kind] and which acts on [target].
 */
open class MergedIntoTaggedDispatcher : CountdownCallback, ResultCallback, MenuPresenter.Callback, p_2, q1_2, FontCallback,
    SpringListener, SelectListener, ClickCallback, Callback {

    /**
     * Selects the role that each callback plays. onFinish, onTick and toString branch on it, while
     * the other methods only cast target to the type their role needs.
     */
    @JvmField
    val kind: Int

    /**
     * The object the current role acts on. Its type has to match what the called method casts it
     * to, or that cast throws ClassCastException.
     */
    @JvmField
    var target: Any? = null

    /**
     * Only kind is set and flag is ignored, so target stays null until something assigns it.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Always sets kind 18 and stores a dialog Uri for action s, and a null bundle becomes an empty
     * Bundle. When s equals a GamingAction raw value, the path is "/dialog/" plus s. Otherwise the
     * host is DialogHosts.authority() and the path starts with SdkSettings.apiVersion(). For
     * example, an s that matches no raw value gives the path apiVersion + "/dialog/" + s.
     */
    constructor(s: String, bundle: Bundle?) {
        this.kind = 18
        val params = bundle ?: Bundle()
        val actions = GamingAction.values()
        val rawValues = ArrayList<String>(actions.size)
        for (action in actions) {
            rawValues.add(action.rawValue)
        }
        val uri: Uri = if (rawValues.contains(s)) {
            UriBuilder.build(params, String.format("", ""), "/dialog/$s")
        } else {
            UriBuilder.build(params, DialogHosts.authority(), SdkSettings.apiVersion() + "/dialog/" + s)
        }
        this.target = uri
    }

    /**
     * Allocates the target for the kind. Kind 7 gets the SortedSet that addNode, removeNode and
     * toString use; 8 gets an AtomicReference holding null; 10 gets a CopyOnWriteArrayList; 20
     * gets the byte array that encodeBase64 reads as its alphabet; any other kind gets
     * AppHelper(10).
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> { this.target = SortedSet<d0>(androidx.compose.ui.node.k.a) }
            8 -> { this.target = AtomicReference<Any?>(null) }
            10 -> { this.target = CopyOnWriteArrayList<Any?>() }
            20 -> {
                this.target = byteArrayOf()
                // Reverse lookup table for the alphabet held in target; it is not kept.
                val decodingTable = ByteArray(128)
                var index = 0
                // Every slot starts at -1, so a byte that is not in the alphabet reads as not
                // found.
                for (i in 0 until 128) {
                    decodingTable[i] = -1
                }
                val alphabet = this.target as ByteArray
                // Each alphabet byte maps back to its index. For example, the byte at index 5 sets
                // its own slot to 5.
                while (index < alphabet.size) {
                    decodingTable[alphabet[index].toInt()] = index.toByte()
                    index++
                }
            }
            else -> { this.target = AppHelper(10) }
        }
    }

    /**
     * Kind 27 keeps as its target a GestureDetector built from the context and the listener.
     */
    constructor(context: Context, listener: u_2) {
        this.kind = 27
        this.target = GestureDetector(context, listener, null)
    }

    /**
     * Kind 19 calls c(0L, false) on x3_2, and kind 21 shows the binding-email count error with 0
     * and false. Any other kind treats target as the verify-account screen and opens country
     * selection.
     */
    override fun onFinish() {
        when (kind) {
            19 -> (target as x3_2).c(0L, false)
            21 -> ((target as BindEmailPresenter).view as BindingEmailActivity)
                .showFrequentCountError(0L, false)
            else -> {
                val activity = target as VerifyAccountActivity
                val fromUiIntent = Intent(activity, CountrySelectActivity::class.java)
                // The current country code goes along as the "countryCode" extra, and the screen's
                // own requestCode lets it match the returned result.
                fromUiIntent.putExtra("countryCode", activity.presenter.countryCode())
                activity.startActivityForResult(fromUiIntent, activity.requestCode)
            }
        }
    }

    /**
     * For a submenu, the root of its parent menu is closed first. The close is then forwarded to e
     * when e is set.
     */
    override fun onCloseMenu(menu: MenuBuilder, closeAll: Boolean) {
        if (menu is SubMenuBuilder) {
            menu.parentMenu.rootMenu().close(false)
        }
        (target as n_2).e?.onCloseMenu(menu, closeAll)
    }

    /**
     * When node.I() is false, an error is logged but the node is still added. Needs kind 7, whose
     * target is the SortedSet.
     */
    fun addNode(node: d0) {
        if (!node.I()) {
            TraceLog.error("DepthSortedSet.add called on an unattached node")
        }
        @Suppress("UNCHECKED_CAST")
        val sortedSet = target as SortedSet<d0>
        sortedSet.add(node)
    }

    /**
     * A null Uri exits the picker. Otherwise the media path is its reported path under scoped
     * storage and its real path if not. A confirmSelect code of 0 delivers the result, and any
     * other code exits.
     */
    override fun onResult(result: Any?) {
        val uri = result as Uri?
        val picker = target as MediaPickFragment
        if (uri == null) {
            picker.exitPicker()
            return
        }
        val media = picker.buildLocalMedia(uri.toString())
        media.setPath(if (StorageMode.isScoped()) media.path else media.realPath)
        val code = picker.confirmSelect(media, false)
        if (code == 0) {
            picker.deliverResult()
        } else {
            picker.exitPicker()
        }
    }

    override fun f(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as r0_2
        return q0_2.B(view) - layoutParams.leftMargin
    }

    override fun g(): Int {
        return (target as q0_2).J()
    }

    /**
     * Ignores i and returns the same target for every index.
     */
    override operator fun get(i: Int): y_2 {
        return target as y_2
    }

    /**
     * Returns false for the presenter's own menu c. Otherwise it stores the submenu item's id in F
     * and returns e's answer, or false when e is null.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        val menuPresenter = target as n_2
        if (menu === menuPresenter.c) {
            return false
        }
        menuPresenter.F = (menu as SubMenuBuilder).item.itemId
        return menuPresenter.e?.onOpenSubMenu(menu) ?: false
    }

    /**
     * Writes [length] bytes of [bs] as Base64 using the alphabet held in target, starting at index 0
     * ([offset] is not applied), and returns the number of characters written.
     */
    @Throws(IOException::class)
    fun encodeBase64(bs: ByteArray, offset: Int, length: Int, out: ByteArrayOutputStream): Int {
        val context = target as ByteArray
        // Bytes are encoded in groups of three, and the one or two left over are padded after the
        // loop. For example, length 5 gives fullLength 3 and remainder 2.
        val remainder = length % 3
        val fullLength = length - remainder
        var index = 0
        while (index < fullLength) {
            val first = bs[index].toInt() and 255
            val second = bs[index + 1].toInt() and 255
            val third = bs[index + 2].toInt() and 255
            // Each 24-bit group splits into four 6-bit alphabet indexes: the top 6 bits of first;
            // the low 2 of first with the top 4 of second; the low 4 of second with the top 2 of
            // third; and the low 6 of third.
            out.write(context[first ushr 2 and 63].toInt())
            out.write(context[(first shl 4 or (second ushr 4)) and 63].toInt())
            out.write(context[(second shl 2 or (third ushr 6)) and 63].toInt())
            out.write(context[third and 63].toInt())
            index += 3
        }
        when (remainder) {
            // One leftover byte gives two characters followed by two '=' (61) pad characters.
            1 -> {
                val last = bs[fullLength].toInt() and 255
                out.write(context[last ushr 2 and 63].toInt())
                out.write(context[last shl 4 and 63].toInt())
                out.write(61)
                out.write(61)
            }
            // Two leftover bytes give three characters followed by one '='.
            2 -> {
                val first = bs[fullLength].toInt() and 255
                val second = bs[fullLength + 1].toInt() and 255
                out.write(context[first ushr 2 and 63].toInt())
                out.write(context[(first shl 4 or (second ushr 4)) and 63].toInt())
                out.write(context[second shl 2 and 63].toInt())
                out.write(61)
            }
        }
        // Every started group counts as four characters. For length 5 this gives 3 / 3 * 4 + 4 =
        // 8.
        return fullLength / 3 * 4 + if (remainder != 0) 4 else 0
    }

    /**
     * Needs a Parcel as target, and writeFloat2 needs the same.
     */
    fun writeByte2(value: Byte) {
        (target as Parcel).writeByte(value)
    }

    override fun onTypefaceLoaded(typeface: Typeface?) {
        val textHelper = target as com.google.android.material.internal.c_2
        if (textHelper.m(typeface)) {
            textHelper.i(false)
        }
    }

    override fun l(): Int {
        val layoutManager = target as q0_2
        return layoutManager.n - layoutManager.K()
    }

    override fun m(i: Int): View? {
        return (target as q0_2).v(i)
    }

    override fun n(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as r0_2
        return q0_2.E(view) + layoutParams.rightMargin
    }

    fun writeFloat2(value: Float) {
        (target as Parcel).writeFloat(value)
    }

    /**
     * Logs the error, and only while the presenter's view is attached posts TaggedRunnable tag 0
     * to run on the UI thread.
     */
    override fun onFailure(call: Call, e: IOException) {
        Log.e("UploadPortraitPresenter", e.toString())
        val verifyEmailPresenter = target as VerifyEmailPresenter
        if (!verifyEmailPresenter.isViewAttached()) {
            return
        }
        verifyEmailPresenter.hostActivity().runOnUiThread(TaggedRunnable(this, 0))
    }

    override fun onResponse(call: Call, response: Response) {
        // The response is closed before any early return, so every path releases it.
        response.close()
        val verifyEmailPresenter = target as VerifyEmailPresenter
        if (!verifyEmailPresenter.isViewAttached()) {
            return
        }
        (verifyEmailPresenter.view as UserCenterActivity).dismissLoading()
        // isSuccessful covers codes 200 to 299. A success sends the presenter's avatarUrl as an
        // "avatar" profile update, and any other code posts TaggedRunnable tag 1 to the UI thread.
        if (response.isSuccessful) {
            val hashMap = hashMapOf<String?, Any?>()
            hashMap["avatarUrl"] = verifyEmailPresenter.avatarUrl
            verifyEmailPresenter.updateProfile(hashMap, "avatar", false)
        } else {
            verifyEmailPresenter.hostActivity().runOnUiThread(TaggedRunnable(this, 1))
        }
    }

    /**
     * Passes the remaining time l with true, to x3_2.c for kind 19 and to the binding-email count
     * error for any other kind. onFinish makes the matching call with 0 and false.
     */
    override fun onTick(l: Long) {
        when (kind) {
            19 -> (target as x3_2).c(l, true)
            else -> ((target as BindEmailPresenter).view as BindingEmailActivity)
                .showFrequentCountError(l, true)
        }
    }

    /**
     * Writes a type-code byte and then, unless the type matches 0, the float value. A type
     * matching 4294967296 (1 shl 32) gives code 1, a match with 8589934592 (2 shl 32) gives 2, and
     * any other type gives 0 but still writes the float.
     */
    fun writeBitFlags(packed: Long) {
        val type = PackedUnit.rawType(packed)
        val typeCode = if (UnitType.matches(type, 0L)) {
            0
        } else if (UnitType.matches(type, 4294967296L)) {
            1
        } else if (UnitType.matches(type, 8589934592L)) {
            2
        } else {
            0
        }
        writeByte2(typeCode.toByte())
        if (!UnitType.matches(PackedUnit.rawType(packed), 0L)) {
            writeFloat2(PackedUnit.value(packed))
        }
    }

    /**
     * Negative i and any i of at least intervals.a give false. Otherwise the result says whether
     * b(i).c is a staggered-grid c_2.
     */
    fun isItemValid(i: Int): Boolean {
        if (i >= 0) {
            val intervals = target as l1_2
            if (i < intervals.a) {
                return intervals.b(i).c is androidx.compose.foundation.lazy.staggeredgrid.c_2
            }
        }
        return false
    }

    /**
     * Forwards the touch to the button's springListener, which has to be a TaggedDispatcher. A
     * null listener drops the call.
     */
    fun dispatchTouch(x: Float, y: Float, button: BindingPhoneBase?, flag: Boolean) {
        val listener = (target as SpringFloatingOvalButton).springListener
        if (listener != null) {
            (listener as TaggedDispatcher).dispatchTouch(x, y, button, flag)
        }
    }

    /**
     * Runs the same check as addNode, which logs but does not block. Returns whether the set held
     * the node.
     */
    fun removeNode(node: d0): Boolean {
        if (!node.I()) {
            TraceLog.error("DepthSortedSet.remove called on an unattached node")
        }
        @Suppress("UNCHECKED_CAST")
        val sortedSet = target as SortedSet<d0>
        return sortedSet.remove(node)
    }

    override fun toString(): String {
        // Kind 7 prints the set's contents, and any other kind uses the default text.
        return when (kind) {
            7 -> (target as SortedSet<*>).toString()
            else -> super.toString()
        }
    }

    /**
     * Obtains the component for target as a Service, with null for the other two arguments. It is
     * made ready before it is returned.
     */
    fun createServiceSession(): RuntimeComponent {
        val component = ServiceRuntime.obtain(target as Service, null, null).component
        ServiceRuntime.ensureReady(component)
        return component
    }

    companion object {
        @JvmField
        @Volatile
        var sInstance: TaggedDispatcher? = null
    }
}
