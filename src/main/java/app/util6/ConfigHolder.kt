/*
 * Gathers many unrelated roles in one class with two untyped slots, target and state:
 * bounce-effect touch handling, permission and topic callbacks, glyph span building, bitmap
 * encoding, edit-command batches, AES encryption, private preference storage including an
 * encrypted credential, and error-correction codewords over a Galois field. Constructors or
 * callers fill both slots for one role, and methods cast them to the types that role expects, so
 * calling a method from another role on the same instance can throw ClassCastException. Preference
 * helpers lazily load SharedPreferences into state from the Context in target, which getInstance
 * sets to the application context.
 */
package app.util6

import account.request.AccountRequests
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.widget.AbsListView
import androidx.collection.k0_2
import androidx.collection.o0_2
import androidx.collection.t0
import androidx.compose.runtime.s0_2
import androidx.compose.ui.text.input.f_2
import androidx.compose.ui.text.input.g_2
import androidx.compose.ui.text.input.y_2
import androidx.recyclerview.widget.RecyclerView
import apiclient.ApiCallback
import bitmapenc.BitmapFileEncoder
import bitmapenc.BitmapHolder
import bounce.BounceEffect
import bounce.MotionInfo
import bounce.TouchStateHandler
import cipherconfig.CryptoConstants
import com.bumptech.glide.load.EncodeStrategy
import com.google.android.gms.common.api.d_2
import com.google.firebase.messaging.t_2
import com.transsion.push.ITopicListener
import com.transsion.push.config.PushRepository
import ecc.GaloisField
import ecc.GaloisPoly
import editing.EditBuffer
import editing.GapText
import encoding.EncoderOptions
import encoding.Resolver
import fileio.FileLocks
import keystore.KeystoreLock
import keystore.KeystoreManager
import listutil.ListHelper
import loading.DataLoader
import logging.Logger2
import app.helper2.PermissionCallback
import pools.BitmapStore
import resources.ResourceHandle
import securestore.StoreLogger
import text.SelectionRange
import text.SelectionRanges
import text.StyledText
import topics.TopicRequest
import v4.EmojiGlyph
import v4.GlyphSpan
import v4.SpanProcessCallback
import v4.WrappedSpannable
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.HashSet
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Implements five callback interfaces at once; which of their methods are meaningful depends on
 * what the creating code put into target and state.
 */
class ConfigHolder() : PermissionCallback, ITopicListener, Resolver, SpanProcessCallback, TouchStateHandler {
    /**
     * Generic two-slot constructor: both values are stored as passed, and later casts decide their
     * roles.
     */
    constructor(target: Any?, state: Any?) : this() {
        this.target = target
        this.state = state
    }
    /**
     * The unit flag only selects this overload; the arguments land in the opposite slots, state
     * getting the first and target the second.
     */
    constructor(target: Any?, state: Any?, unit: Boolean ) : this() {
        this.state = target
        this.target = state
    }

    /**
     * Keeps name in target and callback in state.
     */
    constructor(name: String?, callback: ApiCallback, api: d_2) : this() {
        target = name
        state = callback
    }

    /**
     * Prepares an AES/CBC/PKCS5Padding pair with the same key and CryptoConstants.iv: the
     * encrypting cipher goes into state for encrypt, the decrypting one into target for decrypt.
     * Cipher.doFinal returns a cipher to its initialized state, so each serves repeated calls. If
     * the key length is not valid for AES or a provider call fails, the error is logged and the
     * affected method later returns null.
     */
    constructor(key: ByteArray) : this() {
        try {
            var k = SecretKeySpec(key, "AES")
            state = Cipher.getInstance("AES/CBC/PKCS5Padding")
            (state as Cipher).init(
                Cipher.ENCRYPT_MODE, k,
                IvParameterSpec(CryptoConstants.iv)
            )
            k = SecretKeySpec(key, "AES")
            target = Cipher.getInstance("AES/CBC/PKCS5Padding")
            (target as Cipher).init(
                Cipher.DECRYPT_MODE, k,
                IvParameterSpec(CryptoConstants.iv)
            )
        } catch (e: java.lang.Exception) {
            StoreLogger.error(Log.getStackTraceString(e))
        }
    }

