/*
 * Holds three shared static a_2 values, created once when the class initializes, so every reader
 * gets the same instances. Each wraps a callback object with a fixed integer key and false. Slots
 * one and two use ComposeLambdaDispatcher with 7 and 8; slot three uses MemberPageContent with 11.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.ui.member.ComposeLambdaDispatcher;
import com.transsion.tecnospot.ui.member.MemberPageContent;

public abstract class ComposableSingletons$ConfirmRedeemPageKt {
    public static final androidx.compose.runtime.internal.a_2 lambda1;
    public static final androidx.compose.runtime.internal.a_2 lambda2;
    public static final androidx.compose.runtime.internal.a_2 lambda3;

    static {
        ComposeLambdaDispatcher composeLambdaDispatcher = new ComposeLambdaDispatcher(7);
        lambda1 = new androidx.compose.runtime.internal.a_2(1247292640, composeLambdaDispatcher, false);
        ComposeLambdaDispatcher composeLambdaDispatcher2 = new ComposeLambdaDispatcher(8);
        lambda2 = new androidx.compose.runtime.internal.a_2(-1446549590, composeLambdaDispatcher2, false);
        MemberPageContent memberPageContent = new MemberPageContent(11);
        lambda3 = new androidx.compose.runtime.internal.a_2(499511580, memberPageContent, false);
    }
}
