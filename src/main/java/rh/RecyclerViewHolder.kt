package rh

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row of the app's adapters; its views are looked up once and kept. */
open class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = HashMap<Int, View?>()

    @Suppress("UNCHECKED_CAST")
    fun <V : View> getView(id: Int): V = views.getOrPut(id) { itemView.findViewById(id) } as V
}
