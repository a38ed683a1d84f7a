/*
 * Two shared static a_2 values built once at class initialization from MemberPageContent 22 and
 * 23, each with its own fixed integer key and false; accessing either field builds both.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.ui.member.MemberPageContent;

public abstract class ComposableSingletons$RecordsAndOrdersPage2Kt {
    public static final androidx.compose.runtime.internal.a_2 lambda1;
    public static final androidx.compose.runtime.internal.a_2 lambda2;

    static {
        MemberPageContent memberPageContent = new MemberPageContent(22);
        lambda1 = new androidx.compose.runtime.internal.a_2(-399617428, memberPageContent, false);
        MemberPageContent memberPageContent2 = new MemberPageContent(23);
        lambda2 = new androidx.compose.runtime.internal.a_2(-1216725534, memberPageContent2, false);
    }
}
