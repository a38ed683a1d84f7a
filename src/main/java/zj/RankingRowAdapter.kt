/*
 * Base adapter for the article, topic and comer rankings: it owns the item list and builds each
 * row in code as a horizontal LinearLayout holding a weighted text and a wrap-content button. Each
 * subclass's bind then fills those views. onBindViewHolder sets the row click before calling bind,
 * so a subclass can set the button's own click or hide the button. submitList copies the list, and
 * null clears it.
 */
package zj

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import ak.ItemClickListener
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of one ranking list (RankingFragment): a line of text and, for topics and comers, a
 * button. A click on the row goes to setOnItemClick, one on the button to the ItemClickListener.
 */
abstract class RankingRowAdapter<T : Any> : RecyclerView.Adapter<RankingRowAdapter.Holder>() {
    class Holder(row: View, val text: TextView, val button: Button) : RecyclerView.ViewHolder(row)

    private val items = ArrayList<T>()
    private var onItemClick: ((Holder, T, Int) -> Unit)? = null
    /**
     * Protected so subclasses can send button taps to it; it can be null, hence the `?.` calls.
     */
    protected var listener: ItemClickListener? = null

    fun submitList(list: List<T>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T? = items.getOrNull(position)

    fun setOnItemClick(block: (Holder, T, Int) -> Unit) {
        onItemClick = block
    }

    fun setOnItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.gravity = Gravity.CENTER_VERTICAL
        // 12 dp converted to pixels; for example, density 2.0 gives 24 px side padding and 12 px
        // top and bottom padding.
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        row.setPadding(padding, padding / 2, padding, padding / 2)
        val text = TextView(parent.context)
        // Width 0 with weight 1 lets the text take all the space the button leaves.
        row.addView(text, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val button = Button(parent.context)
        row.addView(button, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(row, text, button)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // The item is captured at bind time, while the position is read at tap time.
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder, item, holder.bindingAdapterPosition) }
        bind(holder, item)
    }

    /**
     * Called on every bind, including for recycled holders, so it has to set every view state an
     * earlier item might have changed.
     */
    protected abstract fun bind(holder: Holder, item: T)
}
