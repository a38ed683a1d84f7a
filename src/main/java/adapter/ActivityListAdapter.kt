/*
 * Keeps its own list of activity entries. setData replaces the list and redraws every row, while
 * addData appends to it and announces only the new range. Each bound row wires its tap to
 * whichever listener is set when the tap happens.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.transsion.lib_domain.entity.ActivityEntityList
import com.transsion.tecnospot.R
import rh.RecyclerViewHolder

/** The activities page's rows: banner, title and start; a tapped one goes to the listener. */
class ActivityListAdapter : RecyclerView.Adapter<RecyclerViewHolder>() {
    private val items = ArrayList<ActivityEntityList>()
    private var listener: ((RecyclerViewHolder, ActivityEntityList, Int) -> Unit)? = null

    fun setData(list: List<ActivityEntityList>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<ActivityEntityList>) {
        // The old size is the first new index. With 10 rows and 5 added, rows 10 to 14 are
        // reported as inserted.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun setOnItemClickListener(listener: (RecyclerViewHolder, ActivityEntityList, Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_activity_list, parent, false))

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val item = items[position]
        holder.getView<TextView>(R.id.tv_title).text = item.title
        holder.getView<TextView>(R.id.tv_time).text = item.startTime
        Glide.with(holder.itemView).load(item.bannerImgNew).placeholder(R.mipmap.ic_banner_no_content)
            .into(holder.getView<ImageView>(R.id.iv_cover))
        // The position is read when the tap happens rather than at bind time, so it stays right
        // after rows are inserted above.
        holder.itemView.setOnClickListener { listener?.invoke(holder, item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size
}
