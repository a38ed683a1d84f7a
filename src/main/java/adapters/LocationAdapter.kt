/*
 * Lists places from item_location. setData copies the given list into the adapter's own and
 * redraws all rows. A tap passes the holder, the place bound to it and its position to the lambda
 * set by setOnItemClickListener.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.lib_domain.entity.LocationBean
import com.transsion.tecnospot.R
import rh.RecyclerViewHolder

/** The places of the location picker; a tapped place goes to the item click listener. */
class LocationAdapter : RecyclerView.Adapter<RecyclerViewHolder>() {
    private val items = ArrayList<LocationBean>()
    private var onItemClick: ((RecyclerViewHolder, LocationBean, Int) -> Unit)? = null

    fun setData(list: List<LocationBean>) {
        items.clear()
        // The list is copied, so later changes to the caller's list do not show until setData is
        // called again.
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (RecyclerViewHolder, LocationBean, Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_location, parent, false))

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val item = items[position]
        holder.getView<TextView>(R.id.tv_name).text = item.name
        // The place is the one bound here. The position is read at tap time and is -1
        // (NO_POSITION) if the row is no longer in the adapter.
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder, item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size
}