    /**
     * Seeds the generator cache with the constant polynomial 1 at index 0, so list index n holds
     * the degree-n generator once generateErrorCorrection has extended it.
     */
    constructor(field: GaloisField) : this() {
        state = field
        target = ArrayList<GaloisPoly>()
        (target as ArrayList<GaloisPoly>).add(GaloisPoly(field, intArrayOf(1)))
    }

    /**
     * Role-dependent slots; methods cast them to Context, BounceEffect, MotionInfo, Cipher,
     * GaloisField, EditBuffer and other types as their role needs.
     */
    var target: Any? = null
    var state: Any? = null

    override fun getOrder() = 0

    override fun attach(g: TouchStateHandler) {
    }

    /**
     * Converts the first pointer to screen coordinates by adding the view's on-screen offset and
     * rounding with +0.5 before truncation, e.g. x 10.6 at offset 100 becomes 111; down and last
     * positions start equal so later moves measure from the press.
     */
    override fun onTouchDown(event: MotionEvent): Boolean {
        val effect = target as BounceEffect
        val host = effect.host
        val loc = IntArray(2)
        host.view.getLocationOnScreen(loc)
        effect.lastX = (event.getX(0) + loc[0] + 0.5f).toInt()
        effect.downX = effect.lastX
        effect.lastY = (event.getY(0) + loc[1] + 0.5f).toInt()
        effect.downY = effect.lastY
        effect.startTracking()
        effect.velocityTracker.addMovement(event)
        return false
    }

    /**
     * Releases the tracker and clears the field; onTouchOverscroll obtains a new one when it finds
     * the field null.
     */
    override fun resetVelocity(event: MotionEvent): Boolean {
        val effect = target as BounceEffect
        val tracker = effect.velocityTracker
        if (tracker != null) {
            tracker.recycle()
            effect.velocityTracker = null
        }
        return false
    }

    /**
     * Permission granted: loads data through the DataLoader in target.
     */
    override fun onGranted() {
        Logger2.debug("requestLoadData aaa3")
        val loader = target as DataLoader
        loader.loadData()
    }

