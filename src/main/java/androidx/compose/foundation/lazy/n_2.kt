/*
 * Holds one reference and two integers and, on each invoke, picks one of many fixed calls by kind,
 * casting the reference and both invoke arguments to the types that call needs. Kinds 0 to 3 find
 * the interval holding a flat index in a provider, turn the index into an offset inside that
 * interval and invoke the interval's stored item function. Kinds 4 to 20 and every other value
 * hand the reference to one composable, reusing the index field as a flag value. Kind 21 fills a
 * Bundle from a Post, and every path returns jq.v_2.a.
 */
package androidx.compose.foundation.lazy

import android.os.Bundle
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.p_2
import com.transsion.tecnospot.model.ActivityHomePageModel
import com.transsion.tecnospot.model.CouponsPageModel
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.PostDetail
import com.transsion.tecnospot.model.PostRecommendedItems
import com.transsion.tecnospot.model.ProductEdition
import com.transsion.tecnospot.model.RedemptionOrder
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.ProductCategoryPage3DynamiteState
import com.transsion.tecnospot.model.product_mall.BookProductPageModel
import com.transsion.tecnospot.model.product_mall.ContentType
import com.transsion.tecnospot.ui.activity.ActivityHomePageContent
import com.transsion.tecnospot.ui.coupon.FilterView
import com.transsion.tecnospot.ui.indep.user.AccountIdLogin
import com.transsion.tecnospot.ui.others.FollowingListPage
import com.transsion.tecnospot.ui.others.FollowingListPageModel
import com.transsion.tecnospot.ui.point_mall.RedemptionOrderDetailView
import com.transsion.tecnospot.ui.point_mall.StoreDetailView
import com.transsion.tecnospot.ui.post.PostEventEffect
import com.transsion.tecnospot.ui.post.PostDislikedEffect
import com.transsion.tecnospot.ui.post.RecommendedItemsView
import com.transsion.tecnospot.ui.post.RelatedPostsView
import com.transsion.tecnospot.ui.product_mall.BookInfoView
import com.transsion.tecnospot.ui.product_mall.ProductView
import com.transsion.tecnospot.ui.product_mall.FindAStoreView
import com.transsion.tecnospot.ui.product_mall.HotSaleListView
import com.transsion.tecnospot.ui.product_mall.ProductSeriesListView
import com.transsion.tecnospot.ui.product_mall.ProductCategoryPage
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import com.transsion.tecnospot.ui.video.VideoPlayerDisposableEffect
import com.transsion.tecnospot.ui.video.VideoPlayerModel

/**
 * contentWrapper is only cast inside invoke, to a type fixed by kind, so a reference that does not
 * match its kind fails with a ClassCastException when invoke runs, not at construction.
 */
