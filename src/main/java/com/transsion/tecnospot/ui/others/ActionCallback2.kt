/*
 * Runs one of six actions when invoked with no arguments, chosen by `kind` and fed from three
 * untyped slots whose meaning changes per kind. Kinds 0, 1, 3 and 4 cast `second` to
 * kotlinx.coroutines.b0_2 and pass it to kotlinx.coroutines.d0.w, together with a generated block
 * built from `first` and `third`. Kind 2 compares the installed version code with a cached one and
 * then either does the same or opens a cached update link. Any other kind stores a picked
 * CountryCodeData in a state holder and forwards it to an optional callback. Each branch returns
 * jq.v_2.a.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.TopicDetail
import com.transsion.tecnospot.model.UserInfo
import com.transsion.lib_domain.CacheUtils
import com.transsion.tecnospot.utils.SystemUtils

/**
 * The slots are Any?, so a kind built with the wrong slot types only fails with ClassCastException
 * when invoke runs, not at construction.
 */
class ActionCallback2 : xq.a_2 {
    @JvmField
    val kind: Int
    @JvmField
    val second: Any?
    @JvmField
    val first: Any?
    @JvmField
    val third: Any?
    constructor(context: Context, scope: kotlinx.coroutines.b0_2, state: androidx.compose.material3.d3_2) {
        // This constructor always builds kind 2, with the Context in `first`, the scope in
        // `second` and the dialog state in `third`, matching the casts in the kind 2 branch.
        this.kind = 2
        this.first = context
        this.second = scope
        this.third = state
    }
    /**
     * Parameters come in the order second, kind, first, third, which is not slot order, so callers
     * must line them up with the casts of the chosen kind.
     */
    constructor(second: Any?, kind: Int, first: Any?, third: Any?) {
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
    }
    override fun invoke(): Any {
        val unit: jq.v_2 = jq.v_2.a
        when (kind) {
            0 -> {
                val populate: FavoriteListPageModel = first as FavoriteListPageModel
                val model: kotlinx.coroutines.b0_2 = second as kotlinx.coroutines.b0_2
                val title: TopicDetail = third as TopicDetail

                kotlinx.coroutines.d0.w(
                    model,
                    null, null, `FavoriteListPageKt$TopicListView$2$2$1$1$1$1$1$1$1`(
                        populate,
                        title,
                        null
                    ),
                    3
                )
                return unit
            }

            1 -> {
                val model: kotlinx.coroutines.b0_2 = second as kotlinx.coroutines.b0_2
                // Unlike the other launching kinds, here `first` is itself a no-argument callback
                // that is handed on to the launched block.
                val populate: xq.a_2 = first as xq.a_2
                val title: Context = third as Context

                kotlinx.coroutines.d0.w(
                    model,
                    null, null, `MinePageKt$MinePageTopContent$1$3$items$6$1$1`(
                        populate,
                        title,
                        null
                    ),
                    3
                )
                return unit
            }

            2 -> {
                val alertDialog = third as androidx.compose.material3.d3_2
                val model = second as kotlinx.coroutines.b0_2
                val populate = first as Context
                val currentVersion: Int = SystemUtils.getVersionCode()
                CacheUtils.getInstance(populate)
                val updateVersion: Int = CacheUtils.getSp().getInt("app_version", 0)
                // A missing app_version reads as 0, so any version code of 0 or more takes the
                // launch branch; for example, version code 120 against a cached 125 goes to the
                // update link instead.
                if (currentVersion >= updateVersion) {
                    kotlinx.coroutines.d0.w(
                        model,
                        null, null, `SettingPageKt$SettingPageNoTheme$1$1$1$3$1$1`(
                            alertDialog,
                            populate,
                            null
                        ),
                        3
                    )
                } else {
                    CacheUtils.getInstance(populate)
                    // The link is read from the same cache under update_url, and only when the
                    // cached version is newer than the installed one.
                    val updateUrl: String = CacheUtils.getSp().getString("update_url", "")!!
                    val context: Context = populate
                    // Falls back to any app when the Play Store cannot open the link
                    if (!SpecialUtil.openExternalLink(context, updateUrl, "com.android.vending")) {
                        SpecialUtil.openExternalLink(context, updateUrl, null)
                    }
                }
                return unit
            }

            3 -> {
                val populate: TopicDetailPageModel = first as TopicDetailPageModel
                val title: TopicDetail = third as TopicDetail
                val model: kotlinx.coroutines.b0_2 = second as kotlinx.coroutines.b0_2

                kotlinx.coroutines.d0.w(
                    model,
                    null, null, `TopicDetailPageKt$Toolbar$1$4$1$1$1`(
                        populate,
                        title,
                        null
                    ),
                    3
                )
                return unit
            }

            4 -> {
                val populate = first as UserProfilePageModel
                val model = second as kotlinx.coroutines.b0_2
                val title = third as UserInfo

                kotlinx.coroutines.d0.w(
                    model,
                    null, null, `UserProfilePageKt$UserProfilePage$1$1$2$1$1$1$1$1`(
                        populate,
                        title,
                        null
                    ),
                    3
                )
                return unit
            }

            else -> {
                // Reached for any kind above 4; the holder is set before the callback runs, and a
                // null callback leaves only the holder update.
                val spinner: androidx.compose.runtime.z0_2 = third as androidx.compose.runtime.z0_2
                val callback: xq.k? = first as xq.k?
                val state: CountryCodeData = second as CountryCodeData
                spinner.setValue(state)
                callback?.invoke(state)
                return unit
            }
        }
    }
}
