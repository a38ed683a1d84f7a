/*
 * Zero-argument factory whose kind picks the object to build. Kind 0 wraps a new empty
 * LinkedHashMap in AppConfigs. Kind 4 creates a serializer for Function0 and gives it an empty
 * annotation list.
 */
package com.transsion.tecnospot.model

class ServiceFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> Prefs.Companion.AppConfigs(LinkedHashMap())
            1 -> ur.d_2(ur.p1_2.a, 0)
            2 -> {
                ur.s0_2(ur.u_2.a, ur.u_2.a, 1)
            }
            3 -> {
                ur.d_2(ur.s0_2(l5.d_2.C(ur.p1_2.a), l5.d_2.C(ur.p1_2.a), 1), 0)
            }
            4 -> {
                val serializer = qr.c_2(Function0::class)
                serializer.b = kotlin.collections.n_2.v0(arrayOf<Annotation>())
                serializer
            }
            else -> ur.d_2(ur.p1_2.a, 0)
        }
    }
}
