/*
 * Holds one static field, set at class load by wrapping the ComposableSingletons lambda instance
 * in an a_2 with a fixed int key and false.
 */
package com.lt.compose_views.refresh_layout;

public abstract class RefreshLayoutComposables {
    public static final androidx.compose.runtime.internal.a_2 verticalRefreshLambda;

    static {
        ComposableSingletons$VerticalRefreshableLayoutKt$lambda_1$1 block = ComposableSingletons$VerticalRefreshableLayoutKt$lambda_1$1.INSTANCE;
        verticalRefreshLambda = new androidx.compose.runtime.internal.a_2(-1247445379, block, false);
    }
}
