package rh

import androidx.recyclerview.widget.RecyclerView

/**
 * The base of the list adapters that show one row a item from a list they keep ([data]): a list
 * is shown ([setData]) or a page added below ([addData]); a tap on a row goes to the listener
 * with its holder, item and position.
 */
abstract class AttachmentAdapter<T> : RecyclerView.Adapter<RecyclerViewHolder>() {
    val data = ArrayList<T>()
    private var listener: ((RecyclerViewHolder, T, Int) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    fun setData(list: List<*>) {
        data.clear()
        data.addAll(list as List<T>)
        notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    fun addData(list: List<*>) {
        val start = data.size
        data.addAll(list as List<T>)
        notifyItemRangeInserted(start, list.size)
    }

    fun setOnItemClickListener(listener: (RecyclerViewHolder, T, Int) -> Unit) {
        this.listener = listener
    }

    abstract fun bind(holder: RecyclerViewHolder, item: T)

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val item = data[position]
        bind(holder, item)
        holder.itemView.setOnClickListener { listener?.invoke(holder, item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = data.size
}
