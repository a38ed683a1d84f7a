/*
 * Two shared static a_2 values created once at class initialization. Each wraps a
 * MemberPageContent, built with 16 for lambda1 and 17 for lambda2, with a fixed integer key and
 * false.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.ui.member.MemberPageContent;

public abstract class ComposableSingletons$PointMallHomePage3Kt {
    public static final androidx.compose.runtime.internal.a_2 lambda1;
    public static final androidx.compose.runtime.internal.a_2 lambda2;

    static {
        MemberPageContent memberPageContent = new MemberPageContent(16);
        lambda1 = new androidx.compose.runtime.internal.a_2(1240816747, memberPageContent, false);
        MemberPageContent memberPageContent2 = new MemberPageContent(17);
        lambda2 = new androidx.compose.runtime.internal.a_2(1297630188, memberPageContent2, false);
    }
}
