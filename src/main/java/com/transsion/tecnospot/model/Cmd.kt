package com.transsion.tecnospot.model

import androidx.fragment.app.FragmentActivity

sealed class Cmd {

    /**
     * titles and messages may be null.
     */
    class Request(
        val activity: FragmentActivity,
        val permissions: Array<out String>,
        val showRationale: Boolean,
        val titles: Pair<*, *>?,
        val messages: Pair<*, *>?,
        val callback: RequestCallback?,
    ) : Cmd()
}
