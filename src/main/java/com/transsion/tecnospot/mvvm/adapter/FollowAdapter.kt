/*
 * BaseQuickAdapter subclass that fills each row in convert with the name, the avatar (with a
 * placeholder) and a follow button. The button's text, background and colour depend on mutual.
 * Taps on the button go to the one OnFollowClickListener set, with the item and position read at
 * tap time.
 */
package com.transsion.tecnospot.mvvm.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.membership.Membership
import com.transsion.tecnospot.listener.OnFollowClickListener

/** The rows of a follow or fans list: avatar, name and a follow button that shows mutual. */
class FollowAdapter : BaseQuickAdapter<Membership, BaseViewHolder>(R.layout.item_follow_user) {
    private var followClickListener: OnFollowClickListener? = null

    fun setOnFollowClickListener(listener: OnFollowClickListener) {
        followClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: Membership) {
        // fusername is shown when it is non-null and non-empty; otherwise member_name is shown.
        // For example, an empty fusername shows member_name.
        holder.setText(R.id.tvName, item.fusername?.takeIf { it.isNotEmpty() } ?: item.member_name)
        val avatar = holder.getView<ImageView>(R.id.ivAvatar)
        Glide.with(avatar).load(item.avatarImg).placeholder(R.drawable.default_avatar2).into(avatar)
        val follow = holder.getView<TextView>(R.id.tvFollow)
        // Only mutual equal to 1 gets the following look; 0 or any other value shows follow. Both
        // branches set all three properties, because recycled rows keep the previous row's look.
        if (item.mutual == 1) {
            follow.setText(R.string.following)
            follow.setBackgroundResource(R.drawable.shape_topic_cmment_bg)
            follow.setTextColor(Color.parseColor("#333333"))
        } else {
            follow.setText(R.string.follow)
            follow.setBackgroundResource(R.drawable.shape_topic_attach_bg)
            follow.setTextColor(Color.parseColor("#55B8FF"))
        }
        follow.setOnClickListener {
            // The position is read at tap time; a row being removed reports NO_POSITION and its
            // tap is ignored.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            followClickListener?.onFollowClick(getItem(position), position)
        }
    }
}
