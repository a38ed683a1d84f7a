/*
 * Fills each row with the message's text-element text, inflated from item_syetem_reminder, as
 * AttachmentAdapter's bind override; the rows have no click handling.
 */
package zj

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.imsdk.v2.V2TIMMessage
import com.transsion.tecnospot.R
import rh.AttachmentAdapter
import rh.RecyclerViewHolder

/** System reminders (EventActivity): each message's text. */
class SystemAdapter : AttachmentAdapter<V2TIMMessage>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_syetem_reminder, parent, false))

    override fun bind(holder: RecyclerViewHolder, item: V2TIMMessage) {
        holder.getView<TextView>(R.id.tv_content).text = item.textElem.text
    }
}
