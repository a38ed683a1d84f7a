/*
 * Packs thirty unrelated zero-argument jobs into one function object: kind picks the branch, and
 * target is cast to the type that branch needs, so a mismatched pairing fails with
 * ClassCastException. The branches share no state beyond target, and each invoke runs one branch
 * from the start. They cover timing marks, database helper setup, saveable state, byte and file
 * access, SVG decoding and sizing, classpath root discovery, window extension checks, version
 * encoding and serialization descriptors.
 */
package com.transsion.tecnospot.ui.indep

import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Build

import actions.IndexedAction

import androidx.compose.runtime.l2_2

import buffer.ByteStore

import bundles.BundleFactory

import byteio.ByteWriter

import co.touchlab.kermit.Severity

import coil3.size.Scale

import com.transsion.tecnospot.ui.widget.EntryFilter

import descriptors.ClassBoundDescriptor
import descriptors.Descriptor
import descriptors.DescriptorImpl
import descriptors.PolyKind
import descriptors.StructureKinds

import geometry.PackedSize

import holders.RefHolder

import imageoptions.OptionKeys

import imagesize.PixelDimension
import imagesize.TargetSize

import java.io.File
import java.io.RandomAccessFile
import java.lang.reflect.Modifier
import java.math.BigInteger
import java.net.URI
import java.util.Collections
import java.util.jar.JarFile

import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.math.max
import kotlin.math.min

import lifecycleobs.ComponentObserver
import lifecycleobs.LifecycleComponent

import logging.AppLogger
import logging.LoggerConfig

import network.TlsSession

import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

import paths.PathConversions

import polymorphism.PolymorphicSerializerBase

import providers.CachedValueSource
import providers.ValueSource

import reflection.TypeEntry

import rounding.FloatRounding

import saveable.BundleRegistryEntry
import saveable.SaverHolder

import serialsupport.DescriptorUtils
import serialsupport.ObjectSerializer

import services.ServiceHandle

import shading.SizeBoundBrush

import sqlite.OpenHelperConfig

import support.DescriptorBuilders
import support.DstSizeCalculator

import svgdecode.SvgFileDecoder
import svgdecode.SvgImage
import svgdecode.SvgOptionKeys
import svgdecode.ViewBounds

import svgmodel.ViewBox

import svgrender.SvgDocumentHolder

import textnodes.AnnotatedTextNode
import textnodes.TextNode

import kotlin.time.TimeSource

import versioning.Version

import windowext.ExtensionsLoader

import windowsupport.WindowSupportApi31
import windowsupport.WindowSupportLevel
import windowsupport.WindowSupportProbe

/**
 * Zero-argument action whose behaviour is picked by [kind]; [target] is the value it works on.
 */
class SwitchingInvokable(val target: Any?, val kind: Int) : () -> Any? {

