/*
 * Describes one configurable module (name, location code, checked flag, icons, link) and exposes
 * it as a BaseLinkInfo entry. The serialized keys isChecked, iconChecked and iconUnchecked map to
 * underscored properties, which are read through checkedState and iconUncheckedOrEmpty.
 * withDefaults maps a list to copies: first it fills a missing link from the module's location and
 * name, then it fills missing icons from bundled asset SVGs by name. Any non-empty value already
 * present is kept. filterByLocation selects the entries whose location code matches one
 * ModuleLocation.
 */
package com.transsion.tecnospot.model

import com.transsion.tecnospot.ui.others.BaseLinkInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class HomeConfigureBean(
    val moduleName: String,
    val moduleLocalName: String = "",
    val subtitle: String? = null,
    val moduleLocation: Int,
    @SerialName("isChecked")
    val _isChecked: Int = 0,
    val loginRequired: Boolean = false,
    @SerialName("iconChecked")
    val _iconChecked: String? = null,
    @SerialName("iconUnchecked")
    val _iconUnchecked: String? = null,
    val darkIconChecked: String? = null,
    val darkIconUnchecked: String? = null,
    val moduleUrl: String? = null,
) : BaseLinkInfo {

    // The King Kong area shows a module by its name, icon and subtitle.
    override val key: Any get() = moduleName
    /**
     * Uses the unchecked icon, and an empty string when that icon is null.
     */
    override val bannerUrl: String get() = iconUncheckedOrEmpty
    /**
     * An empty local name falls back to moduleName, so a module named "Mall" with moduleLocalName
     * "" is titled "Mall".
     */
    override val linkTitle: String get() = moduleLocalName.ifEmpty { moduleName }
    /**
     * A null subtitle becomes "".
     */
    override val bannerDesc: String get() = subtitle.orEmpty()

    /**
     * This value is not serialized; it is computed from _isChecked when the object is built, so
     * any non-zero value (1 or 2, for example) reads as checked.
     */
    @Transient
    val checkedState = _isChecked != 0

    /**
     * Every other field keeps its default: unchecked, no subtitle, no icons, no link.
     */
    constructor(location: Int, name: String, localName: String) : this(
        moduleLocation = location,
        moduleName = name,
        moduleLocalName = localName
    )

    /**
     * Never null, which lets callers use it directly as an image source.
     */
    val iconUncheckedOrEmpty: String
        get() = _iconUnchecked.orEmpty()


    companion object {

        // Matches on the enum's numeric value, not its ordinal, so a bean with moduleLocation 10
        // matches MinePromotionButtons.
        fun Iterable<HomeConfigureBean>.filterByLocation(moduleLocation: ModuleLocation) = filter {
            it.moduleLocation == moduleLocation.value
        }

        // Output keeps the input order and size; each element is a copy, and the input beans are
        // not modified.
        fun withDefaults(list: Iterable<HomeConfigureBean>): List<HomeConfigureBean> {
            return list.map {
                val location = it.moduleLocation
                val name = it.moduleName
                val url = it.moduleUrl
                // Default links are looked up only when the server link is null or empty. For
                // example, location 1, name "Mine", url "" gets the MinePageV2 link. Unknown names
                // keep their null or empty url.
                val moduleUrl = if (location == ModuleLocation.MainBottomNavArea.value && url.isNullOrEmpty()) {
                    when (name) {
                        "Home" -> "tecno://spot.pages/?id=com.transsion.tecnospot.ui.post.ForumPageKt.ForumPage&args=[false]"
                        "Forum" -> "tecno://spot.pages/?id=com.transsion.tecnospot.ui.post.ForumPageKt.ForumPage&args=[false]"
                        "Video" -> "tecno://spot.pages/?id=com.transsion.tecnospot.ui.video.VideoDetailPageKt.VideoFeedPage&args=[false]"
                        "HomeIndependent" -> "tecno://spot.pages/?id=com.transsion.tecnospot.ui.indep.MallHomePageKt.MallHomePage&args=[false]"

                        "Mall" -> "tecno://spot.pages/?id=com.transsion.tecnospot.ui.indep.ProductCategoryPage3Kt.ProductCategoryPage3&args=[null, null, false]"
                        "Music" -> "tecno://spot.pages/?id=com.transsion.tecnospot.ui.product_mall.ProductCategoryPage2Kt.ProductCategoryPage2&args=[null, null]"
                        "PointsMall" -> "tecno://spot.pages/?id=com.transsion.tecnospot.ui.point_mall.PointMallHomePage3Kt.PointMallHomePage3&args=[false]"
                        "Message" -> "tecno://spot.pages/?id=com.transsion.tecnospot.ui.product_mall.ProductCategoryPage2Kt.ProductCategoryPage2&args=[null, null]"
                        "Mine" -> "tecno://spot.pages/?id=com.transsion.tecnospot.ui.member.MinePageV2Kt.MinePageV2&args=[false]"

                        else -> url
                    }
                } else if (it.moduleLocation == ModuleLocation.HomePageTabList.value
                    && url.isNullOrEmpty()
                ) {
                    // Home-page tabs use their own name table. "Following" and "Focus" lead to the
                    // same page.
                    when (name) {
                        "Following" -> "tecno://spot.pages/?id=com.transsion.tecnospot.ui.video.FollowingContentPageKt.FollowingContentPage"
                        "For you" -> "tecno://spot.pages/?id=com.transsion.tecnospot.ui.post.ForYouPageKt.ForYouPage"
                        "Focus" -> "tecno://spot.pages/?id=com.transsion.tecnospot.ui.video.FollowingContentPageKt.FollowingContentPage"
                        "Video" -> "tecno://spot.pages/?id=com.transsion.tecnospot.ui.video.VideoDetailPageKt.VideoFeedPage&args=[false]"
                        else -> url
                    }
                } else url
                // The copy carries the resolved link, so the icon step below builds on it.
                val configureBean = it.copy(moduleUrl = moduleUrl)
                // Icons are chosen by name alone, whatever the location, so a home tab named
                // "Video" also receives the video icons. "Message" has a link default but no icon
                // default, so it passes through with its icons unchanged.
                when (name) {
                    "Home" -> configureBean.withIcons(
                        unChecked = "file:///android_asset/vector/bottom_nav/home.svg",
                        checked = "file:///android_asset/vector/bottom_nav/home_checked.svg"
                    )
                    "Forum" -> configureBean.withIcons(
                        unChecked = "file:///android_asset/vector/bottom_nav/forum.svg",
                        checked = "file:///android_asset/vector/bottom_nav/forum_checked.svg"
                    )
                    "Video" -> configureBean.withIcons(
                        unChecked = "file:///android_asset/vector/bottom_nav/video.svg",
                        checked = "file:///android_asset/vector/bottom_nav/video_checked.svg"
                    )
                    "HomeIndependent" -> configureBean.withIcons(
                        unChecked = "file:///android_asset/vector/bottom_nav/home.svg",
                        checked = "file:///android_asset/vector/bottom_nav/home_checked.svg"
                    )

                    "Music" -> configureBean.withIcons(
                        unChecked = "file:///android_asset/vector/bottom_nav/mall.svg",
                        checked = "file:///android_asset/vector/bottom_nav/mall_checked.svg"
                    )
                    "Mall" -> configureBean.withIcons(
                        unChecked = "file:///android_asset/vector/bottom_nav/mall.svg",
                        checked = "file:///android_asset/vector/bottom_nav/mall_checked.svg"
                    )
                    "PointsMall" -> configureBean.withIcons(
                        unChecked = "file:///android_asset/vector/bottom_nav/member.svg",
                        checked = "file:///android_asset/vector/bottom_nav/member_checked.svg"
                    )

                    "Mine" -> configureBean.withIcons(
                        unChecked = "file:///android_asset/vector/bottom_nav/mine.svg",
                        checked = "file:///android_asset/vector/bottom_nav/mine_checked.svg"
                    )
                    else -> configureBean
                }
            }
        }

        // Fills only the plain checked and unchecked icons; the dark variants are left as they
        // are. For example, _iconUnchecked "" with _iconChecked "x.svg" yields the bundled
        // unchecked SVG and keeps "x.svg".
        private fun HomeConfigureBean.withIcons(unChecked: String, checked: String): HomeConfigureBean {
            val unChecked = this._iconUnchecked
                .takeUnless { it.isNullOrEmpty() } ?: unChecked

            val checked = this._iconChecked.takeUnless { it.isNullOrEmpty() } ?: checked

            return copy(_iconChecked = checked, _iconUnchecked = unChecked)
        }

        // Each value is the location code stored in moduleLocation. The declaration order does not
        // follow the codes (10 comes before 4), so compare by value, never by ordinal.
        enum class ModuleLocation(val value: Int) {
            MainBottomNavArea(1),
            HomePageTabList(2),
            ForYouKingKongArea(3),
            MinePromotionButtons(10),
            MineAreaTop(4),
            MineAreaBottom(5);

            companion object
        }
    }
}
