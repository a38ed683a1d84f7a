/*
 * Shows banner pictures as the pages of a Banner view: onCreateHolder builds one bare, full-size
 * ImageView per page, and onBindView loads the bean's image into it with Glide.
 */
package adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import bannerholder.BannerHolder
import com.bumptech.glide.Glide
import com.transsion.tecnospot.bean.home.HomeBannerBean
import com.youth.banner.adapter.BannerAdapter

/** The ranking page's banner: one page per banner, its picture filling the page. */
class RankingBannerAdapter(private val activity: Activity, banners: List<*>) :
    BannerAdapter<HomeBannerBean, BannerHolder>(banners.filterIsInstance<HomeBannerBean>()) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // CENTER_CROP fills the whole page and cuts off what overflows, so pictures of another
        // aspect ratio keep their proportions.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerHolder(imageView)
    }

    override fun onBindView(holder: BannerHolder, data: HomeBannerBean, position: Int, size: Int) {
        // Glide.with(activity) ties the load to the activity's lifecycle. Only HomeBannerBean
        // items reach here, because filterIsInstance in the constructor drops any other element of
        // the list.
        Glide.with(activity).load(data.image).into(holder.imageView)
    }
}
