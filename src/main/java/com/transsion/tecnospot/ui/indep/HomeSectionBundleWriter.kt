/*
 * Writes one home section's fields into a Bundle, choosing the keys by id; id 2 wraps a second
 * writer of this same type inside fillCommonArgs.
 */
package com.transsion.tecnospot.ui.indep

import android.os.Bundle
import com.transsion.tecnospot.model.indep.HomePageSectionData
import com.transsion.tecnospot.model.fillCommonArgs

class HomeSectionBundleWriter(
    @JvmField val capture: Int,
    @JvmField val position: HomePageSectionData,
    @JvmField val id: Int
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        when (id) {
            0 -> {
                // position is stored one-based, so a capture of 0 is written as 1.
                bundle.putInt("position", capture + 1)
                bundle.putString("category_name", position.pageName)
            }

            1 -> {
                bundle.putInt("position", capture + 1)
                bundle.putString("img_url", position.imageUrl)
                bundle.putString("target_url", position.jumpUrl)
            }

            2 -> {
                // The inner writer has id 3, which falls to the else branch, so it writes the same
                // position, image and target fields as id 1.
                bundle.fillCommonArgs("homepage", "banner_show", HomeSectionBundleWriter(capture, position, 3))
            }

            else -> {
                bundle.putInt("position", capture + 1)
                bundle.putString("img_url", position.imageUrl)
                bundle.putString("target_url", position.jumpUrl)
            }
        }
    }
}
