/*
 * Fills event reminder rows as AttachmentAdapter's bind override. The title and image come from a
 * custom element chained after the message's text element; its bytes are decoded as UTF-8 JSON
 * into an EventBean. The row body is the text element's own text.
 */
package zj

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.transsion.lib_domain.entity.EventBean
import com.transsion.tecnospot.R
import json.JsonUtils
import rh.AttachmentAdapter
import rh.RecyclerViewHolder

/** Event reminders (EventActivity): the event's picture and title from the message's custom element, and its text. */
class ReminderAdapter : AttachmentAdapter<V2TIMMessage>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_event, parent, false))

    override fun bind(holder: RecyclerViewHolder, item: V2TIMMessage) {
        // `as?` yields null when the next element is not a custom one; the title is then empty and
        // Glide gets a null model, so the image stays on the default picture.
        val event = (item.textElem.nextElem as? V2TIMCustomElem)
            ?.let { JsonUtils.fromJson(String(it.data, Charsets.UTF_8), EventBean::class.java) as EventBean? }
        holder.getView<TextView>(R.id.tv_title).text = event?.title
        holder.getView<TextView>(R.id.tv_content).text = item.textElem.text
        Glide.with(holder.itemView).load(event?.image).placeholder(R.mipmap.default_img).into(holder.getView<ImageView>(R.id.iv_image))
    }
}
