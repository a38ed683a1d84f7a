/*
 * RecyclerView adapter that keeps its own copy of the emoji list. On bind it loads each emoji's
 * image with Glide and sets the name as the content description. Taps go to one optional listener.
 * Subclasses reuse it by passing another layout, which must contain an ImageView with id ivEmote.
 */
package com.transsion.tecnospot.mvvm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.transsion.lib_domain.EmotionBean
import com.transsion.tecnospot.R

/** The grid of small emojis of an emoji panel: one picture a cell; a tap picks that emoji. */
open class EmoteAdapter(private val itemLayout: Int = R.layout.item_emote) :
    RecyclerView.Adapter<EmoteAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout without ivEmote fail when the holder is created, not later on
         * bind.
         */
        val image: ImageView = view.findViewById<ImageView>(R.id.ivEmote)!!
    }

    protected val items = ArrayList<EmotionBean>()
    private var itemClick: ((Holder, EmotionBean, Int) -> Unit)? = null

    /**
     * Copies the given list, so later changes to the caller's list don't reach the adapter until
     * setList runs again. Every cell is rebound.
     */
    fun setList(list: List<EmotionBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Holder, EmotionBean, Int) -> Unit) {
        itemClick = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        Glide.with(holder.image).load(item.img).into(holder.image)
        holder.image.contentDescription = item.name
        holder.itemView.setOnClickListener {
            // The position is read at tap time, not at bind time, so a cell that moved reports its
            // current item. NO_POSITION means the cell is being removed, and the tap is dropped.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) itemClick?.invoke(holder, items[at], at)
        }
    }
}
