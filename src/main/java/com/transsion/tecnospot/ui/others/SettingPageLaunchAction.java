package com.transsion.tecnospot.ui.others;

import android.content.Context;

/**
 * A no-argument action that, on each invoke, builds a new settings page coroutine block from the
 * stored snackbar host state, context, callback and state holder. It then passes that block with
 * the stored scope to kotlinx.coroutines.d0.w. Nothing runs at construction: all five fields are
 * captured then and read only when invoke is called.
 */
public final class SettingPageLaunchAction implements xq.a_2 {
    public final kotlinx.coroutines.b0_2 scope;
    public final androidx.compose.material3.d3_2 snackbarHostState;
    public final Context context;
    public final xq.a_2 callback;
    public final androidx.compose.runtime.z0_2 state;

    public SettingPageLaunchAction(
            kotlinx.coroutines.b0_2 scope,
            androidx.compose.material3.d3_2 snackbarHostState,
            Context context,
            xq.a_2 callback,
            androidx.compose.runtime.z0_2 state
    ) {
        this.scope = scope;
        this.snackbarHostState = snackbarHostState;
        this.context = context;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The two nulls and the trailing 3 fill the remaining arguments, and the block's own last
        // argument is null.
        kotlinx.coroutines.d0.w(
                this.scope,
                null,
                null,
                new SettingPageKt$SettingPageNoTheme$1$1$1$2$1$1(
                        this.snackbarHostState,
                        this.context,
                        this.callback,
                        this.state,
                        null
                ),
                3
        );
        return jq.v_2.a;
    }
}
