/*
 * Binds each item, a picture address, to the row's medal image by loading it with Glide into that
 * row's view.
 */
package medal

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.transsion.tecnospot.R

/** The row of a user's medal images on their profile. */
class MedalAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_other_medal) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val image = holder.getView<ImageView>(R.id.ivMedal)
        // Glide.with(image) ties the load to the image view's own context.
        Glide.with(image).load(item).into(image)
    }
}
