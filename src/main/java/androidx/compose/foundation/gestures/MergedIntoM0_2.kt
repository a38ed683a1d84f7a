/*
 * Roles an optimiser merged into m0_2 (an app class under an obfuscated Compose name) from
 * unrelated classes: codec lists, digests and PRFs, a protobuf builder, a Glide transcoder, a coil
 * cache entry, a varint reader, a room migration ... m0_2 keeps the picture editor's done-button
 * updater. These stand on obfuscated and missing names and stay on the staging list.
 */
package androidx.compose.foundation.gestures

import accessibility.ViewCommand
import android.content.Context
import android.content.res.XmlResourceParser
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.View
import byteutil.ByteEncoding
import bytes.BytesResource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.encoders.proto.Protobuf
import digest.Digest
import digestid.DigestIdentifier
import digestutil.DigestUtil
import entropy.RandomSource
import app.crypto.random.SizedBytes
import extractor.ExtractorInput
import mediacodec.CodecList
import memory.CacheKey
import memory.WeakValue
import options.Options
import org.bouncycastle.crypto.prng.SP800SecureRandom
import org.bouncycastle.crypto.prng.X931SecureRandom
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import parsing.ParsableBytes
import predicate.CharPredicate
import proto.ProtobufAnnotation
import resource.Resource
import sqlite.Connection
import stateset.State
import stateset.Styleable
import stateset.Variant
import transcode.Transcoder
import xof.Xof
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * One class serving several unrelated roles, each chosen by its constructor: kind tags the role,
 * payload holds the role's object, and count holds a size, position or counter. Each method casts
 * payload to the type its role needs, so calling it on an instance built for another role fails at
 * that cast.
 */
class MergedIntoM0_2 : CodecList, SizedBytes, Transcoder, ViewCommand {

    /**
     * Set by the constructors, but only toString reads it: 7 selects the char-buffer text form.
     */
    @JvmField
    var kind: Int = 0

    @JvmField
    var payload: Any? = null

    /**
     * Depends on the role: digest output length, cursor into a source string, JPEG quality, used
     * length of a char buffer, call counter for cache sweeps, bytes consumed by the varint reader,
     * or MediaCodecList kind.
     */
    @JvmField
    var count: Int = 0

    /**
     * The marker character only picks this overload, and payload stays null.
     */
    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    /**
     * count becomes both the key length that prf requires and the output length of coreDigest.
     */
    constructor(size: Int, digestId: DigestIdentifier?) {
        kind = 16
        if (digestId == null) {
            throw NullPointerException("digest == null")
        }
        payload = DigestUtil.create(digestId)
        count = size
    }

    constructor(payload: Any?, count: Int, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.count = count
    }

    /**
     * count starts at 0 and is the cursor that consumeIf and consumeWhile move forward.
     */
    constructor(source: String) {
        kind = 18
        payload = source
    }

