package zj

import com.transsion.lib_domain.entity.HotTopicList
import com.transsion.tecnospot.R

/** The topic ranking: each topic's name and its follow button (isFav 1: followed). */
class HotTopicAdapter : RankingRowAdapter<HotTopicList>() {
    override fun bind(holder: Holder, item: HotTopicList) {
        holder.text.text = item.getTopicNames()
        holder.button.setText(if (item.isFav == 1) R.string.following else R.string.follow)
        holder.button.setOnClickListener { listener?.onTopicItemClick(item, holder.bindingAdapterPosition) }
    }
}
