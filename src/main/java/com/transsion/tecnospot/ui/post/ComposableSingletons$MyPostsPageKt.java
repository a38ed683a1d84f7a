/*
 * Holds two composable lambda wrappers, created once at class initialization from fixed int keys
 * and PointMallComposeFunction selectors 9 and 10, and shared by all readers.
 */
package com.transsion.tecnospot.ui.post;

import androidx.compose.runtime.internal.a_2;

import com.transsion.tecnospot.ui.point_mall.PointMallComposeFunction;

public abstract class ComposableSingletons$MyPostsPageKt {
    public static final a_2 lambda1;
    public static final a_2 lambda2;

    static {
        lambda1 = new a_2(186584448, new PointMallComposeFunction(9), false);
        lambda2 = new a_2(-1814616992, new PointMallComposeFunction(10), false);
    }
}
