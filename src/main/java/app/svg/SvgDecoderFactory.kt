package app.svg

import coil3.decode.i_2
import coil3.decode.j_2
import fetch.FetchResult
import kotlin.jvm.functions.Function1
import request.SslHelper

/**
 * [flags] bit 1 enables [strictMode]; bit 4 selects [SvgDecoder.sequentialExecutor]
 * instead of [SvgDecoder.parallelExecutor].
 */
class SvgDecoderFactory(flags: Int) : i_2 {
    val parser = SvgParseFunction
    val dispatcher: Function1 =
        if ((flags and 4) == 0) SvgDecoder.parallelExecutor else SvgDecoder.sequentialExecutor
    val strictMode = (flags and 1) != 0
    val useCache = true

    override fun a(
        result: FetchResult,
        options: SslHelper
    ): j_2? {
        if (isApplicable(result)) {
            return SvgDecoder(
                source = result.imageSource,
                options = options,
                parser = parser,
                dispatcher = dispatcher,
                strictMode = strictMode,
                useCache = useCache
            )
        } else {
            return null
        }
    }

    private fun isApplicable(result: FetchResult): Boolean {
        // A declared SVG MIME type is accepted without reading any bytes.
        if (result.mimeType == "image/svg+xml") {
            return true
        }
        val source = result.imageSource.source()
        // Otherwise the data must start with the prefix and hold the marker within its first 1024
        // bytes; -1 means not found.
        return source.rangeEquals(0L, SvgMarkers.prefix) &&
                source.indexOf(SvgMarkers.marker, 0L, 1024L) != -1L
    }
}
