/*
 * Binds badges into rows inflated from item_wear_badge, through AttachmentAdapter's bind method.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.transsion.lib_domain.entity.BadgeBean
import com.transsion.tecnospot.R
import rh.AttachmentAdapter
import rh.RecyclerViewHolder

/** The member's own badges (BadgeActivity): each one's picture and name, and a mark on the one worn. */
class BadgeAdapter : AttachmentAdapter<BadgeBean>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wear_badge, parent, false))

    override fun bind(holder: RecyclerViewHolder, item: BadgeBean) {
        // default_img shows while the badge picture loads.
        Glide.with(holder.itemView).load(item.img).placeholder(R.mipmap.default_img).into(holder.getView<ImageView>(R.id.iv_badge))
        holder.getView<TextView>(R.id.tv_name).text = item.name
        // Only a wearing value of 1 shows the mark; any other value hides it and frees its space
        // (GONE).
        holder.getView<View>(R.id.tv_wearing).visibility = if (item.wearing == 1) View.VISIBLE else View.GONE
    }
}
