/*
 * Groups a set of callbacks with static helpers: logging under one fixed tag with secret
 * redaction, a time-based throttle, URL and label formatting, RSA signature checks and SHA-256
 * hex, readers for length-prefixed fields in an Android Parcel, and arithmetic on 256-bit numbers
 * held as four 32-bit limbs. Every Parcel reader calls readHeaderSize exactly once per field
 * before touching the payload, because the long header form consumes an extra int.
 * validateObjectHeader returns the end offset that checkReadEnd later compares with the parcel
 * position. The only shared mutable state is lastThrottleTime, which only canLog reads and writes.
 * The 256-bit helpers treat index 0 as the least significant limb and read every limb as unsigned.
 */
package app.log

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.os.Environment
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.compose.ui.text.font.FontWeight
import androidx.media3.common.ParserException
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref

/**
 * Subclasses implement the callbacks; nothing in the companion object needs an instance, so the
 * helpers can be called statically from Kotlin or Java.
 */
abstract class PalmUtils() {
    abstract fun onResult(tracker: AnalyticsTracker)

    /**
     * The only callback with a default empty body, so a subclass may leave it out while it must
     * override all the others.
     */
    open fun onEnabledChanged(enabled: Boolean) {}

    abstract fun onFailure(e: Throwable)

    abstract fun onActiveChanged(active: Boolean)

    abstract fun onComplete()

    abstract fun onReset()

