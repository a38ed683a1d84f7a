package com.transsion.tecnospot.model

import android.app.Activity
import android.content.Intent
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.transsion.lib_domain.CacheUtils
import com.transsion.tecnospot.homeframent.site.ChangeSiteActivity

/**
 * Asks for the site at the home's site icon [anchor] until the user has chosen one: opens the site
 * list (ChangeSiteActivity, which records the choice). [onShown] would get a popup and [onPicked]
 * the site; the list screen reports through its own result instead.
 */
fun SpecialUtil.Companion.showSiteSelector(activity: Activity, anchor: View, onShown: (BasePopupView) -> Unit, onPicked: (SiteItem) -> Unit) {
    if (CacheUtils.getInstance(activity).getBoolean("is_choose_site")) return
    activity.startActivity(Intent(activity, ChangeSiteActivity::class.java))
}
