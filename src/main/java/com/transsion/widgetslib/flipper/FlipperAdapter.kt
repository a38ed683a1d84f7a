/*
 * Shows a list of images as full-size pages in a RecyclerView, one ImageView per item.
 * onCreateViewHolder builds a stretched ImageView that fills its parent. onBindViewHolder fills
 * that view from the item at its position and, when onItemClick is set, hands the callback and
 * position to an IndexedClickDispatcher as the click listener.
 */
package com.transsion.widgetslib.flipper

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.functions.Function1
import app.listeners.IndexedClickDispatcher

class FlipperAdapter(val list: List<Any?>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClick: Function1<Int, Unit>? = null
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // The property is read once into a local so that the null check and the listener use the
        // same value.
        val click = onItemClick
        if (click != null) {
            view.setOnClickListener(
                IndexedClickDispatcher(
                    click, position, 1
                )
            )
        }
        // Only Drawable and Int items change the image; any other item, or a position outside the
        // list, leaves the view showing whatever it showed before.
        if (view is ImageView && position >= 0) {
            if (position < list.size) {
                val o = list[position]
                if (o is Drawable) {
                    view.setImageDrawable(o)
                }
                if (o is Int) {
                    // An Int item is treated as a drawable resource id.
                    view.setImageResource(o)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(parent.context)
        // FIT_XY scales the image to fill both width and height, without keeping its aspect ratio.
        image.scaleType = ImageView.ScaleType.FIT_XY
        image.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return FlipperViewHolder(image)
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
