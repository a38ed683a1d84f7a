/*
 * Builds the product series page for one ProductCategory. The variants form a chain of instances
 * of this class: 1 applies ScriptMappingFoldable with a 360-wide ByWidth mapping around variant 2,
 * 2 applies AskTheme around variant 0, and 0 draws the page itself. Variant 0 keeps a coroutine
 * scope, a grid state and an exposure filter across passes. It starts a loading effect fed by the
 * model, category, selected id, grid state and a header offset. It then renders
 * TemplateKt.TemplatePage with the category name, the model's pageState, and a content lambda
 * given the exposure filter and NavigatorController.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.model.DynamiteExposureFilteredStateV2;
import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.model.PendingValueState;
import com.transsion.tecnospot.model.ProductCategory;
import com.transsion.tecnospot.model.product_mall.ProductSeriesPageModel;
import com.transsion.tecnospot.ui.ScriptMappingType;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlin.coroutines.EmptyCoroutineContext;

public final class ProductSeriesContent implements xq.n_2 {
    public final int variant;
    public final ProductSeriesPageModel model;
    /**
     * This is the category whose series is shown. Its name becomes the page title, so it must be
     * non-null when variant 0 draws.
     */
    public final ProductCategory id;
    /**
     * This value may be null and is only forwarded to the loading effect and its change checks.
     */
    public final Long selectedId;

    public ProductSeriesContent(ProductSeriesPageModel productSeriesPageModel, ProductCategory productCategory, Long selectedId, int variant) {
        this.variant = variant;
        this.model = productSeriesPageModel;
        this.id = productCategory;
        this.selectedId = selectedId;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        ProductCategory productCategory = this.id;
        ProductSeriesPageModel productSeriesPageModel = this.model;
        switch (variant) {
            case 0:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = (Integer) changedArg;
                boolean parametersChanged = true;
                if ((changed & 3) == 2) {
                    parametersChanged = false;
                }
                int forceFlag = changed & 1;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(forceFlag, parametersChanged)) {
                    // When R() returns the i_2.a sentinel, a scope is made by p_2.l from
                    // EmptyCoroutineContext and handed to o0. Any other result is reused as the
                    // scope.
                    Object rememberedScope = composerImpl.R();
                    androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
                    if (rememberedScope == empty) {
                        rememberedScope = androidx.compose.runtime.p_2.l(EmptyCoroutineContext.INSTANCE, composer);
                        composerImpl.o0(rememberedScope);
                    }
                    kotlinx.coroutines.b0_2 coroutineScope = (kotlinx.coroutines.b0_2) rememberedScope;
                    androidx.compose.foundation.lazy.grid.v_2 gridState = androidx.compose.foundation.lazy.grid.w_2.a(composer);
                    // headerHeight is converted by l0 on the value read from y0_2.h, cast to int
                    // and negated, so a converted height of 56 gives -56.
                    int headerOffset = -(int) ((h3.c_2) composerImpl.j(androidx.compose.ui.platform.y0_2.h)).l0(TemplateKt.headerHeight);
                    // The loading effect restarts when any of its inputs changes
                    boolean inputsChanged = composerImpl.h(coroutineScope);
                    // Plain | is used instead of || so that every check call runs on every pass,
                    // even after an earlier one has returned true.
                    inputsChanged = inputsChanged | composerImpl.h(productSeriesPageModel);
                    inputsChanged = inputsChanged | composerImpl.h(productCategory);
                    inputsChanged = inputsChanged | composerImpl.f(this.selectedId) | composerImpl.f(gridState) | composerImpl.d(headerOffset);
                    Object loadEffect = composerImpl.R();
                    // A new effect object capturing all six inputs is built when any check reports
                    // a change or the slot holds the sentinel. Otherwise the earlier object is
                    // reused and cast back to xq.n_2.
                    if (inputsChanged || loadEffect == empty) {
                        loadEffect = new ProductSeriesPageKt$ProductSeriesPage$1$1$1$1$1(coroutineScope, productSeriesPageModel, productCategory, this.selectedId, gridState, headerOffset, null);
                        composerImpl.o0(loadEffect);
                    }
                    androidx.compose.runtime.p_2.f(composer, jq.v_2.a, (xq.n_2) loadEffect);
                    NavigatorController navigatorController = (NavigatorController) composerImpl.j(FlutterNavKt.LocalNavigatorController);
                    Object rememberedExposure = composerImpl.R();
                    // The productsmall and product_exposure filter is created only while the slot
                    // holds the sentinel, so it is not rebuilt for a new model or category.
                    if (rememberedExposure == empty) {
                        rememberedExposure = new DynamiteExposureFilteredStateV2("productsmall", "product_exposure");
                        composerImpl.o0(rememberedExposure);
                    }
                    DynamiteExposureFilteredStateV2 exposureState = (DynamiteExposureFilteredStateV2) rememberedExposure;
                    String title = productCategory.name;
                    PendingValueState pageState = productSeriesPageModel.pageState;
                    boolean modelChanged = composerImpl.h(productSeriesPageModel);
                    Object rememberedParams = composerImpl.R();
                    // The exposure parameters lambda, ProductMallModelLambda variant 6, is rebuilt
                    // only when the model check reports a change, and not when the category
                    // changes.
                    if (modelChanged || rememberedParams == empty) {
                        rememberedParams = new ProductMallModelLambda(productSeriesPageModel, 6);
                        composerImpl.o0(rememberedParams);
                    }
                    xq.k exposureParams = (xq.k) rememberedParams;
                    TemplateKt.TemplatePage(title, pageState,
                            DynamiteUtilKt.trackExposure(androidx.compose.ui.l_2.a, "productsmall", "productsmall_page_exposure", exposureParams),
                            gridState, null,
                            e2.b.d(1408920877, true, new ProductMallContentLambda(exposureState, 1, productCategory, navigatorController), composer),
                            composer, 196608, 16);
                } else {
                    // When U returns false, X runs and none of the R() checks above are made.
                    composerImpl.X();
                }
                return jq.v_2.a;
            case 1:
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) composerArg;
                int changed2 = (Integer) changedArg;
                boolean parametersChanged2 = true;
                if ((changed2 & 3) == 2) {
                    parametersChanged2 = false;
                }
                int forceFlag2 = changed2 & 1;
                androidx.compose.runtime.g0_2 composerImpl2 = (androidx.compose.runtime.g0_2) composer2;
                if (composerImpl2.U(forceFlag2, parametersChanged2)) {
                    UtilKt.ScriptMappingFoldable(new ScriptMappingType.ByWidth(360.0f), e2.b.d(-338350242, true, new ProductSeriesContent(productSeriesPageModel, productCategory, this.selectedId, 2), composer2), composer2, 48);
                    return jq.v_2.a;
                }
                composerImpl2.X();
                return jq.v_2.a;
            default:
                androidx.compose.runtime.j_2 composer3 = (androidx.compose.runtime.j_2) composerArg;
                int changed3 = (Integer) changedArg;
                boolean parametersChanged3 = true;
                if ((changed3 & 3) == 2) {
                    parametersChanged3 = false;
                }
                int forceFlag3 = changed3 & 1;
                androidx.compose.runtime.g0_2 composerImpl3 = (androidx.compose.runtime.g0_2) composer3;
                if (composerImpl3.U(forceFlag3, parametersChanged3)) {
                    ThemeKt.AskTheme(false, false, null, e2.b.d(1956659774, true, new ProductSeriesContent(productSeriesPageModel, productCategory, this.selectedId, 0), composer3), composer3, 3072, 7);
                } else {
                    composerImpl3.X();
                }
                return jq.v_2.a;
        }
    }
}