    override fun applySpan(
        text: CharSequence,
        start: Int,
        end: Int,
        record: EmojiGlyph
    ): Boolean {
        // A record whose flags include the bit value 4 is accepted without adding a span; both
        // paths return true.
        if (record.flags and 4 > 0) {
            return true
        }
        // The wrapper is created once, on the first span, so getResult stays null when no span was
        // set; a Spannable input is wrapped directly, other text is copied into a SpannableString.
        if (state == null) {
            state = WrappedSpannable(if (text is Spannable) text else SpannableString(text))
        }
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its edges.
        val span = GlyphSpan(record)
        (state as WrappedSpannable).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    /**
     * Null until applySpan has set at least one span.
     */
    override fun getResult() = state as WrappedSpannable?

    override fun onTouchOverscroll(event: MotionEvent): Boolean {
        // While already overscrolling, only the last screen position is refreshed; otherwise the
        // move is fed to the MotionInfo in state and the BounceEffect enters its overscroll state
        // when the host sits at an edge and the move pushes past it.
        val overScroller = state as MotionInfo
        val effect = target as BounceEffect
        val mState = effect.moveState
        val overScrolling = effect.overScrolling
        val host = effect.host
        if (overScrolling) {
            val loc = IntArray(2)
            host.view.getLocationOnScreen(loc)
            effect.lastX = (event.getX(0) + loc[0] + 0.5f).toInt()
            effect.lastY = (event.getY(0) + loc[1] + 0.5f).toInt()
            return false
        }
        val mView = host.view
        // A true result from update blocks the switch into overscroll below.
        val eventOffset = overScroller.update(mView, event, effect.scrollAxis)
        overScroller.consumed = false
        // Recreated here after resetVelocity has recycled it, so every move reaches a tracker.
        if (effect.velocityTracker == null) {
            effect.velocityTracker = VelocityTracker.obtain()
        }
        effect.velocityTracker.addMovement(event)
        // Proceeds only for a valid move with a false update result that goes forward at the start
        // or backward at the end; e.g. a forward move while isAtStart() is false returns false and
        // leaves the view untouched.
        if (!overScroller.valid || eventOffset ||
            (!host.isAtStart() || !overScroller.forward) && (!host.isAtEnd() || overScroller.forward)
        ) {
            return false
        }
        // Records the pointer and the direction that overscroll mode keeps from here on.
        mState.pointerId = event.getPointerId(0)
        mState.direction = overScroller.forward
        Log.d(
            "BounceEffect",
            "about to switch to overscroll mode, start mDir:" + mState.direction + " mAbsOffset:0.0"
        )
        effect.overScrollListener?.onOverScrollStart()
        effect.enterState(effect.overScrollState)
        // The offset restarts at zero, then the view is translated by absOffset plus the delta
        // scaled by the computed factor.
        effect.absOffset = 0f
        val overScrollFactor = effect.computeOverScrollFactor(
            overScroller.absOffset,
            overScroller.deltaOffset, overScroller.forward == mState.direction, overScroller.rawDelta > 0f
        )
        val offset = overScroller.deltaOffset * overScrollFactor
        effect.translateView(mView, overScroller.absOffset + offset)
        // Clears pressed and selected on every attached child so none keeps that look during the
        // overscroll.
        if (mView is AbsListView) {
            val absListView = mView
            var index = 0
            val childCount = absListView.childCount
            while (true) {
                if (index >= childCount) {
                    break
                }
                val childAt = absListView.getChildAt(index)
                if (childAt != null) {
                    childAt.isPressed = false
                    childAt.isSelected = false
                }
                index++
            }
            // Below API level 31 the list also receives a synthetic ACTION_CANCEL (action 3)
            // stamped with the current uptime, ending its own handling of the gesture.
            if (Build.VERSION.SDK_INT < 31) {
                val uptimeMillis = SystemClock.uptimeMillis()
                absListView.onTouchEvent(
                    MotionEvent.obtain(
                        uptimeMillis,
                        uptimeMillis,
                        3,
                        0.0f,
                        0.0f,
                        0
                    )
                )
            }
        }
        // Pending input events are cancelled for every view except a RecyclerView on API level 31
        // or higher.
        if (mView !is RecyclerView || Build.VERSION.SDK_INT < 31) {
            mView.cancelPendingInputEvents()
        }
        mView.isPressed = false
        mView.isSelected = false
        // True reports that overscroll mode was entered.
        return true
    }

    /**
     * Writes only when target holds a Context; preferences are loaded into state on first use, a
     * null context or failed load makes this a silent no-op, and write errors are logged. apply()
     * updates memory at once and writes to disk in the background.
     */
    fun putInt2( i:Int, key:String ){
        (target as Context?)?.let {
            if (state as SharedPreferences? ==null){
                state = getPrefs(it)
            }
            (state as SharedPreferences?)?.let {
                try {
                    it.edit().putInt(key, i).apply()
                } catch (e: Exception) {
                    StoreLogger.error(Log.getStackTraceString(e))
                }
            }
        }

    }

    /**
     * Needs a Context in target and a successful KeystoreManager.prepareKeys(), else throws. A
     * stored value that is non-empty and has no underscore is Base64-decoded (NO_WRAP), passed to
     * t_2(11, false).j and turned into a String; an empty result throws. A missing, empty or
     * underscore-containing value yields an empty string. encryptAndStore writes this key with
     * standard Base64, whose alphabet has no underscore, so its values reach the decode branch.
     */
    @Throws(Exception::class)
    fun loadCredential():String {
        val context: Context = target as Context? ?: throw Exception("context is null")

        if (state == null) {
            state = getPrefs(context)
        }

        // Throws when getPrefs could not open the preferences.
        val sp: SharedPreferences = (state as SharedPreferences?) ?: throw Exception("sp is null")

        synchronized(KeystoreLock::class.java) {}
        if (!KeystoreManager.instance.prepareKeys()) {
            throw Exception("keystore decrypt error")
        }
        var credential: String? = sp.getString("athena_ea", "")
        if (!TextUtils.isEmpty(credential) && !credential!!.contains("_")) {
            val decryptedStr = String(
                t_2(11, false).j(
                    Base64.decode(
                        credential,
                        Base64.NO_WRAP
                    )
                )
            )
            if (TextUtils.isEmpty(decryptedStr)) {
                throw Exception("rsaCrypter decrypt error")
            }
            return decryptedStr
        }
        return ""
    }

    /**
     * Counterpart of loadCredential: passes the credential to t_2(11, false).l, Base64-encodes the
     * result without line breaks and stores it under the same key with apply(). Throws when the
     * context, preferences or keystore preparation are missing, or when the encoded text is empty.
     */
    @Throws(Exception::class)
    fun encryptAndStore(credential:String) {
        val context: Context = target as Context? ?: throw Exception("context is null")
        if (state == null) {
            state = getPrefs(context)
        }
        if (state == null) {
            throw Exception("sp is null")
        }
        synchronized(KeystoreLock::class.java) {}
        if (!KeystoreManager.instance.prepareKeys()) {
            throw Exception("keystore encrypt error")
        }
        val encrypted = t_2(11, false).l(credential)
        val encryptedStr = String(Base64.encode(encrypted, Base64.NO_WRAP))
        if (TextUtils.isEmpty(encryptedStr)) {
            throw Exception("rsaCrypter encrypt error")
        }
        val editor: SharedPreferences.Editor = (state as SharedPreferences).edit()
        editor.putString("athena_ea", encryptedStr)
        editor.apply()
    }

    /**
     * Writes the bytes between the ByteBuffer's position and limit from state into the file opened
     * in rw mode, which creates a missing file and leaves bytes beyond the written length in
     * place; force(false) flushes data but not metadata. Any IOException yields false, and the
     * finally block closes quietly whatever is still open.
     */
    fun writeToFile(file: File): Boolean {
        target as AccountRequests
        val buffer = state as ByteBuffer?
        var channel: FileChannel? = null
        var accessFile: RandomAccessFile? = null
        try {
            val lockRef = FileLocks.lockRef
            accessFile = RandomAccessFile(file, "rw")
            channel = accessFile.channel
            channel!!.write(buffer)
            channel!!.force(false)
            channel!!.close()
            accessFile.close()
        } catch (e: IOException) {
            return false
        } finally {
            try {
                channel?.close()
            } catch (e: IOException) {
            }
            try {
                accessFile?.close()
            } catch (e: IOException) {
            }
        }
        return true
    }

    /**
     * Runs the decrypting cipher from target over the whole input; null when that cipher is
     * missing or doFinal fails, for example on bad padding or a length that is not a multiple of
     * 16.
     */
    fun decrypt(source: ByteArray): ByteArray? {
        (target as Cipher?)?.let {
            try {
                return it.doFinal(source)
            } catch (e: java.lang.Exception) {
                StoreLogger.error(Log.getStackTraceString(e))
            }
        }
        return null
    }

    /**
     * Pairs the bitmap of the BitmapDrawable in the resource with the BitmapStore from state and
     * lets the BitmapFileEncoder in target write it; its result is returned unchanged.
     */
    override fun encode(data: Any?, file: File, options: EncoderOptions): Boolean {
        val resource = data as ResourceHandle
        val encoder = target as BitmapFileEncoder
        return encoder.encode(
            BitmapHolder((resource.get() as BitmapDrawable).bitmap, state as BitmapStore?),
            file,
            options
        )
    }

    /**
     * Permission denied: hands the string array kept in state to the DataLoader's
     * handlePermissions.
     */
    override fun onDenied() {
        Logger2.debug("requestLoadData aaa4")
        Logger2.debug("权限调用 bbb")
        (this.target as DataLoader).handlePermissions((state as Array<String?>))
    }

    /**
     * Applies the commands in list order to the EditBuffer in target, then snapshots text,
     * selection and composition into a new y_2 that also replaces state; state must already hold a
     * y_2, because its b decides the selection direction.
     */
    fun applyEditCommands(list: List<f_2>): y_2 {
        var selectionRange: SelectionRange? = null
        var failedCommand: f_2? = null
        try {
            val size = list.size
            failedCommand = null
            for (i in 0 until size) {
                // Set before each call so the error message can point at the command that threw.
                failedCommand = list[i]
                failedCommand.a(target as EditBuffer)
            }
        } catch (exception: java.lang.Exception) {
            // Builds a message with buffer length, composition and selection, then one line per
            // command through g_2, and rethrows with the original cause; commands before the
            // failing one stay applied to the buffer.
            val str = StringBuilder()
            val length = ((target as EditBuffer).text as GapText).length()
            val composition = (target as EditBuffer).composition().toString()
            val buffer = target as EditBuffer
            str.append(
                "Error while applying EditCommand batch to buffer (length=" + length +
                    ", composition=" + composition +
                    ", selection=" + SelectionRange.describe(
                        SelectionRanges.pack(buffer.selectionStart, buffer.selectionEnd)
                    ) + "):"
            )
            str.append('\n')
            list.joinTo(str, "\n", transform = g_2(failedCommand, this))
            throw RuntimeException(str.toString(), exception)
        }

        val a7hStr = ((target as EditBuffer).text as GapText).toString()
        val styledText = StyledText(a7hStr)
        val buffer = target as EditBuffer
        // Packs start and end of the buffer selection into one value.
        val packedSelection = SelectionRanges.pack(buffer.selectionStart, buffer.selectionEnd)
        val bufferSelection = SelectionRange(packedSelection)
        // Keep the previous selection direction when it was reversed
        if (!SelectionRange.isReversed((state as y_2).b)) {
            selectionRange = bufferSelection
        }
        // After a reversed previous value, start and end swap: a buffer selection of 2..5 is
        // packed as 5..2.
        val selection = selectionRange?.packedValue
            ?: SelectionRanges.pack(SelectionRange.endOf(packedSelection), SelectionRange.startOf(packedSelection))
        val composition = (target as EditBuffer).composition()
        val value = y_2(styledText, selection, composition)
        // Stored so the next batch compares its selection direction with this result.
        state = value
        return value
    }

    /**
     * Forwards the failure message to the request's listener, if any; the topic set is not
     * touched.
     */
    override fun onFail(msg: String?) {
        val listener = (target as TopicRequest).listener
        listener?.onFail(msg)
    }

    /**
     * Adds the request's topic to the HashSet in state, where a duplicate leaves it unchanged,
     * saves the whole set under topics through PushRepository and only then notifies the listener.
     */
    override fun onSuccess() {
        val topics = state as HashSet<String?>
        val request = target as TopicRequest
        topics.add(request.topic)
        PushRepository.getInstance().putSpValue("topics", topics)
        val listener = request.listener
        listener?.onSuccess()
    }

    /**
     * Returns TRANSFORMED whatever the options hold.
     */
    override fun getEncodeStrategy(options: EncoderOptions) = EncodeStrategy.TRANSFORMED

    /**
     * Returns the stored int, 0 when the key is absent, and -1 when target holds no Context, the
     * preferences cannot be opened or reading fails, for example when the key holds a non-int
     * value.
     */
    fun getInt( preKey:String ): Int {
        (target as Context?)?.let {
            if (state as SharedPreferences? ==null){
                state = getPrefs(it)
            }
            (state as SharedPreferences?)?.let {
                try {
                    return it.getInt(preKey, 0)
                } catch (e: Exception) {
                    StoreLogger.error(e.message)
                    return -1
                }
            }
        }
        return -1
    }

    /**
     * Opens the private preferences file (mode 0 is MODE_PRIVATE) and also caches it in state; an
     * exception is logged and gives null, leaving state as it was.
     */
    fun getPrefs(context: Context): SharedPreferences? {
        val prefs = try {
            state = context.getSharedPreferences("tcrypto", 0)
            (state as SharedPreferences)
        } catch (e: java.lang.Exception) {
            StoreLogger.error(e.message)
            null
        }
        return prefs
    }

    /**
     * Same lazy-load and silent no-op rules as putInt2, for a String value.
     */
    fun putString3(preKey:String,str:String ) {
        (target as Context?)?.let {
            if (state as SharedPreferences? ==null){
                state = getPrefs(it)
            }
            (state as SharedPreferences?)?.let {
                try {
                    it.edit().putString(preKey, str).apply()
                } catch (e: Exception) {
                    StoreLogger.error(Log.getStackTraceString(e))
                }
            }
        }

    }

    /**
     * Mirror of decrypt using the encrypting cipher in state; PKCS5 padding yields whole 16-byte
     * blocks, e.g. 20 input bytes give 32.
     */
    fun encrypt(source: ByteArray): ByteArray? {
        (state as Cipher?)?.let {
            try {
                return it.doFinal(source)
            } catch (e: Exception) {
                StoreLogger.error(Log.getStackTraceString(e))
            }
        }
        return null
    }

    // 将原数据encodeBytes 加 errorCodeWords 位 ECC
    fun generateErrorCorrection(errorCodeWords: Int, data: IntArray) {
        // data holds the message followed by errorCodeWords slots that get overwritten; e.g. size
        // 10 with 4 error words encodes the first 6 entries and fills indices 6 to 9.
        val field = state as GaloisField
        if (errorCodeWords == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val bytesToEncode = data.size - errorCodeWords
        if (bytesToEncode <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        val polyList = target as ArrayList<GaloisPoly>
        // Extend the cached generator polynomials up to the requested degree
        if (errorCodeWords >= polyList.size) {
            // Each step multiplies the last generator by (x + a) with a = expTable[d - 1 +
            // generatorBase], coefficients highest degree first as [1, a]; from the cached [1], a
            // request for 2 words adds degrees 1 and 2 at those indices.
            var lastGenerator = ListHelper.fromEnd(1, polyList) as GaloisPoly
            for (d in polyList.size..errorCodeWords) {
                var is1 = IntArray(2)
                is1[0] = 1
                is1[1] = field.expTable[d - 1 + field.generatorBase]
                if (is1[0] == 0) {
                    var firstNonZero = 1
                    while (firstNonZero < 2 && is1[firstNonZero] == 0) {
                        firstNonZero++
                    }
                    if (firstNonZero == 2) {
                        is1 = intArrayOf(0)
                    } else {
                        val coefficients = IntArray(2 - firstNonZero)
                        System.arraycopy(is1, firstNonZero, coefficients, 0, 2 - firstNonZero)
                        is1 = coefficients
                    }
                }
                val polyField = lastGenerator.field
                if (polyField != field) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                // Schoolbook product; addition in this field is xor, so each coefficient pair's
                // field product is xored into position i + j.
                if (!lastGenerator.isZero() && is1[0] != 0) {
                    val lastCoefficients = lastGenerator.coefficients
                    val product = IntArray(lastCoefficients.size + is1.size - 1)
                    for (i in lastCoefficients.indices) {
                        val coefficient = lastCoefficients[i]
                        for (j in is1.indices) {
                            product[i + j] =
                                (product[i + j] xor polyField.multiply(
                                    coefficient,
                                    is1[j]
                                ))
                        }
                    }
                    lastGenerator = GaloisPoly(polyField, product)
                } else {
                    lastGenerator = polyField.zero
                }
                polyList.add(lastGenerator)
            }
        }
        // Cache index equals degree, so this is the generator of degree errorCodeWords.
        val generator = polyList[errorCodeWords]

        var encodeBytes = IntArray(bytesToEncode)
        System.arraycopy(data, 0, encodeBytes, 0, bytesToEncode)

        if (bytesToEncode == 0) {
            throw IllegalArgumentException()
        }
        // Leading zeros are stripped before division, e.g. [0, 0, 5, 7] becomes [5, 7] and an
        // all-zero message becomes [0].
        if (bytesToEncode > 1 && encodeBytes[0] == 0) {
            var i = 1
            while (i < bytesToEncode && encodeBytes[i] == 0) {
                i++
            }
            if (i == bytesToEncode) {
                encodeBytes = intArrayOf(0)
            } else {
                val term = IntArray(bytesToEncode - i)
                System.arraycopy(encodeBytes, i, term, 0, bytesToEncode - i)
                encodeBytes = term
            }
        }

        if (errorCodeWords < 0) {
            throw IllegalArgumentException()
        }
        // The errorCodeWords extra trailing zeros multiply the message by x to that power, leaving
        // room for the remainder.
        val coefficients = IntArray(encodeBytes.size + errorCodeWords)
        for (j in encodeBytes.indices) {
            coefficients[j] = field.multiply(
                encodeBytes[j],
                1
            )
        }
        var info = GaloisPoly(field, coefficients)

        val generatorField = generator.field
        val generatorCoefficients = generator.coefficients
        val sameField = field == generatorField
        val zero = field.zero
        if (!sameField) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        if (generator.isZero()) {
            throw IllegalArgumentException("Divide by 0")
        }
        val generatorDegree = generator.degree()
        val leadingCoefficient = generatorCoefficients[generatorCoefficients.size - 1 - generatorDegree]
        if (leadingCoefficient == 0) {
            throw ArithmeticException()
        }
        // Inverse of the generator's leading coefficient, read from the exp and log tables, so
        // each round scales the generator to cancel the current leading term of info.
        val inverseScalar = field.expTable[field.size - field.logTable[leadingCoefficient] - 1]

        // Polynomial long division; the remainder holds the error correction codewords
        var quotient = zero
        // Each round subtracts scale times x^diff times the generator from info and adds scale
        // times x^diff to the quotient; it ends once info's degree falls below the generator's,
        // leaving the remainder in info.
        while (info.degree() >= generator.degree() && !info.isZero()) {
            var degreeDifference = info.degree() - generator.degree()
            val infoDegree = info.degree()
            val infoCoefficients = info.coefficients
            val scale = field.multiply(
                infoCoefficients[infoCoefficients.size - 1 - infoDegree],
                inverseScalar
            )
            val termField = generator.field
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val term: GaloisPoly
            if (scale == 0) {
                term = termField.zero
            } else {
                val size = generatorCoefficients.size
                // Zeros appended after the scaled coefficients shift the generator up by
                // degreeDifference degrees.
                val product = IntArray(size + degreeDifference)
                for (i in 0 until size) {
                    product[i] = termField.multiply(generatorCoefficients[i], scale)
                }
                term = GaloisPoly(termField, product)
            }
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val monomial: GaloisPoly
            if (scale == 0) {
                monomial = zero
            } else {
                // A monomial of degree d needs d + 1 coefficients with the scale first.
                degreeDifference++
                val monomialCoefficients = IntArray(degreeDifference)
                monomialCoefficients[0] = scale
                monomial = GaloisPoly(field, monomialCoefficients)
            }
            quotient = quotient.addOrSubtract(monomial)
            info = info.addOrSubtract(term)
        }
        val result = arrayOf(quotient, info)
        val element = result[1]
        // A remainder shorter than errorCodeWords is right-aligned after zero padding: with 6 data
        // entries, 4 words and a 3-coefficient remainder, index 6 gets 0 and indices 7 to 9 the
        // remainder.
        val numZeroCoefficients = errorCodeWords - element.coefficients.size
        for (i in 0 until numZeroCoefficients) {
            data[bytesToEncode + i] = 0
        }
        System.arraycopy(
            element.coefficients,
            0,
            data,
            bytesToEncode + numZeroCoefficients,
            element.coefficients.size
        )
    }

    /**
     * Looks up key in the o0_2 held in target; an absent entry passes, while a value that is not a
     * k0_2 or whose b is above zero throws ClassCastException.
     */
    fun verifyMultiValue(key: s0_2) {
        val obj = (target as o0_2).g(key)
        if (obj != null) {
            if (obj !is k0_2) {
                throw ClassCastException()
            }
            if ((obj as t0).b > 0) {
                throw ClassCastException()
            }
        }
    }

    companion object {
        var instance: ConfigHolder? = null

        /**
         * Synchronized lazy creation that keeps the application context rather than the passed one
         * in target, which the preference helpers then use.
         */
        @Synchronized
        fun getInstance(context: Context): ConfigHolder {
            if (instance == null) {
                instance = ConfigHolder()
                instance!!.target = context.applicationContext
            }
            return instance!!
        }
    }
}
