package com.transsion.tecnospot.ui.widget

import android.os.Build
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.jvm.internal.Ref

class ScreenNavHost(
    val screenRef: Ref.ObjectRef<*>,
    val content: (Any?, Any?) -> Any?,
    val navigator: NavigatorController,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = p2 as Int
        // shouldCompose is false only when the low two bits equal 2, e.g. changed 6 gives false
        // and 7 gives true.
        val shouldCompose = (changed and 3) != 2
        val composerImpl = composer as ComposerImpl
        if (composerImpl.U(changed and 1, shouldCompose)) {
            val empty = androidx.compose.runtime.i_2.a
            var remembered = composerImpl.R()
            if (remembered === empty) {
                // The focus flag starts true and is created only on the first pass that sees the
                // sentinel.
                remembered = androidx.compose.runtime.p_2.z(true)
                composerImpl.o0(remembered)
            }
            val focusAvailable = remembered as MutableState<Boolean>
            // Each d0 must be closed by exactly one p(false), including inside both SDK branches,
            // or the group nesting breaks.
            composerImpl.d0(353996646)
            composerImpl.p(false)
            composerImpl.d0(1535445833)
            var backgroundModifier = androidx.compose.foundation.j_2.e(
                androidx.compose.foundation.layout.n2_2.c,
                androidx.compose.ui.graphics.v_2.l,
                androidx.compose.ui.graphics.e0.b_3,
            )
            // Only API 26 and 27 attach a focus callback tied to focusAvailable. Other levels
            // still open and close a group with their own key.
            when (Build.VERSION.SDK_INT) {
                26, 27 -> {
                    composerImpl.d0(-1253425715)
                    var focusCallback = composerImpl.R()
                    if (focusCallback === empty) {
                        focusCallback = StateLambda(focusAvailable, 2)
                        composerImpl.o0(focusCallback)
                    }
                    backgroundModifier = androidx.compose.ui.focus.c_2.i(
                        backgroundModifier,
                        focusCallback as (Any?) -> Any?,
                    )
                    composerImpl.p(false)
                }

                else -> {
                    composerImpl.d0(-1253317711)
                    composerImpl.p(false)
                }
            }
            composerImpl.p(false)
            var pointerHandler = composerImpl.R()
            if (pointerHandler === empty) {
                // Swallows touches so they do not reach the screens underneath
                pointerHandler = PointerInputEventHandler { }
                composerImpl.o0(pointerHandler)
            }
            backgroundModifier = androidx.compose.ui.input.pointer.e0.a(
                backgroundModifier,
                Unit,
                pointerHandler as PointerInputEventHandler,
            )

            val hostBox = androidx.compose.foundation.layout.r.d(
                androidx.compose.ui.b.a,
                false,
            )

            val hashCode = composerImpl.T.hashCode()
            val compositionLocalMap = composerImpl.l()
            val materialized = androidx.compose.ui.a_2.c(composer, backgroundModifier)
            val factory = androidx.compose.ui.node.f_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.r0()
            }
            androidx.compose.runtime.p_2.H(composer, hostBox, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.p_2.H(composer, compositionLocalMap, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.p_2.H(composer, hashCode, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
            androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)

            // screenRef.element must be set before this runs, and the !! throws
            // NullPointerException when it is null. The screen and its args are provided to
            // everything composed inside.
            val screen = screenRef.element as Screen?
            androidx.compose.runtime.p_2.b(
                arrayOf(
                    LocalScreen.a(screen!!),
                    LocalScreenArgs.a(screen.args),
                ),
                e2.b.d(-12023978, true, ScreenLifecycleLambda(screen, content, navigator, focusAvailable), composer),
                composer,
                56,
            )

            // Closes the box node opened above. It must follow the provided content so that
            // content ends up inside this box.
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }

        return Unit
    }

}
