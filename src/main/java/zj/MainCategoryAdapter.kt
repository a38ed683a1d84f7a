/*
 * Keeps its own copy of the categories in the public `data` list, which setData replaces. Each
 * row's background reflects the item's checked flag: white when checked, light grey (#EEEEEE)
 * otherwise. The adapter never changes checked itself; the click listener receives the holder, the
 * item and the current position, and the caller updates the flags and notifies.
 */
package zj

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.lib_domain.entity.CategoriesBean
import com.transsion.tecnospot.R
import rh.RecyclerViewHolder

/** The category picker's categories; the checked one is shaded, a tapped one goes to the listener. */
class MainCategoryAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerViewHolder>() {
    /**
     * The list is public and mutable; changes made from outside need a notify call before they
     * show.
     */
    val data = ArrayList<CategoriesBean>()
    private var onItemClick: ((RecyclerViewHolder, CategoriesBean, Int) -> Unit)? = null

    fun setData(list: List<CategoriesBean>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (RecyclerViewHolder, CategoriesBean, Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_catagories_parent, parent, false))

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val item = data[position]
        holder.getView<TextView>(R.id.tv_name).apply {
            text = item.name
            setBackgroundColor(if (item.checked) Color.WHITE else Color.parseColor("#EEEEEE"))
        }
        // The item is captured at bind time, while the position is read at tap time.
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder, item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = data.size
}
