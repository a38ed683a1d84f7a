/*
 * EmoteAdapter subclass that binds cells as its parent does and adds a delete mark. Tapping the
 * mark removes that emoji from the inherited items list and passes it to the delete listener.
 */
package com.transsion.tecnospot.mvvm.adapter

import android.view.View
import com.transsion.tecnospot.R
import com.transsion.tecnospot.listener.OnEmotionDeleteListener

/** The preview of the sticker picked for a comment, with a mark that takes it off again. */
class ReviewEmoteAdapter : EmoteAdapter(R.layout.item_emote_review) {
    private var deleteListener: OnEmotionDeleteListener? = null

    fun setOnDeleteListener(listener: OnEmotionDeleteListener) {
        deleteListener = listener
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The layout must contain ivDelete; without it the !! fails on every bind.
        holder.itemView.findViewById<View>(R.id.ivDelete)!!.setOnClickListener {
            // The position is read at tap time, so the removal targets the cell's current item
            // rather than the one first bound.
            val at = holder.bindingAdapterPosition
            if (at != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                val item = items.removeAt(at)
                deleteListener?.onDelete(item)
            }
        }
    }
}
