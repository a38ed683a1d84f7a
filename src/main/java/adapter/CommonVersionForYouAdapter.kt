/*
 * Binds post beans into cards through BaseQuickAdapter, using a mutable copy of the list it is
 * given. A tap arrives through the base adapter's item click, which passes the bean to the
 * post-click listener and then opens the detail screen with the post's tid. Exposure is tracked in
 * a set of tids that the attach listener fills and refreshData clears. setLargeScreen changes the
 * cover height and rebinds every card only when the value actually changes.
 */
package adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.home.topicdetail.ArticleDetailActivity
import com.transsion.tecnospot.bean.home.NormalCommonBean

/**
 * The For-You feed's post cards: cover, title, author and likes. A tap tells the post-click
 * listener and opens the post; each card that comes on screen tells the exposure listener its
 * position, with true when that position was shown before.
 */
class CommonVersionForYouAdapter(
    layoutResId: Int,
    data: List<NormalCommonBean>,
    private val host: Context?,
    private var isLargeScreen: Boolean,
) : BaseQuickAdapter<NormalCommonBean, BaseViewHolder>(layoutResId, data.toMutableList()) {

    private var onPostClick: ((NormalCommonBean) -> Unit)? = null
    /**
     * Holds the tids already reported. Null is allowed as an entry, so all posts without a tid
     * share a single slot.
     */
    private val exposed = HashSet<String?>()

    init {
        setOnItemClickListener { _, _, position ->
            val bean = getItem(position)
            onPostClick?.invoke(bean)
            // Without a host context the detail screen is not opened, but the post-click listener
            // has already been told.
            host?.startActivity(Intent(host, ArticleDetailActivity::class.java).putExtra("id", bean.tid))
        }
    }

    fun setOnPostClickListener(listener: (NormalCommonBean) -> Unit) {
        onPostClick = listener
    }

    fun setLargeScreen(largeScreen: Boolean) {
        if (isLargeScreen != largeScreen) {
            isLargeScreen = largeScreen
            notifyDataSetChanged()
        }
    }

    /** Replaces the list (a refresh); the exposures start over. */
    fun refreshData(list: List<NormalCommonBean>) {
        exposed.clear()
        setList(list)
    }

    fun setExposureListener(recyclerView: RecyclerView?, listener: (Boolean, Int) -> Unit) {
        recyclerView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val position = recyclerView.getChildAdapterPosition(view)
                // A position with no bean, such as -1 for a view not bound to this adapter, is
                // skipped.
                val bean = getItemOrNull(position) ?: return
                // add returns false for a tid already in the set. So the first sight of a post
                // reports false, and every later sight until a refresh reports true.
                listener(!exposed.add(bean.tid), position)
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
    }

    override fun convert(holder: BaseViewHolder, item: NormalCommonBean) {
        holder.setText(R.id.tvTitle, item.subject?.takeIf { it.isNotEmpty() } ?: item.message)
        holder.setText(R.id.tvAuthor, item.username?.takeIf { it.isNotEmpty() } ?: item.author)
        holder.setText(R.id.tvLikes, item.rates.toString())
        val cover = item.imagesList?.firstOrNull() ?: item.attachment
        val coverView = holder.getView<ImageView>(R.id.ivCover)
        // Cover height in pixels comes from density: 160dp normally, 200dp on a large screen. At
        // density 3.0 that is 480 or 600 pixels.
        coverView.layoutParams.height = coverView.resources.displayMetrics.density.let { (if (isLargeScreen) 200 else 160) * it }.toInt()
        if (cover.isNullOrEmpty()) {
            coverView.setImageResource(R.mipmap.default_img)
        } else {
            Glide.with(coverView).load(cover).into(coverView)
        }
        val avatarView = holder.getView<ImageView>(R.id.ivAvatar)
        Glide.with(avatarView).load(item.avatarImg ?: item.avatar).placeholder(R.drawable.default_avatar2).into(avatarView)
    }
}
