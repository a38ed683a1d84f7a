/*
 * Four shared static a_2 values set once in the static block. Each wraps a MemberPageContent with
 * a fixed integer key and false; lambda1 to lambda4 receive 18, 19, 20 and 21 in that order.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.ui.member.MemberPageContent;

public abstract class ComposableSingletons$PointMallHomePageKt {
    public static final androidx.compose.runtime.internal.a_2 lambda1;
    public static final androidx.compose.runtime.internal.a_2 lambda2;
    public static final androidx.compose.runtime.internal.a_2 lambda3;
    public static final androidx.compose.runtime.internal.a_2 lambda4;

    static {
        // Reading any of these fields first runs this block, so all four are built together even
        // when only one is used.
        MemberPageContent memberPageContent = new MemberPageContent(18);
        lambda1 = new androidx.compose.runtime.internal.a_2(-281510415, memberPageContent, false);
        MemberPageContent memberPageContent2 = new MemberPageContent(19);
        lambda2 = new androidx.compose.runtime.internal.a_2(-1469506168, memberPageContent2, false);
        MemberPageContent memberPageContent3 = new MemberPageContent(20);
        lambda3 = new androidx.compose.runtime.internal.a_2(316194684, memberPageContent3, false);
        MemberPageContent memberPageContent4 = new MemberPageContent(21);
        lambda4 = new androidx.compose.runtime.internal.a_2(601330587, memberPageContent4, false);
    }
}
