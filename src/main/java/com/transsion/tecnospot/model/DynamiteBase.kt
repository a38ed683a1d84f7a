package com.transsion.tecnospot.model

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.transsion.tecnospot.MyApp

/**
 * Reports [eventName] to the app's analytics with the chosen site's code and the args that [block]
 * puts (it may overwrite the site). A failing block or report never reaches the caller.
 */
fun dynamiteBase(eventName: String, block: Bundle.() -> Unit) {
    val bundle = Bundle()
    bundle.putString("site", SpecialModel.getInstance().siteItem.countryCode)
    runCatching { bundle.block() }
    runCatching { FirebaseAnalytics.getInstance(MyApp.getInstance().appContext).logEvent(eventName, bundle) }
}
