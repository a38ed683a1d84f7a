package com.transsion.tecnospot.ui.widget

import com.quanonia.composewebview.d0

internal fun popOrNavigateBack(
    controller: d0,
    nav: NavigatorController,
) {
    // Go back inside the web view while it has history, otherwise leave the page
    if (controller.c.value) {
        controller.b()
    } else {
        nav.pop()
    }
}
