/*
 * Builds two static androidx.compose.runtime.internal.a_2 instances once, when the class loads.
 * homePageContent wraps HomeComposeLambda kind 0, which draws HomePageInner, and
 * postCommonContentPage wraps kind 1, which draws PostCommonContentPage.
 */
package com.transsion.tecnospot.ui.home;

public abstract class ComposableSingletons$HomePageKt {
    public static final androidx.compose.runtime.internal.a_2 homePageContent;
    public static final androidx.compose.runtime.internal.a_2 postCommonContentPage;

    static {
        HomeComposeLambda homeComposeLambda = new HomeComposeLambda((byte) 0, 0);
        homePageContent = new androidx.compose.runtime.internal.a_2(686217876, homeComposeLambda, false);
        postCommonContentPage = new androidx.compose.runtime.internal.a_2(727064257, new HomeComposeLambda((byte) 0, 1), false);
    }
}
