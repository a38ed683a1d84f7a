/*
 * A one-argument function object whose branch is picked by the code a, with b as a Long input and
 * c as the target. invoke casts p and c to the types that branch needs, performs one side effect,
 * and returns jq.v_2.a. A p or c of the wrong type throws ClassCastException.
 */
package androidx.compose.foundation.lazy.layout

import android.os.Bundle
import android.text.Html
import android.widget.TextView
import com.transsion.tecnospot.ui.defaultCompositionLocal
import com.transsion.tecnospot.ui.introduction.CurvedBoxLambda
import com.transsion.tecnospot.ui.introduction.addStepCurve

class y_2 : xq.k {
    @JvmField
    val a: Int

    @JvmField
    val b: Long

    @JvmField
    val c: Any?

    constructor(value: Long, target: Any?, type: Int) {
        a = type
        b = value
        c = target
    }

    /**
     * Sets the same fields as the first constructor, with the arguments in a different order.
     */
    constructor(target: Any?, value: Long, type: Int) {
        a = type
        c = target
        b = value
    }

    override operator fun invoke(p: Any?): Any? {
        val unit = jq.v_2.a
        // Codes 0 to 3 have their own branches, and every other code uses the TextView branch.
        return when (a) {
            0 -> {
                val state = c as z_2
                // The offset combines the animation value's field a with b, and it is passed to
                // state.h before state.c is invoked.
                val offset = h3.j_2.c(((p as androidx.compose.animation.core.b).e() as h3.j_2).a, b)
                z_2.t
                state.h(offset)
                state.c.invoke()
                unit
            }

            1 -> {
                val callback = c as xq.k?
                val bundle = p as Bundle
                bundle.putLong("dur", fr.a_2.d(fr.l_2.b(b)))
                // The Bundle always gets "dur", and a null callback skips only the call.
                callback?.invoke(bundle)
                unit
            }

            2 -> {
                val image = c as androidx.compose.ui.graphics.k0_2
                val scope = p as k2.c_2
                defaultCompositionLocal
                (scope as androidx.compose.ui.node.f0_2).a()
                // The int argument is 6 when v_2.c(b, v_2.l) holds, otherwise 3.
                k2.e_2.P0(
                    scope,
                    image,
                    0L,
                    0L,
                    0.0f,
                    null,
                    if (androidx.compose.ui.graphics.v_2.c(b, androidx.compose.ui.graphics.v_2.l)) 6 else 3,
                    62
                )
                unit
            }

            3 -> {
                val points = c as List<*>
                val drawScope = p as k2.e_2
                val path = androidx.compose.ui.graphics.n_2.a()
                // Start at the top-right corner, then go to the top-left corner.
                path.i(Float.fromBits((drawScope.i() shr 32).toInt()), 0.0f)
                path.h(0.0f, 0.0f)
                // Points and the size are packed Longs, with x in the high 32 float bits and y in
                // the low 32.
                val first = (points.first() as j2.a_2).a
                path.h(Float.fromBits((first shr 32).toInt()), Float.fromBits((0xffffffffL and first).toInt()))
                // At least two points are required: first() throws on an empty list and points[1]
                // on a single point.
                addStepCurve(path, first, (points[1] as j2.a_2).a)
                var previous = (points[1] as j2.a_2).a
                for (point in points.subList(2, points.size)) {
                    val current = (point as j2.a_2).a
                    addStepCurve(path, previous, current)
                    previous = current
                }
                // Closing the path joins the last point back to the top-right start.
                path.e()
                k2.e_2.k0(drawScope, path, CurvedBoxLambda(b), 0.0f, k2.h.a, 52)
                unit
            }

            else -> {
                val html = c as String
                val view = p as TextView
                // The HTML is parsed with flags 0 and no image getter or tag handler.
                view.setTextColor(androidx.compose.ui.graphics.e0.O(b))
                view.setText(Html.fromHtml(html, 0, null, null))
                unit
            }
        }
    }
}
