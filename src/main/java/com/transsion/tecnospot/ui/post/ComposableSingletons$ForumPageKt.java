/*
 * Holds three composable lambda wrappers, each created once in the static initializer from a fixed
 * int key and a PointMallComposeFunction with selector 5, 6 or 7, and shared by all readers.
 */
package com.transsion.tecnospot.ui.post;

import androidx.compose.runtime.internal.a_2;

import com.transsion.tecnospot.ui.point_mall.PointMallComposeFunction;

public abstract class ComposableSingletons$ForumPageKt {
    public static final a_2 lambda1;
    public static final a_2 lambda2;
    public static final a_2 lambda3;

    static {
        lambda1 = new a_2(167120575, new PointMallComposeFunction(5), false);
        lambda2 = new a_2(-2102795101, new PointMallComposeFunction(6), false);
        lambda3 = new a_2(582422824, new PointMallComposeFunction(7), false);
    }
}
