/*
 * Holds five prebuilt composable lambda wrappers in static final fields. They are created once,
 * when the class initializes, and every reader shares the same instances.
 */
package com.transsion.tecnospot.ui.post;

import androidx.compose.runtime.internal.a_2;

import com.transsion.tecnospot.ui.member.ComposeLambdaDispatcher;
import com.transsion.tecnospot.ui.point_mall.PointMallComposeFunction;

public abstract class ComposableSingletons$ForYouPageKt {
    public static final a_2 lambda1;
    public static final a_2 lambda2;
    public static final a_2 lambda3;
    public static final a_2 lambda4;
    public static final a_2 lambda5;

    static {
        // Each wrapper pairs a fixed int key with a dispatcher built from a numeric selector:
        // selectors 2 to 4 for PointMallComposeFunction and 11 to 12 for ComposeLambdaDispatcher.
        lambda1 = new a_2(-1260083997, new PointMallComposeFunction(2), false);
        lambda2 = new a_2(-1584276969, new PointMallComposeFunction(3), false);
        lambda3 = new a_2(515863601, new ComposeLambdaDispatcher(11), false);
        lambda4 = new a_2(1018834514, new ComposeLambdaDispatcher(12), false);
        lambda5 = new a_2(-1183928790, new PointMallComposeFunction(4), false);
    }
}
