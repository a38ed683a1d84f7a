/*
 * Holds an SVG source, options, parse function, dispatcher and two flags, and runs its work
 * through d0.C with an empty coroutine context and a SwitchingInvokable built over this decoder.
 */
package app.svg

import coil3.decode.j_2
import coil3.decode.o_2
import com.transsion.tecnospot.ui.indep.SwitchingInvokable
import com.transsion.tecnospot.ui.widget.CaseSwitchFunction1
import kotlin.jvm.functions.Function1
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.d0
import request.SslHelper

class SvgDecoder(
    val source: o_2,
    val options: SslHelper,
    val parser: SvgParseFunction,
    val dispatcher: Function1,
    val strictMode: Boolean,
    val useCache: Boolean
) : j_2 {
    override suspend fun a() = d0.C(EmptyCoroutineContext, SwitchingInvokable(this, 9))

    companion object {
       // SvgDecoderFactory uses the sequential instance when bit 4 of its flags is set, otherwise
       // the parallel one.
       val sequentialExecutor: CaseSwitchFunction1 = CaseSwitchFunction1(21)
       val parallelExecutor: CaseSwitchFunction1 = CaseSwitchFunction1(22)
    }
}
