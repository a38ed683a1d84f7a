/*
 * Builds each row in code as a bare ImageView instead of inflating a layout, and loads the
 * attachment into it with Glide. setData copies the list, so later changes to the caller's list
 * don't reach the adapter.
 */
package zj

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.transsion.tecnospot.bean.home.AttachBean

/** The photos of a photography post, one under another at the list's width. */
class PhotographyCommentAdapter : RecyclerView.Adapter<PhotographyCommentAdapter.Holder>() {
    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    private val photos = ArrayList<AttachBean>()

    fun setData(data: List<AttachBean>) {
        photos.clear()
        photos.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = photos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With MATCH_PARENT width and WRAP_CONTENT height, the height follows the image's aspect
        // ratio; for example, a 1000x500 picture in a 360-pixel-wide list is about 180 pixels
        // tall.
        image.adjustViewBounds = true
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(holder.image).load(photos[position].attachment).into(holder.image)
    }
}
