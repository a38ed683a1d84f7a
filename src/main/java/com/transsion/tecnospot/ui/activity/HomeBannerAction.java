/*
 * Wraps one of three no-argument actions for the activity home page, chosen by kind and run on
 * invoke. first and second are untyped holders whose meaning depends on kind: a CoroutineScope and
 * an ActivityHomePageModel for kinds 0 and 1, and a Context and an ActivityBanner otherwise.
 */
package com.transsion.tecnospot.ui.activity;

import android.content.Context;

import com.transsion.tecnospot.model.ActivityBanner;
import com.transsion.tecnospot.model.ActivityHomePageModel;
import com.transsion.tecnospot.model.SpecialUtil;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.d0;

public final class HomeBannerAction implements Function0 {
    public final int kind;
    /**
     * Both holders are cast on invoke without any check, so a value that doesn't match kind throws
     * ClassCastException.
     */
    public final Object first;
    public final Object second;

    public HomeBannerAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unitValue = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        // Kinds other than 0 and 1, negative ones included, open the banner's link.
        switch (kind) {
            case 0:
                // Launches the top banner refresh in the given scope
                d0.w((CoroutineScope) first, null, null, new ActivityHomePageKt$TopBanner$1$1$1((ActivityHomePageModel) second, null), 3);
                return unitValue;
            case 1:
                // Launches the activity list refresh in the given scope
                d0.w((CoroutineScope) first, null, null, new ActivityHomePageKt$ActivityList$1$1$1((ActivityHomePageModel) second, null), 3);
                return unitValue;
            default:
                ActivityBanner activityBanner = (ActivityBanner) second;
                SpecialUtil.Companion companion = SpecialUtil.Companion;
                // The banner's url field is read here, so a null banner throws
                // NullPointerException before handleLink runs.
                SpecialUtil.Companion.handleLink((Context) first, activityBanner.url, Boolean.TRUE, null);
                return unitValue;
        }
    }
}
