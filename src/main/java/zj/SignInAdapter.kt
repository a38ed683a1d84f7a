/*
 * Shows each Sign as a points label and a day label; setData copies the list into the adapter's
 * own. The day label's selected state follows isSignIn, so how a signed day looks depends on what
 * the layout ties to that state.
 */
package zj

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.lib_domain.entity.Sign
import com.transsion.tecnospot.R
import rh.RecyclerViewHolder

/** The week of daily sign-ins: each day's points, marked once it is signed. */
class SignInAdapter : RecyclerView.Adapter<RecyclerViewHolder>() {
    private val items = ArrayList<Sign>()

    fun setData(list: ArrayList<Sign>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Throws for an index out of range, unlike a getOrNull lookup.
     */
    fun getItem(position: Int): Sign = items[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sign_in, parent, false))

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val item = items[position]
        // For example, 5 points shows as "+5".
        holder.getView<TextView>(R.id.tv_sign_points).text = "+${item.points}"
        holder.getView<TextView>(R.id.tv_sign_day).apply {
            text = item.days.toString()
            isSelected = item.isSignIn
        }
    }

    override fun getItemCount() = items.size
}
