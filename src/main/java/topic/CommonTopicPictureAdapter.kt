/*
 * Binds each item, cast to NormalCommonBean, into one card of the given layout. The click listener
 * set in init opens ArticleDetailActivity with the post's tid under "id".
 */
package topic

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.home.topicdetail.ArticleDetailActivity
import com.transsion.tecnospot.bean.home.NormalCommonBean

/**
 * The picture cards of a post grid (a user's posts): cover, title, author and likes; a tap opens
 * the post.
 */
class CommonTopicPictureAdapter(
    layoutResId: Int,
    data: List<*>,
    context: Context,
    val isLargeScreen: Boolean,
    val isMine: Boolean,
) : BaseQuickAdapter<Any?, BaseViewHolder>(layoutResId, data.toMutableList()) {

    init {
        // The item is looked up by position when tapped, so every item must be a NormalCommonBean
        // or the cast fails.
        setOnItemClickListener { _, _, position ->
            val bean = getItem(position) as NormalCommonBean
            context.startActivity(Intent(context, ArticleDetailActivity::class.java).putExtra("id", bean.tid))
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any?) {
        val bean = item as NormalCommonBean
        // A null or empty subject falls back to the message: subject "" with message "Hi" shows
        // "Hi".
        holder.setText(R.id.tvTitle, bean.subject?.takeIf { it.isNotEmpty() } ?: bean.message)
        holder.setText(R.id.tvAuthor, bean.username?.takeIf { it.isNotEmpty() } ?: bean.author)
        holder.setText(R.id.tvLikes, bean.rates.toString())
        // The cover is the first imagesList entry, else attachment; an empty imagesList also falls
        // through to attachment.
        val cover = bean.imagesList?.firstOrNull() ?: bean.attachment
        val coverView = holder.getView<ImageView>(R.id.ivCover)
        if (cover.isNullOrEmpty()) {
            // Setting the default image here keeps a recycled card from showing the previous
            // post's cover.
            coverView.setImageResource(R.mipmap.default_img)
        } else {
            Glide.with(coverView).load(cover).into(coverView)
        }
        val avatarView = holder.getView<ImageView>(R.id.ivAvatar)
        // Only a null avatarImg falls back to avatar, so an empty one is still used; the
        // placeholder shows while the image loads.
        Glide.with(avatarView).load(bean.avatarImg ?: bean.avatar).placeholder(R.drawable.default_avatar2).into(avatarView)
    }
}