    /**
     * Each branch's value is the result; branches that only act end in Unit or in an assignment
     * block, which also yields Unit.
     */
    override fun invoke(): Any? = when (kind) {
        // Stores the current monotonic time as a time mark on the state.
        0 -> (target as MallHomeDynamiteState).run { listener = TimeSource.Monotonic.markNow() }
        1 -> (target as ProductSelectorPageModel).searchMutex.current().value
        2 -> {
            val config = target as OpenHelperConfig
            // The holder is cleared before it is handed to the helper factory along with the
            // context, name and callback.
            val dbRef = RefHolder(15)
            dbRef.value = null
            val helper: SQLiteOpenHelper =
                androidx.sqlite.db.framework.a_2(config.context, config.name, dbRef, config.callback)
            // Write-ahead logging is set before the helper is returned, so it is in place before
            // any caller opens a database through it.
            helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
            helper
        }
        3 -> {
            // Yields null and builds no brush while the observed size is unspecified or
            // PackedSize.isEmpty reports it empty; otherwise the factory creates a brush for that
            // packed size.
            val brush = target as SizeBoundBrush
            // 9205357640488583168L is the packed "unspecified" size.
            ((brush.sizeState as l2_2<*>).value as PackedSize).packedValue
                .takeIf { it != 9205357640488583168L && !PackedSize.isEmpty(it) }?.let { brush.factory.create(it) }
        }
        4 -> {
            val holder = target as SaverHolder
            val saver = holder.saver
            // An unset value fails with IllegalArgumentException before the saver is reached.
            val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
            saver.save(holder, value)
        }
        // Without a writer the branch yields null.
        5 -> (target as BundleRegistryEntry).writer?.let { writer ->
            val args = kotlin.collections.w_2.X().map { (key, value) -> Pair(key as String, value) }.toTypedArray()
            val bundle = BundleFactory.fromPairs(*args)
            writer.writeState(bundle)
            // A bundle the writer left empty becomes null, so callers never receive an empty
            // bundle.
            if (bundle.isEmpty) null else bundle
        }
        6 -> ((target as ValueSource) as CachedValueSource).get()
        7 -> ByteStore().also { ByteWriter.write(it, target as ByteArray) }
        // The file is opened read-only; RandomAccessFile throws FileNotFoundException if it cannot
        // be opened.
        8 -> RandomAccessFile(target as File, "r")
        9 -> {
            val decoder = target as SvgFileDecoder
            val renderToBitmap = decoder.renderToBitmap
            val options = decoder.options
            // use closes the source once parsing ends, so the parsed document lives on only in the
            // holder.
            val holder = decoder.source.source().use { source ->
                val document = com.caverock.androidsvg.q_2().f(source.openStream())
                SvgDocumentHolder().also { it.document = document }
            }
            val svg = holder.document as com.caverock.androidsvg.l_2
            // A document without a root element is rejected.
            val root = svg.a ?: throw IllegalArgumentException("SVG document is empty")
            val viewBox = root.viewBox
            val rect = viewBox?.let { RectF(it.minX, it.minY, it.maxX(), it.maxY()) }
            var bounds: ViewBounds? = null
            if (rect != null) {
                bounds = ViewBounds(rect.left, rect.top, rect.right, rect.bottom)
            }
            var width: Float
            var height: Float
            // Without the flag or without a view box, the root's own width and height are used
            // instead.
            if (decoder.useViewBounds && bounds != null) {
                // Use the SVG's view box to determine the size if it's available.
                width = bounds.right - bounds.left
                height = bounds.bottom - bounds.top
            } else {
                if (svg.a == null) throw IllegalArgumentException("SVG document is empty")
                width = svg.a().width
                if (svg.a == null) throw IllegalArgumentException("SVG document is empty")
                height = svg.a().height
            }

            // Compute the size of the bitmap.
            val scale = options.scale
            val unitWidth = width
            val unitHeight = height
            // Positive dimensions are multiplied by the density only for the ORIGINAL target size;
            // zero or negative ones stay as they are.
            if (options.size == TargetSize.ORIGINAL) {
                val multiplier = (decoder.density.invoke(options.context) as Number).toFloat()
                if (width > 0f) width *= multiplier
                if (height > 0f) height *= multiplier
            }
            // A dimension that is not positive falls back to 512 pixels; for example, width 24 at
            // density 2.5 becomes 60, while width 0 becomes 512.
            val srcWidth = if (width > 0f) FloatRounding.roundToInt(width) else 512
            val srcHeight = if (height > 0f) FloatRounding.roundToInt(height) else 512

            // The result packs the width into the high and the height into the low 32 bits.
            val packedSize = DstSizeCalculator.compute(
                srcWidth, srcHeight, options.size, scale,
                coil3.o_2.e(options, OptionKeys.SIZE) as TargetSize,
            )
            // For example, a packed value of (200 shl 32) or 100 gives a width of 200 and a height
            // of 100.
            var dstWidth = (packedSize shr 32).toInt()
            var dstHeight = (packedSize and 0xffffffffL).toInt()

            // Scale the size if we're using the document's defined width and height.
            if (width > 0f && height > 0f) {
                val dstSize = coil3.o_2.e(options, OptionKeys.SIZE) as TargetSize
                val widthMultiplier = dstWidth / width
                val heightMultiplier = dstHeight / height
                // Example: a 24 by 24 document with a 120 by 60 target gives multipliers 5 and
                // 2.5, so FILL picks 5 and FIT picks 2.5.
                var multiplier = when (scale) {
                    Scale.FILL -> max(widthMultiplier, heightMultiplier)
                    Scale.FIT -> min(widthMultiplier, heightMultiplier)
                }
                // Pixel bounds on the requested size can only lower the multiplier, never raise
                // it.
                val maxWidth = dstSize.width
                if (maxWidth is PixelDimension) {
                    multiplier = multiplier.coerceAtMost(maxWidth.px / width)
                }
                val maxHeight = dstSize.height
                if (maxHeight is PixelDimension) {
                    multiplier = multiplier.coerceAtMost(maxHeight.px / height)
                }
                // toInt truncates, so a multiplier of 2.5 on a width of 25 gives 62, not 63.
                dstWidth = (multiplier * width).toInt()
                dstHeight = (multiplier * height).toInt()

                // Without a view box, use the intrinsic size as one.
                if (bounds == null) {
                    val rootElement = svg.a ?: throw IllegalArgumentException("SVG document is empty")
                    // The view box uses the size saved before the density step, so the content
                    // scales to fill the new width and height.
                    rootElement.viewBox = ViewBox(0f, 0f, unitWidth - 0f, unitHeight - 0f, 0)
                }
            }

            // Let the document fill the target size.
            val sizedRoot = svg.a ?: throw IllegalArgumentException("SVG document is empty")
            // Root width and height become 100%, so the drawing fills whatever size SvgImage is
            // given.
            sizedRoot.width = com.caverock.androidsvg.q_2.t("100%")
            val sizedRootAgain = svg.a ?: throw IllegalArgumentException("SVG document is empty")
            sizedRootAgain.height = com.caverock.androidsvg.q_2.t("100%")
            val css = coil3.o_2.e(options, SvgOptionKeys.CSS) as String?
            if (css != null) {
                // Set the CSS of the SVG.
                val renderOptions = com.caverock.androidsvg.g_2()
                renderOptions.a(css)
                holder.styleSheet = renderOptions
            }
            // The style sheet stays null when no CSS option is set.
            val svgImage = SvgImage(svg, holder.styleSheet as com.caverock.androidsvg.g_2?, dstWidth, dstHeight)
            var image: coil3.l_2 = svgImage
            // When rendering to a bitmap, the image passed on is an ARGB_8888 bitmap of the
            // destination size instead of the SvgImage itself.
            if (renderToBitmap) {
                // Draw the SVG into a bitmap.
                val bitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888)
                svgImage.draw(Canvas(bitmap))
                image = coil3.a_2(bitmap)
            }

            coil3.decode.g_2(image, renderToBitmap)
        }
        10 -> kotlin.jvm.internal.g_2.a(target as Array<Any?>)
        11 -> (target as Iterable<*>).iterator()
        12 -> ConnectPlan.b(target as TlsSession)
        13 -> Http2Connection.r(target as Http2Connection)
        14 -> RealWebSocket.b(target as RealWebSocket)
        15 -> RealWebSocket.a(target as WebSocketWriter)
        16 -> RealWebSocket.c(target as ObjectRef<*>)
        // Builds a list of (file system, path) roots from the class loader: directory roots from
        // file URLs for the empty resource name, followed by roots for JAR files found through
        // their manifests.
        17 -> (target as okio.internal.g_2).run {
            val classLoader = a
            val fileSystem = b_3
            val classpathRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                if (url.protocol != "file") return@mapNotNull null
                fileSystem to PathConversions.toPath(File(url.toURI()))
            }

