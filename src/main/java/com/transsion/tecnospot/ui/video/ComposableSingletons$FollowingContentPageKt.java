/*
 * Holds one static a_2 instance, created at class load, that wraps a new RefreshLayoutContent
 * under a fixed integer key.
 */
package com.transsion.tecnospot.ui.video;

import androidx.compose.runtime.internal.a_2;

public abstract class ComposableSingletons$FollowingContentPageKt {
    public static final a_2 contentLambda = new a_2(875098926, new RefreshLayoutContent(), false);

}
