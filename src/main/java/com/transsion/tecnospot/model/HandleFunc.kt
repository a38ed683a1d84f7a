/*
 * Routes an incoming link string to an app action. The first matching prefix picks a handler,
 * which parses query parameters with Util.parseUrl. The handler then opens a Compose page, web
 * view, post sheet or the main activity through SpecialUtil, AndroidUtil and the optional
 * NavigatorController. Web targets are checked with SpecialUtil.isUrlAllowed on
 * Dispatchers.Default to decide whether navigation is shown.
 */
package com.transsion.tecnospot.model

import android.content.Context
import co.touchlab.kermit.Logger
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.member.MessagesPage
import com.transsion.tecnospot.ui.widget.NavigatorController
import io.ktor.http.Url
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles the app's special links (tecno:// schemes and web links).
 */
suspend fun handleFunc(link: String, context: Context, nav: NavigatorController?) {
    // Branches are tried top to bottom and only the first match runs; a link matching none is
    // ignored.
    when {
        // Only the bare root, with or without a trailing slash, is matched here; longer paths go
        // to later branches.
        link == "tecno://spot" || link == "tecno://spot/" -> {
            AndroidUtil.bringAppToForeground(context)
        }

        link.startsWith("tecno://spot/mvvm") -> {
            // 无需处理
        }

        link.startsWith("tecno://spot.pages") -> {
            val url = Util.parseUrl(link)
            // A missing requireLogin, or any value other than "true" (case-insensitive), means no
            // login is needed.
            val requireLogin = url.parameters["requireLogin"]?.toBoolean() ?: false
            val launchPage = { HandleLinkAction(url, context, nav).invoke() }
            // With requireLogin set, the page opens only after logIn reports success; exceptions
            // from login or launch are printed and not passed to the caller.
            if (requireLogin) {
                runCatching {
                    val success =
                        TecnoIdLoginModel.getInstance().logIn()
                    if (success) {
                        launchPage()
                    }
                }.onFailure {
                    it.printStackTrace()
                }
            } else {
                runCatching { launchPage() }.onFailure {
                    it.printStackTrace()
                }
            }
        }

        link.startsWith("https://") || link.startsWith("http://") -> {
            // A URL outside the allow-list is opened with navigation shown; an allowed link gives
            // showNav false.
            val showNav = withContext(Dispatchers.Default) {
                !SpecialUtil.isUrlAllowed(link)
            }
            SpecialUtil.openWebLink(
                link,
                context,
                nav,
                showNav
            )
        }
            link.startsWith("tecno://spot.v2h5/") -> {
            val url = Util.parseUrl(link)
            val target = url.parameters["target"]
            if (target != null) {
                // Because || short-circuits, the allow-list check runs only when showNavbar is not
                // already true; a link without target does nothing.
                val showNavbar = (url.parameters["showNavbar"]?.toBoolean() ?: false) ||
                        withContext(Dispatchers.Default) {
                            !SpecialUtil.isUrlAllowed(target)
                        }
                SpecialUtil.openWebLink(
                    target,
                    context,
                    nav,
                    showNavbar
                )
            }
        }

        link.startsWith("tecno://spot.product_detail/") -> {
            // The id parameter is required; !! throws when it is absent.
            val productId = Util.parseUrl(link).parameters["id"]!!
            SpecialUtil.openComposePage(
                context, nav, "com.transsion.tecnospot.ui.product_mall.ProductDetailPageKt.ProductDetailPage", listOf(productId)
            )
        }

        link.startsWith("tecno://spot.redemption_detail/") -> {
            // Here id must parse as a Long, so a missing or non-numeric value throws.
            val productId = Util.parseUrl(link).parameters["id"]!!.toLong()
            SpecialUtil.openComposePage(
                context, nav, "com.transsion.tecnospot.ui.point_mall.RedemptionItemDetailPageKt.RedemptionItemDetailPage", listOf(productId)
            )
        }

        link.startsWith("tecno://spot.pagev2.coupondetail/") -> {
            // A missing id returns from handleFunc without opening anything; the page gets the id
            // plus a null second argument.
            val productId = Util.parseUrl(link).parameters["id"] ?: return
            SpecialUtil.openComposePage(
                context, nav, "com.transsion.tecnospot.ui.coupon.CouponDetailPageKt.CouponDetailPageRaw", listOf(productId, null)
            )
        }

        link.startsWith("tecno://spot.topic/topicdetail") ||
                link.startsWith("tecno://spot.topic/pages") -> {
            val url = Util.parseUrl(link)
            val targetUrl = url.parameters["target_url"]
            // Holds the id and type recovered from target_url, used only when the link itself
            // lacks them.
            var topicIdToShow: Pair<Long, String>? = null
            if (targetUrl != null) {
                val topicUrl = Url(targetUrl)
                // 优先从 target_url 提取
                val v = topicUrl.parameters["id"]?.toLongOrNull()
                if (v != null) {
                    val type = topicUrl.parameters["tspot_type"] ?: "1"
                    topicIdToShow = v to type
                }
                // 从 facebook 分享链接中 /share/? 之后的部分提取 id 和类型，类型默认是1
                if (topicIdToShow == null) {
                    val index = targetUrl.indexOf("/share/?")
                    if (index != -1) {
                        val afterPart = targetUrl.substring(index)
                        val topicUrl = Url(afterPart)
                        val v = topicUrl.parameters["id"]?.toLongOrNull()
                        if (v != null) {
                            val type = topicUrl.parameters["tspot_type"] ?: "1"
                            Logger.d {
                                "!!faceBookBackIdType: ${topicUrl}, $v, $type"
                            }
                            topicIdToShow = v to type
                        }
                    }
                }
            }
            // The link's own id and type win over target_url values; e.g. a target_url with id=42
            // and no type anywhere gives 42 and "1", which shows the post sheet.
            val id = url.parameters["id"]?.toLongOrNull() ?: topicIdToShow?.first
            val type = url.parameters["type"] ?: topicIdToShow?.second ?: "1"
            if (id != null) {
                // "0" and "1" open the post sheet, "2" the video post; any other type does
                // nothing.
                when (type) {
                    "0", "1" -> {
                        SpecialUtil.showPostSheet(
                            context,
                            nav,
                            entrance = id to false
                        )
                    }

                    "2" -> {
                        SpecialUtil.showVideoPost(
                            context,
                            nav,
                            id,
                        )
                    }
                }
            }
        }

        link.startsWith("tecno://spot.main") -> {
            AndroidUtil.startMainActivity(context)
            // After the main activity starts, every page that can be popped is removed, leaving
            // the navigator's root.
            nav?.run {
                while (canPop()) {
                    pop()
                }
            }
            Util.parseUrl(link).parameters["nav_tab_name"]
        }
            link.startsWith("tecno://spot.message/messagenotice") -> {
                val url = Util.parseUrl(link)
                val type = url.parameters["type"]
                type?.toIntOrNull()
                // The messages page opens regardless of the type parameter.
                SpecialUtil.showComposeScreen(context, {
                    MessagesPage()
                }, nav)

            }
    }
}
