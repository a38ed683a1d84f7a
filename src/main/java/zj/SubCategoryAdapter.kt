/*
 * Keeps its own copy of the subcategories and marks each row's name view selected according to the
 * item's selected flag. Two separate callbacks can be set, and either may be absent. Neither the
 * flags nor the list change here, so a caller has to update them and then call setData or a notify
 * method to redraw.
 */
package zj

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.lib_domain.entity.CategoriesBean
import com.transsion.tecnospot.R
import rh.RecyclerViewHolder

/**
 * The subsections of the category picker's checked category; an already selected one is marked.
 * A tapped one goes first to the category listener, then to the item listener.
 */
class SubCategoryAdapter : RecyclerView.Adapter<RecyclerViewHolder>() {
    private val items = ArrayList<CategoriesBean>()
    private var onItemClick: ((RecyclerViewHolder, CategoriesBean, Int) -> Unit)? = null
    private var onCategoryClick: ((CategoriesBean) -> Unit)? = null

    fun setData(list: List<CategoriesBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (RecyclerViewHolder, CategoriesBean, Int) -> Unit) {
        onItemClick = listener
    }

    fun setOnCategoryClickListener(listener: (CategoriesBean) -> Unit) {
        onCategoryClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_catagories_child, parent, false))

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val item = items[position]
        holder.getView<TextView>(R.id.tv_name).apply {
            text = item.name
            isSelected = item.selected
        }
        holder.itemView.setOnClickListener {
            // The category callback runs first, so its effects are in place before the item
            // callback runs.
            onCategoryClick?.invoke(item)
            // The position is read at tap time and can be NO_POSITION (-1) for a row that is being
            // removed.
            onItemClick?.invoke(holder, item, holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount() = items.size
}
