/*
 * Holds one shared lambda object, created once during class initialization by wrapping a material3
 * a_2 built with 27 inside a runtime a_2.
 */
package com.transsion.tecnospot.ui.introduction;

public abstract class ComposableSingletons$IntroductionPageKt {
    public static final androidx.compose.runtime.internal.a_2 introductionBannerLambda;

    static {
        androidx.compose.material3.internal.a_2 content = new androidx.compose.material3.internal.a_2(27);
        introductionBannerLambda = new androidx.compose.runtime.internal.a_2(-1969121998, content, false);
    }
}
