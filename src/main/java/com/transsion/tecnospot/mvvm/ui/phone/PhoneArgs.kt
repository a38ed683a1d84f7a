package com.transsion.tecnospot.mvvm.ui.phone

import java.io.Serializable

/**
 * What the phone page shows: the app config module whose series (its children) become the
 * page's tabs, and the page's title.
 */
data class PhoneArgs(val moduleName: String, val title: String) : Serializable