class n_2(
    val contentWrapper: Any?,
    val index: Int,
    val kind: Int
) : xq.n_2 {

    /**
     * The flags argument is ignored and kind is always 8, so index here is a real argument for
     * FollowingListPage rather than a flag value.
     */
    constructor(model: FollowingListPageModel, index: Int, flags: Int) : this(contentWrapper = model, index = index, kind = 8)

    // kind selects which captured call this instance performs
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Any kind outside 0 to 21, negative values included, reaches the else branch and the
        // VideoPlayerDisposableEffect call.
        when (kind) {
            0 -> {
                val provider = contentWrapper as o_2
                val composer = p1 as j_2
                val changed = p2 as Int
                val composerImpl = composer as g0_2
                // U gets bit 0 of changed and whether the low two bits differ from 2: changed 2
                // gives (0, false), changed 3 gives (1, true); when U returns false only X is
                // called and no item function runs.
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    val s = provider.state.c.b(index)
                    // Example: index 7 in an interval whose a is 5 gives offset 2, the position
                    // inside that interval that the item function receives.
                    val offset = index - s.a
                    val item = s.c as h
                    // The item function gets provider.intervals, the local offset, the composer
                    // and 0 as its last value, while kinds 1 and 2 pass 6.
                    item.c.invoke(provider.intervals, offset, composer, 0)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }
            1 -> {
                val provider = contentWrapper as androidx.compose.foundation.lazy.grid.h
                val composer = p1 as j_2
                val changed = p2 as Int
                val composerImpl = composer as g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    // Same lookup as kind 0, but the interval list is reached through
                    // provider.b_3.d and the first argument is the fixed grid.i_2.a instead of a
                    // field of the provider.
                    val s = provider.b_3.d.b(index)
                    val offset = index - s.a
                    val item = s.c as androidx.compose.foundation.lazy.grid.f_2
                    item.d.invoke(androidx.compose.foundation.lazy.grid.i_2.a, offset, composer, 6)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }
            2 -> {
                val provider = contentWrapper as androidx.compose.foundation.lazy.staggeredgrid.e_2
                val composer = p1 as j_2
                val changed = p2 as Int
                val composerImpl = composer as g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    val s = provider.b_3.c.b(index)
                    val offset = index - s.a
                    val item = s.c as androidx.compose.foundation.lazy.staggeredgrid.c_2
                    item.b.invoke(androidx.compose.foundation.lazy.staggeredgrid.f_2.a, offset, composer, 6)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }
            3 -> {
                val provider = contentWrapper as androidx.compose.foundation.pager.w_2
                val composer = p1 as j_2
                val changed = p2 as Int
                val composerImpl = composer as g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    // The pager reaches its interval list through a call to k() rather than a
                    // field, so k() runs on every invoke of this kind.
                    val s = provider.b_3.k().b(index)
                    val offset = index - s.a
                    val item = s.c as androidx.compose.foundation.pager.q_2
                    item.b.invoke(androidx.compose.foundation.pager.b0_2.a, offset, composer, 0)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }
            // From here through kind 20 and in else, index carries a flag value: index or 1 sets
            // bit 0, so 0 becomes 1 and 6 becomes 7, before it is passed through p_2.K.
            4 -> {
                (contentWrapper as ProductCategoryPage3DynamiteState)
                    .DynamitePageExposureDuration(p1 as j_2, p_2.K(index or 1))
            }
            5 -> {
                ActivityHomePageContent(contentWrapper as ActivityHomePageModel, p1 as j_2, p_2.K(index or 1))
            }
            6 -> {
                FilterView(contentWrapper as CouponsPageModel, p1 as j_2, p_2.K(index or 1))
            }
            7 -> {
                AccountIdLogin(contentWrapper as IndependentSiteModel, p1 as j_2, p_2.K(index or 1))
            }
            8 -> {
                val composer = p1 as j_2
                // Unlike the other composable kinds, the last value is the constant 49 and does
                // not depend on index.
                FollowingListPage(contentWrapper as FollowingListPageModel, index, composer, p_2.K(49))
            }
            9 -> {
                StoreDetailView(contentWrapper as StoreListPage2Model, p1 as j_2, p_2.K(index or 1))
            }
            10 -> {
                RedemptionOrderDetailView(contentWrapper as RedemptionOrder, p1 as j_2, p_2.K(index or 1))
            }
            11 -> {
                RelatedPostsView(contentWrapper as PostDetail, p1 as j_2, p_2.K(index or 1))
            }
            12 -> {
                RecommendedItemsView(contentWrapper as PostRecommendedItems, p1 as j_2, p_2.K(index or 1))
            }
            13 -> {
                PostEventEffect(contentWrapper as xq.k, p1 as j_2, p_2.K(index or 1))
            }
            14 -> {
                PostDislikedEffect(contentWrapper as UpdatableState<*>, p1 as j_2, p_2.K(index or 1))
            }
            15 -> {
                BookInfoView(contentWrapper as BookProductPageModel, p1 as j_2, p_2.K(index or 1))
            }
            16 -> {
                ProductView(contentWrapper as ProductEdition, p1 as j_2, p_2.K(index or 1))
            }
            17 -> {
                FindAStoreView(contentWrapper as ContentType.FindStores, p1 as j_2, p_2.K(index or 1))
            }
            18 -> {
                HotSaleListView(contentWrapper as ContentType.HotSales, p1 as j_2, p_2.K(index or 1))
            }
            19 -> {
                ProductSeriesListView(contentWrapper as ContentType.ProductCategory, p1 as j_2, p_2.K(index or 1))
            }
            20 -> {
                ProductCategoryPage(contentWrapper as Long?, p1 as j_2, p_2.K(index or 1))
            }
            21 -> {
                (contentWrapper as Post).bind(p1 as Bundle, p2 as fr.l_2, index)
            }
            else -> {
                VideoPlayerDisposableEffect(contentWrapper as VideoPlayerModel, p1 as j_2, p_2.K(index or 1))
            }
        }
        // Every kind except 0 to 3 ends here, so invoke returns jq.v_2.a on every path.
        return jq.v_2.a
    }

    /**
     * Writes four entries into param, replacing any earlier values under the same keys, then
     * prints the index, a delay derived from elapsed and the post's trackId; nothing is returned.
     */
    private fun Post.bind(param: Bundle, elapsed: fr.l_2, index: Int) {
        param.putString("tab_name", "Focus")
        param.putLong("post_id", id)
        param.putInt("post_type", contentType)
        // post_info holds the string SpecialUtil.json.d returns for Post.serializer() and this
        // whole Post, so its length grows with the post's content.
        param.putString("post_info", SpecialUtil.json.d(Post.serializer(), this))
        // elapsed.a goes through fr.l_2.b and then fr.a_2.d, and the result is printed with an ms
        // suffix.
        val delay = fr.a_2.d(fr.l_2.b(elapsed.a))
        println("!!dynamiteFollowingItemExposure($index, ${delay}ms): $trackId")
    }
}
