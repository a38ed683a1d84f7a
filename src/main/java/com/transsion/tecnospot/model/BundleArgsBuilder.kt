/*
 * Runs an optional Bundle block on the given Bundle; both kind branches behave alike, and a null
 * block does nothing.
 */
package com.transsion.tecnospot.model

import android.os.Bundle

class BundleArgsBuilder(val kind: Int, val block: (Bundle.() -> Unit)?) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        when (kind) {
            0 -> block?.invoke(bundle)
            else -> block?.invoke(bundle)
        }
    }
}