    /**
     * The marker byte only picks this overload. Kind 19 sets JPEG at quality 100 for
     * compressBitmap, kind 20 an 8-byte scratch buffer for readUnsignedVarint, and any other kind
     * an empty map for the weak image cache used by set and cleanUp.
     */
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        when (kind) {
            19 -> {
                val format = Bitmap.CompressFormat.JPEG
                payload = format
                count = 100
            }
            20 -> payload = ParsableBytes(8)
            else -> payload = LinkedHashMap<Any, Any>()
        }
    }

    /**
     * Keeps the resource id of styled attribute index 0 in count, defaulting to -1. It then walks
     * the XML, storing each State by its id and attaching each Variant to the latest State.
     */
    constructor(context: Context, parser: XmlResourceParser) {
        kind = 12
        count = -1
        payload = SparseArray<State>()
        SparseArray<Any>()
        val array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleable.stateSet)
        val indexCount = array.indexCount
        for (i in 0 until indexCount) {
            val index = array.getIndex(i)
            if (index == 0) {
                count = array.getResourceId(index, count)
            }
        }
        // The TypedArray must be recycled once its values are copied out.
        array.recycle()
        try {
            var eventType = parser.eventType
            var state: State? = null
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_DOCUMENT -> parser.name
                    XmlPullParser.START_TAG -> {
                        when (parser.name) {
                            "State" -> {
                                val newState = State(context, parser)
                                state = newState
                                (payload as SparseArray<State>).put(newState.id, newState)
                            }
                            "LayoutDescription", "StateSet" -> {
                            }
                            "Variant" -> {
                                val variant = Variant(context, parser)
                                // A Variant that appears before any State is dropped.
                                if (state != null) {
                                    state.variants.add(variant)
                                }
                            }
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        if ("StateSet" == parser.name) {
                            // Returning here leaves the parser on the StateSet end tag, so a
                            // caller can keep reading the surrounding document.
                            return
                        }
                    }
                }
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
            // Parse errors are printed and swallowed, so the object keeps whatever states were
            // read before the failure.
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Kind 11 allocates a byte buffer of that size and uses count as its fill level starting at 0.
     * Other kinds just keep the size in count.
     */
    constructor(size: Int, kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                payload = ByteArray(size)
                count = 0
            }
            else -> count = size
        }
    }

    /**
     * Takes the kind-2 path, so the version lands in count, then stores the delegate that migrate
     * forwards to.
     */
    constructor(delegate: androidx.room.p_2, version: Int) : this(version, 2) {
        payload = delegate
    }

    constructor(count: Int, items: Array<androidx.compose.material3.n0_2>) {
        kind = 15
        this.count = count
        payload = items
    }

    constructor(first: Boolean, second: Boolean, third: Boolean) {
        kind = 14
        // count is 0 only when all three flags are false, otherwise 1.
        count = if (!first && !second && !third) 0 else 1
    }

    /**
     * The codec info array is loaded on first use and cached in payload, with count passed as the
     * MediaCodecList kind. An index outside the array throws.
     */
    override fun getCodecInfo(index: Int): MediaCodecInfo {
        if (payload == null) {
            payload = MediaCodecList(count).codecInfos
        }
        return (payload as Array<MediaCodecInfo>)[index]
    }

    override fun isCodecFeatureSupported(
        feature: String,
        mimeType: String,
        capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        return capabilities.isFeatureSupported(feature)
    }

    override fun getEncoded(): ByteArray {
        // count is a size in bits, and adding 7 before dividing by 8 rounds up to whole bytes. For
        // example, 256 bits gives 32 bytes and 257 gives 33.
        var size = count
        val random = (payload as RandomSource).random
        // SP800 and X931 generators are read with nextBytes, and every other SecureRandom with
        // generateSeed.
        if (random !is SP800SecureRandom && random !is X931SecureRandom) {
            size += 7
            return random.generateSeed(size / 8)
        }
        size += 7
        val generated = ByteArray(size / 8)
        random.nextBytes(generated)
        return generated
    }

    override fun isCodecFeatureRequired(
        feature: String,
        capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        return capabilities.isFeatureRequired(feature)
    }

    /**
     * Encodes with the format and quality set by the constructor. The input resource is recycled
     * after compressing and the bytes are wrapped in a new resource.
     */
    override fun compressBitmap(resource: Resource, options: Options): Resource {
        val stream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(payload as Bitmap.CompressFormat, count, stream)
        resource.recycle()
        return BytesResource(stream.toByteArray())
    }

    override fun perform(view: View): Boolean {
        (payload as BottomSheetBehavior<*>).J(count)
        // The command is always reported as handled.
        return true
    }

    /**
     * Shares the lazy loading of getCodecInfo, so whichever of the two runs first triggers the
     * load.
     */
    override fun getCodecCount(): Int {
        if (payload == null) {
            payload = MediaCodecList(count).codecInfos
        }
        return (payload as Array<MediaCodecInfo>).size
    }

    override fun getSize(): Int {
        return count
    }

    override fun isAvailable(): Boolean {
        return true
    }

    /**
     * The key must be exactly count bytes and the address exactly 32. The result is coreDigest
     * with type 3, count bytes long.
     */
    fun prf(key: ByteArray, address: ByteArray): ByteArray {
        if (key.size != count) {
            throw IllegalArgumentException("wrong key length")
        }
        if (address.size != 32) {
            throw IllegalArgumentException("wrong address length")
        }
        return coreDigest(3, key, address)
    }

    fun consumeIf(predicate: CharPredicate): Boolean {
        // Advances by one character only when the character at the cursor matches. At the end of
        // the source it returns false without moving.
        val matches = peekMatches(predicate)
        if (matches) {
            count++
        }
        return matches
    }

    fun consumeWhile(predicate: CharPredicate) {
        // Stops at the first non-matching character or at the end of the source. The cursor is
        // unchanged when nothing matches.
        if (!peekMatches(predicate)) {
            return
        }
        while (peekMatches(predicate)) {
            count++
        }
    }

    fun build(): ProtobufAnnotation {
        // payload must hold an IntEncoding, as newProtobufBuilder sets it.
        return ProtobufAnnotation(count, payload as Protobuf.IntEncoding)
    }

    /** Every tenth call drops entries whose images have been garbage collected. */
    fun cleanUp() {
        // Because of the post-increment, the counter starting at 0 reads 10 on the eleventh call,
        // which sweeps and resets it to 0. Sweeps therefore come once per eleven calls.
        if (count++ >= 10) {
            count = 0
            val iterator = (payload as LinkedHashMap<CacheKey, ArrayList<WeakValue>>).values.iterator()
            while (iterator.hasNext()) {
                val list = iterator.next()
                // For a list with zero or one entry, the key is removed when the list is empty or
                // its only image has been collected.
                if (list.size <= 1) {
                    val value = list.firstOrNull()
                    val image = value?.image?.get()
                    if (image == null) {
                        iterator.remove()
                    }
                    continue
                }
                val size = list.size
                var removed = 0
                for (index in 0 until size) {
                    // removed counts deletions so that position follows the shrinking list. For
                    // example, with A, B, C where A was collected, index 1 maps to position 0,
                    // which is B, and index 2 maps to position 1, which is C.
                    val position = index - removed
                    if (list[position].image.get() == null) {
                        list.removeAt(position)
                        removed++
                    }
                }
                // The key goes once every image under it has been collected.
                if (list.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Feeds the bytes ByteEncoding.encode makes from count and type, then the key, then the
     * message. An extendable-output digest writes exactly count bytes; otherwise doFinal fills the
     * count-byte array.
     */
    fun coreDigest(type: Int, key: ByteArray, message: ByteArray): ByteArray {
        val size = count
        val typeBytes = ByteEncoding.encode(size, type)
        val digest = payload as Digest
        digest.update(0, typeBytes.size, typeBytes)
        digest.update(0, key.size, key)
        digest.update(0, message.size, message)
        val out = ByteArray(size)
        if (digest is Xof) {
            digest.doOutput(0, size, out)
            return out
        }
        digest.doFinal(0, out)
        return out
    }

    /**
     * Grows when the buffer length is at most size plus extra, so an exact fit also grows. The new
     * length is the larger of required and twice size. For example, size 10 and extra 3 on a
     * 12-char buffer gives 20, while size 10 and extra 15 gives 25.
     */
    fun ensureCapacity(size: Int, extra: Int) {
        val required = extra + size
        val chars = payload as CharArray
        if (chars.size <= required) {
            val doubled = size * 2
            payload = chars.copyOf(if (required < doubled) doubled else required)
        }
    }

    /**
     * Wraps the connection and passes both versions to the delegate stored by the room
     * constructor.
     */
    fun migrate(connection: Connection, oldVersion: Int, newVersion: Int) {
        (payload as androidx.room.p_2).e(androidx.room.driver.a_2(connection), oldVersion, newVersion)
    }

    /** The leading one bit of the first byte gives the number of bytes that follow. */
    fun readUnsignedVarint(input: ExtractorInput): Long {
        val scratch = payload as ParsableBytes
        val data = scratch.data
        var i = 0
        input.readFully(data, 0, 1, false)
        val firstByte = scratch.data[0].toInt() and 0xff
        // A zero first byte has no marker bit, so this returns Long.MIN_VALUE after consuming one
        // byte.
        if (firstByte == 0) {
            return Long.MIN_VALUE
        }
        var mask = 128
        var length = 0
        while ((firstByte and mask) == 0) {
            mask = mask shr 1
            length++
        }
        // Clearing the marker bit keeps only the value bits. For example, first byte 0x41 has its
        // marker at 0x40, giving length 1 and a start value of 1. A following byte 0x02 then makes
        // 258. The 8-byte scratch buffer fits the longest case of 1 plus 7 bytes.
        var value = (firstByte and mask.inv()).toLong()
        input.readFully(scratch.data, 1, length, false)
        while (i < length) {
            val bytes = scratch.data
            i++
            value = (bytes[i].toLong() and 0xff) + (value shl 8)
        }
        // count accumulates the total bytes read across calls, here length plus the first byte.
        count = length + 1 + count
        return value.toLong()
    }

    override fun toString(): String {
        return when (kind) {
            // Renders only the first count characters, the used part of the buffer filled by
            // append.
            7 -> String(payload as CharArray, 0, count)
            else -> super.toString()
        }
    }

    fun release() {
        val pool = kotlinx.serialization.json.internal.d_2.c
        val chars = payload as CharArray
        // The pool lock guards both the running total and the deque. The buffer is pooled only
        // while the total stays under the limit; otherwise it is simply dropped.
        synchronized(pool) {
            val total = pool.total
            if (chars.size + total < kotlinx.serialization.json.internal.c_2.a) {
                pool.total = total + chars.size
                (pool.arrays as ArrayDeque<CharArray>).addLast(chars)
            }
        }
    }

    fun set(key: CacheKey, image: coil3.l_2, extras: Map<String, Any>, size: Long) {
        val cache = payload as LinkedHashMap<CacheKey, ArrayList<WeakValue>>
        var values = cache[key]
        if (values == null) {
            values = ArrayList()
            cache[key] = values
        }
        val list = values
        val value = WeakValue(WeakReference(image), extras, size)
        // Keeps each key's list ordered by size, largest first. The new entry goes before the
        // first entry it is at least as large as, or replaces that entry when it holds the same
        // image, and it is appended when none qualifies. For example, sizes 100, 50 plus a new 70
        // give 100, 70, 50.
        if (!list.isEmpty()) {
            val count = list.size
            var added = false
            for (index in 0 until count) {
                val existing = list[index]
                if (size >= existing.size) {
                    if (existing.image.get() === image) {
                        list[index] = value
                        added = true
                        break
                    }
                    list.add(index, value)
                    added = true
                    break
                }
            }
            if (!added) {
                list.add(value)
            }
        } else {
            list.add(value)
        }
        // Every insertion counts toward the periodic sweep of collected images.
        cleanUp()
    }

    fun resolveConstraintId(id: Int): Int {
        val dimension = -1f
        val states = payload as SparseArray<State>
        var index = 0
        // For id -1 the first stored state is used, and -1 comes back when none of its variants
        // match.
        if (-1 == id) {
            val state: State? = if (id == -1) {
                states.valueAt(0)
            } else {
                states.get(-1)
            }
            if (state != null) {
                val variants = state.variants
                while (true) {
                    if (index >= variants.size) {
                        index = -1
                        break
                    }
                    if (variants[index].matches(dimension, dimension)) {
                        break
                    }
                    index++
                }
                if (-1 == index) {
                    return -1
                }
                if (index == -1) {
                    return state.constraintId
                }
                return variants[index].constraintId
            }
        } else {
            // For other ids the state stored under that id is used, and its own constraint id
            // comes back when no variant matches. A missing state yields -1.
            val state: State? = states.get(id)
            if (state != null) {
                val variants = state.variants
                while (true) {
                    if (index >= variants.size) {
                        index = -1
                        break
                    }
                    if (variants[index].matches(dimension, dimension)) {
                        break
                    }
                    index++
                }
                if (index == -1) {
                    return state.constraintId
                }
                return variants[index].constraintId
            }
        }
        return -1
    }

    fun peekMatches(predicate: CharPredicate): Boolean {
        val position = count
        val source = payload as String
        // True only when the cursor lies inside the source and the predicate accepts the character
        // there. The cast requires the predicate's result to be a Boolean.
        return position < source.length && predicate.invoke(source[count]) as Boolean
    }

    fun append(text: String) {
        val length = text.length
        // Empty text returns before any growth check.
        if (length == 0) {
            return
        }
        // Guarantees room for length characters past count before they are copied at count.
        ensureCapacity(count, length)
        val chars = payload as CharArray
        val position = count
        text.toCharArray(chars, position, 0, text.length)
        count += length
    }

    companion object {

        @JvmStatic
        fun newProtobufBuilder(): MergedIntoM0_2 {
            // Kind 17 with the default int encoding; count stays 0 unless a caller sets it before
            // build.
            val builder = MergedIntoM0_2('\u0000', 17)
            builder.payload = Protobuf.IntEncoding.DEFAULT
            return builder
        }

        @JvmStatic
        fun deleteDatabaseFile(path: String) {
            // The in-memory database name, in any letter case, is never deleted.
            if (!path.equals(":memory:", ignoreCase = true)) {
                // Blank paths are skipped; trimming every character up to a space also counts
                // control characters as blank.
                if (path.trim { it <= ' ' }.isEmpty()) {
                    return
                }
                Log.w("SupportSQLite", "deleting the database file: $path")
                try {
                    // SQLiteDatabase.deleteDatabase also removes the journal and related files,
                    // and any failure is logged rather than rethrown.
                    SQLiteDatabase.deleteDatabase(File(path))
                } catch (e: Exception) {
                    Log.w("SupportSQLite", "delete failed: ", e)
                }
            }
        }
    }
}
