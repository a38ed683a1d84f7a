package com.transsion.tecnospot.ui.others;

import android.content.Context;

/**
 * Runs as a no-argument action that builds a fresh coroutine block from the stored context and
 * passes it, together with the stored scope, to kotlinx.coroutines.d0.w. kind selects the block:
 * the settings page block for 0 and the phone number block for every other value. Each invoke
 * builds a new block instance, so repeated calls submit separate blocks.
 */
public final class LaunchCoroutineAction implements xq.a_2 {
    // 0 launches the settings page task, otherwise the phone number task
    public final int kind;
    public final kotlinx.coroutines.b0_2 scope;
    public final Context context;

    public LaunchCoroutineAction(kotlinx.coroutines.b0_2 scope, Context context, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The two nulls and the trailing 3 are the same in both branches. Only the block
                // differs.
                kotlinx.coroutines.d0.w(
                        this.scope,
                        null,
                        null,
                        new SettingPageKt$SettingPageNoTheme$1$1$1$6$1$1(this.context, null),
                        3
                );
                break;
            default:
                kotlinx.coroutines.d0.w(
                        this.scope,
                        null,
                        null,
                        new UserProfileSettingsPageKt$UserProfileSettingsPage$1$2$1$tecnoInfos$1$phoneNumber$1$1$1$1(this.context, null),
                        3
                );
                break;
        }
        return jq.v_2.a;
    }
}
