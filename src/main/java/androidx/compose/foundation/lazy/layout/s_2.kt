/*
 * Each call to a() reads the Ref's current element and returns a.g1(element, c).
 */
package androidx.compose.foundation.lazy.layout

import kotlin.jvm.internal.Ref

class s_2(
    @JvmField val a: t_2,
    @JvmField val b: Ref.ObjectRef<m_2>,
    @JvmField val c: Int
) : androidx.compose.ui.layout.c_2 {
    override fun a(): Boolean {
        val element = b.element
        return a.g1(element, c)
    }
}
