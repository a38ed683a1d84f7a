/*
 * Forwards two lifecycle events to the held ScreenLifecycle: ON_RESUME calls invokeOnResume and
 * ON_PAUSE calls invokeOnPause, while every other event does nothing.
 */
package com.transsion.tecnospot.ui.widget;

import androidx.lifecycle.Lifecycle;

import kotlin.NoWhenBranchMatchedException;

/**
 * Lifecycle glue for [ScreenLifecycle].
 */
public final class ScreenLifecycleObserver implements androidx.lifecycle.LifecycleEventObserver {
    public final ScreenLifecycle screen;

    public ScreenLifecycleObserver(ScreenLifecycle screen) {
        this.screen = screen;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner owner, Lifecycle.Event event) {
        // Ordinals follow the declaration order of Lifecycle.Event: ON_CREATE 0, ON_START 1,
        // ON_RESUME 2, ON_PAUSE 3, ON_STOP 4, ON_DESTROY 5, ON_ANY 6.
        int ordinal = event.ordinal();
        ScreenLifecycle screen = this.screen;
        switch (ordinal) {
            case 0:
            case 1:
            case 4:
            case 5:
            case 6:
                break;
            case 2:
                screen.invokeOnResume();
                break;
            case 3:
                screen.invokeOnPause();
                return;
            default:
                // Reached only for an ordinal above 6, which none of the seven events listed above
                // has.
                throw new NoWhenBranchMatchedException();
        }
    }
}
