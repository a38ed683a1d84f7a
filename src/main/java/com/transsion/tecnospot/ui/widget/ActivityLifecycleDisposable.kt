/*
 * Effect result that removes the given observer from the given Lifecycle when the effect is
 * disposed.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle

/**
 * Holds the Lifecycle and observer registered by ActivityLifecycleToScreenLifecycle so that the
 * same pair is removed on dispose.
 */
internal class ActivityLifecycleDisposable(public val lifecycle: Lifecycle, public val observer: ScreenLifecycleObserver) : DisposableEffectResult {
        override fun dispose() = this.lifecycle.removeObserver(this.observer)
    }
