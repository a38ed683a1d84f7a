/*
 * Holds state for the mall home page and sends analytics events from it. updateSections stores the
 * section list and builds two lists from it: the recommend list and the banner list. Each banner
 * is paired with a flag that starts as false. DynamiteBannerExposure watches the pager's current
 * page and logs one exposure per banner index, then sets that flag so the banner is not logged
 * again until the list is rebuilt. DynamiteExposureDuration passes two callbacks to the screen
 * lifecycle: one refreshes the built lists and the other logs a duration event. The lateinit
 * fields must be assigned before they are read.
 */
package com.transsion.tecnospot.ui.indep

import android.os.Bundle
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.layout.LayoutBoundsHolder
import com.transsion.tecnospot.model.indep.HomePageSection
import com.transsion.tecnospot.model.indep.HomePageSectionData
import com.transsion.tecnospot.ui.widget.BannerStateV2
import com.transsion.tecnospot.ui.widget.NestedScrollViewState
import com.transsion.tecnospot.ui.widget.ScreenLifecycleEffect
import com.transsion.tecnospot.ui.widget.ScreenStateSaver
import com.transsion.tecnospot.ui.widget.DefaultStateSaver
import com.transsion.tecnospot.model.logEvent
import kotlin.time.TimeMark

class MallHomeDynamiteState {
    lateinit var scope : TimeMark
    lateinit var listener: TimeMark
    var layoutCoords: LayoutBoundsHolder? = null
    var sections : List<HomePageSection>? = null
    var recommendList :  List<HomePageSectionData>? = null
    /**
     * The first value of each pair records whether that banner's exposure has already been logged.
     * The second value is the banner's data.
     */
    var bannerItems: ArrayList<Pair<Boolean, HomePageSectionData>>? = null
    lateinit var gridState : LazyStaggeredGridState
    lateinit var nestedScrollState : NestedScrollViewState

    @Composable
    fun DynamiteStoreListViewExposure() {
        DisposableEffect(sections) {
            onDispose { }
        }
    }

    @Composable
    fun DynamiteCategoryViewExposure() {
        DisposableEffect(sections) {
            onDispose { }
        }
    }

    @Composable
    fun DynamiteBannerExposure(state: BannerStateV2) {
        val navigator = ScreenStateSaver.current
        val composeStateRegistry = DefaultStateSaver.current
        // Keying on state restarts the collection whenever a different banner state is passed in.
        LaunchedEffect(state) {
            // The flow emits the current page and then each new page. getOrNull skips an index
            // past the end of the list, and also skips when the list is null. For example, on a
            // swipe to page 2, if entry 2 is (false, d), it becomes (true, d) and is logged with
            // position 3.
            snapshotFlow { state.pagerState.currentPage }.collect { index ->
                bannerItems?.getOrNull(index)?.takeIf { !it.first }?.let { (_, data) ->
                    bannerItems?.set(index, Pair(true, data))
                    logEvent("tspot_common_exposure"){
                        putRecommendProductParams(this, index, data)
                    }
                }
            }
        }
    }

    /**
     * 曝光时长
     */
    @Composable
    fun DynamiteExposureDuration() {
        val navigator = ScreenStateSaver.current
        val composeStateRegistry = DefaultStateSaver.current
        ScreenLifecycleEffect(
            { updateSections(sections) },
            {
                // The two lookups are logged as their toString() text.
                logEvent("tspot_common_exposure_duration") {
                    putString("screen_name", navigator.toString())
                    putString("navigator", composeStateRegistry.toString())
                }
            }
        )
    }

    companion object{
        /**
         * 商品卡片数据写入
         */
        fun putRecommendProductParams(bundle: Bundle, it: Int, data: HomePageSectionData){
            bundle.putString("product_id", data.itemId.toString())
            bundle.putString("product_name", data.pageName)
            // Position is one-based, so index 0 is logged as 1.
            bundle.putInt("position", it + 1)
            bundle.putString("price", data.effectivePrice.toString())
            // with_coupon is 1 only when the item's activity type set contains "1105"; otherwise
            // it is 0.
            bundle.putInt("with_coupon", if (data.activityTypeSet.contains("1105")) 1 else 0)
            bundle.putString("module_name", "recommend_feed")
        }
    }


    /**
     * When sections is null, both built lists become null.
     */
    fun updateSections(sections: List<HomePageSection>?) {
        this.sections = sections
        // Only the first RecommendList section is used. The !! throws if that section has no
        // sectionConfig.
        recommendList = sections?.find { it is HomePageSection.RecommendList }?.let {
            (it as HomePageSection.RecommendList).config.sectionConfig!!.data
        }
        // Each call creates new pairs marked false, so every banner can be logged again after a
        // refresh.
        bannerItems = sections?.find { it is HomePageSection.TopBanner }?.let {
            (it as HomePageSection.TopBanner).config.sectionConfig!!.data.map { Pair(false, it) }
                .toMutableList() as ArrayList<Pair<Boolean, HomePageSectionData>>
        }
    }
}
