/*
 * Singleton function reference to AppUtils.parseSvg, which by its JVM signature takes a
 * BufferedSource and returns an Svg.
 */
package app.svg

import callables.Invocable
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.d_2
import app.decode.AppUtils

/**
 * Function adapter referring to [AppUtils] parseSvg.
 */
object SvgParseFunction : d_2 {

    override fun b(): Invocable {
        return FunctionReferenceImpl(1, AppUtils::class.java, "parseSvg", "parseSvg(Lokio/BufferedSource;)Lcoil3/svg/Svg;", 1)
    }

    /**
     * Equality and hash both come from the reference that b() builds, so they agree with each
     * other.
     */
    override fun equals(other: Any?): Boolean {
        if (other is SvgParseFunction) {
            return b() == other.b()
        }
        return false
    }

    override fun hashCode(): Int {
        return b().hashCode()
    }
}
