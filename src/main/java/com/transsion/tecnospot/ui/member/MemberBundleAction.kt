/*
 * One function object whose behaviour is chosen by variant. Variant 0 turns a color scheme into a
 * ColorPainter of its fillWeakest color for an image state. Variants 1 and 2 write an element name
 * into a Bundle. Any other variant writes a load status taken from a SignPageModel. The captured
 * value must have the type that each variant casts it to, or invoke throws.
 */
package com.transsion.tecnospot.ui.member

import android.os.Bundle
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.ui.theme.OsColorScheme

class MemberBundleAction(
    val captured: Any,
    val variant: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val scheme = captured as OsColorScheme
                // p1 is only cast and never read. Another argument throws.
                p1 as coil3.compose.AsyncImagePainter.State
                return androidx.compose.ui.graphics.painter.ColorPainter(scheme.fillWeakest)
            }

            1 -> {
                val p1 = p1 as Bundle
                // A null module name is stored as an empty string, so the key is always written.
                p1.putString("elemnt_nm", (captured as HomeConfigureBean).moduleName ?: "")
                return Unit
            }

            2 -> {
                val p1 = p1 as Bundle
                p1.putString("elemnt_nm", captured as String)
                return Unit
            }

            else -> {
                val model = captured as SignPageModel
                val p1 = p1 as Bundle
                // 0 when both sign-in info and tasks loaded successfully, otherwise 1
                p1.putInt(
                    "status",
                    if ((model.dailySignInfo.state.value !is LoadingState.Ok<*>) || (model.tasks.state.value !is LoadingState.Ok<*>)) {
                        1
                    } else {
                        0
                    },
                )
                return Unit
            }
        }
    }
}
