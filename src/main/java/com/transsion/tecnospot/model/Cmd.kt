/*
 * Commands form a sealed hierarchy; Request carries a permission request with optional title and
 * message pairs and an optional callback.
 */
package com.transsion.tecnospot.model

import androidx.fragment.app.FragmentActivity

sealed class Cmd {

    class Request(
        val activity: FragmentActivity,
        val permissions: Array<String>,
        val showRationale: Boolean,
        val titles: Pair<String, String>?,
        val messages: Pair<String, String>?,
        val callback: ((Boolean, Throwable?) -> Unit)?,
    ) : Cmd()
}
