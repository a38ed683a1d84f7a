/*
 * Each banner page loads its bean's image, centre-cropped, and on a tap hands the bean's url to
 * SpecialUtil.handleLink.
 */
package adapter

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.transsion.tecnospot.bean.home.HomeBannerBean
import com.transsion.tecnospot.model.SpecialUtil
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/** The home banner's pages: each shows its image and a tap opens its link. */
class HomeBannerAdapter(
    private val activity: Activity?,
    banners: List<HomeBannerBean>,
) : BannerImageAdapter<HomeBannerBean>(banners) {

    override fun onBindView(holder: BannerImageHolder, data: HomeBannerBean, position: Int, size: Int) {
        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(holder.imageView).load(data.image).into(holder.imageView)
        holder.imageView.setOnClickListener {
            val url = data.url
            // The tap does nothing when there is no activity or the url is null or empty.
            if (activity != null && !url.isNullOrEmpty()) SpecialUtil.handleLink(activity, url)
        }
    }
}
