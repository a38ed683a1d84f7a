/*
 * Five shared static a_2 values, built once during class initialization and read by reference
 * afterwards. Each pairs a fixed integer key with a callback object and false.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.ui.member.ComposeLambdaDispatcher;
import com.transsion.tecnospot.ui.member.MemberPageContent;

public abstract class ComposableSingletons$PointMallHomePage2Kt {
    /**
     * Each field is final and assigned exactly once in the static block, so none is null after
     * initialization completes.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda1;
    public static final androidx.compose.runtime.internal.a_2 lambda2;
    public static final androidx.compose.runtime.internal.a_2 lambda3;
    public static final androidx.compose.runtime.internal.a_2 lambda4;
    public static final androidx.compose.runtime.internal.a_2 lambda5;

    static {
        // Only the first slot uses ComposeLambdaDispatcher, with 9; slots two to five use
        // MemberPageContent with 12 to 15 in order.
        ComposeLambdaDispatcher composeLambdaDispatcher = new ComposeLambdaDispatcher(9);
        lambda1 = new androidx.compose.runtime.internal.a_2(-1634016183, composeLambdaDispatcher, false);
        MemberPageContent memberPageContent = new MemberPageContent(12);
        lambda2 = new androidx.compose.runtime.internal.a_2(-1569124789, memberPageContent, false);
        MemberPageContent memberPageContent2 = new MemberPageContent(13);
        lambda3 = new androidx.compose.runtime.internal.a_2(-1512311348, memberPageContent2, false);
        MemberPageContent memberPageContent3 = new MemberPageContent(14);
        lambda4 = new androidx.compose.runtime.internal.a_2(-2142076665, memberPageContent3, false);
        MemberPageContent memberPageContent4 = new MemberPageContent(15);
        lambda5 = new androidx.compose.runtime.internal.a_2(912799486, memberPageContent4, false);
    }
}