            val manifestRoots = Collections.list(classLoader.getResources(JarFile.MANIFEST_NAME)).mapNotNull { url ->
                val manifestUri = url.toString()
                // Only manifests inside local JAR files qualify; the JAR path is the text between
                // the jar: prefix and the !, so jar:file:/app/lib.jar!/META-INF/MANIFEST.MF yields
                // file:/app/lib.jar.
                if (!manifestUri.startsWith("jar:file:")) return@mapNotNull null
                val bangIndex = kotlin.text.n_2.v0(manifestUri, 0, 6, "!")
                // A manifest URL with no ! is dropped.
                if (bangIndex == -1) return@mapNotNull null
                okio.internal.b.h(
                    PathConversions.toPath(File(URI.create(manifestUri.substring("jar:".length, bangIndex)))),
                    fileSystem,
                    EntryFilter(27),
                ) to okio.internal.g_2.d
            }

            classpathRoots + manifestRoots
        }
        18 -> (target as ExtensionsLoader).run {
            // A missing class or method throws out of invoke instead of yielding false.
            val factoryClass = classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
            val getWindowExtensionsMethod = factoryClass.getDeclaredMethod("getWindowExtensions")
            val actualReturnType = getWindowExtensionsMethod.returnType
            val extensionClass = classLoader.loadClass("androidx.window.extensions.WindowExtensions")
            // The check passes only when getWindowExtensions is public and declared to return
            // exactly WindowExtensions, not a subtype.
            val isValidMethod =
                actualReturnType == extensionClass && Modifier.isPublic(getWindowExtensionsMethod.modifiers)
            isValidMethod
        }
        19 -> {
            val currentScreen = target as (Any?) -> Any?
            val logger = AppLogger.logger
            val severity = Severity.Debug
            // The debug line is written only when the configured minimum severity is Debug or
            // lower; the callback runs either way.
            if ((logger.b_3 as LoggerConfig).minSeverity.compareTo(severity) <= 0) {
                logger.H(severity, "", "!!Screen onResume", null)
            }
            currentScreen.invoke("onResume()")
            Unit
        }
        20 -> {
            val node = target as TextNode
            // Both text node branches take the same steps and always yield true.
            node.substitution = null
            androidx.compose.ui.node.k.o(node)
            androidx.compose.ui.node.k.n(node)
            androidx.compose.ui.node.k.m(node)
            true
        }
        21 -> {
            val node = target as AnnotatedTextNode
            node.substitution = null
            androidx.compose.ui.node.k.o(node)
            androidx.compose.ui.node.k.n(node)
            androidx.compose.ui.node.k.m(node)
            true
        }
        22 -> {
            val description = target as Version
            // Major is shifted into bits 64 and up, minor into bits 32 to 63 and patch into the
            // low 32, so 1.2.3 becomes 2^64 + 2·2^32 + 3; results order like versions while minor
            // and patch are non-negative and below 2^32.
            BigInteger.valueOf(description.major.toLong())
                .shiftLeft(32)
                .or(BigInteger.valueOf(description.minor.toLong()))
                .shiftLeft(32)
                .or(BigInteger.valueOf(description.patch.toLong()))
        }
        23 -> (target as PolymorphicSerializerBase).let {
            // The descriptor has no element descriptors and is wrapped together with the
            // serializer's base class.
            DescriptorBuilders.build(
                "kotlinx.serialization.Polymorphic",
                PolyKind.OPEN,
                arrayOf<Descriptor>(),
                kotlin.jvm.internal.p_2(it, 6),
            ).let { descriptor -> ClassBoundDescriptor(descriptor, it.baseClass) }
        }
        // Only the first entry is resolved; an empty list throws IndexOutOfBoundsException.
        24 -> ((target as java.util.ArrayList<*>).get(0) as TypeEntry).resolve()
        25 -> (target as WindowSupportProbe).run {
            // No extensions means NONE whatever the API level; with extensions, API 31 and above
            // resolve from the context and older releases get LEGACY.
            if (extensions == null) {
                WindowSupportLevel.NONE
            } else if (Build.VERSION.SDK_INT >= 31) {
                WindowSupportApi31.resolve(context)
            } else {
                WindowSupportLevel.LEGACY
            }
        }
        // Each call builds a new action over the handle with index 1.
        26 -> IndexedAction(target as ServiceHandle, 1)
        27 -> (target as DescriptorImpl)
            .let { descriptor -> DescriptorUtils.withNames(descriptor, descriptor.names) }
        // Unit is described as an object with no elements.
        28 -> (target as ObjectSerializer).let { serializer ->
            DescriptorBuilders.build(
                "kotlin.Unit",
                StructureKinds.OBJECT,
                arrayOf<Descriptor>(),
                kotlin.jvm.internal.p_2(serializer, 9),
            )
        }
        else -> {
            // Reached for kind 29 and above as well as any negative kind; each call registers a
            // new ComponentObserver for the owner.
            val owner = target as LifecycleComponent
            owner.o().a(ComponentObserver(owner, 0))
            Unit
        }
    }
}
