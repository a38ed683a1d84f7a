package zj

import com.transsion.lib_domain.entity.Comers
import com.transsion.tecnospot.R

/** A ranking of members (new comers, power users): each one's name and follow button (isFollow 1: followed). */
class ComersAdapter : RankingRowAdapter<Comers>() {
    override fun bind(holder: Holder, item: Comers) {
        holder.text.text = item.username
        holder.button.setText(if (item.isFollow == 1) R.string.following else R.string.follow)
        holder.button.setOnClickListener { listener?.onComerItemClick(item, holder.bindingAdapterPosition) }
    }
}
