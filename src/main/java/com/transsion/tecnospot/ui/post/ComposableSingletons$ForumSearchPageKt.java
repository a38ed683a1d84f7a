/*
 * Holds one shared composable lambda wrapper, built once at class initialization from
 * PointMallComposeFunction selector 8.
 */
package com.transsion.tecnospot.ui.post;

import androidx.compose.runtime.internal.a_2;

import com.transsion.tecnospot.ui.point_mall.PointMallComposeFunction;

public abstract class ComposableSingletons$ForumSearchPageKt {
    public static final a_2 lambda1;

    static {
        lambda1 = new a_2(-1943668730, new PointMallComposeFunction(8), false);
    }
}
