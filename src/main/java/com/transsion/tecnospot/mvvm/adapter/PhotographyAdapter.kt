/*
 * RecyclerView adapter that holds its own list of NormalCommonBean cards. setNewData replaces the
 * list and addData extends it. onBindViewHolder looks up each view by id on every bind. Each text
 * and image falls back to a second field when the first is missing. Images load through Glide tied
 * to the activity when one was set, else to the item view. A click hands the item at the current
 * position to one optional listener.
 */
package com.transsion.tecnospot.mvvm.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.home.NormalCommonBean

/**
 * The photography list's cards (R.layout.common_topic_picture_adapter_version_item): the photo,
 * title, author and likes. A tap hands the card's holder, post and position to the click listener.
 */
class PhotographyAdapter : RecyclerView.Adapter<PhotographyAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private val items = ArrayList<NormalCommonBean>()
    private var activity: Activity? = null
    private var clickListener: ((Holder, NormalCommonBean, Int) -> Unit)? = null

    /** The photos load for as long as this activity lives. */
    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun setOnItemClickListener(listener: (Holder, NormalCommonBean, Int) -> Unit) {
        clickListener = listener
    }

    /**
     * Returns the backing list itself, not a copy. Changes made through it skip the notify calls,
     * so the caller must notify the adapter.
     */
    fun getData(): MutableList<NormalCommonBean> = items

    @Suppress("UNCHECKED_CAST")
    fun setNewData(list: List<*>) {
        items.clear()
        items.addAll(list as List<NormalCommonBean>)
        notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    fun addData(list: List<*>) {
        // start is the old size, so the new rows are announced at the end. For example, 20 items
        // plus 10 gives an inserted range starting at 20 with count 10.
        val start = items.size
        items.addAll(list as List<NormalCommonBean>)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.common_topic_picture_adapter_version_item, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        // subject is shown when non-null and non-empty; otherwise message is shown. username and
        // author below follow the same rule.
        ViewCompat.requireViewById<TextView>(view, R.id.tvTitle).text = item.subject?.takeIf { it.isNotEmpty() } ?: item.message
        ViewCompat.requireViewById<TextView>(view, R.id.tvAuthor).text = item.username?.takeIf { it.isNotEmpty() } ?: item.author
        ViewCompat.requireViewById<TextView>(view, R.id.tvLikes).text = item.rates.toString()
        val glide = activity?.let { Glide.with(it) } ?: Glide.with(view)
        val photo = ViewCompat.requireViewById<ImageView>(view, R.id.ivCover)
        // Takes the first entry of imagesList, or attachment when the list is null or empty. An
        // empty first entry shows the default picture without trying attachment.
        val url = item.imagesList?.firstOrNull() ?: item.attachment
        if (url.isNullOrEmpty()) photo.setImageResource(R.mipmap.default_img) else glide.load(url).into(photo)
        val avatar = ViewCompat.requireViewById<ImageView>(view, R.id.ivAvatar)
        // avatarImg is used whenever it is non-null, even when empty; only null falls back to
        // avatar.
        glide.load(item.avatarImg ?: item.avatar).placeholder(R.drawable.default_avatar2).into(avatar)
        view.setOnClickListener {
            val at = holder.bindingAdapterPosition
            // A card being removed reports NO_POSITION, and the click is dropped.
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            clickListener?.invoke(holder, items[at], at)
        }
    }
}