    companion object {
        // Timestamp in epoch milliseconds of the last canLog call that returned false; it starts
        // at 0, so the first call always falls outside the window.
        @JvmField
        var lastThrottleTime: Long = 0L

        // Each logging helper writes under the fixed Android tag PalmSDK and passes the caller's
        // tag through formatLog to prefix the message.
        @JvmStatic
        fun logInfo(tag: String?, message: String) {
            Log.i("PalmSDK", formatLog(tag, message))
        }

        @JvmStatic
        fun logError(tag: String?, message: String) {
            Log.e("PalmSDK", formatLog(tag, message))
        }

        // The context string becomes the log message and the exception's stack trace is appended;
        // a null exception just logs the message.
        @JvmStatic
        fun logException(e: Exception?, tag: String?, context: String) {
            Log.e("PalmSDK", formatLog(tag, context), e)
        }

        // Returns true when called again within 600 ms of the last recorded call
        @JvmStatic
        fun canLog(): Boolean {
            val now = System.currentTimeMillis()
            // Calls that return true do not refresh the timestamp, so the window counts from the
            // last false result: calls at 0, 300 and 700 ms return false, true, false.
            if (now - lastThrottleTime < 600L) return true
            lastThrottleTime = now
            return false
        }

        @JvmStatic
        fun logWarn(tag: String?, message: String) {
            Log.w("PalmSDK", formatLog(tag, message))
        }

        @JvmStatic
        fun logFailure(tag: String?, scene: String?, reason: String?, code: Int) {
            // The message is the failure marker, then scene, then the code label; the reason label
            // is added only for non-empty reasons, and the reason always passes through
            // redactSecrets first.
            val codeText = "错误码=$code"
            val msg = "[失败] " + scene + " | " +
                    (if (!TextUtils.isEmpty(reason)) StringBuilder(codeText).append("，原因=").append(redactSecrets(reason)).toString() else codeText)
            Log.w("PalmSDK", formatLog(tag, msg))
        }

        @JvmStatic
        fun redactSecrets(raw: String?): String {
            // Null or empty input yields an empty string rather than null, so callers can append
            // the result directly.
            if (TextUtils.isEmpty(raw)) return ""
            // Each key and value pair keeps its key as written but gets a normalised separator,
            // e.g. "Password: abc123 ok" becomes "Password=*** ok"; a value runs to the next
            // whitespace, and any word after Bearer is masked.
            val noSecrets = raw!!
                .replace(
                    Regex("(?i)(access[_-]?token|refresh[_-]?token|password|secret|authorization)\\s*[:=]\\s*\\S+"),
                    "$1=***"
                )
                .replace(Regex("(?i)Bearer\\s+\\S+"), "Bearer ***")
            return noSecrets
        }

        @JvmStatic
        fun logChainInfo(tag: String?, chain: String?, detail: String?) {
            // The detail part and its separator are left out when detail is null or empty, so the
            // message then ends with the chain name.
            val msg = buildString {
                append("[链路] ").append(chain)
                if (!TextUtils.isEmpty(detail)) {
                    append(" | ").append(detail)
                }
            }
            Log.i("PalmSDK", formatLog(tag, msg))
        }

        @JvmStatic
        fun formatLog(tag: String?, message: String): String {
            // A null or empty tag leaves the message untouched; tag "Net" with "up" gives "[Net]
            // up".
            return if (TextUtils.isEmpty(tag)) message else "[$tag] $message"
        }

        @JvmStatic
        fun sanitizeUrl(url: String?): String {
            // Null or empty input gives an empty string, never null.
            if (TextUtils.isEmpty(url)) return ""
            return try {
                val u = URL(url)
                "${u.protocol}://${u.host}${u.path ?: ""}"
            } catch (e: Exception) {
                // When the text does not parse as a URL, everything from the first '?' is cut; a
                // '?' at index 0 or no '?' at all returns the input unchanged.
                val q = url!!.indexOf('?')
                if (q > 0) url.substring(0, q) else url
            }
        }

        // Returns one of two fixed labels, the first for null or empty text and the second
        // otherwise.
        @JvmStatic
        fun describeEmptiness(value: String?): String = if (TextUtils.isEmpty(value)) "空" else "有值"

        @JvmStatic
        fun yesNo(value: Boolean): String = if (value) "是" else "否"

        // Values 1 to 4 map to fixed stage labels; any other number gets the unknown label with
        // the number appended, so it never throws.
        @JvmStatic
        fun stageName(stage: Int): String = when (stage) {
            1 -> "开发"
            2 -> "测试"
            3 -> "预发"
            4 -> "线上"
            else -> "未知($stage)"
        }

        @JvmStatic
        fun checkPriority(priority: Int) {
            // Only the four values 100, 102, 104 and 105 pass; any other value makes Preconditions
            // throw IllegalArgumentException with the value formatted into the message.
            Preconditions.checkArgument(
                priority == 100 ||
                        priority == 102 ||
                        priority == 104 ||
                        priority == 105,
                "priority %d must be a Priority.PRIORITY_* constant",
                priority
            )
        }

        @JvmStatic
        fun priorityName(priority: Int): String {
            // Accepts the same four values as checkPriority and throws an IllegalArgumentException
            // with no message for anything else.
            when (priority) {
                100 -> return "HIGH_ACCURACY"
                102 -> return "BALANCED_POWER_ACCURACY"
                104 -> return "LOW_POWER"
                105 -> return "PASSIVE"
            }
            throw java.lang.IllegalArgumentException()
        }

        @JvmStatic
        fun toLowerAscii(input: String): String {
            // The first loop only locates the first character that lowercasing would change, so
            // text that is already lowercase costs no allocation.
            val len = input.length
            var firstUpper = -1
            var i = 0
            while (i < len) {
                val c = input[i]
                // A to Z lower by setting bit 0x20; other ASCII stays; characters above 127 go
                // through Character.toLowerCase, so non-ASCII letters are lowered as well.
                val lo = if (c in 'A'..'Z') (c.code or 0x20).toChar()
                else if (c.code < 128) c
                else java.lang.Character.toLowerCase(c)
                if (lo != c) {
                    firstUpper = i; break
                }
                i++
            }
            // Returns the same String instance when nothing changes; otherwise "abC" copies "ab"
            // and then lowers from index 2 to give "abc".
            if (firstUpper == -1) return input
            val sb = StringBuilder(len)
            sb.append(input, 0, firstUpper)
            i = firstUpper
            while (i < len) {
                val c = input[i]
                val lo = if (c in 'A'..'Z') (c.code or 0x20).toChar()
                else if (c.code < 128) c
                else java.lang.Character.toLowerCase(c)
                sb.append(lo)
                i++
            }
            return sb.toString()
        }

        // Builds the path of a dot-prefixed file in the Documents folder of external storage; it
        // only builds the string and neither checks nor creates the file.
        @JvmStatic
        fun getSysIdPath(): String =
            StringBuilder().append(Environment.getExternalStorageDirectory().absolutePath).append("/")
                .append(Environment.DIRECTORY_DOCUMENTS).append("/.sys_id.dat").toString()

        @JvmStatic
        @Throws(InvalidKeySpecException::class)
        fun parsePublicKey(pubKeyString: String): PublicKey {
            // Strips newlines and the PEM armour lines, leaving only Base64 text; malformed Base64
            // makes Base64.decode throw IllegalArgumentException before any key parsing.
            val keyBytes = Base64.decode(
                pubKeyString.replace("\n", "")
                    .replace("-----BEGIN PUBLIC KEY-----", "")
                    .replace("-----END PUBLIC KEY-----", ""),
                Base64.DEFAULT
            )
            val x509publicKey = X509EncodedKeySpec(keyBytes)
            // The decoded bytes must be an X.509 SubjectPublicKeyInfo for an RSA key; anything
            // else raises InvalidKeySpecException to the caller.
            return KeyFactory.getInstance("RSA").generatePublic(x509publicKey)
        }

        @JvmStatic
        fun verifySignature(key: PublicKey?, data: String, signature: String): Boolean {
            return try {
                // Every failure, whether a null or wrong key, an undecodable signature or a
                // provider error, is caught and reported as false, so false does not tell a bad
                // signature apart from bad input.
                val verifier = Signature.getInstance("SHA256withRSA")
                verifier.initVerify(key)
                verifier.update(data.toByteArray(Charsets.UTF_8))
                // The data is signed as UTF-8 bytes, but the signature must be URL-safe Base64
                // using '-' and '_' instead of '+' and '/'.
                verifier.verify(Base64.decode(signature, Base64.URL_SAFE))
            } catch (e: Exception) {
                false
            }
        }

        @JvmStatic
        fun sha256Hex(input: String): String {
            try {
                val digest = MessageDigest.getInstance("SHA-256")
                // The text is encoded with the platform default charset, so non-ASCII input hashes
                // to the same value only where that charset matches.
                digest.update(input.toByteArray(Charset.defaultCharset()))
                val hash = digest.digest()
                val builder = StringBuilder()
                for (i in hash.indices) {
                    // Masking with 0xff reads the byte as unsigned, and the padding keeps every
                    // byte at two digits, so the result is always 64 lowercase hex characters.
                    val hex = Integer.toHexString(hash[i].toInt() and 0xff)
                    if (hex.length == 1) {
                        builder.append('0')
                    }
                    builder.append(hex)
                }
                return builder.toString()
            } catch (e: NoSuchAlgorithmException) {
                // If SHA-256 is unavailable the result is the decimal String.hashCode, which has a
                // different length and format from the normal hex digest.
                return input.hashCode().toString()
            }
        }

        @JvmStatic
        fun requirePositivePx(px: Int) {
            // Zero is rejected as well as negatives.
            if (px <= 0) {
                throw IllegalArgumentException("px must be > 0.")
            }
        }

        // Without a cause, a close failure propagates. With one, the close failure is caught and
        // added to cause as a suppressed exception instead of escaping from here.
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            // A null closeable does nothing, whether or not a cause was given.
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        @JvmStatic
        fun copyIntsTo(source: IntArray, target: IntArray, offset: Int) {
            // Copies exactly four ints, so source needs at least 4 elements and target at least
            // offset + 4, or an ArrayIndexOutOfBoundsException is thrown.
            target[offset] = source[0]
            target[offset + 1] = source[1]
            target[offset + 2] = source[2]
            target[offset + 3] = source[3]
        }

        @JvmStatic
        fun copyLongsTo(source: LongArray, target: LongArray, offset: Int) {
            // Copies exactly two longs, so target needs at least offset + 2 elements.
            target[offset] = source[0]
            target[offset + 1] = source[1]
        }

        @JvmStatic
        fun readHeaderSize(parcel: Parcel, headerValue: Int): Int {
            // If the upper 16 bits are not all ones, they hold the size: header 0x00080002 gives
            // 8. Header 0xFFFF0002 masks to 0xFFFF0000, which is -0x10000, so the size follows in
            // the next int.
            if ((headerValue and 0xffff.inv()) != -0x10000) {
                // size is stored in the upper 16 bits of the header
                return headerValue shr 16 and 0xFFFF
            }

            // The long form advances the parcel by one int, so this must run once per field before
            // the payload and never be repeated.
            return parcel.readInt()
        }

        @JvmStatic
        fun enforceSize(parcel: Parcel, headerValue: Int, expectedSize: Int) {
            // Reads the size itself, so callers pass the raw header and must not have called
            // readHeaderSize for this field already.
            val size = readHeaderSize(parcel, headerValue)
            if (size == expectedSize) {
                return
            }
            val hexSize = Integer.toHexString(size)
            // The capacity is only a buffer-size estimate for the message; a wrong estimate
            // changes no output.
            val capacity = hexSize.length + (expectedSize.toString().length + 19 + size.toString().length + 4) + 1
            val builder = StringBuilder(capacity)
            builder.append("Expected size ").append(expectedSize).append(" got ").append(size)
            val message = builder.append(" (0x").append(hexSize).append(")").toString()
            throw ParseException(message, parcel)
        }

        @JvmStatic
        fun checkReadEnd(parcel: Parcel, end: Int) {
            // Compares against the end offset returned by validateObjectHeader, so the parcel must
            // have been positioned exactly at the end of the object after all fields were read or
            // skipped.
            if (parcel.dataPosition() != end) {
                val capacity = end.toString().length + 26
                val message = StringBuilder(capacity).append("Overread allowed size end=").append(end).toString()
                throw ParseException(message, parcel)
            }
        }

        @JvmStatic
        fun skipUnknownField(parcel: Parcel, headerValue: Int) {
            // Jumps over the payload without reading it, which lets a reader step past field ids
            // it does not handle.
            val size = readHeaderSize(parcel, headerValue)
            parcel.setDataPosition(parcel.dataPosition() + size)
        }

        @JvmStatic
        fun validateObjectHeader(parcel: Parcel): Int {
            // Reads the header, then the size, then records the start offset just after them, so
            // start is where the object's fields begin.
            val header = parcel.readInt()
            val size = readHeaderSize(parcel, header)
            val start = parcel.dataPosition()
            // toChar keeps only the low 16 bits of the header, so only those bits are compared
            // with the fixed object marker.
            if (header.toChar() != '\u4f45') {
                val message = "Expected object header. Got 0x" + Integer.toHexString(header)
                throw ParseException(message, parcel)
            }
            val end = size + start
            // end less than start catches an int overflow of size + start, and the upper bound
            // keeps the object inside the parcel's data.
            if (end < start || end > parcel.dataSize()) {
                val capacity = start.toString().length + 32 + end.toString().length
                val message = StringBuilder(capacity).append("Size read is invalid start=").append(start).append(" end=")
                    .append(end).toString()
                throw ParseException(message, parcel)
            }
            return end
        }

        @JvmStatic
        fun readBigDecimal(
            parcel: Parcel, headerValue: Int
        ): BigDecimal? {
            val size = readHeaderSize(parcel, headerValue)
            val dataPosition = parcel.dataPosition()
            // Size 0 encodes a null field; the position has already moved past the header, so the
            // caller can go on to the next field.
            if (size == 0) {
                return null
            }
            // BigInteger reads the bytes as big-endian two's complement, and the scale int follows
            // the array, so 12345 with scale 2 gives 123.45.
            val byteArray = parcel.createByteArray()
            val scale = parcel.readInt()
            // Jumping to start + size skips any padding after the payload, whatever the nested
            // reads consumed.
            parcel.setDataPosition(dataPosition + size)

            return BigDecimal(BigInteger(byteArray), scale)
        }

        @JvmStatic
        fun readBoolean(
            parcel: Parcel, headerValue: Int
        ): Boolean {
            enforceSize(parcel, headerValue, 4)

            // Any non-zero int reads as true, not only 1.
            return parcel.readInt() != 0
        }

        @JvmStatic
        fun readDouble(
            parcel: Parcel, headerValue: Int
        ): Double {
            enforceSize(parcel, headerValue, 8)

            return parcel.readDouble()
        }

        @JvmStatic
        fun readDoubleObject(
            parcel: Parcel, headerValue: Int
        ): Double? {

            // The boxed readers accept size 0 as null, while the primitive readers reject it
            // through enforceSize.
            val size =  readHeaderSize(parcel, headerValue)
            if (size == 0) {
                return null
            }
            // checkSizeMatch reuses the size already read, since calling enforceSize here would
            // read the header a second time.
            checkSizeMatch(parcel, size, 8)
            return parcel.readDouble()

        }

        @JvmStatic
        fun readFloat(
            parcel: Parcel, headerValue: Int
        ): Float {
            // Like readInt, a float field must declare exactly 4 bytes or ParseException is
            // thrown.
            enforceSize(parcel, headerValue, 4)

            return parcel.readFloat()
        }

        @JvmStatic
        fun readInt(
            parcel: Parcel, headerValue: Int
        ): Int {
            // The payload is read right after the size check, with no repositioning, since a
            // 4-byte field leaves nothing to skip.
            enforceSize(parcel, headerValue, 4)

            return parcel.readInt()
        }

        @JvmStatic
        fun readBundle(
            parcel: Parcel, headerValue: Int
        ): Bundle? {
            val size = readHeaderSize(parcel, headerValue)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // The bundle is read directly from the parcel and the position is then forced to start
            // + size.
            val bundle = parcel.readBundle()
            parcel.setDataPosition(dataPosition + size)

            return bundle
        }

        @JvmStatic
        fun readByteArray(
            parcel: Parcel, headerValue: Int
        ): ByteArray? {
            val size = readHeaderSize(parcel, headerValue)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // Same null-on-zero and skip-to-end pattern as readBundle, applied to a
            // length-prefixed byte array.
            val bytes = parcel.createByteArray()
            parcel.setDataPosition(dataPosition + size)

            return bytes
        }

        @JvmStatic
        fun readIntArray(
            parcel: Parcel, headerValue: Int
        ): IntArray? {
            val size = readHeaderSize(parcel, headerValue)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // The array's own length prefix decides how many ints are read; the header size then
            // only sets where the next field starts.
            val ints = parcel.createIntArray()
            parcel.setDataPosition(dataPosition + size)

            return ints
        }

        @JvmStatic
        fun readStringArray(
            parcel: Parcel, headerValue: Int
        ): Array<String>? {
            val size = readHeaderSize(parcel, headerValue)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // Same pattern for a string array; the parcel's own element count decides how many
            // strings are created.
            val strings = parcel.createStringArray()
            parcel.setDataPosition(dataPosition + size)

            return strings
        }

        @JvmStatic
        fun readIntObject(
            parcel: Parcel, headerValue: Int
        ): Int? {
            // A size other than 0 or 4 throws ParseException before any read, so the position is
            // not moved past the payload.
            val size = readHeaderSize(parcel, headerValue)
            if (size == 0) {
                return null
            }
            checkSizeMatch(parcel, size, 4)
            return parcel.readInt()
        }

        @JvmStatic
        fun readLong(
            parcel: Parcel, headerValue: Int
        ): Long {
            // A long field must declare exactly 8 bytes.
            enforceSize(parcel, headerValue, 8)

            return parcel.readLong()
        }

        @JvmStatic
        fun readLongObject(
            parcel: Parcel, headerValue: Int
        ): Long? {
            val size= readHeaderSize(parcel, headerValue)
            if (size == 0) {
                return null
            }
            // Same size rule as readLong, with size 0 giving null.
            checkSizeMatch(parcel, size, 8)
            return parcel.readLong()

        }

        @JvmStatic
        fun readFloatObject(
            parcel: Parcel, headerValue: Int
        ): Float? {
            val size = readHeaderSize(parcel, headerValue)
            if (size == 0) {
                return null
            }
            // Same size rule as readFloat, with size 0 giving null.
            checkSizeMatch(parcel, size, 4)
            return parcel.readFloat()
        }

        @JvmStatic
        fun readString(
            parcel: Parcel, headerValue: Int
        ): String? {
            val size = readHeaderSize(parcel, headerValue)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // The string may be null even when size is non-zero, if the parcel itself encodes a
            // null string.
            val string = parcel.readString()
            parcel.setDataPosition(dataPosition + size)

            return string
        }

        @JvmStatic
        fun readStringList(
            parcel: Parcel, headerValue: Int
        ): java.util.ArrayList<String?>? {
            val size = readHeaderSize(parcel, headerValue)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // Elements of the returned list may be null, as the return type allows.
            val list = parcel.createStringArrayList()
            parcel.setDataPosition(dataPosition + size)

            return list
        }

        @JvmStatic
        fun <T> readTypedArray(
            parcel: Parcel,
            headerValue: Int,
            creator: Parcelable.Creator<T>
        ): Array<T>? {
            val size = readHeaderSize(parcel, headerValue)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // The creator builds each element; the header size again fixes where the next field
            // begins.
            val array = parcel.createTypedArray(creator)
            parcel.setDataPosition(dataPosition + size)

            return array
        }

        @JvmStatic
        fun <T> readTypedList(
            parcel: Parcel,
            headerValue: Int,
            creator: Parcelable.Creator<T>
        ): java.util.ArrayList<T>? {
            val size = readHeaderSize(parcel, headerValue)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // Same as readTypedArray but collects the elements into an ArrayList.
            val list = parcel.createTypedArrayList(creator)
            parcel.setDataPosition(dataPosition + size)

            return list
        }

        @JvmStatic
        fun <T : Parcelable> readParcelable(
            parcel: Parcel,
            headerValue: Int, creator: Parcelable.Creator<T>
        ): T? {
            val size = readHeaderSize(parcel, headerValue)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // The creator reads the object in place, so the stream holds no class name and the
            // caller must pass the matching creator.
            val returnValue = creator.createFromParcel(parcel)
            parcel.setDataPosition(dataPosition + size)

            return returnValue
        }

        @JvmStatic
        fun readBinder(
            parcel: Parcel,
            headerValue: Int
        ): IBinder? {
            val size = readHeaderSize(parcel, headerValue)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // Reads a strong binder reference, which may itself be null.
            val binder = parcel.readStrongBinder()
            parcel.setDataPosition(dataPosition + size)

            return binder
        }

        @JvmStatic
        fun checkSizeMatch(parcel: Parcel, size: Int, expectedSize: Int) {
            // Shared by the boxed readers, which already hold the size; the message matches
            // enforceSize's, e.g. "Expected size 4 got 8 (0x8)".
            if (size != expectedSize) {
                val hexSize = Integer.toHexString(size)
                val capacity = hexSize.length + (expectedSize.toString().length + 19 + size.toString().length + 4) + 1
                val builder = StringBuilder(capacity)
                builder.append("Expected size ").append(expectedSize).append(" got ").append(size)
                val message = builder.append(" (0x").append(hexSize).append(")").toString()

                throw ParseException(message, parcel)
            }
        }

        @JvmStatic
        fun readByte(
            parcel: Parcel,
            headerValue: Int
        ): Byte {
            enforceSize(parcel, headerValue, 4)

            // Stored as a 4-byte int and truncated to its low 8 bits, so 0x1FF reads as -1.
            return parcel.readInt().toByte()
        }

        @JvmStatic
        fun isZero(array: IntArray): Boolean {
            // Checks only indices 0 to 3, so any later elements are ignored and the array needs at
            // least four.
            for (i in 0..3) {
                if (array[i] != 0) return false
            }

            return true
        }

        @JvmStatic
        fun isOne(array: IntArray): Boolean {
            // True only when the least significant limb is 1 and the three higher limbs are 0.
            if (array[0] != 1) return false

            for (i in 1..3) {
                if (array[i] != 0) return false
            }

            return true
        }

        // Returns 0 normal, 1 bold, 2 italic or 3 both, matching the Typeface style constants.
        // Bold means a weight of W600 or more; only style 1 counts as italic.
        @JvmStatic
        fun getFontFlags(
            weight: FontWeight,
            style: Int
        ): Int {
            // W600 counts as bold and W500 does not; with style 1, W700 gives 3 and W400 gives 2.
            val isBold =
                weight >= FontWeight.W600
            val isItalic = style == 1

            return if (isBold && isItalic) {
                3
            } else if (isBold) {
                1
            } else if (isItalic) {
                2
            } else {
                0
            }
        }

        @JvmStatic
        fun logVerboseIfEnabled(logMessage: String) {
            // Logs only when the InstallReferrerClient tag is enabled at verbose level, which is
            // off by default.
            if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
                Log.v("InstallReferrerClient", logMessage)
            }
        }

