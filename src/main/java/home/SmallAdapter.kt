/*
 * Shows a list of HomeConfigureBean modules as cells of a 40dp icon over a one-line centred name,
 * all built in code without a layout file. setData replaces the whole list and redraws every cell.
 * setOnItemClickListener keeps one callback, and each cell's click passes it the clicked view, the
 * module and its current adapter position. Each cell is a quarter of the parent's width, or 90dp
 * while the parent has no width yet.
 */
package home

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.transsion.tecnospot.model.HomeConfigureBean

/** The home's shortcut modules: icon and name; a tap hands the module and its position on. */
class SmallAdapter : RecyclerView.Adapter<SmallAdapter.Holder>() {

    private val items = ArrayList<HomeConfigureBean>()
    private var onItemClick: ((View, HomeConfigureBean, Int) -> Unit)? = null

    class Holder(view: LinearLayout, val icon: ImageView, val name: TextView) : RecyclerView.ViewHolder(view)

    fun setData(list: List<HomeConfigureBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (View, HomeConfigureBean, Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val density = parent.resources.displayMetrics.density
        val icon = ImageView(parent.context)
        val name = TextView(parent.context).apply { gravity = Gravity.CENTER; maxLines = 1 }
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // A parent 1080px wide gives 270px cells. In the first layout pass the width is 0, so
            // takeIf gives null and the 90dp fallback applies instead, which is 270px at density
            // 3.
            layoutParams = ViewGroup.LayoutParams(parent.width.takeIf { it > 0 }?.div(4) ?: (90 * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(icon, LinearLayout.LayoutParams((40 * density).toInt(), (40 * density).toInt()))
            addView(name)
        }
        return Holder(row, icon, name)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // A module with an empty local name shows its moduleName instead.
        holder.name.text = item.moduleLocalName.ifEmpty { item.moduleName }
        Glide.with(holder.icon).load(item.iconUncheckedOrEmpty).into(holder.icon)
        // The position and the listener are both read at click time, so the position follows later
        // moves and a listener set after binding still fires. The position is NO_POSITION (-1) if
        // the holder is no longer bound.
        holder.itemView.setOnClickListener { onItemClick?.invoke(it, item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
