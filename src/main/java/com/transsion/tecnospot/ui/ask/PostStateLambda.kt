/*
 * With param 0, it maps a list index to that post's id for use as a lazy-list key; otherwise, it
 * sets the state's number as both the x and y scale of a graphics layer.
 */
package com.transsion.tecnospot.ui.ask

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.transsion.tecnospot.model.Post

class PostStateLambda(private val post: MutableState<*>, private val param: Int) : (Any) -> Any {

    override fun invoke(arg: Any): Any {
        if(param == 0){
            val key = arg as Int
            return ((post.value as List<*>)[key] as Post).id
        }else{
            val base = arg as GraphicsLayerScope
            base.scaleX = (post.value as Number).toFloat()
            base.scaleY = (post.value as Number).toFloat()
            return Unit
        }

    }
}