        @JvmStatic
        fun logWarnIfEnabled(logMessage: String) {
            // Same gating as the verbose helper, at warning level.
            if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
                Log.w("InstallReferrerClient", logMessage)
            }
        }

        @JvmStatic
        fun add256(
            num1: IntArray,
            num2: IntArray,
            result: IntArray
        ): Int {
            // Adds num1, num2 and the existing contents of result limb by limb, so result must be
            // zeroed for a plain two-operand sum.
            var sum: Long = 0
            // Masking with 0xFFFFFFFFL reads each limb as unsigned; 0xFFFFFFFF + 1 + 0 stores 0
            // and carries 1 into limb 1. Three limbs plus a carry stay below 2^34, so the Long
            // never overflows.
            sum += (num1[0].toLong() and 0xFFFFFFFFL) + (num2[0].toLong() and 0xFFFFFFFFL) + (result[0].toLong() and 0xFFFFFFFFL)
            result[0] = sum.toInt()
            sum = sum ushr 32
            sum += (num1[1].toLong() and 0xFFFFFFFFL) + (num2[1].toLong() and 0xFFFFFFFFL) + (result[1].toLong() and 0xFFFFFFFFL)
            result[1] = sum.toInt()
            sum = sum ushr 32
            sum += (num1[2].toLong() and 0xFFFFFFFFL) + (num2[2].toLong() and 0xFFFFFFFFL) + (result[2].toLong() and 0xFFFFFFFFL)
            result[2] = sum.toInt()
            sum = sum ushr 32
            sum += (num1[3].toLong() and 0xFFFFFFFFL) + (num2[3].toLong() and 0xFFFFFFFFL) + (result[3].toLong() and 0xFFFFFFFFL)
            result[3] = sum.toInt()

            // The final carry is 0, 1 or 2, since three 256-bit values can exceed 2^256 up to
            // twice.
            return (sum ushr 32).toInt()
        }

        @JvmStatic
        fun compareBigInts(a: IntArray, b: IntArray): Boolean {
            // Returns true when a is greater than or equal to b as unsigned numbers, comparing
            // from the most significant limb down.
            for (i in 3 downTo 0) {
                val aVal: Int = a[i] xor Int.MIN_VALUE // flip the sign bit for unsigned comparison
                val bVal: Int = b[i] xor Int.MIN_VALUE

                if (aVal < bVal) {
                    return false
                }
                if (aVal > bVal) {
                    // The first higher limb decides the result, so lower limbs are ignored: a =
                    // [0,0,0,1] against b = [5,0,0,0] stops at index 3 and returns true.
                    break
                }
            }

            return true
        }

        @JvmStatic
        fun subtract256(
            num1: IntArray,
            num2: IntArray,
            result: IntArray
        ): Int {
            var sum: Long = 0
            // Unlike add256, the old contents of result are not read, so result needs no clearing.
            sum += (num1[0].toLong() and 0xFFFFFFFFL) - (num2[0].toLong() and 0xFFFFFFFFL)
            result[0] = sum.toInt()
            // The arithmetic shift keeps the sign, so a negative partial difference carries -1 as
            // a borrow: 0 - 1 stores 0xFFFFFFFF and borrows from the next limb.
            sum = sum shr 32
            sum += (num1[1].toLong() and 0xFFFFFFFFL) - (num2[1].toLong() and 0xFFFFFFFFL)
            result[1] = sum.toInt()
            sum = sum shr 32
            sum += (num1[2].toLong() and 0xFFFFFFFFL) - (num2[2].toLong() and 0xFFFFFFFFL)
            result[2] = sum.toInt()
            sum = sum shr 32
            sum += (num1[3].toLong() and 0xFFFFFFFFL) - (num2[3].toLong() and 0xFFFFFFFFL)
            result[3] = sum.toInt()

            // Returns 0 when num1 >= num2 and -1 otherwise, in which case result holds the
            // difference wrapped modulo 2^256.
            return (sum shr 32).toInt()
        }

        @JvmStatic
        fun multiply256(
            num1: IntArray,
            num2: IntArray,
            result: IntArray
        ) {
            // Computes the full 512-bit product into result[0..7], so result needs at least eight
            // ints and must be a different array from num1 and num2, because it is written while
            // their limbs are still being read.
            val num2_0 = num2[0].toLong() and 0xFFFFFFFFL
            val num2_1 = num2[1].toLong() and 0xFFFFFFFFL
            val num2_2 = num2[2].toLong() and 0xFFFFFFFFL
            val num2_3 = num2[3].toLong() and 0xFFFFFFFFL

            // The first row writes num1[0] times num2 straight into result[0..4], overwriting old
            // contents, so result needs no clearing.
            var prod: Long = (num1[0].toLong() and 0xFFFFFFFFL) * num2_0
            result[0] = prod.toInt()
            prod = ((prod ushr 32)) + ((num1[0].toLong() and 0xFFFFFFFFL) * num2_1)
            result[1] = prod.toInt()
            prod = ((prod ushr 32)) + ((num1[0].toLong() and 0xFFFFFFFFL) * num2_2)
            result[2] = prod.toInt()
            prod = ((prod ushr 32)) + ((num1[0].toLong() and 0xFFFFFFFFL) * num2_3)
            result[3] = prod.toInt()
            // The top 32 bits of the last partial product become limb 4.
            result[4] = (prod ushr 32).toInt()

            // Each later row adds num1[i] times num2 into result[i..i+3] and writes its carry to
            // result[i+4], a slot no earlier row has filled. Each step is at most (2^32-1)^2 +
            // 2(2^32-1), which equals 2^64 - 1, so ushr on the Long keeps every carry exact.
            for (i in 1..3) {
                prod = ((result[i].toLong() and 0xFFFFFFFFL)) + (num2_0 * (num1[i].toLong() and 0xFFFFFFFFL))
                result[i] = prod.toInt()
                prod = ((prod ushr 32)) + ((result[i + 1].toLong() and 0xFFFFFFFFL)) + (num2_1 * (num1[i].toLong() and 0xFFFFFFFFL))
                result[i + 1] = prod.toInt()
                prod = ((prod ushr 32)) + ((result[i + 2].toLong() and 0xFFFFFFFFL)) + (num2_2 * (num1[i].toLong() and 0xFFFFFFFFL))
                result[i + 2] = prod.toInt()
                prod = ((prod ushr 32)) + ((result[i + 3].toLong() and 0xFFFFFFFFL)) + (num2_3 * (num1[i].toLong() and 0xFFFFFFFFL))
                result[i + 3] = prod.toInt()
                // After row 3 this sets result[7], the most significant limb of the product.
                result[i + 4] = (prod ushr 32).toInt()
            }
        }

    }
}
