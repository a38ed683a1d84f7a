/*
 * Exposes a static composition local for the redemption item detail model that has no usable
 * default value.
 */
package com.transsion.tecnospot.model.point_mall;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function0;

public abstract class RedemptionItemDetailPageModelKt {

    public static final ProvidableCompositionLocal<RedemptionItemDetailPageModel> itemDetailPageState =
            CompositionLocalKt.staticCompositionLocalOf(new Function0<RedemptionItemDetailPageModel>() {
                @Override
                public RedemptionItemDetailPageModel invoke() {
                    // Runs only when a composable reads the local with no enclosing provider,
                    // turning that mistake into an immediate exception.
                    throw new IllegalStateException("LocalRedemptionItemDetailPageModel is not set");
                }
            });
}
