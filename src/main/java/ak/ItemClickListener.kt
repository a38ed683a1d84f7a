package ak

import com.transsion.lib_domain.entity.Comers
import com.transsion.lib_domain.entity.HotTopicList

/** Told when a ranking row's own button is pressed: a comer's follow button or a topic's favourite button. */
interface ItemClickListener {
    fun onComerItemClick(comer: Comers, position: Int)

    fun onTopicItemClick(topic: HotTopicList, position: Int)
}
