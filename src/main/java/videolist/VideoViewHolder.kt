/*
 * Looks up the player and the nine text controls of one page once, when the holder is created, so
 * each bind reuses them. requireViewById throws if an id is missing, so a layout without one fails
 * at holder creation rather than at the first bind.
 */
package videolist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.tecnospot.R
import com.transsion.tecnospot.mvvm.ui.videoPlayer.StandardGSYVideoPlayerFixed

/** One page of the video player (layout/item_video_list). */
class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val player: StandardGSYVideoPlayerFixed = view.requireViewById<StandardGSYVideoPlayerFixed>(R.id.videoPlayer)
    val follow: TextView = view.requireViewById<TextView>(R.id.videoFollow)
    val like: TextView = view.requireViewById<TextView>(R.id.videoLike)
    val comment: TextView = view.requireViewById<TextView>(R.id.videoComment)
    val favourite: TextView = view.requireViewById<TextView>(R.id.videoFavourite)
    val share: TextView = view.requireViewById<TextView>(R.id.videoShare)
    val more: TextView = view.requireViewById<TextView>(R.id.videoMore)
    val author: TextView = view.requireViewById<TextView>(R.id.videoAuthor)
    val text: TextView = view.requireViewById<TextView>(R.id.videoText)
    val saySomething: TextView = view.requireViewById<TextView>(R.id.videoSaySomething)

    /**
     * Returns a nullable type although the field is never null, which is why callers use `?.`.
     */
    fun getVideo(): StandardGSYVideoPlayerFixed? = player
}
