/*
 * Supplies a default a(scope, initialVelocity) that forwards the call to d_2.d, adding f0_2.a.
 */
package androidx.compose.foundation.gestures

import androidx.compose.foundation.gestures.snapping.d_2

interface r1 : e0 {
    /**
     * Fails with ClassCastException unless the implementer is also a d_2.
     */
    override suspend fun a(scope: n1_2, initialVelocity: Float): Any? {
        return (this as d_2).d(scope, initialVelocity, f0_2.a)
    }
}
