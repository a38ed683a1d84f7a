/*
 * Bundle callback. Case 0 fills common args with "mine" and "leave_mine", passing a new case-1
 * instance with the same ref as the nested callback. Case 1 stores under "dur" a string computed
 * by fr functions from ref.value.a.
 */
package com.transsion.tecnospot.ui.member

import android.os.Bundle
import com.transsion.tecnospot.model.fillCommonArgs

class MinePageBundleCallback(
    val ref: `MinePageV2Kt$MinePageV2Inner$MutableRef`,
    val switchIndex: Int,
) : xq.k<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        val bundle = arg as Bundle
        when (switchIndex) {
            0 -> bundle.fillCommonArgs("mine", "leave_mine", MinePageBundleCallback(ref, 1))
            else -> bundle.putString("dur", fr.a_2.d(fr.l_2.b(ref.value.a)).toString())
        }
        return jq.v_2.a
    }
}
