/*
 * Fills a Bundle according to kind: kind 0 calls fillCommonArgs with "homepage", "homepage_show"
 * and a kind-1 copy of this action, and any other kind adds a "dur" long derived from the state's
 * scope.
 */
package com.transsion.tecnospot.ui.indep

import android.os.Bundle
import com.transsion.tecnospot.model.fillCommonArgs

class DynamiteBundleAction(val state: MallHomeDynamiteState, val kind: Int) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        when (this.kind) {
            0 -> {
                bundle.fillCommonArgs("homepage",
                    "homepage_show",
                    DynamiteBundleAction(this.state, 1)
                )
                return
            }

            else -> {
                val scope = this.state.scope
                // Without a scope, the bundle gets no "dur" entry.
                if (scope != null) {
                    val reading = scope.a
                    bundle.putLong(
                        "dur",
                        fr.a_2.d(
                            fr.l_2.b(
                                reading
                            )
                        )
                    )
                }
            }
        }
    }
}
