/*
 * Backs a paged RecyclerView of videos whose `items` list belongs to the caller; setItems,
 * addItems and updateCounts change it in place. A full bind sets up the player and every click
 * handler, then calls bindControls. A payload bind calls only bindControls, so the player is not
 * set up again. Click handlers look up the item again through report and bindingAdapterPosition,
 * so they stay correct after inserts or moves.
 */
package videolist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callback.VideoItemActionListener
import callback.VideoPageListener
import com.transsion.lib_domain.entity.VideoList
import com.transsion.tecnospot.R

/**
 * The video player's pages: one video a page with its author, text and controls. Each control
 * reports its event name to the item action listener; a video that ends asks the page listener
 * for its page again. A change with a payload ("focus", "love", "favourite", "share", "comment")
 * redraws the controls only, and leaves the video playing.
 */
class VideoListAdapter(private val context: Context, val items: ArrayList<VideoList>) :
    RecyclerView.Adapter<VideoViewHolder>() {
    private var pageListener: VideoPageListener? = null
    private var itemActionListener: VideoItemActionListener? = null

    fun setPageListener(listener: VideoPageListener) {
        pageListener = listener
    }

    fun setItemActionListener(listener: VideoItemActionListener) {
        itemActionListener = listener
    }

    fun dataCount(): Int = items.size

    fun getItem(position: Int): VideoList? = items.getOrNull(position)

    fun setItems(list: ArrayList<VideoList>) {
        // The copy is needed because `list` may be `items` itself, and clearing `items` would then
        // empty the source before addAll.
        val copy = ArrayList(list)
        items.clear()
        items.addAll(copy)
        notifyDataSetChanged()
    }

    fun addItems(list: ArrayList<VideoList>) {
        val start = items.size
        items.addAll(list)
        // Only the appended range is announced, so pages already on screen are not rebound and
        // their players are not set up again.
        notifyItemRangeInserted(start, list.size)
    }

    /** The comment dialog's new reply and comment counts for the item at position. */
    fun updateCounts(position: Int, replies: Int, comments: Int) {
        // A position outside the list is ignored.
        val item = getItem(position) ?: return
        item.replies = replies
        item.commentNum = comments
        // The "comment" payload sends this through the partial bind, which refreshes the counts
        // without calling setUp on the player.
        notifyItemChanged(position, "comment")
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder =
        VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_list, parent, false))

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int, payloads: MutableList<Any>) {
        // Any non-empty payload list takes the partial path; the payload values themselves are
        // never inspected.
        if (payloads.isEmpty()) onBindViewHolder(holder, position) else bindControls(holder, items[position])
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = items[position]
        holder.getVideo()?.apply {
            setUp(item.videourl, true, item.subject)
            playPosition = position
            // The position is read when the video ends, not when it was bound, so it reflects
            // later inserts and can be NO_POSITION (-1) if the page has since been removed.
            setOnCompletionListener { pageListener?.onPageRequested(holder.bindingAdapterPosition) }
        }
        holder.author.text = item.authorName
        // Falls back to the subject when the message is empty; for example, message "" and subject
        // "Hi" shows "Hi".
        holder.text.text = item.message.ifEmpty { item.subject }
        // Reset on every full bind, because a recycled holder may have been expanded by an earlier
        // tap.
        holder.text.maxLines = 2
        holder.text.setOnClickListener {
            holder.text.maxLines = Int.MAX_VALUE
            report(holder, "video_show_more_text")
        }
        holder.author.setOnClickListener { report(holder, "video_user") }
        holder.follow.setOnClickListener { report(holder, "video_focus") }
        holder.like.setOnClickListener { report(holder, "video_like") }
        holder.comment.setOnClickListener { report(holder, "video_comment") }
        holder.favourite.setOnClickListener { report(holder, "video_favourite") }
        holder.share.setOnClickListener { report(holder, "video_send") }
        holder.more.setOnClickListener { report(holder, "video_more") }
        holder.saySomething.setOnClickListener { report(holder, "video_say_something") }
        bindControls(holder, item)
    }

    private fun bindControls(holder: VideoViewHolder, item: VideoList) {
        // follow is set while the author can still be followed.
        holder.follow.visibility = if (item.follow) TextView.VISIBLE else TextView.GONE
        // Whether the like string is "liked" or plain depends on israte, and so does the colour;
        // favourites follow the same pattern with isFav.
        holder.like.text = context.getString(if (item.israte) R.string.video_liked else R.string.video_likes, item.rates)
        holder.like.setTextColor(if (item.israte) 0xFFFF4D6A.toInt() else 0xFFFFFFFF.toInt())
        holder.comment.text = context.getString(R.string.video_comments, item.commentNum)
        holder.favourite.text = context.getString(if (item.isFav) R.string.video_saved else R.string.video_favourites, item.favtimes)
        holder.favourite.setTextColor(if (item.isFav) 0xFFFFC83D.toInt() else 0xFFFFFFFF.toInt())
        holder.share.text = context.getString(R.string.video_shares, item.shareTimes)
    }

    private fun report(holder: VideoViewHolder, eventName: String) {
        val position = holder.bindingAdapterPosition
        // getItem returns null for NO_POSITION (-1), so a tap on a holder that is being removed is
        // dropped.
        val item = getItem(position) ?: return
        itemActionListener?.onAction(eventName, item, position)
    }
}
