package com.quanonia.composewebview

import android.view.View
import com.google.android.gms.auth.api.signin.internal.h

/**
 * Internal data class for custom view state.
 */
internal data class CustomViewState(
    val view: View,
    val callback: h
)
