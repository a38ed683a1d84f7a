/*
 * Declares a static composition local for the point mall home page model whose default throws, so
 * reading it without a provider fails.
 */
package com.transsion.tecnospot.model.point_mall;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class PointMallHomePageModelKt {

    public static final ProvidableCompositionLocal<PointMallHomePageModel> homePageState = CompositionLocalKt.staticCompositionLocalOf(() -> {
        throw new IllegalStateException("No point mall model");
    });
}
