/*
 * Writes a home section's arguments into a Bundle by calling putSectionArgs on the captured state
 * with the position and section data; id 0 and every other id do exactly the same.
 */
package com.transsion.tecnospot.ui.indep

import android.os.Bundle
import com.transsion.tecnospot.model.indep.HomePageSectionData

class MallHomeSectionBundleWriter(
    @JvmField val capture: MallHomeDynamiteState,
    @JvmField val position: Int,
    @JvmField val alphaDecay: HomePageSectionData,
    @JvmField val id: Int
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        when (id) {
            0 -> {
                capture.putSectionArgs(bundle, position, alphaDecay)
            }

            else -> {
                capture.putSectionArgs(bundle, position, alphaDecay)
            }
        }
    }
}
