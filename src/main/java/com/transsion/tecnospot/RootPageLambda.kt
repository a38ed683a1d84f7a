/*
 * Stands for three root-page callbacks chosen by id, with target's type set by the id; a
 * mismatched target fails the cast at run time.
 */
package com.transsion.tecnospot

import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.model.SpecialModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RootPageLambda(private val target: Any, private val lambdaId: Int) : Function0<Any> {
    override operator fun invoke(): Any {
        return when (lambdaId) {
            0 -> Unit.also { (target as CoroutineScope).launch { com.transsion.tecnospot.rootPage31() } }
            // Writes the network type into SpecialModel's shared state.
            1 -> Unit.also { SpecialModel.instance.networkTypeState.value = target as SpecialModel.NetworkType }
            else -> Unit.also { (target as MutableState<Boolean>).value = true }
        }
    }
}
