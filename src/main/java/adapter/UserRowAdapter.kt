/*
 * Base adapter for user rows. Subclasses only say how to read a name and an avatar link from their
 * item type, while this class holds the list, inflates item_select_user and binds both values.
 * setNewData replaces the list and redraws everything, and addData appends and announces only the
 * new range. Clicks go to the lambda set by setOnItemClickListener.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.transsion.tecnospot.R

/**
 * A list of users, each row an avatar and a name (R.layout.item_select_user); a tap hands the
 * row's holder, item and position to the click listener.
 */
abstract class UserRowAdapter<T> : RecyclerView.Adapter<UserRowAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Public and mutable: changes made to it directly are not announced to the RecyclerView.
     */
    val data = ArrayList<T>()
    private var clickListener: ((Holder, T, Int) -> Unit)? = null

    abstract fun nameOf(item: T): String?
    abstract fun avatarOf(item: T): String?

    fun setOnItemClickListener(listener: (Holder, T, Int) -> Unit) {
        clickListener = listener
    }

    @Suppress("UNCHECKED_CAST")
    fun setNewData(items: List<*>) {
        data.clear()
        // The cast is unchecked, so elements of another type are stored as they are. They fail
        // with a ClassCastException only when nameOf or avatarOf reads them at bind.
        data.addAll(items as List<T>)
        notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    fun addData(items: List<*>) {
        val start = data.size
        data.addAll(items as List<T>)
        notifyItemRangeInserted(start, items.size)
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_user, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        // requireViewById throws if the layout has no tvName or no ivAvatar.
        ViewCompat.requireViewById<TextView>(holder.itemView, R.id.tvName).text = nameOf(item)
        val avatar = ViewCompat.requireViewById<ImageView>(holder.itemView, R.id.ivAvatar)
        // default_avatar2 shows while the avatar loads.
        Glide.with(avatar).load(avatarOf(item)).placeholder(R.drawable.default_avatar2).into(avatar)
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            // NO_POSITION means the row is being removed or is not yet laid out; the tap is
            // dropped rather than reading data at -1.
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            // The item is read at tap time from the current position, so it is the row's item even
            // after inserts above it.
            clickListener?.invoke(holder, data[at], at)
        }
    }
}
