/*
 * Shows tab chips built in code, not from a layout. Each chip is a padded TextView whose colours
 * follow the tab's select flag. setData copies the given tabs and redraws them all. The adapter
 * never changes select itself, so the click listener must update the tabs and call setData or a
 * notify method for the fill to move.
 */
package adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.lib_domain.entity.TabEntity
import rh.RecyclerViewHolder

/** A row of tabs, one chip each; the selected one is filled; a tapped one goes to the listener. */
class TabListAdapter : RecyclerView.Adapter<RecyclerViewHolder>() {
    private val items = ArrayList<TabEntity>()
    private var listener: ((RecyclerViewHolder, TabEntity, Int) -> Unit)? = null

    fun setData(list: List<TabEntity>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it are not announced to the
     * RecyclerView.
     */
    fun getData(): List<TabEntity> = items

    fun setOnItemClickListener(listener: (RecyclerViewHolder, TabEntity, Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        // 8 dp converted to pixels and truncated: at density 2.75 this is 22 px, so the chip gets
        // 44 px left and right and 22 px top and bottom.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, parent.resources.displayMetrics).toInt()
        val chip = TextView(parent.context).apply { setPadding(2 * padding, padding, 2 * padding, padding) }
        return RecyclerViewHolder(chip)
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).apply {
            text = item.name
            setTextColor(if (item.select) Color.WHITE else Color.parseColor("#333333"))
            setBackgroundColor(if (item.select) Color.parseColor("#1E88E5") else Color.parseColor("#EEEEEE"))
        }
        // The item is the tab bound here, while the position is read at tap time.
        holder.itemView.setOnClickListener { listener?.invoke(holder, item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size
}
