package com.transsion.tecnospot.activity

import androidx.compose.runtime.MutableState

internal fun MainActivity.launchProductMallTask(it: Boolean, productMallEventDispatched: MutableState<Boolean>) {
    // Once the page has been visible, it stays marked as launched.
    if (it || productMallEventDispatched.value) {
        productMallEventDispatched.value = true
    }
}
