/*
 * Lists share actions in a RecyclerView. Each row is inflated from item_share_action and shows the
 * bean's local name and its iconChecked image. A tap passes the bean's moduleName, which may be
 * null, to the lambda set by setOnItemClickListener. The list passed in is used in place, and
 * addItems appends to it.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.transsion.lib_domain.entity.HomeConfigureBean
import com.transsion.tecnospot.R

/**
 * The actions of a post's share sheet, each as its icon over its name. A tap hands on the
 * action's module name.
 */
class ShareItemAdapter(private val context: Context, private val items: MutableList<HomeConfigureBean>) :
    RecyclerView.Adapter<ShareItemAdapter.Holder>() {
    private var onItemClick: ((String?) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation fail at once with a NullPointerException if the layout
         * lacks iv_icon or tv_name, rather than failing later at bind.
         */
        val icon: ImageView = view.findViewById<ImageView>(R.id.iv_icon)!!
        val name: TextView = view.findViewById<TextView>(R.id.tv_name)!!
    }

    fun setOnItemClickListener(listener: (String?) -> Unit) {
        onItemClick = listener
    }

    fun addItems(more: MutableList<HomeConfigureBean>) {
        val start = items.size
        items.addAll(more)
        // Only the new rows are announced: with 4 items and 3 more, rows 4 to 6 are inserted and
        // the first 4 are not rebound.
        notifyItemRangeInserted(start, more.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_share_action, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.moduleLocalName
        Glide.with(holder.icon).load(item.iconChecked).into(holder.icon)
        holder.itemView.setOnClickListener { onItemClick?.invoke(item.moduleName) }
    }
}
