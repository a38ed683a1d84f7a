/*
 * Animates a screen being popped, with values from 1 down to 0. Each value is passed to the
 * screen's onPopAnim together with the target. At the end, the screen is removed from the shared
 * list.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.MutableState

data class PopAnimate(
    val curr:Screen,
    val target:Screen?,
    val list: MutableState<ArrayList<Screen>>,
    val result: Any?){
    internal val animation=curr.animation
    suspend fun animate(){
        try{
            androidx.compose.animation.core.animate(
                initialValue = 1f,
                targetValue = 0f,
                animationSpec = animation.animationSpec
            ){ value, _ ->
                animation.onPopAnim(value,curr,target)
            }
        }finally {
            // This step runs even if the animation is cancelled. The lifecycle and pop steps run
            // only when curr was still in the list.
            animation.onPopAnim(0f,curr,target)
            if(list.value.remove(curr)) {
                curr.lifecycle.invokeOnPause()
                list.value=list.value
                curr.dispatchPop(result)
                if(target!=null){
                    target.lifecycle.invokeOnResume()
                }
            }
        }
    }

    init {
        animation.onPopAnim(1f,curr,target)
    }
}
